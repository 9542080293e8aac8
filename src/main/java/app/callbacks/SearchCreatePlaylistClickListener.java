/*
 * Opens the "add new playlist" dialog on the search screen. Each click builds a new
 * MaterialAlertDialogBuilder and stores it in the activity's dialogBuilder field, replacing any
 * earlier one. It then inflates the title-input layout and wires the Create and Cancel buttons to
 * the Search confirm and cancel listeners.
 */
package app.callbacks;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.lanlevan.download.mp3juice.R;
import com.lanlevan.musicdownloader.app.activity.SearchActivity;

public class SearchCreatePlaylistClickListener implements View.OnClickListener {

    private final SearchActivity activity;

    public SearchCreatePlaylistClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialogBuilder = new MaterialAlertDialogBuilder(activity);
        // The null parent means the layout's root layout parameters are not applied; the dialog
        // sizes the view instead.
        View dialogView = activity.getLayoutInflater().inflate(R.layout.layout_playlist_create_new, null);
        activity.dialogBuilder.setView(dialogView);
        // This local is the same builder object as the activity field, so settings made through
        // either name affect the dialog that is shown.
        MaterialAlertDialogBuilder dialogBuilder = activity.dialogBuilder;
        dialogBuilder.setCancelable(true);
        dialogBuilder.setTitle(R.string.text_add_new_playlist);

        EditText playlistTitleEditText = (EditText) dialogView.findViewById(R.id.editText_playlist_title);

        // dialog buttons
        SearchDialogConfirmListener confirmListener = new SearchDialogConfirmListener(activity, playlistTitleEditText);
        activity.dialogBuilder.setPositiveButton("Create", confirmListener);
        SearchDialogCancelListener cancelListener = new SearchDialogCancelListener(activity);
        activity.dialogBuilder.setNegativeButton("Cancel", cancelListener);
        activity.dialogBuilder.show();
    }
}
