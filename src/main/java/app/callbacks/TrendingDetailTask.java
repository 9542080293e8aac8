package app.callbacks;

import com.google.android.gms.ads.AdListener;
import com.lanlevan.musicdownloader.app.activity.TrendingdetailActivity;

/**
 * AdMob listener that offers the trending detail interstitial when an ad is closed.
 */
public class TrendingDetailTask extends AdListener {
    public final TrendingdetailActivity activity;

    public TrendingDetailTask(final TrendingdetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.showInterstitialIfEnabled();
    }
}
