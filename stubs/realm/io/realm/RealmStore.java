/*
 * Stand-in for Realm's native storage engine (Realm's core cannot load on a desktop JVM): one
 * in-memory store per Realm file path. Rows are plain model objects, one table per model class in
 * insertion order, found by their @PrimaryKey field. Write transactions take one lock per store
 * and can be cancelled (every row's fields are saved when the transaction begins).
 */
package io.realm;

import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.ReentrantLock;

public final class RealmStore {

    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, ModelInfo> MODELS = new HashMap<>();

    public static synchronized RealmStore forPath(String path) {
        RealmStore store = STORES.get(path);
        if (store == null) {
            store = new RealmStore();
            STORES.put(path, store);
        }
        return store;
    }

    /** The store holding this row, or null when the object is not stored anywhere. */
    static RealmStore storeOf(Object row) {
        List<RealmStore> stores;
        synchronized (RealmStore.class) {
            stores = new ArrayList<>(STORES.values());
        }
        for (RealmStore store : stores) {
            synchronized (store) {
                if (store.owner.containsKey(row)) {
                    return store;
                }
            }
        }
        return null;
    }

    /** False only for a row that was deleted from a store. */
    static boolean isValidObject(Object object) {
        List<RealmStore> stores;
        synchronized (RealmStore.class) {
            stores = new ArrayList<>(STORES.values());
        }
        for (RealmStore store : stores) {
            synchronized (store) {
                if (store.deleted.containsKey(object)) {
                    return false;
                }
            }
        }
        return true;
    }

    // ---------------------------------------------------------------------------------------------
    // Model metadata

    static final class ModelInfo {
        final Class<?> type;
        final Field primaryKey;
        final List<Field> fields = new ArrayList<>();
        final Map<String, Field> byName = new LinkedHashMap<>();

        ModelInfo(Class<?> type) {
            this.type = type;
            Field pk = null;
            List<Class<?>> chain = new ArrayList<>();
            for (Class<?> c = type; c != null && c != Object.class && c != RealmObject.class; c = c.getSuperclass()) {
                chain.add(0, c);
            }
            for (Class<?> c : chain) {
                for (Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    // Fields marked @Ignore are stored here too; Realm skips them along with
                    // static and transient fields.
                    if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) {
                        continue;
                    }
                    f.setAccessible(true);
                    fields.add(f);
                    byName.put(f.getName(), f);
                    if (f.isAnnotationPresent(PrimaryKey.class)) {
                        pk = f;
                    }
                }
            }
            this.primaryKey = pk;
        }

        Field field(String name) {
            Field f = byName.get(name);
            if (f == null) {
                throw new IllegalArgumentException("Invalid field name: '" + name + "' is not a field of class '"
                        + type.getSimpleName() + "'.");
            }
            return f;
        }

        Object primaryKeyValue(Object row) {
            return primaryKey == null ? null : get(primaryKey, row);
        }
    }

    static synchronized ModelInfo info(Class<?> type) {
        ModelInfo info = MODELS.get(type);
        if (info == null) {
            info = new ModelInfo(type);
            MODELS.put(type, info);
        }
        return info;
    }

    /** The model class of a stored or unmanaged object (a generated proxy maps to its model). */
    static Class<?> modelClass(Object object) {
        Class<?> c = object.getClass();
        if (object instanceof io.realm.internal.RealmObjectProxy) {
            c = c.getSuperclass();
        }
        return c;
    }

    static Object get(Field f, Object row) {
        try {
            return f.get(row);
        } catch (IllegalAccessException e) {
            throw new RealmException("Cannot read field '" + f.getName() + "'", e);
        }
    }

    static void set(Field f, Object row, Object value) {
        try {
            f.set(row, value);
        } catch (IllegalAccessException e) {
            throw new RealmException("Cannot write field '" + f.getName() + "'", e);
        }
    }

    static <E> E newInstance(Class<E> type) {
        try {
            Constructor<E> ctor = type.getDeclaredConstructor();
            ctor.setAccessible(true);
            return ctor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RealmException("Could not create an instance of " + type.getName(), e);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Tables

    static final class ClassTable {
        final ModelInfo info;
        ArrayList<Object> rows = new ArrayList<>();
        HashMap<Object, Object> byPrimaryKey = new HashMap<>();

        ClassTable(ModelInfo info) {
            this.info = info;
        }
    }

    final ReentrantLock writeLock = new ReentrantLock();
    private final Map<Class<?>, ClassTable> tables = new LinkedHashMap<>();
    private final IdentityHashMap<Object, ClassTable> owner = new IdentityHashMap<>();
    private final Map<Object, Boolean> deleted = new WeakHashMap<>();
    private static final AtomicLong VERSION = new AtomicLong();
    private long schemaVersion = -1L;
    private Snapshot snapshot;
    final Map<String, RealmObjectSchema> objectSchemas = new LinkedHashMap<>();

    /** Counts the changes of all stores; results read again when it has moved. */
    static long version() {
        return VERSION.get();
    }

    private static void changed() {
        VERSION.incrementAndGet();
    }

    public synchronized long getSchemaVersion() {
        return schemaVersion;
    }

    public synchronized void setSchemaVersion(long schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    private ClassTable table(Class<?> type) {
        ClassTable table = tables.get(type);
        if (table == null) {
            table = new ClassTable(info(type));
            tables.put(type, table);
        }
        return table;
    }

    synchronized List<Class<?>> storedClasses() {
        return new ArrayList<>(tables.keySet());
    }

    /** A copy of the rows of one class, in table order. */
    synchronized List<Object> rows(Class<?> type) {
        ClassTable table = tables.get(type);
        return table == null ? new ArrayList<>() : new ArrayList<>(table.rows);
    }

    // ---------------------------------------------------------------------------------------------
    // Transactions

    public boolean isInTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    public void beginTransaction() {
        if (writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        writeLock.lock();
        synchronized (this) {
            snapshot = new Snapshot();
        }
    }

    public void commitTransaction() {
        checkInTransaction();
        synchronized (this) {
            snapshot = null;
            changed();
        }
        writeLock.unlock();
    }

    public void cancelTransaction() {
        checkInTransaction();
        synchronized (this) {
            snapshot.restore();
            snapshot = null;
            changed();
        }
        writeLock.unlock();
    }

    void checkInTransaction() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    /** Field values of every row when the transaction began, so that it can be cancelled. */
    private final class Snapshot {
        final Map<Class<?>, ArrayList<Object>> rows = new HashMap<>();
        final IdentityHashMap<Object, Object[]> values = new IdentityHashMap<>();
        final Map<Object, Boolean> deletedRows = new WeakHashMap<>(deleted);

        Snapshot() {
            for (Map.Entry<Class<?>, ClassTable> e : tables.entrySet()) {
                rows.put(e.getKey(), new ArrayList<>(e.getValue().rows));
                List<Field> fields = e.getValue().info.fields;
                for (Object row : e.getValue().rows) {
                    Object[] saved = new Object[fields.size() * 2];
                    for (int i = 0; i < fields.size(); i++) {
                        Object v = get(fields.get(i), row);
                        saved[2 * i] = v;
                        if (v instanceof List) {
                            saved[2 * i + 1] = new ArrayList<Object>((List<?>) v);
                        }
                    }
                    values.put(row, saved);
                }
            }
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        void restore() {
            owner.clear();
            for (Map.Entry<Class<?>, ClassTable> e : tables.entrySet()) {
                ClassTable table = e.getValue();
                ArrayList<Object> saved = rows.get(e.getKey());
                table.rows = saved != null ? saved : new ArrayList<>();
                table.byPrimaryKey = new HashMap<>();
                List<Field> fields = table.info.fields;
                for (Object row : table.rows) {
                    Object[] v = values.get(row);
                    for (int i = 0; i < fields.size(); i++) {
                        set(fields.get(i), row, v[2 * i]);
                        if (v[2 * i] instanceof List) {
                            List list = (List) v[2 * i];
                            list.clear();
                            list.addAll((List) v[2 * i + 1]);
                        }
                    }
                    owner.put(row, table);
                    if (table.info.primaryKey != null) {
                        table.byPrimaryKey.put(table.info.primaryKeyValue(row), row);
                    }
                }
            }
            // Rows created in the cancelled transaction are not put in deleted, so isValid stays
            // true for them; in Realm they become invalid.
            deleted.clear();
            deleted.putAll(deletedRows);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Writes

    /** Stores the object, replacing the row with the same primary key; returns the stored row. */
    synchronized Object insertOrUpdate(Object object) {
        checkInTransaction();
        Object row = write(object, true, new IdentityHashMap<>());
        changed();
        return row;
    }

    /** Stores the object as a new row; a row with the same primary key already stored is an error. */
    synchronized Object insert(Object object) {
        checkInTransaction();
        Object row = write(object, false, new IdentityHashMap<>());
        changed();
        return row;
    }

    /** The row with this primary key value, or null. */
    synchronized Object findByPrimaryKey(Class<?> type, Object key) {
        ClassTable table = tables.get(type);
        if (table == null) {
            return null;
        }
        if (table.info.primaryKey == null) {
            return table.rows.isEmpty() ? null : table.rows.get(0);
        }
        return table.byPrimaryKey.get(key);
    }

    /**
     * A class without a primary key holds at most one row: writing it replaces that row. The app's
     * only such class is its configuration, which it saves again and reads with findFirst().
     */
    private Object write(Object object, boolean update, IdentityHashMap<Object, Object> done) {
        Object already = done.get(object);
        if (already != null) {
            return already;
        }
        Class<?> type = modelClass(object);
        ClassTable table = table(type);
        Object row;
        if (owner.get(object) == table) {
            row = object;
            done.put(object, row);
            copyFields(object, row, done);
            return row;
        }
        Object key = table.info.primaryKeyValue(object);
        Object existing = table.info.primaryKey != null ? table.byPrimaryKey.get(key)
                : (table.rows.isEmpty() ? null : table.rows.get(0));
        if (existing != null && !update && table.info.primaryKey != null) {
            // Realm throws RealmPrimaryKeyConstraintException here, which is not a RealmException;
            // this stub throws RealmException.
            throw new RealmException("Primary key value already exists: " + key + " .");
        }
        if (existing != null) {
            row = existing;
            done.put(object, row);
            copyFields(object, row, done);
            if (table.info.primaryKey != null) {
                table.byPrimaryKey.remove(key);
                table.byPrimaryKey.put(table.info.primaryKeyValue(row), row);
            }
        } else {
            row = newInstance(type);
            done.put(object, row);
            copyFields(object, row, done);
            table.rows.add(row);
            owner.put(row, table);
            deleted.remove(row);
            if (table.info.primaryKey != null) {
                table.byPrimaryKey.put(table.info.primaryKeyValue(row), row);
            }
        }
        return row;
    }

    /** Copies every persisted field; linked objects and list elements are stored as rows too. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void copyFields(Object source, Object row, IdentityHashMap<Object, Object> done) {
        // Linked objects and list elements are always written with update, even under insert();
        // Realm passes the caller's flag down, so a duplicate linked key throws there.
        for (Field f : info(modelClass(row)).fields) {
            Object value = get(f, source);
            if (RealmList.class.isAssignableFrom(f.getType())) {
                List<Object> elements = new ArrayList<>();
                if (value != null) {
                    for (Object element : (List<Object>) value) {
                        elements.add(element instanceof RealmModel ? write(element, true, done) : element);
                    }
                }
                RealmList target = (RealmList) get(f, row);
                if (target == null || (target == value && row != source)) {
                    target = new RealmList();
                    set(f, row, target);
                }
                target.clear();
                target.addAll(elements);
            } else if (value instanceof RealmModel) {
                set(f, row, write(value, true, done));
            } else if (value instanceof Date) {
                set(f, row, new Date(((Date) value).getTime()));
            } else if (row != source) {
                set(f, row, value);
            }
        }
    }

    /** An unmanaged copy of a row: its linked objects and list elements are copied as well. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    synchronized Object copyOf(Object row, IdentityHashMap<Object, Object> done) {
        Object copy = done.get(row);
        if (copy != null) {
            return copy;
        }
        copy = newInstance(modelClass(row));
        done.put(row, copy);
        for (Field f : info(modelClass(row)).fields) {
            Object value = get(f, row);
            if (value instanceof RealmList) {
                RealmList elements = new RealmList();
                for (Object element : (List<Object>) value) {
                    elements.add(element instanceof RealmModel ? copyOf(element, done) : element);
                }
                value = elements;
            } else if (value instanceof RealmModel) {
                value = copyOf(value, done);
            } else if (value instanceof Date) {
                value = new Date(((Date) value).getTime());
            }
            set(f, copy, value);
        }
        return copy;
    }

    /** Removes a row; links to it from other rows' fields and lists are removed as well. */
    synchronized void delete(Object row) {
        checkInTransaction();
        ClassTable table = owner.remove(row);
        if (table == null) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        table.rows.remove(row);
        if (table.info.primaryKey != null) {
            table.byPrimaryKey.remove(table.info.primaryKeyValue(row));
        }
        deleted.put(row, Boolean.TRUE);
        for (ClassTable other : tables.values()) {
            for (Field f : other.info.fields) {
                boolean list = RealmList.class.isAssignableFrom(f.getType());
                if (!list && !f.getType().isAssignableFrom(table.info.type)) {
                    continue;
                }
                for (Object r : other.rows) {
                    Object value = get(f, r);
                    if (list && value != null) {
                        List<?> l = (List<?>) value;
                        for (int i = l.size() - 1; i >= 0; i--) {
                            if (l.get(i) == row) {
                                l.remove(i);
                            }
                        }
                    } else if (value == row) {
                        set(f, r, null);
                    }
                }
            }
        }
        changed();
    }
}
