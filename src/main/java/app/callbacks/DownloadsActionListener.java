package app.callbacks;

import com.lanlevan.musicdownloader.app.activity.DownloadsActivity;

/**
 * Ad callback for the downloads screen; the callback reloads the downloads list.
 */
public class DownloadsActionListener extends e.h.b.b.a.b {
   public final DownloadsActivity activity;

   public DownloadsActionListener(DownloadsActivity activity) {
      this.activity = activity;
   }

   // Ad listener callback that reloads the downloads list
   @Override
   public void a() {
      this.activity.refreshDownloads();
   }

}
