package app.callbacks;

import com.lanlevan.musicdownloader.app.activity.RadioActivity;

/**
 * Callback that shows the radio screen's interstitial ad when its single hook method fires.
 */
public class RadioRefreshTask extends e.h.b.b.a.b {

    public final RadioActivity activity;

    public RadioRefreshTask(RadioActivity activity) {
        this.activity = activity;
    }

    @Override public void a() {
        activity.showInterstitialAd();
    }
}
