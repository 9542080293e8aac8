/*
 * Unity Ads listener for BrowseplaylistActivity that writes one fixed log line for each SDK
 * lifecycle event: ready, start, error and finish. Apart from that logging, it takes no action on
 * any event.
 */
package app.callbacks;

import com.lanlevan.musicdownloader.app.activity.BrowseplaylistActivity;
import com.lanlevan.musicdownloader.app.ext.utils.LogUtils;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class BrowseplaylistUnityAdsListener implements IUnityAdsListener {

    private final BrowseplaylistActivity activity;

    public BrowseplaylistUnityAdsListener(BrowseplaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnityAdsReady(String zoneId) {
        LogUtils.log("Unity ads sdk is ready..");
    }

    @Override
    public void onUnityAdsStart(String zoneId) {
        LogUtils.log("Unity ads sdk is starting..");
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
        LogUtils.log("Unity ads sdk is error..");
    }

    @Override
    public void onUnityAdsFinish(String zoneId, UnityAds.FinishState state) {
        LogUtils.log("Unity ads sdk is finish..");
    }
}
