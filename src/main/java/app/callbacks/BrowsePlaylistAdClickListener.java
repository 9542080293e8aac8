/*
 * AppLovin ad click listener for the playlist browse screen that only writes a log line on each
 * click; the held activity is not touched by the callback.
 */
package app.callbacks;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.lanlevan.musicdownloader.app.activity.BrowseplaylistActivity;
import com.lanlevan.musicdownloader.app.ext.utils.LogUtils;

public class BrowsePlaylistAdClickListener implements AppLovinAdClickListener {

    public final BrowseplaylistActivity activity;

    public BrowsePlaylistAdClickListener(BrowseplaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void adClicked(AppLovinAd appLovinAd) {
        LogUtils.log("Applovin interstitial ads clicked..");
    }

}
