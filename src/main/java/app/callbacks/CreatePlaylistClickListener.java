package app.callbacks;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.lanlevan.download.mp3juice.R;
import com.lanlevan.musicdownloader.app.activity.RadioActivity;

/**
 * Builds the new-playlist dialog on the activity's alertBuilder, with Create handled by
 * PlaylistCreateClickListener2 and Cancel by RadioDialogClickListener.
 */
public class CreatePlaylistClickListener implements View.OnClickListener {
    public final RadioActivity activity;

    public CreatePlaylistClickListener(RadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RadioActivity x = activity;
        if (x == null) {
            throw null;
        }
        // A new builder replaces any earlier one on the activity, so the listeners below attach to
        // this dialog only.
        x.alertBuilder = new MaterialAlertDialogBuilder(x);
        final View dialogView = x.getLayoutInflater().inflate(R.layout.layout_playlist_create_new, null);
        x.alertBuilder.setView(dialogView);
        x.alertBuilder.setCancelable(true);
        x.alertBuilder.setTitle(R.string.text_add_new_playlist);
        EditText editTextPlaylistTitle = (EditText) dialogView.findViewById(R.id.editText_playlist_title);
        MaterialAlertDialogBuilder appCompatDialogBuilder = x.alertBuilder;
        PlaylistCreateClickListener2 playlistCreateClickListener2 = new PlaylistCreateClickListener2(x, editTextPlaylistTitle);
        appCompatDialogBuilder.setPositiveButton("Create", playlistCreateClickListener2);
        MaterialAlertDialogBuilder appCompatDialogBuilder2 = x.alertBuilder;
        RadioDialogClickListener radioDialogClickListener = new RadioDialogClickListener(x);
        appCompatDialogBuilder2.setNegativeButton("Cancel", radioDialogClickListener);
        x.alertBuilder.show();
    }
}
