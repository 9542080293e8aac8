/*
 * Stand-in for ExoPlayer 2's upstream.cache.CacheSpan (ExoPlayer is not served): a cached part of a
 * stream, kept in a file.
 */
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;

public class CacheSpan implements Comparable<CacheSpan> {

    public final String key;
    public final long position;
    public final long length;
    public final boolean isCached;
    public final File file;
    public final long lastAccessTimestamp;

    public CacheSpan(String key, long position, long length, long lastAccessTimestamp, File file) {
        this.key = key;
        this.position = position;
        this.length = length;
        this.isCached = file != null;
        this.file = file;
        this.lastAccessTimestamp = lastAccessTimestamp;
    }

    @Override
    public int compareTo(CacheSpan another) {
        int byKey = key.compareTo(another.key);
        return byKey != 0 ? byKey : Long.compare(position, another.position);
    }
}
