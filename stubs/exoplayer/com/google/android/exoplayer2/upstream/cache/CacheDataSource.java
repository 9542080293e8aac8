/*
 * Stand-in for ExoPlayer 2's upstream.cache.CacheDataSource (ExoPlayer is not served): a stream from the
 * network (http/https) is read from the Cache when it is cached whole; otherwise it is read from the
 * upstream source and written to the cache on the way, and committed when read to the end. Local
 * streams (files, content:) are passed through. With FLAG_IGNORE_CACHE_ON_ERROR a cache error only
 * turns the cache off for that read.
 */
package com.google.android.exoplayer2.upstream.cache;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class CacheDataSource implements DataSource {

    public static final int FLAG_IGNORE_CACHE_ON_ERROR = 1 << 1;

    private final Cache cache;
    private final DataSource upstream;
    private final int flags;
    private InputStream cacheInput;
    private boolean upstreamOpened;
    private File cacheFile;
    private OutputStream cacheOutput;

    /**
     * This is package-private here but public in ExoPlayer, so code outside this package can only
     * get one from the factory.
     */
    CacheDataSource(Cache cache, DataSource upstream, int flags) {
        this.cache = cache;
        this.upstream = upstream;
        this.flags = flags;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        // ExoPlayer's CacheDataSource caches a stream whatever its scheme; this stub caches only
        // http and https.
        boolean cacheable = isNetwork(dataSpec.uri);
        String key = dataSpec.uri.toString();
        if (cacheable) {
            try {
                for (CacheSpan span : cache.getCachedSpans(key)) {
                    if (span.isCached && span.position == 0) {
                        cacheInput = new FileInputStream(span.file);
                        return span.length;
                    }
                }
            } catch (IOException e) {
                onCacheError(e);
            }
        }
        long length = upstream.open(dataSpec);
        upstreamOpened = true;
        if (cacheable) {
            try {
                cacheFile = cache.startFile(key, 0, length);
                cacheOutput = new FileOutputStream(cacheFile);
            } catch (IOException e) {
                onCacheError(e);
            }
        }
        return length;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        if (cacheInput != null) {
            int read = cacheInput.read(buffer, offset, readLength);
            return read == -1 ? C.RESULT_END_OF_INPUT : read;
        }
        int read = upstream.read(buffer, offset, readLength);
        if (cacheOutput != null) {
            try {
                if (read == C.RESULT_END_OF_INPUT) {
                    cacheOutput.close();
                    cacheOutput = null;
                    cache.commitFile(cacheFile);
                    cacheFile = null;
                } else {
                    cacheOutput.write(buffer, offset, read);
                }
            } catch (IOException e) {
                onCacheError(e);
            }
        }
        return read;
    }

    @Override
    public void close() throws IOException {
        abandonCacheWrite();
        try {
            if (cacheInput != null) {
                cacheInput.close();
            }
        } finally {
            cacheInput = null;
            if (upstreamOpened) {
                upstreamOpened = false;
                upstream.close();
            }
        }
    }

    private static boolean isNetwork(Uri uri) {
        return "http".equals(uri.getScheme()) || "https".equals(uri.getScheme());
    }

    private void onCacheError(IOException e) throws IOException {
        abandonCacheWrite();
        if ((flags & FLAG_IGNORE_CACHE_ON_ERROR) == 0) {
            throw e;
        }
    }

    /** Drops a cache file that was not written to the end. */
    private void abandonCacheWrite() {
        if (cacheOutput != null) {
            try {
                cacheOutput.close();
            } catch (IOException ignored) {
                // The file is deleted below anyway.
            }
            cacheOutput = null;
        }
        if (cacheFile != null) {
            cacheFile.delete();
            cacheFile = null;
        }
    }
}
