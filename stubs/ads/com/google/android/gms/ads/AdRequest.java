// Stand-in for Google Mobile Ads' AdRequest (com.google.android.gms.ads), which is not served:
// a request carries nothing; every load made with it reports no fill.
package com.google.android.gms.ads;

public final class AdRequest {
    /** The error code a load reports when no ad is available. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
