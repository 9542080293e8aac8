/*
 * Stand-in for Realm Java's io.realm.internal.OsSharedRealm (Realm's native core cannot load on a
 * desktop JVM): the open database behind a Realm instance; its transactions are those of the
 * in-memory store of the configuration's path.
 */
package io.realm.internal;

import io.realm.RealmConfiguration;
import io.realm.RealmStore;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicLong;

public final class OsSharedRealm implements Closeable {

    public interface MigrationCallback {
        void onMigrationNeeded(OsSharedRealm sharedRealm, long oldVersion, long newVersion);
    }

    public interface InitializationCallback {
        void onInit(OsSharedRealm sharedRealm);
    }

    /**
     * These are counters, not native addresses as in Realm.
     */
    private static final AtomicLong NEXT_POINTER = new AtomicLong(1L);

    private final RealmConfiguration configuration;
    final RealmStore store;
    private final long nativePtr;

    private OsSharedRealm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = RealmStore.forPath(configuration.getPath());
        this.nativePtr = NEXT_POINTER.getAndIncrement();
    }

    public static OsSharedRealm getInstance(RealmConfiguration configuration) {
        return new OsSharedRealm(configuration);
    }

    public long getNativePtr() {
        return nativePtr;
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public void beginTransaction() {
        store.beginTransaction();
    }

    public void commitTransaction() {
        store.commitTransaction();
    }

    public void cancelTransaction() {
        store.cancelTransaction();
    }

    public boolean isInTransaction() {
        return store.isInTransaction();
    }

    /**
     * This does nothing, while Realm's close releases the native Realm.
     */
    @Override
    public void close() {
    }
}
