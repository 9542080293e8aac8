/*
 * Builds and shows a dialog for naming a new playlist on the playlist songs screen. It inflates
 * the create-playlist layout into a fresh MaterialAlertDialogBuilder stored on the activity and
 * sets its title. Create is wired to PlaylistCreateConfirmListener, which reads the typed name
 * from the layout's EditText, and Cancel is wired to BrowsePlaylistSongsDialogClickListener.
 */
package app.callbacks;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.lanlevan.download.mp3juice.R;
import com.lanlevan.musicdownloader.app.activity.BrowseplaylistsongsActivity;

public class PlaylistCreateClickListener implements View.OnClickListener {
    public final BrowseplaylistsongsActivity activity;

    public PlaylistCreateClickListener(final BrowseplaylistsongsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Every click makes a new builder and stores it in bottomSheetDialog, replacing any
        // earlier one.
        activity.bottomSheetDialog = new MaterialAlertDialogBuilder(activity);

        View createOption = activity.getLayoutInflater().inflate(R.layout.layout_playlist_create_new, null);
        activity.bottomSheetDialog.setView(createOption);

        activity.bottomSheetDialog.setCancelable(true);

        activity.bottomSheetDialog.setTitle(R.string.text_add_new_playlist);

        // The confirm listener keeps this EditText, so the title is read only when Create is
        // pressed.
        EditText editText = createOption.findViewById(R.id.editText_playlist_title);

        // Both builder locals point at the same activity.bottomSheetDialog, so both buttons go
        // onto one dialog.
        AlertDialog.Builder positiveBuilder = activity.bottomSheetDialog;
        PlaylistCreateConfirmListener confirmListener = new PlaylistCreateConfirmListener(activity, editText);
        positiveBuilder.setPositiveButton("Create", confirmListener);

        AlertDialog.Builder negativeBuilder = activity.bottomSheetDialog;
        BrowsePlaylistSongsDialogClickListener cancelListener = new BrowsePlaylistSongsDialogClickListener(activity);
        negativeBuilder.setNegativeButton("Cancel", cancelListener);

        activity.bottomSheetDialog.show();
    }
}
