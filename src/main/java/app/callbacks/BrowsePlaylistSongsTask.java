/*
 * A Google Mobile Ads listener: whenever an ad is closed, it asks the playlist-songs activity to
 * show its interstitial if one is ready.
 */
package app.callbacks;

import com.google.android.gms.ads.AdListener;
import com.lanlevan.musicdownloader.app.activity.BrowseplaylistsongsActivity;

public class BrowsePlaylistSongsTask extends AdListener {
    public final BrowseplaylistsongsActivity activity;

    public BrowsePlaylistSongsTask(BrowseplaylistsongsActivity activity) {
        this.activity = activity;
    }

    @Override public void onAdClosed() {
        activity.showInterstitialAdIfReady();
    }
}
