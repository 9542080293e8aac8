/*
 * Logs the player screen's Unity banner events: load, click, load failure and leaving the app. No
 * callback changes activity state, so a failed banner is not retried here.
 */
package app.callbacks;

import com.lanlevan.musicdownloader.app.activity.PlayerActivity;
import com.lanlevan.musicdownloader.app.ext.utils.LogUtils;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;

public class PlayerBannerListener implements BannerView.IListener {

    private final PlayerActivity activity;

    public PlayerBannerListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBannerLoaded(BannerView bannerView) {
        final String log = "Unity banner ads is loaded..";
        LogUtils.log(log);
    }

    @Override
    public void onBannerClick(BannerView bannerView) {
        final String log = "Unity banner ads is clicked..";
        LogUtils.log(log);
    }

    @Override
    public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo bannerErrorInfo) {
        final String error = "Unity banner ads is failed to load..";
        // Joins the failure's error code and message into one line, in the form "...error: <code>
        // - <message>", so both reach the log together.
        final String log = error + " error: " + bannerErrorInfo.errorCode
                + " - " + bannerErrorInfo.errorMessage;
        LogUtils.log(log);
    }

    @Override
    public void onBannerLeftApplication(BannerView bannerView) {
        final String log = "Unity banner ads is onbannerleftapp..";
        LogUtils.log(log);
    }
}
