/*
 * Unity Ads listener for the downloads screen that writes a fixed log line for each of the four
 * SDK events: ready, start, finish and error. The placement string, finish state and error value
 * passed in are not included in the logs, and no screen state changes.
 */
package app.callbacks;

import com.lanlevan.musicdownloader.app.activity.DownloadsActivity;
import com.lanlevan.musicdownloader.app.ext.utils.LogUtils;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class DownloadsUnityAdsListener implements IUnityAdsListener {

    public final DownloadsActivity activity;

    public DownloadsUnityAdsListener(DownloadsActivity activity) {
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
        LogUtils.log("Unity ads sdk is finish..");
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
        LogUtils.log("Unity ads sdk is error..");
    }
}
