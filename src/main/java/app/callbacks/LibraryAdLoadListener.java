/*
 * AppLovin load callback for the library screen; each received ad is stored in the activity's
 * applovinAd field, and a failed load leaves that field unchanged.
 */
package app.callbacks;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.lanlevan.musicdownloader.app.activity.LibraryActivity;

public class LibraryAdLoadListener implements AppLovinAdLoadListener {
    public final LibraryActivity activity;

    public LibraryAdLoadListener(LibraryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void adReceived(AppLovinAd appLovinAd) {
        activity.applovinAd = appLovinAd;
    }

    @Override
    public void failedToReceiveAd(int i) {

    }
}
