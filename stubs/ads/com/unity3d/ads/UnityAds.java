// Stand-in for Unity Ads' UnityAds (com.unity3d.ads), which is not served: initialising reports
// no fill at once to the caller's listener, no placement is ever ready, and show() shows nothing.
package com.unity3d.ads;

import android.app.Activity;

public final class UnityAds {
    public enum FinishState {
        ERROR, SKIPPED, COMPLETED
    }

    public enum UnityAdsError {
        INTERNAL_ERROR
    }

    private UnityAds() {
    }

    /**
     * Reports the error before returning; real initialization completes asynchronously.
     */
    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
        if (listener != null) {
            listener.onUnityAdsError(UnityAdsError.INTERNAL_ERROR, "No fill");
        }
    }

    public static boolean isReady(String placementId) {
        return false;
    }

    public static void show(Activity activity, String placementId) {
        // no placement is ever ready, so nothing is shown
    }
}
