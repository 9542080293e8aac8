/*
 * Stores each interstitial that AppLovin finishes loading in the downloads screen's applovinAd
 * field, so the activity can show it later; a failed load leaves the field as it was.
 */
package app.callbacks;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.lanlevan.musicdownloader.app.activity.DownloadsActivity;

public class DownloadsAdLoadListener implements AppLovinAdLoadListener {
    private final DownloadsActivity activity;

    public DownloadsAdLoadListener(DownloadsActivity activity) {
        this.activity=activity;
    }

    @Override
    public void adReceived(AppLovinAd appLovinAd) {
        activity.applovinAd = appLovinAd;
    }

    @Override
    public void failedToReceiveAd(int i) {

    }
}
