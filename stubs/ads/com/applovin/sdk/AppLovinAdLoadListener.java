// Stand-in for the AppLovin SDK's AppLovinAdLoadListener (com.applovin.sdk), which is not served.
// The stand-in only ever calls failedToReceiveAd, with 204 (no fill).
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
