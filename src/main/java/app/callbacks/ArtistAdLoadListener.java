/*
 * Keeps the artist screen's latest AppLovin ad. Each received ad is stored in the activity's
 * public appLovinAd field, replacing any earlier one. A failed load is ignored and leaves the
 * stored ad unchanged.
 */
package app.callbacks;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.lanlevan.musicdownloader.app.activity.ArtistActivity;

public class ArtistAdLoadListener implements AppLovinAdLoadListener {

    private final ArtistActivity activity;

    public ArtistAdLoadListener(ArtistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void adReceived(AppLovinAd appLovinAd) {
        activity.appLovinAd = appLovinAd;
    }

    @Override
    public void failedToReceiveAd(int i) {

    }

}
