/*
 * Opens DownloadsActivity from MainActivity after logging an event when ipResponse is set,
 * clearing the recommendation-shown flag and asking the activity to show its menu interstitial.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.lanlevan.musicdownloader.app.activity.DownloadsActivity;
import com.lanlevan.musicdownloader.app.activity.MainActivity;

public class MainDownloadsClickListener implements View.OnClickListener {
     public final MainActivity activity;

     public MainDownloadsClickListener(MainActivity activity) {
          this.activity = activity;
     }

     @Override
     public void onClick(View view) {
          // Logging needs ipResponse, so the event is skipped while it is null.
          if (activity.ipResponse != null) {
               activity.logEvent(activity.ipResponse, "OPEN_DOWNLOADS_MENU");
          }

          activity.recommendationShown = false;

          activity.showMenuInterstitial();

          activity.startActivity(new Intent(activity, DownloadsActivity.class));
     }
}
