// Stand-in for the AppLovin SDK's AppLovinSdkUtils (com.applovin.sdk), which is not served: the
// two display helpers the app uses for banner heights.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinSdkUtils {
    private AppLovinSdkUtils() {
    }

    /** Converts density-independent pixels to pixels, rounded: 50 dp at density 3.0 is 150 px. */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** A device whose smallest screen width is at least 600 dp counts as a tablet. */
    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
