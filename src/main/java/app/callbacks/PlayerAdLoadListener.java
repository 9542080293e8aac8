/*
 * Handles AppLovin ad loads for the player screen. A received ad is logged and stored in the
 * activity's appLovinAd field, replacing any earlier one. A failure is logged with the SDK's
 * numeric error code and keeps the stored ad.
 */
package app.callbacks;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.lanlevan.musicdownloader.app.activity.PlayerActivity;
import com.lanlevan.musicdownloader.app.ext.utils.LogUtils;

public class PlayerAdLoadListener implements AppLovinAdLoadListener {

    private final PlayerActivity activity;

    public PlayerAdLoadListener(PlayerActivity activity) {
       this.activity = activity;
    }

    @Override
    public void adReceived(AppLovinAd appLovinAd) {
        final String log = "Applovin ads received..";
        LogUtils.log(log);
        activity.appLovinAd = appLovinAd;
    }

    @Override
    public void failedToReceiveAd(int i) {
        final String erorr = "Applovin ads is not received..";
        final String log = erorr + " error: " + i;
        LogUtils.log(log);
    }

}
