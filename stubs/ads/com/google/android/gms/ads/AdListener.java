// Stand-in for Google Mobile Ads' AdListener (com.google.android.gms.ads), which is not served.
// The stand-in only ever calls onAdFailedToLoad, with AdRequest.ERROR_CODE_NO_FILL.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}
