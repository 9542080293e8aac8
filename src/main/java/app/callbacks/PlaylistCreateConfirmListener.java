/*
 * Handles Create in the new-playlist dialog. It saves a playlist named from the text field, then
 * rebuilds the playlist options list from the stored playlists and shows that dialog again, so the
 * new playlist appears next to the selected media item.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.widget.EditText;

import com.lanlevan.musicdownloader.app.activity.BrowseplaylistsongsActivity;
import app.data.util.DataUtils;
import com.lanlevan.musicdownloader.app.model.PlaylistPost;
import app.ui.adapter.PlaylistDialogAdapter;

import io.realm.RealmResults;

public class PlaylistCreateConfirmListener implements DialogInterface.OnClickListener {
    public final BrowseplaylistsongsActivity activity;
    public final EditText titleInput;

    public PlaylistCreateConfirmListener(final BrowseplaylistsongsActivity activity, final EditText editText) {
        this.activity = activity;
        this.titleInput = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The text is passed exactly as typed; this method does no trimming or empty check.
        DataUtils.addPlaylistPost(titleInput.getText().toString());

        // The options dialog is dismissed before its adapter is replaced and is shown again below,
        // so it reopens with the refreshed list.
        activity.playlistOptionsDialog.dismiss();

        activity.selectedMediaItem = activity.selectedMediaItem;

        final RealmResults<PlaylistPost> playlistPosts = DataUtils.getPlaylistPosts();
        activity.playlistAdapter = new PlaylistDialogAdapter(activity, playlistPosts, activity.selectedMediaItem);
        activity.playlistOptionsRecycler.setAdapter(activity.playlistAdapter);
        activity.playlistOptionsDialog.show();
    }
}
