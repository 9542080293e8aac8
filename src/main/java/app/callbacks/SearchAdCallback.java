package app.callbacks;

import com.lanlevan.musicdownloader.app.activity.SearchActivity;

/**
 * Runs loadAdMobInterstitial when the callback fires.
 */
public class SearchAdCallback extends e.h.b.b.a.b {

    public final SearchActivity activity;

    public SearchAdCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        this.activity.loadAdMobInterstitial();
    }
}
