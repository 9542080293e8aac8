/*
 * Handles the bulk download button on the artist screen. When the screen has a song adapter and at
 * least one song, and its config enables main search, it opens the bulk downloader with every
 * loaded song. Otherwise it shows a short toast explaining why nothing opened.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lanlevan.musicdownloader.app.activity.ArtistActivity;
import com.lanlevan.musicdownloader.app.activity.BulkdownloaderActivity;

import java.util.ArrayList;

public class ArtistBulkDownloadClickListener implements View.OnClickListener {

   public final ArtistActivity activity;

   public ArtistBulkDownloadClickListener(ArtistActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      if(this.activity.songAdapter != null && this.activity.allSongs.size() > 0){
         if(this.activity.confApp != null && this.activity.confApp.isMainSearch()) {
            Intent intent = new Intent(this.activity, BulkdownloaderActivity.class);
            intent.putExtra("source_download", "explore_playlist");
            // Wrapping allSongs in a new ArrayList gives the extra the ArrayList type that
            // putParcelableArrayListExtra requires.
            intent.putParcelableArrayListExtra("media_list", new ArrayList<>(this.activity.allSongs));
            this.activity.startActivity(intent);
         }else{
            Toast.makeText(activity, "This feature is currently not available ☹", Toast.LENGTH_SHORT).show();
         }
      }else{
         Toast.makeText(activity, "No data found.", Toast.LENGTH_SHORT).show();
      }
   }

}
