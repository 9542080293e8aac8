// Stand-in for the AppLovin SDK's AppLovinAdSize (com.applovin.sdk), which is not served: the two
// sizes the app asks for.
package com.applovin.sdk;

public class AppLovinAdSize {
    public static final AppLovinAdSize BANNER = new AppLovinAdSize();
    public static final AppLovinAdSize INTERSTITIAL = new AppLovinAdSize();

    private AppLovinAdSize() {
    }
}
