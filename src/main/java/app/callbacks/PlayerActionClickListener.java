package app.callbacks;

import android.view.View;

import com.lanlevan.musicdownloader.app.activity.PlayerActivity;

/**
 * Runs the activity's action handler when clicked.
 */
public class PlayerActionClickListener implements View.OnClickListener {

   public final PlayerActivity activity;

   public PlayerActionClickListener(PlayerActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      activity.actions.perform();
   }

}
