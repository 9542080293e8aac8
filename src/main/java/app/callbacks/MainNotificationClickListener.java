/*
 * Handles the main screen's notification menu button. It logs an event when ipResponse is set,
 * clears the recommendation flag, requests a menu interstitial and then opens
 * NotificationActivity.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.lanlevan.musicdownloader.app.activity.MainActivity;
import com.lanlevan.musicdownloader.app.activity.NotificationActivity;

public class MainNotificationClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainNotificationClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.ipResponse != null) {
            activity.logEvent(activity.ipResponse, "OPEN_NOTIFICATION_MENU");
        }

        // The flag is cleared on every open, whether or not the event was logged.
        activity.recommendationShown = false;
        activity.showMenuInterstitial();
        activity.startActivity(new Intent(activity, NotificationActivity.class));
    }
}
