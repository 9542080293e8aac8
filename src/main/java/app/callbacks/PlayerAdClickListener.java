/*
 * AppLovin click listener for the player screen that writes the same interstitial click log line
 * as the playlist browse listener and leaves player state untouched.
 */
package app.callbacks;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.lanlevan.musicdownloader.app.activity.PlayerActivity;
import com.lanlevan.musicdownloader.app.ext.utils.LogUtils;

public class PlayerAdClickListener implements AppLovinAdClickListener {

   public final PlayerActivity activity;

   public PlayerAdClickListener(PlayerActivity activity) {
      this.activity = activity;
   }

   @Override
   public void adClicked(AppLovinAd appLovinAd) {
      LogUtils.log("Applovin interstitial ads clicked..");
   }
}
