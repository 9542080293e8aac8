/*
 * Mobile Ads listener that asks TrendingActivity to show its interstitial ad whenever an ad is
 * closed.
 */
package app.callbacks;

import com.google.android.gms.ads.AdListener;
import com.lanlevan.musicdownloader.app.activity.TrendingActivity;

public class TrendingRefreshTask extends AdListener {
     public final TrendingActivity activity;

     public TrendingRefreshTask(TrendingActivity activity) {
          this.activity = activity;
     }

     @Override
     public void onAdClosed() {
          activity.showInterstitialAd();
     }
}
