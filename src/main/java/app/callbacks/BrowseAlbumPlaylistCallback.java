package app.callbacks;

import com.google.android.gms.ads.AdListener;
import com.lanlevan.musicdownloader.app.activity.BrowsealbumplaylistActivity;

/**
 * Callback that shows the activity's interstitial when an ad is closed.
 */
public class BrowseAlbumPlaylistCallback extends AdListener {

    public final BrowsealbumplaylistActivity activity;

    public BrowseAlbumPlaylistCallback(final BrowsealbumplaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.showInterstitialAd();
    }
}
