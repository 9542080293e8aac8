package app.callbacks;

import com.google.android.gms.ads.AdListener;
import com.lanlevan.musicdownloader.app.activity.BrowseplaylistActivity;

/**
 * Shows the browse screen's interstitial when an ad is closed.
 */
public class BrowsePlaylistCallback extends AdListener {

    private final BrowseplaylistActivity activity;

    public BrowsePlaylistCallback(BrowseplaylistActivity activity) {
       this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.showInterstitialAd();
    }
}
