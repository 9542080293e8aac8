/*
 * AppLovin ad click listener for NotificationActivity that logs a fixed line when an interstitial
 * ad is clicked; it does nothing else.
 */
package app.callbacks;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.lanlevan.musicdownloader.app.activity.NotificationActivity;
import com.lanlevan.musicdownloader.app.ext.utils.LogUtils;

public class NotificationAdClickListener implements AppLovinAdClickListener {

    private final NotificationActivity activity;

    public NotificationAdClickListener(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void adClicked(AppLovinAd ad) {
        // The clicked ad is not inspected, so every click is logged the same way.
        LogUtils.log("Applovin interstitial ads clicked..");
    }
}
