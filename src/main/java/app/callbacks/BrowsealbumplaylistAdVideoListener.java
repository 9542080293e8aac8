/*
 * AppLovin video playback listener for BrowsealbumplaylistActivity that only writes a log line
 * when an interstitial video starts and when it ends.
 */
package app.callbacks;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.lanlevan.musicdownloader.app.activity.BrowsealbumplaylistActivity;
import com.lanlevan.musicdownloader.app.ext.utils.LogUtils;

public class BrowsealbumplaylistAdVideoListener implements AppLovinAdVideoPlaybackListener {

    private final BrowsealbumplaylistActivity activity;

    public BrowsealbumplaylistAdVideoListener(BrowsealbumplaylistActivity activity) {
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
