// Stand-in for the AppLovin SDK's AppLovinAd (com.applovin.sdk), which is not served. The
// stand-in never receives an ad, so no instance of it is ever made.
package com.applovin.sdk;

public interface AppLovinAd {
}
