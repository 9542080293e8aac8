/*
 * Opens a cancelable dialog on the player screen for naming a new playlist. The dialog view is
 * inflated from the create-playlist layout. Its title EditText is handed to
 * PlayerPlaylistNameDialogListener for the Create button, and Cancel goes to
 * PlayerDialogClickListener.
 */
package app.callbacks;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.lanlevan.download.mp3juice.R;
import com.lanlevan.musicdownloader.app.activity.PlayerActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class PlayerCreatePlaylistClickListener implements View.OnClickListener {

    public final PlayerActivity activity;

    public PlayerCreatePlaylistClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A new builder replaces the activity's dialogBuilder on every click, so the view and
        // buttons of an earlier dialog are not carried over.
        activity.dialogBuilder = new MaterialAlertDialogBuilder(activity);

        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflating with a null parent means the layout root's layout params are not applied;
        // setView then places the view inside the dialog.
        View alertDialogView = inflater.inflate(R.layout.layout_playlist_create_new, null);

        activity.dialogBuilder.setView(alertDialogView);

        activity.dialogBuilder.setCancelable(true);
        activity.dialogBuilder.setTitle(R.string.text_add_new_playlist);

        EditText titleText = (EditText) alertDialogView.findViewById(R.id.editText_playlist_title);

        // positive button
        PlayerPlaylistNameDialogListener createListener = new PlayerPlaylistNameDialogListener(activity, titleText);
        // Both buttons are set on the same builder.
        activity.dialogBuilder.setPositiveButton("Create", createListener);

        // negative button
        PlayerDialogClickListener cancelListener = new PlayerDialogClickListener(activity);
        activity.dialogBuilder.setNegativeButton("Cancel", cancelListener);

        activity.dialogBuilder.show();
    }
}
