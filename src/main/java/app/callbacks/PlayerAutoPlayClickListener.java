/*
 * Shows a toast saying whether the player service's auto-add-related-songs mode is on. It only
 * reads that state and does not toggle it.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import com.lanlevan.musicdownloader.app.activity.PlayerActivity;

public class PlayerAutoPlayClickListener implements View.OnClickListener {
    public final PlayerActivity activity;

    public PlayerAutoPlayClickListener(final PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A null playerService is reported as OFF, the same as when auto play is disabled.
        if (activity.playerService != null && activity.playerService.isAutoPlay()) {
            Toast.makeText(activity, "Auto add related songs is ON..", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "Auto add related songs is OFF..", Toast.LENGTH_SHORT).show();
        }

    }
}
