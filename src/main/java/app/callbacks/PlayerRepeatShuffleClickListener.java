/*
 * Steps the player through four play modes on each click, keeping the activity's repeat and
 * shuffle settings, the saved preferences and the mode icon in step. The toasts pair repeat 0 with
 * off, 1 with repeat one and 2 with repeat all.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import com.lanlevan.musicdownloader.app.activity.PlayerActivity;
import app.data.util.DataUtils;

public class PlayerRepeatShuffleClickListener implements View.OnClickListener {

    public final PlayerActivity activity;

    public PlayerRepeatShuffleClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    // Cycles: off -> repeat all -> repeat one -> shuffle -> off
    @Override
    public void onClick(View v) {
        // Off means repeat 0 with the player's shuffle off; when shuffle is on with repeat 0, this
        // branch is skipped and the last one applies.
        if (activity.currentRepeatMode() == 0 && activity.player.getShuffleModeEnabled() == false) {
            // Each toast is wrapped so that a failure to show it cannot stop the mode change that
            // follows.
            try {
                Toast.makeText(activity, "Repeat All ON", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {

            }
            activity.setRepeatMode(2);
            activity.setShuffle(false);
            DataUtils.saveBoolean("player_options_shuffle", false);
            DataUtils.saveInt("player_options_repeat", 2);
            activity.updatePlayModeIcon();
        } else if (activity.currentRepeatMode() == 2) {
            activity.setRepeatMode(1);
            try {
                Toast.makeText(activity, "Repeat One ON", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {

            }
            // Only the repeat value is saved here; the shuffle preference is left as it is.
            DataUtils.saveInt("player_options_repeat", 1);
            activity.updatePlayModeIcon();
        } else if (activity.currentRepeatMode() == 1) {
            activity.setShuffle(true);
            try {
                Toast.makeText(activity, "Shuffle ON", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {

            }
            activity.setRepeatMode(0);
            DataUtils.saveBoolean("player_options_shuffle", true);
            DataUtils.saveInt("player_options_repeat", 0);
            activity.updatePlayModeIcon();
        } else if (activity.serviceBound ? activity.playerService.getShuffleMode() : activity.playerService.getShuffleMode()) {
            activity.setRepeatMode(0);
            activity.setShuffle(false);
            try {
                Toast.makeText(activity, "Shuffle & Repeat OFF", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {

            }
            DataUtils.saveInt("player_options_repeat", 0);
            DataUtils.saveBoolean("player_options_shuffle", false);
            activity.updatePlayModeIcon();
        }
    }

}
