/*
 * Lazily creates one process-wide ExoPlayer Cache and DownloadManager and keeps both in static
 * fields. getDownloadManager builds on getCache, so the manager stores its data in the cache's
 * downloads folder under the app's external files directory. NoOpCacheEvictor never removes
 * entries from that folder. Both getters synchronize on the class, so concurrent first calls
 * create only one instance of each.
 */
package com.lanlevan.musicdownloader.app.service;

import android.content.Context;

import com.lanlevan.download.mp3juice.R;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.ProgressiveDownloadAction;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;

import java.io.File;

public class DownloadUtil {
  public static Cache cache;
  public static DownloadManager downloadManager;

  public static synchronized Cache getCache(Context context) {
    if (cache == null) {
      File downloadContentDirectory = new File(context.getExternalFilesDir(null), "downloads");
      cache = new SimpleCache(downloadContentDirectory, new NoOpCacheEvictor());
    }
    return cache;
  }

  public static synchronized DownloadManager getDownloadManager(Context context) {
    if (downloadManager == null) {
      // Pending download actions are persisted in this file under the external cache directory.
      // The deserializer reads progressive download actions back from it.
      File actionFile = new File(context.getExternalCacheDir(), "actions");
      // This local variable shadows the static field and is published to the field just below. The
      // return then reads the field.
      DownloadManager downloadManager = new DownloadManager(
              getCache(context),
              new DefaultDataSourceFactory(context, Util.getUserAgent(context, context.getString(R.string.app_name))),
              actionFile,
              ProgressiveDownloadAction.DESERIALIZER);
      DownloadUtil.downloadManager = downloadManager;
    }
    return downloadManager;
  }
}
