/*
 * Logs the start and end of AppLovin interstitial video playback for the browse screen. The
 * callbacks ignore the ad, the viewed percentage and the full-watch flag, and the held activity is
 * never read.
 */
package app.callbacks;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.lanlevan.musicdownloader.app.activity.BrowseActivity;
import com.lanlevan.musicdownloader.app.ext.utils.LogUtils;

public class BrowseVideoAdListener implements AppLovinAdVideoPlaybackListener {
    public final BrowseActivity activity;

    public BrowseVideoAdListener(final BrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void videoPlaybackBegan(AppLovinAd ad) {
        LogUtils.log("Applovin interstitial ads video began..");
    }

    @Override
    public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {
        LogUtils.log("Applovin interstitial ads video end..");
    }
}
