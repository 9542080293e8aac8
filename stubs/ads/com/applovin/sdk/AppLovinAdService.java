// Stand-in for the AppLovin SDK's AppLovinAdService (com.applovin.sdk), which is not served: every
// load reports no fill (error 204, AppLovin's NO_FILL) at once to the caller's listener.
package com.applovin.sdk;

public class AppLovinAdService {
    /** AppLovin's error code for "no ad available". */
    static final int NO_FILL = 204;

    AppLovinAdService() {
    }

    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        if (listener != null) {
            listener.failedToReceiveAd(NO_FILL);
        }
    }
}
