/*
 * Unity Ads listener for the browse screen that writes one log line for each of the four SDK
 * events. It stores a BrowseActivity reference but does not read it, and it ignores the placement
 * id and finish state arguments.
 */
package app.callbacks;

import com.lanlevan.musicdownloader.app.activity.BrowseActivity;
import com.lanlevan.musicdownloader.app.ext.utils.LogUtils;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class BrowseUnityAdsListener implements IUnityAdsListener {

    public final BrowseActivity activity;

    public BrowseUnityAdsListener(BrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
        // An error is only logged; no retry or fallback happens here.
        LogUtils.log("Unity ads sdk is error..");
    }

    @Override
    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
        LogUtils.log("Unity ads sdk is finish..");
    }

    @Override
    public void onUnityAdsReady(String s) {
        LogUtils.log("Unity ads sdk is ready..");
    }

    @Override
    public void onUnityAdsStart(String s) {
        LogUtils.log("Unity ads sdk is starting..");
    }
}
