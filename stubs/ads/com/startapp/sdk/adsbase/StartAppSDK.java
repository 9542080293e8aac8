// Stand-in for the StartApp SDK's StartAppSDK (com.startapp.sdk.adsbase), which is not served:
// initialising does nothing.
package com.startapp.sdk.adsbase;

import android.content.Context;

public final class StartAppSDK {
    private StartAppSDK() {
    }

    public static void init(Context context, String appId, boolean returnAdsEnabled) {
    }
}
