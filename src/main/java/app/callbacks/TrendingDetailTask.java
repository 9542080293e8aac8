package app.callbacks;

import com.lanlevan.musicdownloader.app.activity.TrendingdetailActivity;

/**
 * Task whose a method offers the trending detail interstitial.
 */
public class TrendingDetailTask extends e.h.b.b.a.b {
    public final TrendingdetailActivity activity;

    public TrendingDetailTask(final TrendingdetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.showInterstitialIfEnabled();
    }
}
