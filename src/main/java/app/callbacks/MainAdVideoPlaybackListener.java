/*
 * AppLovin video playback listener for the main screen; both the start and end callbacks have
 * empty bodies, so ad video playback produces no effect or log line.
 */
package app.callbacks;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.lanlevan.musicdownloader.app.activity.MainActivity;

public class MainAdVideoPlaybackListener implements AppLovinAdVideoPlaybackListener {

   public final MainActivity activity;

   public MainAdVideoPlaybackListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void videoPlaybackBegan(AppLovinAd appLovinAd) {
   }

   @Override
   public void videoPlaybackEnded(AppLovinAd appLovinAd, double v, boolean b) {
   }
}
