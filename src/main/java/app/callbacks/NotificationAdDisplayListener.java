/*
 * Logs when an AppLovin interstitial is displayed and hidden over NotificationActivity; neither
 * event changes the activity.
 */
package app.callbacks;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.lanlevan.musicdownloader.app.activity.NotificationActivity;
import com.lanlevan.musicdownloader.app.ext.utils.LogUtils;

public class NotificationAdDisplayListener implements AppLovinAdDisplayListener {
     public final NotificationActivity activity;

     public NotificationAdDisplayListener(NotificationActivity activity) {
          this.activity = activity;
     }

     @Override
     public void adDisplayed(AppLovinAd appLovinAd) {
          LogUtils.log("Applovin interstitial ads displayed..");
     }

     /**
      * Closing the ad is only logged; no reload or navigation follows from this callback.
      */
     @Override
     public void adHidden(AppLovinAd appLovinAd) {
          LogUtils.log("Applovin interstitial ads hidden..");
     }
}
