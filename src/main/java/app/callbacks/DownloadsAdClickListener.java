/*
 * AppLovin click listener for the downloads screen's interstitial. A click is only logged, and the
 * held DownloadsActivity is never used.
 */
package app.callbacks;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.lanlevan.musicdownloader.app.activity.DownloadsActivity;
import com.lanlevan.musicdownloader.app.ext.utils.LogUtils;

public class DownloadsAdClickListener implements AppLovinAdClickListener {

    public final DownloadsActivity activity;

    public DownloadsAdClickListener(DownloadsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void adClicked(AppLovinAd ad) {
        LogUtils.log("Applovin interstitial ads clicked..");
    }
}
