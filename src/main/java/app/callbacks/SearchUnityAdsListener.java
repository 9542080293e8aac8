/*
 * Unity Ads listener for the search screen whose four event methods all have empty bodies. SDK
 * errors, starts, finishes and ready signals are received and ignored, and the SearchActivity
 * reference is only stored.
 */
package app.callbacks;

import com.lanlevan.musicdownloader.app.activity.SearchActivity;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class SearchUnityAdsListener implements IUnityAdsListener {

    public final SearchActivity activity;

    public SearchUnityAdsListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

    }

    @Override
    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {

    }

    @Override
    public void onUnityAdsReady(String s) {

    }

    @Override
    public void onUnityAdsStart(String s) {

    }
}
