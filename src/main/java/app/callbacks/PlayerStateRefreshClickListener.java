/*
 * Tapping its view re-reads the player's playback state and hands it to updatePlayerState,
 * redrawing the default player screen's status.
 */
package app.callbacks;

import android.view.View;

import com.lanlevan.musicdownloader.app.activity.PlayerDefaultActivity;

public class PlayerStateRefreshClickListener implements View.OnClickListener{
    private final PlayerDefaultActivity activity;

    public PlayerStateRefreshClickListener(PlayerDefaultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.updatePlayerState(activity.player.getPlaybackState());
    }
}
