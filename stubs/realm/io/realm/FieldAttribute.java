/*
 * Stand-in for Realm Java's io.realm.FieldAttribute (Realm's native core cannot load on a desktop
 * JVM): attributes of a field added by a migration.
 */
package io.realm;

public enum FieldAttribute {
    INDEXED,
    PRIMARY_KEY,
    REQUIRED
}
