/*
 * Stores each AppLovin ad received into TrendingActivity's appLovinAd field and logs both load
 * outcomes.
 */
package app.callbacks;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.lanlevan.musicdownloader.app.activity.TrendingActivity;
import com.lanlevan.musicdownloader.app.ext.utils.LogUtils;

public class TrendingAdLoadListener implements AppLovinAdLoadListener {
     public final TrendingActivity activity;

     public TrendingAdLoadListener(TrendingActivity activity) {
          this.activity = activity;
     }

     @Override
     public void adReceived(AppLovinAd appLovinAd) {
          LogUtils.log("Applovin ads received..");
          activity.appLovinAd = appLovinAd;
     }

     @Override
     public void failedToReceiveAd(int errorCode) {
          // A failed load only logs its error code; the previously stored ad is kept.
          LogUtils.log("Applovin ads is not received.. error: " + errorCode);
     }
}
