/*
 * Stand-in for Realm Java's io.realm.internal.OsObjectStore (Realm's native core cannot load on a
 * desktop JVM): the schema version stored with a Realm (-1 when none was set).
 */
package io.realm.internal;

public final class OsObjectStore {

    private OsObjectStore() {
    }

    public static long getSchemaVersion(OsSharedRealm sharedRealm) {
        return sharedRealm.store.getSchemaVersion();
    }

    public static void setSchemaVersion(OsSharedRealm sharedRealm, long schemaVersion) {
        if (!sharedRealm.isInTransaction()) {
            throw new IllegalStateException("The schema version can only be set in a write transaction.");
        }
        sharedRealm.store.setSchemaVersion(schemaVersion);
    }
}
