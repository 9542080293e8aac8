package app.callbacks;

import com.lanlevan.musicdownloader.app.activity.BrowseActivity;

/**
 * Runs showInterstitialAd when the callback fires.
 */
public class BrowseAdCallback extends e.h.b.b.a.b {

    public final BrowseActivity activity;

    public BrowseAdCallback(BrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        this.activity.showInterstitialAd();
    }
}
