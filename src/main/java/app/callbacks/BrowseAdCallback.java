/*
 * Passes the ad SDK's close event back into a BrowseActivity held in a final field.
 */
package app.callbacks;

import com.google.android.gms.ads.AdListener;
import com.lanlevan.musicdownloader.app.activity.BrowseActivity;

/**
 * Runs showInterstitialAd when an ad is closed.
 */
public class BrowseAdCallback extends AdListener {

    public final BrowseActivity activity;

    public BrowseAdCallback(BrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // Only the close event reaches the activity; every other AdListener event keeps the base
        // class behaviour.
        this.activity.showInterstitialAd();
    }
}
