/*
 * Logs each ads SDK lifecycle event for the playlist-songs screen: ready, start, finish and error.
 * Each handler writes one fixed log line and ignores the placement id, finish state and error
 * details it receives.
 */
package app.callbacks;

import com.lanlevan.musicdownloader.app.activity.BrowseplaylistsongsActivity;
import com.lanlevan.musicdownloader.app.ext.utils.LogUtils;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class PlaylistUnityAdsListener implements IUnityAdsListener {

    /**
     * Stored at construction, but none of the four handlers reads it.
     */
    public final BrowseplaylistsongsActivity activity;

    public PlaylistUnityAdsListener(BrowseplaylistsongsActivity activity) {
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
