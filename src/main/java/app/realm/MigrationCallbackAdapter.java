/*
 * Adapts a RealmMigration to the shared-realm migration callback, handing it the old and new
 * schema versions whenever the stored version differs.
 */
package app.realm;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.internal.OsSharedRealm;

public class MigrationCallbackAdapter implements OsSharedRealm.MigrationCallback {
    public final RealmMigration migration;

    public MigrationCallbackAdapter(RealmMigration migration) {
        this.migration = migration;
    }

    @Override
    public void onMigrationNeeded(OsSharedRealm sharedRealm, long oldVersion, long newVersion) {
        // Each migration gets a fresh DynamicRealm wrapper over the shared realm.
        migration.migrate(new DynamicRealm(sharedRealm), oldVersion, newVersion);
    }
}
