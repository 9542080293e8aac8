/*
 * Logs AppLovin interstitial display and hide events for the downloads screen; each callback
 * writes one log line and leaves the activity and its stored ad untouched.
 */
package app.callbacks;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.lanlevan.musicdownloader.app.activity.DownloadsActivity;
import com.lanlevan.musicdownloader.app.ext.utils.LogUtils;

public class DownloadsAdDisplayListener implements AppLovinAdDisplayListener {
    private final DownloadsActivity activity;

    public DownloadsAdDisplayListener(DownloadsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void adDisplayed(AppLovinAd appLovinAd) {
        LogUtils.log("Applovin interstitial ads displayed..");
    }

    @Override
    public void adHidden(AppLovinAd appLovinAd) {
        // Closing the ad does not clear or reload the activity's applovinAd field.
        LogUtils.log("Applovin interstitial ads hidden..");
    }
}
