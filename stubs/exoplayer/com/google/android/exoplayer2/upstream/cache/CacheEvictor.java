/*
 * Stand-in for ExoPlayer 2's upstream.cache.CacheEvictor (ExoPlayer is not served): told before data is
 * written to the cache, so that it can make room.
 */
package com.google.android.exoplayer2.upstream.cache;

public interface CacheEvictor {

    void onStartFile(Cache cache, String key, long position, long length);
}
