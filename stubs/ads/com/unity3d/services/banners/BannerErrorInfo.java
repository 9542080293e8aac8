// Stand-in for Unity Ads' BannerErrorInfo (com.unity3d.services.banners), which is not served:
// the error a BannerView load reports (always NO_FILL here).
package com.unity3d.services.banners;

public class BannerErrorInfo {
    public enum BannerErrorCode {
        NO_FILL
    }

    public BannerErrorCode errorCode;
    public String errorMessage;

    public BannerErrorInfo(String errorMessage, BannerErrorCode errorCode) {
        this.errorMessage = errorMessage;
        this.errorCode = errorCode;
    }
}
