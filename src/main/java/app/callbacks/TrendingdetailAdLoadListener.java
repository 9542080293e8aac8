/*
 * AppLovin load callback for the trending-detail screen; each received ad is stored in the
 * activity's applovinAd field, and a failed load leaves that field as it was.
 */
package app.callbacks;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.lanlevan.musicdownloader.app.activity.TrendingdetailActivity;

public class TrendingdetailAdLoadListener implements AppLovinAdLoadListener {
    public final TrendingdetailActivity activity;

    public TrendingdetailAdLoadListener(TrendingdetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void adReceived(AppLovinAd appLovinAd) {
        activity.applovinAd = appLovinAd;
    }

    @Override
    public void failedToReceiveAd(int i) {

    }
}
