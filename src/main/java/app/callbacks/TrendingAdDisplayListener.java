/*
 * AppLovin display listener for TrendingActivity that logs a fixed line when an interstitial ad is
 * shown and another when it is hidden.
 */
package app.callbacks;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.lanlevan.musicdownloader.app.activity.TrendingActivity;
import com.lanlevan.musicdownloader.app.ext.utils.LogUtils;

public class TrendingAdDisplayListener implements AppLovinAdDisplayListener {

    private final TrendingActivity activity;

    public TrendingAdDisplayListener(TrendingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void adDisplayed(AppLovinAd ad) {
        LogUtils.log("Applovin interstitial ads displayed..");
    }

    @Override
    public void adHidden(AppLovinAd ad) {
        LogUtils.log("Applovin interstitial ads hidden..");
    }
}
