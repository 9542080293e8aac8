package app.callbacks;

import android.view.View;

import com.lanlevan.musicdownloader.app.activity.ArtistActivity;

/**
 * Back arrow of the artist screen: goes back as the back key does.
 */
public class ArtistRefreshClickListener implements View.OnClickListener {

   public final ArtistActivity activity;

   public ArtistRefreshClickListener(ArtistActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      activity.onBackPressed();
   }

}
