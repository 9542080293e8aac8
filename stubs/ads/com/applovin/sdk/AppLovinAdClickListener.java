// Stand-in for the AppLovin SDK's AppLovinAdClickListener (com.applovin.sdk), which is not served.
// Nothing is ever displayed, so the stand-in never calls it.
package com.applovin.sdk;

public interface AppLovinAdClickListener {
    void adClicked(AppLovinAd ad);
}
