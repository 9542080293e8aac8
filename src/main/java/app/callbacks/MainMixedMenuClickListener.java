/*
 * Handles the main screen's mixed-menu button. It logs an analytics event when ipResponse is set,
 * clears the recommendation flag, requests a menu interstitial and then opens MixedActivity.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.lanlevan.musicdownloader.app.activity.MainActivity;
import com.lanlevan.musicdownloader.app.activity.MixedActivity;

public class MainMixedMenuClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainMixedMenuClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null ipResponse skips only the event; the navigation below still runs.
        if (activity.ipResponse != null) {
            activity.logEvent(activity.ipResponse, "OPEN_MIXED_MENU");
        }

        activity.recommendationShown = false;
        activity.showMenuInterstitial();

        activity.startActivity(new Intent(activity, MixedActivity.class));
    }
}
