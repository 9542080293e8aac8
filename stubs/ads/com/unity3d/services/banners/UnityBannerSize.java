// Stand-in for Unity Ads' UnityBannerSize (com.unity3d.services.banners), which is not served; no
// banner is ever shown, so the size is not kept.
package com.unity3d.services.banners;

public class UnityBannerSize {
    public UnityBannerSize(int width, int height) {
    }
}
