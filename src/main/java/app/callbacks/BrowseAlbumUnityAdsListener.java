/*
 * Unity Ads listener for the album and playlist browse screen that only writes one log line per
 * SDK event: ready, start, finish and error. It never uses the activity it holds and ignores the
 * string arguments.
 */
package app.callbacks;

import com.lanlevan.musicdownloader.app.activity.BrowsealbumplaylistActivity;
import com.lanlevan.musicdownloader.app.ext.utils.LogUtils;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class BrowseAlbumUnityAdsListener implements IUnityAdsListener {

    public final BrowsealbumplaylistActivity activity;

    public BrowseAlbumUnityAdsListener(BrowsealbumplaylistActivity activity) {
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
