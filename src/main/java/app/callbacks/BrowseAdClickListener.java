/*
 * Receives AppLovin ad click callbacks for the browse screen and answers each click with one log
 * line through LogUtils, leaving screen state unchanged.
 */
package app.callbacks;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.lanlevan.musicdownloader.app.activity.BrowseActivity;
import com.lanlevan.musicdownloader.app.ext.utils.LogUtils;

public class BrowseAdClickListener implements AppLovinAdClickListener {
    private final BrowseActivity activity;

    public BrowseAdClickListener(BrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void adClicked(AppLovinAd appLovinAd) {
        LogUtils.log("Applovin interstitial ads clicked..");
    }
}
