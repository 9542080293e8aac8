/*
 * Stand-in for ExoPlayer 2's offline.DownloadManager (2.8 API; ExoPlayer is not served). The app builds
 * one (DownloadUtil) but never starts a download through it, so it only keeps what it is given.
 */
package com.google.android.exoplayer2.offline;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;

import java.io.File;

public final class DownloadManager {

    private final Cache cache;
    private final DataSource.Factory upstreamDataSourceFactory;
    private final File actionSaveFile;
    private final DownloadAction.Deserializer[] deserializers;

    /**
     * It only keeps its arguments, while ExoPlayer's loads the action file and runs downloads.
     */
    public DownloadManager(Cache cache, DataSource.Factory upstreamDataSourceFactory, File actionSaveFile,
            DownloadAction.Deserializer... deserializers) {
        this.cache = cache;
        this.upstreamDataSourceFactory = upstreamDataSourceFactory;
        this.actionSaveFile = actionSaveFile;
        this.deserializers = deserializers;
    }
}
