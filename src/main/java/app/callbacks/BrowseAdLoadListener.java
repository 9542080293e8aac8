/*
 * Receives the result of an AppLovin ad load for the browse screen. A loaded ad is stored in the
 * activity's appLovinAd field, and a failure is only logged with its error code.
 */
package app.callbacks;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.lanlevan.musicdownloader.app.activity.BrowseActivity;
import com.lanlevan.musicdownloader.app.ext.utils.LogUtils;

public class BrowseAdLoadListener implements AppLovinAdLoadListener {

    public final BrowseActivity activity;

    public BrowseAdLoadListener(final BrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void adReceived(AppLovinAd ad) {
        LogUtils.log("Applovin ads received..");
        activity.appLovinAd = ad;
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        LogUtils.log("Applovin ads is not received.. error: " + errorCode);
    }
}
