/*
 * Google Mobile Ads listener for the downloads screen: when an ad closes, the screen reloads its
 * downloads so the user comes back to a fresh list.
 */
package app.callbacks;

import com.google.android.gms.ads.AdListener;
import com.lanlevan.musicdownloader.app.activity.DownloadsActivity;

public class DownloadsActionListener extends AdListener {
   public final DownloadsActivity activity;

   public DownloadsActionListener(DownloadsActivity activity) {
      this.activity = activity;
   }

   // Ad listener callback that reloads the downloads list
   @Override
   public void onAdClosed() {
      this.activity.loadDownloads();
   }

}
