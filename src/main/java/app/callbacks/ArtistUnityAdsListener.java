/*
 * Listens to Unity Ads events for the artist screen and only logs when an ad starts. The ready,
 * finish and error callbacks take no action and change nothing in the activity.
 */
package app.callbacks;

import com.lanlevan.musicdownloader.app.activity.ArtistActivity;
import com.lanlevan.musicdownloader.app.ext.utils.LogUtils;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class ArtistUnityAdsListener implements IUnityAdsListener {
    private final ArtistActivity activity;

    public ArtistUnityAdsListener(ArtistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnityAdsReady(String s) {

    }

    @Override
    public void onUnityAdsStart(String s) {
        final String log = "Unity ads sdk is starting..";
        LogUtils.log(log);
    }

    @Override
    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {

    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

    }

}
