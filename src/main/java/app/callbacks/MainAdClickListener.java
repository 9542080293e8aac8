/*
 * AppLovin ad click listener for the main screen whose callback body is empty, so an ad click
 * causes no app-side action.
 */
package app.callbacks;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.lanlevan.musicdownloader.app.activity.MainActivity;

public class MainAdClickListener implements AppLovinAdClickListener {

   public final MainActivity activity;

   public MainAdClickListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void adClicked(AppLovinAd appLovinAd) {
   }
}
