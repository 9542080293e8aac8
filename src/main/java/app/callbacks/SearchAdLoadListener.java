/*
 * Stores a loaded AppLovin ad in the SearchActivity's appLovinAd field. A failed load is ignored
 * and leaves the field untouched.
 */
package app.callbacks;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.lanlevan.musicdownloader.app.activity.SearchActivity;

public class SearchAdLoadListener implements AppLovinAdLoadListener {

    public final SearchActivity activity;

    public SearchAdLoadListener(final SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void adReceived(AppLovinAd ad) {
        activity.appLovinAd = ad;
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        // error. nothing
    }
}
