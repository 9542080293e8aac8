/*
 * Logs AppLovin interstitial display and hide events for the browse screen; both callbacks only
 * write one log line, so showing or closing an ad leaves the activity as it was.
 */
package app.callbacks;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.lanlevan.musicdownloader.app.activity.BrowseActivity;
import com.lanlevan.musicdownloader.app.ext.utils.LogUtils;

public class BrowseAdDisplayListener implements AppLovinAdDisplayListener {
    private final BrowseActivity activity;

    public BrowseAdDisplayListener(BrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void adDisplayed(AppLovinAd appLovinAd) {
        LogUtils.log("Applovin interstitial ads displayed..");
    }

    @Override
    public void adHidden(AppLovinAd appLovinAd) {
        // Runs when the interstitial closes; nothing is reloaded or resumed here.
        LogUtils.log("Applovin interstitial ads hidden..");
    }
}
