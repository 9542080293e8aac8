/*
 * Logs the start and the end of AppLovin interstitial video playback on the trending screen. The
 * double and boolean arguments passed at the end are not read, and no activity state changes.
 */
package app.callbacks;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.lanlevan.musicdownloader.app.activity.TrendingActivity;
import com.lanlevan.musicdownloader.app.ext.utils.LogUtils;

public class TrendingVideoPlaybackListener implements AppLovinAdVideoPlaybackListener {

    private final TrendingActivity activity;

    public TrendingVideoPlaybackListener(TrendingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void videoPlaybackBegan(AppLovinAd appLovinAd) {
        final String log = "Applovin interstitial ads video began..";
        LogUtils.log(log);
    }

    @Override
    public void videoPlaybackEnded(AppLovinAd appLovinAd, double v, boolean b) {
        final String log = "Applovin interstitial ads video end..";
        LogUtils.log(log);
    }
}
