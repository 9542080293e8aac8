/*
 * Logs each Unity Ads lifecycle event for TrendingActivity: ready, start, finish and error. No
 * callback reads its placement string, finish state or error, and none touches the activity, so
 * the events are traced but never acted on.
 */
package app.callbacks;

import com.lanlevan.musicdownloader.app.activity.TrendingActivity;
import com.lanlevan.musicdownloader.app.ext.utils.LogUtils;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class TrendingUnityAdsListener implements IUnityAdsListener {
     public final TrendingActivity activity;

     public TrendingUnityAdsListener(TrendingActivity activity) {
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
