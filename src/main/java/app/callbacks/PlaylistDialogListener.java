/*
 * Creates a playlist from the dialog's text and refreshes the playlist picker. The name is saved
 * through DataUtils.addPlaylistPost; the options dialog is then dismissed, given a new adapter
 * built from the playlists and the selected item, and shown again.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.widget.EditText;

import com.lanlevan.musicdownloader.app.activity.MixedActivity;
import app.ui.adapter.PlaylistDialogAdapter;
import app.data.util.DataUtils;

public class PlaylistDialogListener implements DialogInterface.OnClickListener {
    public final MixedActivity activity;
    public final EditText input;

    public PlaylistDialogListener(MixedActivity a, EditText e) {
        activity = a;
        input = e;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        DataUtils.addPlaylistPost(input.getText().toString());
        activity.playlistOptionsDialog.dismiss();
        // A fresh adapter is built from a new getPlaylistPosts call so that the list includes the
        // playlist just added.
        activity.playlistDialogAdapter = new PlaylistDialogAdapter(activity,
                DataUtils.getPlaylistPosts(), activity.selectedItem);
        activity.playlistRecycler.setAdapter(activity.playlistDialogAdapter);
        activity.playlistOptionsDialog.show();
    }
}
