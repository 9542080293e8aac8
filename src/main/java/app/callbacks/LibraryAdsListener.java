/*
 * Logs each of the four Unity Ads lifecycle events (ready, start, finish, error) for the library
 * screen with a fixed message. Placement ids, finish state and error kind are ignored, so the log
 * cannot tell which placement or outcome fired.
 */
package app.callbacks;

import com.lanlevan.musicdownloader.app.activity.LibraryActivity;
import com.lanlevan.musicdownloader.app.ext.utils.LogUtils;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class LibraryAdsListener implements IUnityAdsListener {
    public final LibraryActivity activity;

    public LibraryAdsListener(final LibraryActivity activity) {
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
