/*
 * Refreshes the default player screen by passing the player's current playback state to
 * updatePlayerState whenever its view is tapped.
 */
package app.callbacks;

import android.view.View;

import com.lanlevan.musicdownloader.app.activity.PlayerDefaultActivity;

public class PlayerSecondStateRefreshListener implements View.OnClickListener{
    private final PlayerDefaultActivity activity;

    public PlayerSecondStateRefreshListener(PlayerDefaultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.updatePlayerState(activity.player.getPlaybackState());
    }
}
