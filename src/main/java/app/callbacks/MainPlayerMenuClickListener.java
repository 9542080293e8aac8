/*
 * Handles the main screen's music player menu button. It logs an event when ipResponse is set,
 * clears the recommendation flag, requests a menu interstitial and then opens PlayerActivity.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.lanlevan.musicdownloader.app.activity.MainActivity;
import com.lanlevan.musicdownloader.app.activity.PlayerActivity;

public class MainPlayerMenuClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainPlayerMenuClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.ipResponse != null) {
            activity.logEvent(activity.ipResponse, "OPEN_MUSIC_PLAYER_MENU");
        }

        // The flag is cleared on every open, whether or not the event was logged.
        activity.recommendationShown = false;
        activity.showMenuInterstitial();

        activity.startActivity(new Intent(activity, PlayerActivity.class));
    }
}
