/*
 * Logs when an AppLovin interstitial is displayed or hidden on the player screen. It changes no
 * state in the activity.
 */
package app.callbacks;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.lanlevan.musicdownloader.app.activity.PlayerActivity;
import com.lanlevan.musicdownloader.app.ext.utils.LogUtils;

public class PlayerAdDisplayListener implements AppLovinAdDisplayListener {
    private final PlayerActivity activity;

   public PlayerAdDisplayListener(PlayerActivity activity) {
       this.activity = activity;
   }

    @Override
    public void adDisplayed(AppLovinAd appLovinAd) {
        final String log = "Applovin interstitial ads displayed..";
        LogUtils.log(log);
    }

    @Override
    public void adHidden(AppLovinAd appLovinAd) {
        final String log = "Applovin interstitial ads hidden..";
        LogUtils.log(log);
    }

}
