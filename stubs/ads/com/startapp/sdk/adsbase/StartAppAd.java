// Stand-in for the StartApp SDK's StartAppAd (com.startapp.sdk.adsbase), which is not served: no
// ad is ever loaded, so showAd shows nothing and there is no splash ad to disable.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppAd {
    private StartAppAd() {
    }

    public static void disableSplash() {
    }

    public static void showAd(Context context) {
        // no ad was loaded, so nothing is shown
    }
}
