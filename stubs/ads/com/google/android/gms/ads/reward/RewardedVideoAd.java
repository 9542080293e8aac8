// Stand-in for Google Mobile Ads' (legacy) RewardedVideoAd (com.google.android.gms.ads.reward),
// which is not served; MobileAds.getRewardedVideoAdInstance gives one that is never loaded.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

public interface RewardedVideoAd {
    void loadAd(String adUnitId, AdRequest request);

    boolean isLoaded();

    void show();
}
