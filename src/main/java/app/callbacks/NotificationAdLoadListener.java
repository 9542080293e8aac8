/*
 * Keeps the most recent AppLovin ad received in NotificationActivity's applovinAd field.
 */
package app.callbacks;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.lanlevan.musicdownloader.app.activity.NotificationActivity;

public class NotificationAdLoadListener implements AppLovinAdLoadListener {
     public final NotificationActivity activity;

     public NotificationAdLoadListener(NotificationActivity activity) {
          this.activity = activity;
     }

     @Override
     public void adReceived(AppLovinAd appLovinAd) {
          activity.applovinAd = appLovinAd;
     }

     /**
      * On failure the stored ad is left as it was and the error code is dropped.
      */
     @Override
     public void failedToReceiveAd(int errorCode) {
     }
}
