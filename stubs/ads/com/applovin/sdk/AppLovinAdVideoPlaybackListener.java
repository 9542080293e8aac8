// Stand-in for the AppLovin SDK's AppLovinAdVideoPlaybackListener (com.applovin.sdk), which is
// not served. Nothing is ever played, so the stand-in never calls it.
package com.applovin.sdk;

public interface AppLovinAdVideoPlaybackListener {
    void videoPlaybackBegan(AppLovinAd ad);

    void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched);
}
