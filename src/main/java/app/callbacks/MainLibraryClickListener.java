/*
 * Handles the main screen's library button: logs an open-library event when the activity has an IP
 * lookup result, clears the recommendation flag, asks for the menu interstitial, then starts
 * LibraryActivity.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.lanlevan.musicdownloader.app.activity.LibraryActivity;
import com.lanlevan.musicdownloader.app.activity.MainActivity;

public class MainLibraryClickListener implements View.OnClickListener{
    private final MainActivity activity;

    public MainLibraryClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Without ipResponse no event is logged, but the flag reset, interstitial request and
        // navigation still happen.
        if (this.activity.ipResponse != null)
            this.activity.logEvent(this.activity.ipResponse
                    , "OPEN_LIBRARY_MENU");
        this.activity.recommendationShown = false;
        this.activity.showMenuInterstitial();
        this.activity.startActivity(new Intent(this.activity, LibraryActivity.class));
    }
}
