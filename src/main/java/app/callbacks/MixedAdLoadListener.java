/*
 * Stores a loaded AppLovin ad in the MixedActivity's applovinAd field. A failed load is ignored,
 * which leaves the field as it was.
 */
package app.callbacks;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.lanlevan.musicdownloader.app.activity.MixedActivity;

public class MixedAdLoadListener implements AppLovinAdLoadListener {

    public final MixedActivity activity;

    public MixedAdLoadListener(final MixedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void adReceived(AppLovinAd ad) {
        activity.applovinAd = ad;
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        // error. nothing
    }
}
