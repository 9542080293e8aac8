/*
 * AppLovin video playback listener for the playlist browse screen; it logs when an ad video starts
 * and when it ends and does nothing else.
 */
package app.callbacks;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.lanlevan.musicdownloader.app.activity.BrowseplaylistActivity;
import com.lanlevan.musicdownloader.app.ext.utils.LogUtils;

public class BrowsePlaylistAdVideoPlaybackListener implements AppLovinAdVideoPlaybackListener {

    public final BrowseplaylistActivity activity;

    public BrowsePlaylistAdVideoPlaybackListener(BrowseplaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void videoPlaybackBegan(AppLovinAd appLovinAd) {
        LogUtils.log("Applovin interstitial ads video began..");
    }

    /**
     * The double and boolean the SDK passes (share viewed and whether fully watched) are not read,
     * so every ending logs the same line.
     */
    @Override
    public void videoPlaybackEnded(AppLovinAd appLovinAd, double v, boolean b) {
        LogUtils.log("Applovin interstitial ads video end..");
    }
}
