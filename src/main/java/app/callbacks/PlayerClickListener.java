/*
 * Opens the player settings dialog on click by passing the held activity to the static
 * PlayerActivity.showSettingsDialog.
 */
package app.callbacks;

import android.view.View;

import com.lanlevan.musicdownloader.app.activity.PlayerActivity;

public class PlayerClickListener implements View.OnClickListener {
    public final PlayerActivity activity;

    public PlayerClickListener(final PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PlayerActivity.showSettingsDialog(activity);
    }
}
