package app.callbacks;

import com.lanlevan.musicdownloader.app.activity.BrowseplaylistActivity;

/**
 * Shows the browse screen's interstitial when the superclass callback a() fires.
 */
public class BrowsePlaylistCallback extends e.h.b.b.a.b {

    private final BrowseplaylistActivity activity;

    public BrowsePlaylistCallback(BrowseplaylistActivity activity) {
       this.activity = activity;
    }

    @Override
    public void a() {
        activity.showInterstitialAd();
    }
}
