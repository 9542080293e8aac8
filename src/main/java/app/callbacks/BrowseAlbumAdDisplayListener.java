/*
 * Logs when an AppLovin interstitial is shown and hidden over BrowsealbumplaylistActivity. Neither
 * callback touches the activity, so ad display changes no screen state.
 */
package app.callbacks;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.lanlevan.musicdownloader.app.activity.BrowsealbumplaylistActivity;
import com.lanlevan.musicdownloader.app.ext.utils.LogUtils;

public class BrowseAlbumAdDisplayListener implements AppLovinAdDisplayListener {
     public final BrowsealbumplaylistActivity activity;

     public BrowseAlbumAdDisplayListener(BrowsealbumplaylistActivity activity) {
          this.activity = activity;
     }

     @Override
     public void adDisplayed(AppLovinAd appLovinAd) {
          LogUtils.log("Applovin interstitial ads displayed..");
     }

     @Override
     public void adHidden(AppLovinAd appLovinAd) {
          // Hiding is only logged; no further ad is requested from here.
          LogUtils.log("Applovin interstitial ads hidden..");
     }
}
