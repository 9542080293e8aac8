/*
 * Stand-in for Realm Java's io.realm.Realm (Realm's native core cannot load on a desktop JVM): an
 * in-memory database with the members the app and its generated proxies call. Stored objects are
 * plain model instances; insertOrUpdate replaces the row with the same @PrimaryKey; objects read
 * from a Realm stay usable after close() and on other threads. Writes need a write transaction
 * (executeTransaction), which is undone when its body throws.
 */
package io.realm;

import android.content.Context;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsSharedRealm;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;

public class Realm extends BaseRealm {

    private static RealmConfiguration defaultConfiguration;

    public final RealmSchema schema;

    Realm(RealmCache cache) {
        super(cache, null);
        this.schema = new ImmutableRealmSchema(this);
        if (store.getSchemaVersion() == -1L) {
            store.setSchemaVersion(configuration.getSchemaVersion());
        }
    }

    public Realm(OsSharedRealm sharedRealm) {
        super(sharedRealm);
        this.schema = new ImmutableRealmSchema(this);
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        // A new Application object is a new process of the app (under Robolectric, a new test): its
        // Realm files live in that application's own files directory.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Realm Java sets its context and default configuration only on the first call in a
        // process. Here a different application context replaces both.
        if (BaseRealm.applicationContext != app) {
            BaseRealm.applicationContext = app;
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return RealmCache.createRealmOrGetFromCache(configuration);
    }

    @Override
    public RealmSchema getSchema() {
        return schema;
    }

    /** Runs the transaction; if it throws, its changes are undone and the exception is rethrown. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        checkIfValid();
        sharedRealm.beginTransaction();
        try {
            transaction.execute(this);
            sharedRealm.commitTransaction();
        } catch (RuntimeException | Error e) {
            if (sharedRealm.isInTransaction()) {
                sharedRealm.cancelTransaction();
            }
            throw e;
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    public void insertOrUpdate(RealmModel object) {
        checkIfInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null object cannot be inserted into Realm.");
        }
        store.insertOrUpdate(object);
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        checkIfInTransaction();
        if (objects == null) {
            throw new IllegalArgumentException("Null objects cannot be inserted into Realm.");
        }
        for (RealmModel object : objects) {
            if (object == null) {
                throw new IllegalArgumentException("RealmObject cannot be null.");
            }
            store.insertOrUpdate(object);
        }
    }

    /** Creates an object for each element of a JSON array; an existing primary key is an error. */
    public <E extends RealmModel> void createAllFromJson(Class<E> clazz, InputStream inputStream) throws IOException {
        checkIfInTransaction();
        if (clazz == null || inputStream == null) {
            return;
        }
        new RealmJson(store, false).importArray(clazz, inputStream);
    }

    /** Like createAllFromJson, but an element whose primary key is stored updates that row. */
    public <E extends RealmModel> void createOrUpdateAllFromJson(Class<E> clazz, InputStream in) throws IOException {
        checkIfInTransaction();
        if (clazz == null || in == null) {
            return;
        }
        if (RealmStore.info(clazz).primaryKey == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz.toString());
        }
        new RealmJson(store, true).importArray(clazz, in);
    }

    /** Stores a copy of the object as a new row and returns the stored object. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealm(E object, ImportFlag... flags) {
        // The flags are not read here. In Realm Java, CHECK_SAME_VALUES_BEFORE_SET keeps fields
        // whose value is unchanged from being written again.
        checkIfInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        return (E) store.insert(object);
    }

    /** An unmanaged copy of a stored object, readable after this Realm is closed. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkIfValid();
        return (E) store.copyOf(realmObject, new IdentityHashMap<>());
    }

    /** Unmanaged copies of the stored objects, in their order. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        checkIfValid();
        IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
        List<E> copies = new ArrayList<>();
        for (E object : realmObjects) {
            copies.add((E) store.copyOf(object, done));
        }
        return copies;
    }

    /** Creates and stores a new object of the class with the given primary key value. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E createObjectInternal(Class<E> clazz, Object primaryKeyValue, boolean acceptDefaultValue, List<String> excludeFields) {
        checkIfInTransaction();
        RealmStore.ModelInfo info = RealmStore.info(clazz);
        E object = RealmStore.newInstance(clazz);
        if (info.primaryKey == null) {
            if (primaryKeyValue != null) {
                throw new RealmException("'" + clazz.getSimpleName() + "' has no primary key, so no primary key value can be given.");
            }
        } else {
            RealmStore.set(info.primaryKey, object, primaryKeyValue);
        }
        return (E) store.insert(object);
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
