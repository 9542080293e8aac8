// Stand-in for Unity Ads' BannerPosition (com.unity3d.services.banners.view), which is not served.
package com.unity3d.services.banners.view;

public enum BannerPosition {
    BOTTOM_CENTER
}
