/*
 * Receives AppLovin ad-click events for BrowsealbumplaylistActivity and only writes a log line;
 * the activity reference is held but never read.
 */
package app.callbacks;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.lanlevan.musicdownloader.app.activity.BrowsealbumplaylistActivity;
import com.lanlevan.musicdownloader.app.ext.utils.LogUtils;

public class BrowseAlbumAdClickListener implements AppLovinAdClickListener {
     public final BrowsealbumplaylistActivity activity;

     public BrowseAlbumAdClickListener(BrowsealbumplaylistActivity activity) {
          this.activity = activity;
     }

     @Override
     public void adClicked(AppLovinAd appLovinAd) {
          LogUtils.log("Applovin interstitial ads clicked..");
     }
}
