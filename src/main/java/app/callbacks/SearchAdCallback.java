/*
 * Passes the ad close event to a SearchActivity held in a final field; every other AdListener
 * event keeps the base class behaviour.
 */
package app.callbacks;

import com.google.android.gms.ads.AdListener;
import com.lanlevan.musicdownloader.app.activity.SearchActivity;

/**
 * Runs loadAdMobInterstitial when an ad is closed.
 */
public class SearchAdCallback extends AdListener {

    public final SearchActivity activity;

    public SearchAdCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        this.activity.loadAdMobInterstitial();
    }
}
