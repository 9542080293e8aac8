/*
 * Stand-in for Realm Java's io.realm.RealmObjectSchema (Realm's native core cannot load on a
 * desktop JVM): the fields of one class, as a migration adds them.
 */
package io.realm;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps one class's field names and types in insertion order, plus its primary key; addField
 * rejects a null or empty name, a name already present and a second primary key, and stored rows
 * are not touched.
 */
public class RealmObjectSchema {

    private final String className;
    private final Map<String, Class<?>> fields = new LinkedHashMap<>();
    private String primaryKey;

    RealmObjectSchema(String className) {
        this.className = className;
    }

    public synchronized RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        if (fieldName == null || fieldName.isEmpty()) {
            throw new IllegalArgumentException("Field name can not be null or empty");
        }
        if (fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
        boolean isPrimaryKey = attributes != null && Arrays.asList(attributes).contains(FieldAttribute.PRIMARY_KEY);
        if (isPrimaryKey && primaryKey != null) {
            throw new IllegalStateException("A primary key is already defined");
        }
        putField(fieldName, fieldType, isPrimaryKey);
        return this;
    }

    synchronized void putField(String fieldName, Class<?> fieldType, boolean isPrimaryKey) {
        fields.put(fieldName, fieldType);
        if (isPrimaryKey) {
            primaryKey = fieldName;
        }
    }
}
