/*
 * Opens the add-to-playlist flow for the song at the player's current window index; any exception
 * while looking it up or showing it ends the tap quietly.
 */
package app.callbacks;

import android.view.View;

import com.lanlevan.musicdownloader.app.activity.PlayerActivity;

public class PlayerPlayClickListener implements View.OnClickListener{
    private final PlayerActivity activity;

    public PlayerPlayClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.showAddToPlaylist(activity.playerService.currentSongList().get(activity.player.getCurrentWindowIndex()));
        }catch (Exception ignored){}
    }
}
