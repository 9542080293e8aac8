/*
 * Stores each AppLovin ad that loads into the activity's appLovinAd field, so the activity holds
 * the most recently received ad.
 */
package app.callbacks;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.lanlevan.musicdownloader.app.activity.BrowsealbumplaylistActivity;

public class BrowseAlbumAdLoadListener implements AppLovinAdLoadListener {
     public final BrowsealbumplaylistActivity activity;

     public BrowseAlbumAdLoadListener(BrowsealbumplaylistActivity activity) {
          this.activity = activity;
     }

     @Override
     public void adReceived(AppLovinAd appLovinAd) {
          activity.appLovinAd = appLovinAd;
     }

     /**
      * A failed load leaves the stored ad, or null, untouched and drops the error code.
      */
     @Override
     public void failedToReceiveAd(int errorCode) {
     }
}
