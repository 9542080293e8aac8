package app.callbacks;

import com.lanlevan.musicdownloader.app.activity.BrowseplaylistsongsActivity;

/**
 * Callback that shows the playlist-songs interstitial only when that activity reports it is ready.
 */
public class BrowsePlaylistSongsTask extends e.h.b.b.a.b {
    public final BrowseplaylistsongsActivity activity;

    public BrowsePlaylistSongsTask(BrowseplaylistsongsActivity activity) {
        this.activity = activity;
    }

    @Override public void a() {
        activity.showInterstitialAdIfReady();
    }
}
