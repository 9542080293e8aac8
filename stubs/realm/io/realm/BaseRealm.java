/*
 * Stand-in for Realm Java's io.realm.BaseRealm (Realm's native core cannot load on a desktop JVM):
 * what typed and dynamic Realms share - configuration, owning thread, open/closed state - and the
 * per-thread object context that the generated proxies read when they are constructed.
 */
package io.realm;

import android.content.Context;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Row;

import java.io.Closeable;
import java.util.List;

public abstract class BaseRealm implements Closeable {

    static volatile Context applicationContext;

    public static final ThreadLocal<RealmObjectContext> objectContext = new ThreadLocal<RealmObjectContext>() {
        @Override
        protected RealmObjectContext initialValue() {
            return new RealmObjectContext();
        }
    };

    public final long threadId;
    public final RealmConfiguration configuration;
    public final OsSharedRealm sharedRealm;
    final RealmStore store;
    private final boolean cached;
    private volatile boolean closed;

    protected BaseRealm(RealmCache cache, OsSchemaInfo schemaInfo) {
        this(OsSharedRealm.getInstance(cache.getConfiguration()), true);
    }

    protected BaseRealm(OsSharedRealm sharedRealm) {
        this(sharedRealm, false);
    }

    private BaseRealm(OsSharedRealm sharedRealm, boolean cached) {
        this.threadId = Thread.currentThread().getId();
        this.configuration = sharedRealm.getConfiguration();
        this.sharedRealm = sharedRealm;
        this.store = RealmStore.forPath(configuration.getPath());
        this.cached = cached;
    }

    /** Throws once this instance has been closed. */
    public void checkIfValid() {
        // Only the closed state is checked here. Realm Java also throws when an instance is used
        // from a thread other than the one that opened it, even though threadId is kept here.
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    public abstract RealmSchema getSchema();

    /**
     * Instances from getDefaultInstance are counted per thread: the instance closes when close()
     * has been called as often as it was handed out. Objects read from it stay usable.
     */
    @Override
    public void close() {
        if (cached) {
            RealmCache.release(this);
        } else {
            closed = true;
        }
    }

    void markClosed() {
        closed = true;
    }

    boolean isOpen() {
        return !closed;
    }

    void checkIfInTransaction() {
        checkIfValid();
        store.checkInTransaction();
    }

    /** The realm, row and column info a proxy reads in its constructor (set just before it). */
    public static final class RealmObjectContext {
        public BaseRealm realm;
        public Row row;
        public ColumnInfo columnInfo;
        public boolean acceptDefaultValue;
        public List<String> excludeFields;

        public void set(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
            this.realm = realm;
            this.row = row;
            this.columnInfo = columnInfo;
            this.acceptDefaultValue = acceptDefaultValue;
            this.excludeFields = excludeFields;
        }

        public BaseRealm getRealm() {
            return realm;
        }

        public Row getRow() {
            return row;
        }

        public ColumnInfo getColumnInfo() {
            return columnInfo;
        }

        public boolean getAcceptDefaultValue() {
            return acceptDefaultValue;
        }

        public List<String> getExcludedFields() {
            return excludeFields;
        }

        public void clear() {
            realm = null;
            row = null;
            columnInfo = null;
            acceptDefaultValue = false;
            excludeFields = null;
        }
    }
}
