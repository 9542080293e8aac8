/*
 * Implements the Unity Ads listener for MainActivity with empty bodies, so ready, start, finish
 * and error events are all ignored; the activity reference is kept but unused.
 */
package app.callbacks;

import com.lanlevan.musicdownloader.app.activity.MainActivity;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class MainUnityAdsListener implements IUnityAdsListener {
     public final MainActivity activity;

     public MainUnityAdsListener(MainActivity activity) {
          this.activity = activity;
     }

     @Override
     public void onUnityAdsReady(String s) {

     }

     @Override
     public void onUnityAdsStart(String s) {

     }

     @Override
     public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {

     }

     @Override
     public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

     }
}
