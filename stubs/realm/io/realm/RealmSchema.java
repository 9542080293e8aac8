/*
 * Stand-in for Realm Java's io.realm.RealmSchema (Realm's native core cannot load on a desktop
 * JVM): the classes of a Realm. Class schemas are kept per store; the proxies' internal members
 * (getTable, columnIndices, checkColumnIndices) are here so that the generated code compiles.
 */
package io.realm;

import io.realm.internal.ColumnIndices;
import io.realm.internal.Table;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public abstract class RealmSchema {

    final BaseRealm realm;
    public final ColumnIndices columnIndices = new ColumnIndices();
    private final Map<Class<? extends RealmModel>, Table> classToTable = new HashMap<>();

    RealmSchema(BaseRealm realm) {
        this.realm = realm;
    }

    /** The schema of a class, or null if the Realm has no class of that name. */
    public RealmObjectSchema get(String className) {
        synchronized (realm.store) {
            RealmObjectSchema schema = realm.store.objectSchemas.get(className);
            if (schema != null) {
                return schema;
            }
            // Only classes that have had rows stored are found; Realm's schema holds every model
            // class of the configuration, even with no rows.
            for (Class<?> stored : realm.store.storedClasses()) {
                if (stored.getSimpleName().equals(className)) {
                    RealmStore.ModelInfo info = RealmStore.info(stored);
                    schema = new RealmObjectSchema(className);
                    for (Field f : info.fields) {
                        schema.putField(f.getName(), f.getType(), f == info.primaryKey);
                    }
                    realm.store.objectSchemas.put(className, schema);
                    return schema;
                }
            }
            return null;
        }
    }

    public abstract RealmObjectSchema create(String className);

    RealmObjectSchema createObjectSchema(String className) {
        if (className == null || className.isEmpty()) {
            throw new IllegalArgumentException("Null or empty class names are not allowed");
        }
        synchronized (realm.store) {
            if (get(className) != null) {
                throw new IllegalArgumentException("Class already exists: " + className);
            }
            RealmObjectSchema schema = new RealmObjectSchema(className);
            realm.store.objectSchemas.put(className, schema);
            return schema;
        }
    }

    public synchronized Table getTable(Class<? extends RealmModel> clazz) {
        Table table = classToTable.get(clazz);
        if (table == null) {
            table = new Table(clazz.getSimpleName());
            classToTable.put(clazz, table);
        }
        return table;
    }

    public void checkColumnIndices() {
        realm.checkIfValid();
    }
}
