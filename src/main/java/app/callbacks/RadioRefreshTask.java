package app.callbacks;

import com.google.android.gms.ads.AdListener;
import com.lanlevan.musicdownloader.app.activity.RadioActivity;

/**
 * Callback that shows the radio screen's interstitial ad when an ad is closed.
 */
public class RadioRefreshTask extends AdListener {

    public final RadioActivity activity;

    public RadioRefreshTask(RadioActivity activity) {
        this.activity = activity;
    }

    @Override public void onAdClosed() {
        activity.showInterstitialAd();
    }
}
