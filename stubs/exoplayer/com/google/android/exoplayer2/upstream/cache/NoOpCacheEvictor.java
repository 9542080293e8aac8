/*
 * Stand-in for ExoPlayer 2's upstream.cache.NoOpCacheEvictor (ExoPlayer is not served): never evicts,
 * so the cache grows until its files are removed.
 */
package com.google.android.exoplayer2.upstream.cache;

public final class NoOpCacheEvictor implements CacheEvictor {

    public NoOpCacheEvictor() {
    }

    @Override
    public void onStartFile(Cache cache, String key, long position, long length) {
        // Never evicts.
    }
}
