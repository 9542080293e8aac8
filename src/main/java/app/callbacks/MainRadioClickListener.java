/*
 * Opens RadioActivity from MainActivity; the recommendation-shown flag is cleared first, then an
 * event is logged and the menu interstitial requested before the screen starts.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.lanlevan.musicdownloader.app.activity.MainActivity;
import com.lanlevan.musicdownloader.app.activity.RadioActivity;

public class MainRadioClickListener implements View.OnClickListener {
     public final MainActivity activity;

     public MainRadioClickListener(MainActivity activity) {
          this.activity = activity;
     }

     @Override
     public void onClick(View view) {
          activity.recommendationShown = false;
          // The event is logged only once ipResponse is set; opening the screen does not depend on
          // it.
          if (activity.ipResponse != null) {
               activity.logEvent(activity.ipResponse, "OPEN_RADIO_MENU");
          }

          activity.showMenuInterstitial();

          activity.startActivity(new Intent(activity, RadioActivity.class));
     }
}
