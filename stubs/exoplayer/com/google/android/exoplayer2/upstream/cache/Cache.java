/*
 * Stand-in for ExoPlayer 2's upstream.cache.Cache (ExoPlayer is not served): a store of cached streams,
 * keyed by the stream's URI. The stand-in caches whole streams only.
 */
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;
import java.io.IOException;
import java.util.NavigableSet;

public interface Cache {

    class CacheException extends IOException {
        public CacheException(String message) {
            super(message);
        }
    }

    /** The cached spans of the stream with this key (empty if none is cached). */
    NavigableSet<CacheSpan> getCachedSpans(String key);

    /** A new file to write (part of) the stream with this key into; give it to commitFile when written. */
    File startFile(String key, long position, long length) throws CacheException;

    void commitFile(File file) throws CacheException;
}
