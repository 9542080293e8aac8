/*
 * Handles AppLovin ad loads for the playlist browse screen. A received ad is logged and stored in
 * the activity's appLovinAd field, replacing any earlier one. A failed load is logged with the
 * SDK's numeric error code and leaves the stored ad untouched.
 */
package app.callbacks;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.lanlevan.musicdownloader.app.activity.BrowseplaylistActivity;
import com.lanlevan.musicdownloader.app.ext.utils.LogUtils;

public class BrowsePlaylistAdLoadListener implements AppLovinAdLoadListener {
    private final BrowseplaylistActivity activity;

    public BrowsePlaylistAdLoadListener(BrowseplaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void adReceived(AppLovinAd appLovinAd) {
        final String log = "Applovin ads received..";
        LogUtils.log(log);
        activity.appLovinAd = appLovinAd;
    }

    @Override
    public void failedToReceiveAd(int i) {
        final String erorr = "Applovin ads is not received..";
        final String log = erorr + " error: " + i;
        LogUtils.log(log);
    }

}
