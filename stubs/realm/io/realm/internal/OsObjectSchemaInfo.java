/*
 * Stand-in for Realm Java's io.realm.internal.OsObjectSchemaInfo (Realm's native core cannot load
 * on a desktop JVM): the persisted properties of a class in column order, as the generated proxies
 * declare them.
 */
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.List;

public class OsObjectSchemaInfo {

    private final String className;
    private final List<String> names;
    private final List<RealmFieldType> types;
    private final String primaryKey;

    private OsObjectSchemaInfo(Builder builder) {
        this.className = builder.className;
        this.names = new ArrayList<>(builder.names);
        this.types = new ArrayList<>(builder.types);
        this.primaryKey = builder.primaryKey;
    }

    public String getClassName() {
        return className;
    }

    /** The index of the last column. */
    public long getMaxColumnIndex() {
        return names.size() - 1;
    }

    long getColumnIndex(String name) {
        int index = names.indexOf(name);
        if (index < 0) {
            throw new IllegalArgumentException("Property '" + name + "' does not exist in class '" + className + "'.");
        }
        return index;
    }

    public static class Builder {
        private final String className;
        private final List<String> names;
        private final List<RealmFieldType> types;
        private String primaryKey;

        public Builder(String className, int persistedPropertyCapacity, int computedPropertyCapacity) {
            this.className = className;
            this.names = new ArrayList<>(persistedPropertyCapacity);
            this.types = new ArrayList<>(persistedPropertyCapacity);
        }

        /**
         * isIndexed and isRequired are ignored in this stub, unlike Realm, which stores both with
         * the property in the schema.
         */
        public Builder addPersistedProperty(String name, RealmFieldType type, boolean isPrimaryKey, boolean isIndexed, boolean isRequired) {
            if (names.contains(name)) {
                throw new IllegalArgumentException("Property '" + name + "' is declared twice in class '" + className + "'.");
            }
            names.add(name);
            types.add(type);
            if (isPrimaryKey) {
                primaryKey = name;
            }
            return this;
        }

        public OsObjectSchemaInfo build() {
            return new OsObjectSchemaInfo(this);
        }
    }
}
