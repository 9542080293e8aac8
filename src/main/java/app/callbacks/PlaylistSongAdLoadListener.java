/*
 * AppLovin load listener that stores each received ad in the activity's appLovinAd field,
 * replacing any earlier one; a failed load leaves that field unchanged.
 */
package app.callbacks;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.lanlevan.musicdownloader.app.activity.BrowseplaylistsongsActivity;

public class PlaylistSongAdLoadListener implements AppLovinAdLoadListener {

    public final BrowseplaylistsongsActivity activity;

    public PlaylistSongAdLoadListener(BrowseplaylistsongsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void adReceived(AppLovinAd appLovinAd) {
        this.activity.appLovinAd = appLovinAd;
    }

    @Override
    public void failedToReceiveAd(int i) {

    }
}
