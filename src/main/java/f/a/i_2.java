package f.a;

import io.realm.internal.OsObjectStore;
import io.realm.internal.OsSharedRealm;

/**
 * Realm variant whose schema comes from the file itself, through the s built in each constructor.
 */
public class i_2 extends a {

    public i_2(a0 conf) {
        super(conf, null);
        // Runs when the reference count of this configuration's cache changes.
        a0.a(conf.c, new a0.a() {
            @Override
            public void a(int refCount) {
                // Acts only when the last reference to the cache is released.
                if (refCount > 0) {
                    return;
                }

                if (conf.c.m) {
                    return;
                }

                // -1 marks a schema version that was never set; any other value means there is
                // nothing to do.
                long version = OsObjectStore.nativeGetSchemaVersion(i_2.this.d.getNativePtr());
                if (version != -1L) {
                    return;
                }

                i_2.this.d.beginTransaction();
                // Read again inside the transaction because another user of the file may have set
                // the version between the first read and the lock.
                version = OsObjectStore.nativeGetSchemaVersion(i_2.this.d.getNativePtr());
                if (version == -1L) {
                    OsObjectStore.nativeSetSchemaVersion(i_2.this.d.getNativePtr(), -1L);
                }
                i_2.this.d.commitTransaction();
            }
        });

        this.i = new s(this);
    }

    public final l0 i;

    @Override
    public l0 f() {
        return i;
    }

    public i_2(OsSharedRealm sharedRealm) {
        super(sharedRealm);
        this.i = new s(this);
    }

}
