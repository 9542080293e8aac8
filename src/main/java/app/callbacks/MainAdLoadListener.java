/*
 * Stores each AppLovin ad the main screen receives in the activity's appLovinAd field, replacing
 * the previous one. Failed loads are ignored and keep the earlier ad.
 */
package app.callbacks;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.lanlevan.musicdownloader.app.activity.MainActivity;

public class MainAdLoadListener implements AppLovinAdLoadListener {
    private final MainActivity activity;

    public MainAdLoadListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void adReceived(AppLovinAd appLovinAd) {
        activity.appLovinAd = appLovinAd;
    }

    @Override
    public void failedToReceiveAd(int i) {

    }
}
