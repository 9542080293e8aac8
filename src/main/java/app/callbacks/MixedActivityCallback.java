package app.callbacks;

import com.google.android.gms.ads.AdListener;
import com.lanlevan.musicdownloader.app.activity.MixedActivity;

/**
 * Callback that, when an ad is closed, asks the mixed activity to show its interstitial if eligible.
 */
public class MixedActivityCallback extends AdListener {

    public final MixedActivity activity;

    public MixedActivityCallback(final MixedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.showInterstitialIfEligible();
    }
}
