/*
 * AppLovin display listener for the main screen. Both the displayed and hidden callbacks are
 * empty, so showing or hiding an ad changes nothing here.
 */
package app.callbacks;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.lanlevan.musicdownloader.app.activity.MainActivity;

public class MainAdDisplayListener implements AppLovinAdDisplayListener {
    private final MainActivity activity;

   public MainAdDisplayListener(MainActivity activity) {
       this.activity = activity;
   }

    @Override
    public void adDisplayed(AppLovinAd appLovinAd) {

    }

    @Override
    public void adHidden(AppLovinAd appLovinAd) {

    }


}
