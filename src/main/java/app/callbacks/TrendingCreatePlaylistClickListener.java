/*
 * Opens a create-playlist dialog on the trending detail screen. The builder is stored in
 * activity.dialogBuilder, and the dialog view is inflated from layout_playlist_create_new. The
 * title EditText is handed to TrendingPlaylistCreateListener, which reads its text when Create is
 * pressed; Cancel goes to TrendingDialogCancelListener.
 */
package app.callbacks;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanlevan.download.mp3juice.R;
import com.lanlevan.musicdownloader.app.activity.TrendingdetailActivity;

public class TrendingCreatePlaylistClickListener implements View.OnClickListener{
    private final TrendingdetailActivity activity;

    public TrendingCreatePlaylistClickListener(TrendingdetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Each tap makes a new builder and replaces the one the activity held before.
        activity.dialogBuilder = new MaterialAlertDialogBuilder(activity);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.layout_playlist_create_new, null);
        activity.dialogBuilder.setView(dialogView);
        MaterialAlertDialogBuilder builder = activity.dialogBuilder;
        // The dialog is cancelable, as the other dialog builders here set it before showing.
        builder.setCancelable(true);
        builder.setTitle(R.string.text_add_new_playlist);
        // The EditText itself is passed, not its text, so the listener reads whatever was typed
        // when Create is pressed.
        EditText titleInput = dialogView.findViewById(R.id.editText_playlist_title);
        TrendingPlaylistCreateListener createListener = new TrendingPlaylistCreateListener(activity, titleInput);
        activity.dialogBuilder.setPositiveButton("Create", createListener);
        TrendingDialogCancelListener cancelListener = new TrendingDialogCancelListener(activity);
        activity.dialogBuilder.setNegativeButton("Cancel", cancelListener);
        activity.dialogBuilder.show();
    }
}
