/*
 * Create-button handler for the radio screen's new-playlist dialog. It saves a playlist named by
 * the text field, then rebuilds the playlist picker. The picker is dismissed, given a new
 * PlaylistDialogAdapter over the stored playlists and the activity's pending item, and shown
 * again.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.widget.EditText;

import com.lanlevan.musicdownloader.app.activity.RadioActivity;
import com.lanlevan.musicdownloader.app.model.MediaItem;
import com.lanlevan.musicdownloader.app.model.PlaylistPost;

import app.data.util.DataUtils;
import app.ui.adapter.PlaylistDialogAdapter;

import io.realm.RealmResults;

public class RadioPlaylistCreateClickListener implements DialogInterface.OnClickListener {
    public final RadioActivity activity;
    public final EditText text;

    public RadioPlaylistCreateClickListener(RadioActivity activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The typed text is passed as-is; no check is made here on empty or repeated names.
        DataUtils.addPlaylistPost(text.getText().toString());
        activity.playlistDialog.dismiss();
        RadioActivity x = activity;
        MediaItem item = x.pendingItem;
        // Queried after the add, so the adapter is built from the stored playlists at this point.
        RealmResults<PlaylistPost> playlistPosts = DataUtils.getPlaylistPosts();
        x.playlistAdapter = new PlaylistDialogAdapter(x, playlistPosts, item);
        x.playlistRecycler.setAdapter(x.playlistAdapter);
        x.playlistDialog.show();
    }
}
