package app.callbacks;

import com.lanlevan.musicdownloader.app.activity.LibraryActivity;

/**
 * Task whose a method offers the library interstitial.
 */
public class LibraryTask extends e.h.b.b.a.b {
    public final LibraryActivity activity;

    public LibraryTask(final LibraryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.showInterstitialIfEligible();
    }
}
