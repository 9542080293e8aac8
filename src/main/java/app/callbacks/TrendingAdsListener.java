/*
 * Logs each of the four Unity Ads lifecycle events (ready, start, finish, error) for the trending
 * detail screen with a fixed message. Placement ids, finish state and error kind are ignored, and
 * the held activity is not used.
 */
package app.callbacks;

import com.lanlevan.musicdownloader.app.activity.TrendingdetailActivity;
import com.lanlevan.musicdownloader.app.ext.utils.LogUtils;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class TrendingAdsListener implements IUnityAdsListener {
    public final TrendingdetailActivity activity;

    public TrendingAdsListener(final TrendingdetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnityAdsReady(String s) {
        LogUtils.log("Unity ads sdk is ready..");
    }

    @Override
    public void onUnityAdsStart(String s) {
        LogUtils.log("Unity ads sdk is starting..");
    }

    @Override
    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
        // The same text is logged for every finish state, because finishState is not checked.
        LogUtils.log("Unity ads sdk is finish..");
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
        LogUtils.log("Unity ads sdk is error..");
    }
}
