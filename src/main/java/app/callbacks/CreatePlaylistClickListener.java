/*
 * Opens the new-playlist dialog on the radio screen each time its view is clicked. The inflated
 * layout supplies the title field, which is handed to the Create listener as a view, not as text.
 */
package app.callbacks;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.lanlevan.download.mp3juice.R;
import com.lanlevan.musicdownloader.app.activity.RadioActivity;

/**
 * Builds the new-playlist dialog on the activity's alertBuilder, with Create handled by
 * RadioPlaylistCreateClickListener and Cancel by RadioDialogClickListener.
 */
public class CreatePlaylistClickListener implements View.OnClickListener {
    public final RadioActivity activity;

    public CreatePlaylistClickListener(RadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A fresh builder replaces the activity's alertBuilder on every click, so that field
        // always refers to the most recently built dialog.
        activity.alertBuilder = new MaterialAlertDialogBuilder(activity);
        final View dialogView = activity.getLayoutInflater().inflate(R.layout.layout_playlist_create_new, null);
        activity.alertBuilder.setView(dialogView);
        activity.alertBuilder.setCancelable(true);
        activity.alertBuilder.setTitle(R.string.text_add_new_playlist);
        // Looked up on the inflated dialog view rather than the activity, because the field
        // belongs to the dialog layout.
        EditText editTextPlaylistTitle = dialogView.findViewById(R.id.editText_playlist_title);
        activity.alertBuilder.setPositiveButton("Create", new RadioPlaylistCreateClickListener(activity, editTextPlaylistTitle));
        activity.alertBuilder.setNegativeButton("Cancel", new RadioDialogClickListener(activity));
        activity.alertBuilder.show();
    }
}
