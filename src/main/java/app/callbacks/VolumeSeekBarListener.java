/*
 * Turns seek-bar progress into player volume. It saves the value as a string preference and
 * applies it to the service's player when both the service and the player exist.
 */
package app.callbacks;

import android.widget.SeekBar;

import com.lanlevan.musicdownloader.app.activity.PlayerActivity;
import app.data.util.DataUtils;

public class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final PlayerActivity activity;

    public VolumeSeekBarListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {

        // Progress is divided by 100, so 75 becomes 0.75, is saved as the text "0.75" and is
        // passed to setVolume as a float. This runs for programmatic changes too, because fromUser
        // is not checked.
        double newVol = (double)progress / 100.0;
        DataUtils.saveString("saved_volume_player", newVol + "");

        // The preference is saved before these checks, so the chosen volume persists even when no
        // player is available yet.
        if(activity.playerService != null)
        {
            if (activity.playerService.getPlayer() != null) {
                activity.playerService.getPlayer().setVolume((float)newVol);
            }
        }
    }

    /**
     * Touch start and stop need no handling, since the volume is applied on every progress change.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
