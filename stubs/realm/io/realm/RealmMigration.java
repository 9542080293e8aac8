/*
 * Stand-in for Realm Java's io.realm.RealmMigration (Realm's native core cannot load on a desktop
 * JVM). The in-memory stand-in keeps no file between runs, so it never has an old schema to
 * migrate and never calls migrate.
 */
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
