/*
 * AppLovin video playback listener for the player screen; it logs when an ad video begins and ends
 * and leaves playback untouched.
 */
package app.callbacks;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.lanlevan.musicdownloader.app.activity.PlayerActivity;
import com.lanlevan.musicdownloader.app.ext.utils.LogUtils;

public class PlayerAdVideoPlaybackListener implements AppLovinAdVideoPlaybackListener {

   public final PlayerActivity activity;

   public PlayerAdVideoPlaybackListener(PlayerActivity activity) {
      this.activity = activity;
   }

   @Override
   public void videoPlaybackBegan(AppLovinAd appLovinAd) {
      LogUtils.log("Applovin interstitial ads video began..");
   }

   /**
    * The viewed share and the fully-watched flag from the SDK are ignored, so a skipped video logs
    * the same line as a finished one.
    */
   @Override
   public void videoPlaybackEnded(AppLovinAd appLovinAd, double v, boolean b) {
      LogUtils.log("Applovin interstitial ads video end..");
   }
}
