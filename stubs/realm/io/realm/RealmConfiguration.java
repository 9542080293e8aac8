/*
 * Stand-in for Realm Java's io.realm.RealmConfiguration (Realm's native core cannot load on a
 * desktop JVM): file name, schema version and migration of a Realm. The stand-in writes no file;
 * the path only names the in-memory store.
 */
package io.realm;

import android.content.Context;

import java.io.File;

public class RealmConfiguration {
    public static final String DEFAULT_REALM_NAME = "default.realm";

    /** Full path of the Realm; Realms with the same path share one store. */
    public final String canonicalPath;
    private final long schemaVersion;
    private final RealmMigration migration;

    RealmConfiguration(String canonicalPath, long schemaVersion, RealmMigration migration) {
        this.canonicalPath = canonicalPath;
        this.schemaVersion = schemaVersion;
        this.migration = migration;
    }

    public String getPath() {
        return canonicalPath;
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    /**
     * Always false; in Realm Java this reflects the builder's readOnly() call, which this Builder
     * does not offer.
     */
    public boolean isReadOnly() {
        return false;
    }

    public static class Builder {
        private final File directory;
        private String fileName = DEFAULT_REALM_NAME;
        private long schemaVersion;
        private RealmMigration migration;

        public Builder() {
            Context context = BaseRealm.applicationContext;
            if (context == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
            this.directory = context.getFilesDir();
        }

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            this.fileName = filename;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            }
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            if (migration == null) {
                throw new IllegalArgumentException("A non-null migration must be provided");
            }
            this.migration = migration;
            return this;
        }

        public RealmConfiguration build() {
            // An absolute, not canonical, path: Realm Java canonicalizes it, while here links and
            // ".." parts are kept, so two spellings of one file name two separate stores.
            String path = new File(directory, fileName).getAbsolutePath();
            return new RealmConfiguration(path, schemaVersion, migration);
        }
    }
}
