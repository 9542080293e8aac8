/*
 * Toggles the current track in favorites. The track is the entry in the player service's song list
 * at the player's current window index. The heart icon and toast are then set to match.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import com.lanlevan.download.mp3juice.R;
import com.lanlevan.musicdownloader.app.activity.PlayerActivity;
import app.data.util.DataUtils;

public class PlayerFavoriteClickListener implements View.OnClickListener {

   public final PlayerActivity activity;

   public PlayerFavoriteClickListener(PlayerActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      // Any exception, for example an index outside the song list, is caught and dropped, so the
      // click then shows no toast.
      try {
         // Both branches call toggleFavorite; this lookup only chooses the icon and message, which
         // assume the toggle removes an existing favorite and adds a missing one.
         if(DataUtils.getFavoriteByMediaId(this.activity.playerService.currentSongList().get(activity.player.getCurrentWindowIndex()).getMediaId()) != null){
            DataUtils.toggleFavorite(this.activity.playerService.currentSongList().get(activity.player.getCurrentWindowIndex()));
            this.activity.ivFavorite.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.ic_favorite_border_black_24dp));
            Toast.makeText(this.activity, "Removed from favorite", Toast.LENGTH_SHORT).show();
         }else{
            DataUtils.toggleFavorite(this.activity.playerService.currentSongList().get(activity.player.getCurrentWindowIndex()));
            this.activity.ivFavorite.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.ic_favorite_black_24dp));
            Toast.makeText(this.activity, "Added to favorite", Toast.LENGTH_SHORT).show();
         }
      } catch (Exception e) {

      }
   }

}
