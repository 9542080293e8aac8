/*
 * Stand-in for Realm Java's io.realm.RealmResults (Realm's native core cannot load on a desktop
 * JVM): the read-only result of a query or a sort. Like Realm's results it is live: after a change
 * to the Realm it shows the current matches.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Supplier;

public class RealmResults<E> extends AbstractList<E> {

    private final Supplier<List<E>> source;
    private final RealmList<?> list;
    private List<E> rows;
    private long version;
    private int listChanges;

    /** Results of a query, or (with a list) of a list's elements. */
    RealmResults(Supplier<List<E>> source, RealmList<?> list) {
        this.source = source;
        this.list = list;
    }

    private synchronized List<E> rows() {
        long current = RealmStore.version();
        int changes = list == null ? 0 : list.changes();
        if (rows == null || version != current || listChanges != changes) {
            rows = source.get();
            version = current;
            listChanges = changes;
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    /** A new results object in the order of the field; this one keeps its order. */
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return new RealmResults<>(sorted(this::rows, fieldName, sortOrder), list);
    }

    /** Sorts by reflection on String, Date, number and boolean fields; nulls come first when ascending. */
    static <E> Supplier<List<E>> sorted(Supplier<List<E>> source, String fieldName, Sort sortOrder) {
        return () -> {
            List<E> list = new ArrayList<>(source.get());
            // An empty or never-read result never checks the field; Realm's sort rejects a bad
            // field name at the call.
            if (list.isEmpty()) {
                return list;
            }
            final Field f = RealmStore.info(RealmStore.modelClass(list.get(0))).field(fieldName);
            Class<?> type = f.getType();
            if (!(type == String.class || Date.class.isAssignableFrom(type) || type.isPrimitive()
                    || Number.class.isAssignableFrom(type) || type == Boolean.class)) {
                throw new IllegalArgumentException("Field '" + fieldName + "': type '" + type.getSimpleName() + "' cannot be sorted.");
            }
            Comparator<E> comparator = (a, b) -> compare(RealmStore.get(f, a), RealmStore.get(f, b));
            list.sort(sortOrder == Sort.DESCENDING ? comparator.reversed() : comparator);
            return list;
        };
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return ((Comparable) a).compareTo(b);
    }
}
