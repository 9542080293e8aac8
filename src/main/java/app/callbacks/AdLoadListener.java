/*
 * Receives the result of an AppLovin ad load and stores the ad on the radio activity's appLovinAd
 * field when the load succeeds.
 */
package app.callbacks;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.lanlevan.musicdownloader.app.activity.RadioActivity;

public class AdLoadListener implements AppLovinAdLoadListener {
    public final RadioActivity activity;

    public AdLoadListener(RadioActivity activity) {
        this.activity = activity;
    }

    @Override public void adReceived(AppLovinAd ad) {
        activity.appLovinAd = ad;
    }

    /**
     * A failed load leaves activity.appLovinAd unchanged, so an ad stored earlier stays in place.
     */
    @Override public void failedToReceiveAd(int errorCode) {
    }
}
