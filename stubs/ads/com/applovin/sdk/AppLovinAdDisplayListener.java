// Stand-in for the AppLovin SDK's AppLovinAdDisplayListener (com.applovin.sdk), which is not
// served. Nothing is ever displayed, so the stand-in never calls it.
package com.applovin.sdk;

public interface AppLovinAdDisplayListener {
    void adDisplayed(AppLovinAd ad);

    void adHidden(AppLovinAd ad);
}
