package app.callbacks;

import com.lanlevan.musicdownloader.app.activity.BrowsealbumplaylistActivity;

/**
 * Callback that shows the activity's interstitial when its no-argument method fires.
 */
public class BrowseAlbumPlaylistCallback extends e.h.b.b.a.b {

    public final BrowsealbumplaylistActivity activity;

    public BrowseAlbumPlaylistCallback(final BrowsealbumplaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.showInterstitialAd();
    }
}
