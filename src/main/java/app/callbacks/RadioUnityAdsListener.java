/*
 * Logs each ads SDK lifecycle event for the radio screen: ready, start, finish and error. Each
 * handler writes one fixed log line and ignores the placement id, finish state and error details
 * passed in.
 */
package app.callbacks;

import com.lanlevan.musicdownloader.app.activity.RadioActivity;
import com.lanlevan.musicdownloader.app.ext.utils.LogUtils;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class RadioUnityAdsListener implements IUnityAdsListener {

    /**
     * Kept at construction, but none of the handlers reads it.
     */
    public final RadioActivity activity;

    public RadioUnityAdsListener(RadioActivity activity) {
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
