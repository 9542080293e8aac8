package app.callbacks;

import android.view.View;

import com.lanlevan.musicdownloader.app.activity.PlayerActivity;

/**
 * Back arrow of the player screen: goes back as the back key does.
 */
public class PlayerActionClickListener implements View.OnClickListener {

   public final PlayerActivity activity;

   public PlayerActionClickListener(PlayerActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      activity.onBackPressed();
   }

}
