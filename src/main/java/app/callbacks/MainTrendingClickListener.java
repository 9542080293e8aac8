/*
 * Opens TrendingActivity from the main screen. It first clears recommendationShown, logs an
 * OPEN_TRENDING_MENU event, and requests the menu interstitial, then starts the new screen.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.lanlevan.musicdownloader.app.activity.MainActivity;
import com.lanlevan.musicdownloader.app.activity.TrendingActivity;
import com.lanlevan.musicdownloader.app.api.IpResponse;

public class MainTrendingClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public MainTrendingClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.recommendationShown = false;

        IpResponse ipResponse = activity.ipResponse;
        // With no ipResponse yet, only the event log is skipped; the interstitial request and
        // navigation still happen.
        if (ipResponse != null) {
            activity.logEvent(ipResponse, "OPEN_TRENDING_MENU");
        }
        activity.showMenuInterstitial();
        activity.startActivity(new Intent(activity, TrendingActivity.class));
    }
}
