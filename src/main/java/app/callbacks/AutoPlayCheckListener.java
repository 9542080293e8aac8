/*
 * Applies the auto-play toggle to the player activity's service, saves it under
 * "saved_autoplay_player" and refreshes the now-playing display. Without a bound service, only a
 * toast is shown and the preference is left unchanged.
 */
package app.callbacks;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.lanlevan.musicdownloader.app.activity.PlayerActivity;
import app.data.util.DataUtils;

public class AutoPlayCheckListener implements CompoundButton.OnCheckedChangeListener{

    public final PlayerActivity activity;

    public AutoPlayCheckListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        // The preference is written only after the service accepts the new value, so the saved
        // setting always matches what was applied.
        if (activity.playerService != null) {
            activity.playerService.setAutoPlay(isChecked);

            DataUtils.saveBoolean("saved_autoplay_player", isChecked);

            activity.updateNowPlaying();
        } else {
            Toast.makeText(activity,
                    "Player service is unavailable..",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
