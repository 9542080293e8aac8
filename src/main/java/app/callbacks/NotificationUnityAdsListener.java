/*
 * Unity Ads listener for the notification screen that only logs each SDK event: ready, start,
 * finish and error. The NotificationActivity it holds is never used, and the string arguments are
 * ignored.
 */
package app.callbacks;

import com.lanlevan.musicdownloader.app.activity.NotificationActivity;
import com.lanlevan.musicdownloader.app.ext.utils.LogUtils;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class NotificationUnityAdsListener implements IUnityAdsListener {

    public final NotificationActivity activity;

    public NotificationUnityAdsListener(NotificationActivity activity) {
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
