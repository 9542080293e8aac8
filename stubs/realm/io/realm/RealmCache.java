/*
 * Stand-in for Realm Java's io.realm.RealmCache (Realm's native core cannot load on a desktop
 * JVM): one Realm instance per thread and configuration, counted, so that nested
 * getDefaultInstance()/close() pairs on one thread share an instance.
 */
package io.realm;

import java.util.HashMap;
import java.util.Map;

public final class RealmCache {

    public interface Callback {
        void onResult(int count);
    }

    private static final Map<String, RealmCache> CACHES = new HashMap<>();

    private final RealmConfiguration configuration;
    private final Map<Long, Realm> realms = new HashMap<>();
    private final Map<Long, Integer> counts = new HashMap<>();

    private RealmCache(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    private static RealmCache cacheFor(RealmConfiguration configuration) {
        // A second configuration with the same path joins the first one's cache and keeps that
        // first configuration; Realm Java instead throws IllegalArgumentException when the two
        // configurations differ.
        RealmCache cache = CACHES.get(configuration.getPath());
        if (cache == null) {
            cache = new RealmCache(configuration);
            CACHES.put(configuration.getPath(), cache);
        }
        return cache;
    }

    static synchronized Realm createRealmOrGetFromCache(RealmConfiguration configuration) {
        RealmCache cache = cacheFor(configuration);
        long thread = Thread.currentThread().getId();
        Realm realm = cache.realms.get(thread);
        if (realm == null) {
            realm = new Realm(cache);
            cache.realms.put(thread, realm);
            cache.counts.put(thread, 0);
        }
        cache.counts.put(thread, cache.counts.get(thread) + 1);
        return realm;
    }

    static synchronized void release(BaseRealm realm) {
        RealmCache cache = CACHES.get(realm.configuration.getPath());
        if (cache == null || cache.realms.get(realm.threadId) != realm) {
            return;
        }
        int count = cache.counts.get(realm.threadId) - 1;
        if (count > 0) {
            cache.counts.put(realm.threadId, count);
            return;
        }
        cache.counts.remove(realm.threadId);
        cache.realms.remove(realm.threadId);
        realm.markClosed();
    }

    /** Calls back with the number of open instances of this configuration on all threads. */
    public static void invokeWithGlobalRefCount(RealmConfiguration configuration, Callback callback) {
        int total = 0;
        synchronized (RealmCache.class) {
            RealmCache cache = CACHES.get(configuration.getPath());
            if (cache != null) {
                for (int count : cache.counts.values()) {
                    total += count;
                }
            }
        }
        callback.onResult(total);
    }
}
