/*
 * Opens BrowseActivity from the main screen. Before starting it, the listener clears
 * recommendationShown, logs an OPEN_EXPLORE_MENU event, and asks for the menu interstitial.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.lanlevan.musicdownloader.app.activity.BrowseActivity;
import com.lanlevan.musicdownloader.app.activity.MainActivity;
import com.lanlevan.musicdownloader.app.api.IpResponse;

public class MainExploreClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public MainExploreClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.recommendationShown = false;

        IpResponse ipResponse = activity.ipResponse;
        // When ipResponse is still null, the event log is skipped but navigation proceeds.
        if (ipResponse != null) {
            activity.logEvent(ipResponse, "OPEN_EXPLORE_MENU");
        }
        activity.showMenuInterstitial();
        activity.startActivity(new Intent(activity, BrowseActivity.class));
    }
}
