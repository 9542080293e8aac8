/*
 * Mobile Ads listener that, whenever an ad is closed, asks NotificationActivity to show its
 * interstitial ad.
 */
package app.callbacks;

import com.google.android.gms.ads.AdListener;
import com.lanlevan.musicdownloader.app.activity.NotificationActivity;

public class NotificationRefreshTask extends AdListener {
     public final NotificationActivity activity;

     public NotificationRefreshTask(NotificationActivity activity) {
          this.activity = activity;
     }

     @Override
     public void onAdClosed() {
          activity.showInterstitialAd();
     }
}
