/*
 * Handles the player's download button. With storage permission it downloads the current song,
 * picked from the service's list by the player's window index, unless a download record already
 * exists for its media id or its image URL contains "offline"; in those cases it shows an
 * already-downloaded toast. Without permission it opens the permission dialog.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import com.lanlevan.musicdownloader.app.activity.PlayerActivity;

import app.data.util.DataUtils;

public class PlayerDownloadClickListener implements View.OnClickListener{
    private final PlayerActivity activity;

    public PlayerDownloadClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(this.activity.hasStoragePermission()){
            // Any exception, such as an index outside the song list, ends the tap without a
            // message.
            try {
                // Both checks must pass: for example, a song with no download record but an
                // "offline" image URL gets the toast, not a download.
                if (DataUtils.getDownloadByMediaId(this.activity.playerService.currentSongList().get(this.activity.player.getCurrentWindowIndex()).getMediaId()) == null
                        && !this.activity.playerService.currentSongList().get(this.activity.player.getCurrentWindowIndex()).getImageUrl().contains("offline")){
                    this.activity.startDownload(this.activity.playerService.currentSongList().get(this.activity.player.getCurrentWindowIndex()));
                }else {
                    Toast.makeText(this.activity, this.activity.playerService.currentSongList().get(this.activity.player.getCurrentWindowIndex()).getTitle()
                            + " already downloaded.", Toast.LENGTH_SHORT).show();
                }
            }catch (Exception ignored){}
        }else {
            this.activity.showPermissionDialog();

        }
    }
}
