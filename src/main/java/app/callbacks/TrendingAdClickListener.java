/*
 * AppLovin ad click listener for TrendingActivity that logs a fixed line when an interstitial ad
 * is clicked; it does nothing else.
 */
package app.callbacks;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.lanlevan.musicdownloader.app.activity.TrendingActivity;
import com.lanlevan.musicdownloader.app.ext.utils.LogUtils;

public class TrendingAdClickListener implements AppLovinAdClickListener {

    private final TrendingActivity activity;

    public TrendingAdClickListener(TrendingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void adClicked(AppLovinAd ad) {
        // The clicked ad is not inspected, so every click is logged the same way.
        LogUtils.log("Applovin interstitial ads clicked..");
    }
}
