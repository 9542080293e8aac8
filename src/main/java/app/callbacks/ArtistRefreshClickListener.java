package app.callbacks;

import android.view.View;

import com.lanlevan.musicdownloader.app.activity.ArtistActivity;

/**
 * Refresh button on the artist screen; reloads through the activity's refresher.
 */
public class ArtistRefreshClickListener implements View.OnClickListener {

   public final ArtistActivity activity;

   public ArtistRefreshClickListener(ArtistActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      activity.refresher.refresh();
   }

}
