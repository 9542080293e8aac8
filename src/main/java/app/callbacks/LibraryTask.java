package app.callbacks;

import com.google.android.gms.ads.AdListener;
import com.lanlevan.musicdownloader.app.activity.LibraryActivity;

/**
 * AdMob listener that offers the library interstitial when an ad is closed.
 */
public class LibraryTask extends AdListener {
    public final LibraryActivity activity;

    public LibraryTask(final LibraryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.showInterstitialIfEligible();
    }
}
