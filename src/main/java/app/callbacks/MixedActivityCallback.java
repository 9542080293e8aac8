package app.callbacks;

import com.lanlevan.musicdownloader.app.activity.MixedActivity;

/**
 * Callback whose no-argument method asks the mixed activity to show its interstitial if eligible.
 */
public class MixedActivityCallback extends e.h.b.b.a.b {

    public final MixedActivity activity;

    public MixedActivityCallback(final MixedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.showInterstitialIfEligible();
    }
}
