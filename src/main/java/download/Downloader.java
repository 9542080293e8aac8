package download;

import android.content.Context;

import download.core.DownloadManager2;

/**
 * Entry point of the download engine, called once from the application.
 */
public class Downloader {

    /**
     * Only databaseEnabled is copied; context is unused, and calling again overwrites the flag.
     */
    public static void initialize(Context context, DownloaderConfig config) {
        DownloadManager2.manager.databaseEnabled = config.databaseEnabled;
    }
}
