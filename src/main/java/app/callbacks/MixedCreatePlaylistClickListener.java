/*
 * Opens a dialog for naming a new playlist on the mixed screen. The builder is kept in the
 * activity's dialogBuilder field and uses the inflated create-playlist layout as content. Create
 * is wired to PlaylistDialogListener with the title EditText, and Cancel to MixedDialogListener.
 */
package app.callbacks;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanlevan.download.mp3juice.R;
import com.lanlevan.musicdownloader.app.activity.MixedActivity;

public class MixedCreatePlaylistClickListener implements View.OnClickListener {

    public final MixedActivity activity;

    public MixedCreatePlaylistClickListener(MixedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A fresh builder replaces any earlier one on each click, so no settings carry over
        // between dialogs.
        activity.dialogBuilder = new MaterialAlertDialogBuilder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        final View dialogView =
                inflater.inflate(R.layout.layout_playlist_create_new, null);
        activity.dialogBuilder.setView(dialogView);
        activity.dialogBuilder.setCancelable(true);
        activity.dialogBuilder.setTitle(R.string.text_add_new_playlist);
        // The EditText comes from this dialog's inflated view and is handed to the Create
        // listener, which can read the typed title when the button is pressed.
        final EditText editText =
                dialogView.findViewById(R.id.editText_playlist_title);
        // button texts and listeners are set on the builder
        activity.dialogBuilder.setPositiveButton("Create", new PlaylistDialogListener(activity, editText));
        activity.dialogBuilder.setNegativeButton("Cancel", new MixedDialogListener(activity));
        activity.dialogBuilder.show();
    }
}
