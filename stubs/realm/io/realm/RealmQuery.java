/*
 * Stand-in for Realm Java's io.realm.RealmQuery (Realm's native core cannot load on a desktop JVM):
 * conditions on the fields of one model class, matched by reflection over the stored objects.
 * Conditions add to the query they are called on and return it, as Realm's do.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Each condition becomes a predicate that reads one field by reflection, and evaluate keeps the
 * rows of the class's table, in table order, for which every predicate holds, stopping at the
 * limit. Numeric conditions accept int and long fields alike and compare as long. findAll copies
 * the conditions and limit into a new query, so conditions added later do not reach the returned
 * results, which run that query again whenever the store version moves. findFirst evaluates the
 * whole query and returns the first match.
 */
public class RealmQuery<E> {

    private final BaseRealm realm;
    private final Class<E> clazz;
    private final RealmStore.ModelInfo info;
    private final List<Predicate<Object>> conditions = new ArrayList<>();
    private long limit = -1L;

    RealmQuery(BaseRealm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        this.info = RealmStore.info(clazz);
    }

    private Field field(String fieldName, Class<?>... types) {
        Field f = info.field(fieldName);
        for (Class<?> type : types) {
            if (type == f.getType()) {
                return f;
            }
        }
        throw new IllegalArgumentException("Field '" + fieldName + "': type mismatch. Was " + types[0].getSimpleName()
                + ", expected " + f.getType().getSimpleName() + ".");
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equalTo(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        final Field f = field(fieldName, String.class);
        final boolean sensitive = casing != Case.INSENSITIVE;
        conditions.add(row -> {
            String stored = (String) RealmStore.get(f, row);
            if (stored == null || value == null) {
                return stored == value;
            }
            return sensitive ? stored.equals(value) : stored.equalsIgnoreCase(value);
        });
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        final Field f = field(fieldName, boolean.class, Boolean.class);
        conditions.add(row -> {
            Object stored = RealmStore.get(f, row);
            return stored == null ? value == null : stored.equals(value);
        });
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        final Field f = field(fieldName, int.class, Integer.class, long.class, Long.class);
        conditions.add(row -> {
            Object stored = RealmStore.get(f, row);
            if (stored == null || value == null) {
                return stored == value;
            }
            return ((Number) stored).longValue() == value.longValue();
        });
        return this;
    }

    public RealmQuery<E> greaterThan(String fieldName, int value) {
        final Field f = field(fieldName, int.class, Integer.class, long.class, Long.class);
        conditions.add(row -> {
            Object stored = RealmStore.get(f, row);
            return stored != null && ((Number) stored).longValue() > value;
        });
        return this;
    }

    /** Keeps only the first rows that match, in table order. */
    public RealmQuery<E> limit(long limit) {
        if (limit < 1) {
            throw new IllegalArgumentException("Only positive numbers above 0 is allowed. Yours was: " + limit);
        }
        this.limit = limit;
        return this;
    }

    @SuppressWarnings("unchecked")
    private List<E> evaluate() {
        List<E> matches = new ArrayList<>();
        for (Object row : realm.store.rows(clazz)) {
            boolean match = true;
            for (Predicate<Object> condition : conditions) {
                if (!condition.test(row)) {
                    match = false;
                    break;
                }
            }
            if (match) {
                matches.add((E) row);
                if (limit > 0 && matches.size() >= limit) {
                    break;
                }
            }
        }
        return matches;
    }

    /** All matching objects; the results follow later changes of the Realm. */
    public RealmResults<E> findAll() {
        realm.checkIfValid();
        final List<Predicate<Object>> snapshot = new ArrayList<>(conditions);
        final long max = limit;
        RealmQuery<E> frozen = new RealmQuery<>(realm, clazz);
        frozen.conditions.addAll(snapshot);
        frozen.limit = max;
        return new RealmResults<>(frozen::evaluate, null);
    }

    /** The first matching object in table order, or null. */
    public E findFirst() {
        realm.checkIfValid();
        List<E> matches = evaluate();
        return matches.isEmpty() ? null : matches.get(0);
    }
}
