/*
 * AppLovin display listener for the playlist browse screen that logs when an interstitial is shown
 * and again when it is hidden, changing no screen state.
 */
package app.callbacks;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.lanlevan.musicdownloader.app.activity.BrowseplaylistActivity;
import com.lanlevan.musicdownloader.app.ext.utils.LogUtils;

public class BrowsePlaylistAdDisplayListener implements AppLovinAdDisplayListener {

    public final BrowseplaylistActivity activity;

    public BrowsePlaylistAdDisplayListener(BrowseplaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void adDisplayed(AppLovinAd appLovinAd) {
        LogUtils.log("Applovin interstitial ads displayed..");
    }

    /**
     * Runs once the ad has left the screen; only a log line results.
     */
    @Override
    public void adHidden(AppLovinAd appLovinAd) {
        LogUtils.log("Applovin interstitial ads hidden..");
    }
}
