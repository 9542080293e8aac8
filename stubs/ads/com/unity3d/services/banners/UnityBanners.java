// Stand-in for Unity Ads' legacy static banner API UnityBanners (com.unity3d.services.banners),
// which is not served: no banner is ever loaded or shown.
package com.unity3d.services.banners;

import android.app.Activity;

import com.unity3d.services.banners.view.BannerPosition;

public final class UnityBanners {
    private UnityBanners() {
    }

    public static void setBannerPosition(BannerPosition position) {
    }

    public static void loadBanner(Activity activity, String placementId) {
        // no banner is served and no banner listener is registered by the app
    }

    public static void destroy() {
    }
}
