/*
 * Opens a Realm whose schema is a MutableRealmSchema bound to this instance, either from a cache
 * entry or from an already open OsSharedRealm. The cache-based constructor registers a callback
 * that receives the global reference count. When that count is zero, the file is writable and the
 * stored schema version reads -1, the callback writes the version inside a write transaction. The
 * schema field is assigned only after that callback is registered.
 */
package io.realm;

import io.realm.BaseRealm;
import io.realm.MutableRealmSchema;
import io.realm.RealmCache;
import io.realm.RealmSchema;
import io.realm.internal.OsObjectStore;
import io.realm.internal.OsSharedRealm;

/**
 * Realm variant whose schema comes from the file itself, through the MutableRealmSchema built in each constructor.
 */
public class DynamicRealm extends BaseRealm {

    public DynamicRealm(RealmCache conf) {
        super(conf, null);
        // Runs when the reference count of this configuration's cache changes.
        RealmCache.invokeWithGlobalRefCount(conf.getConfiguration(), new RealmCache.Callback() {
            @Override
            public void onResult(int refCount) {
                if (refCount > 0) {
                    return;
                }

                if (conf.getConfiguration().isReadOnly()) {
                    return;
                }

                long version = OsObjectStore.getSchemaVersion(DynamicRealm.this.sharedRealm);
                if (version != -1L) {
                    return;
                }

                // The version is read again inside the transaction, so the decision rests on what
                // the transaction sees and not on the read taken before it began.
                DynamicRealm.this.sharedRealm.beginTransaction();
                version = OsObjectStore.getSchemaVersion(DynamicRealm.this.sharedRealm);
                if (version == -1L) {
                    OsObjectStore.setSchemaVersion(DynamicRealm.this.sharedRealm, -1L);
                }
                DynamicRealm.this.sharedRealm.commitTransaction();
            }
        });

        this.schema = new MutableRealmSchema(this);
    }

    /**
     * Final, so it is set exactly once by whichever constructor runs, and getSchema hands out this
     * same instance.
     */
    public final RealmSchema schema;

    @Override
    public RealmSchema getSchema() {
        return schema;
    }

    public DynamicRealm(OsSharedRealm sharedRealm) {
        super(sharedRealm);
        this.schema = new MutableRealmSchema(this);
    }

}
