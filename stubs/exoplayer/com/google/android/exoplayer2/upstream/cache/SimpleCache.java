/*
 * Stand-in for ExoPlayer 2's upstream.cache.SimpleCache (ExoPlayer is not served): a cache of whole
 * streams in one folder, one file per stream named by the SHA-1 of its key. A stream is written to a
 * ".part" file and becomes visible when committed.
 */
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.NavigableSet;
import java.util.TreeSet;

public final class SimpleCache implements Cache {

    private static final String CACHED_SUFFIX = ".exo";
    private static final String PART_SUFFIX = ".part";

    private final File cacheDir;
    private final CacheEvictor evictor;
    private long nextPartId;

    public SimpleCache(File cacheDir, CacheEvictor evictor) {
        this.cacheDir = cacheDir;
        this.evictor = evictor;
    }

    @Override
    public synchronized NavigableSet<CacheSpan> getCachedSpans(String key) {
        // This stub returns at most one span, the whole committed file at position 0, unlike
        // ExoPlayer's SimpleCache, which returns every cached span of the key from its index.
        NavigableSet<CacheSpan> spans = new TreeSet<>();
        File file = new File(cacheDir, fileName(key) + CACHED_SUFFIX);
        if (file.isFile()) {
            spans.add(new CacheSpan(key, 0, file.length(), file.lastModified(), file));
        }
        return spans;
    }

    @Override
    public synchronized File startFile(String key, long position, long length) throws CacheException {
        evictor.onStartFile(this, key, position, length);
        if (!cacheDir.isDirectory() && !cacheDir.mkdirs()) {
            throw new CacheException("Cannot create cache folder " + cacheDir);
        }
        // Unlike ExoPlayer, this stub hands out files without locking the key's span.
        return new File(cacheDir, fileName(key) + "." + (nextPartId++) + PART_SUFFIX);
    }

    @Override
    public synchronized void commitFile(File file) throws CacheException {
        String name = file.getName();
        File cached = new File(cacheDir, name.substring(0, name.indexOf('.')) + CACHED_SUFFIX);
        if ((cached.exists() && !cached.delete()) || !file.renameTo(cached)) {
            throw new CacheException("Cannot commit " + file);
        }
    }

    private static String fileName(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(key.getBytes(StandardCharsets.UTF_8));
            StringBuilder name = new StringBuilder();
            for (byte b : digest) {
                name.append(String.format("%02x", b));
            }
            return name.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
