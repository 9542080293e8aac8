/*
 * Toggles the dialog's media item in one playlist whenever that row's checkbox changes. The new
 * checked value is not read; the add-or-remove choice is left to DataUtils.togglePlaylistItem. The
 * dialog list is then rebound and the message returned by that call is shown.
 */
package app.ui.adapter;

import android.widget.CompoundButton;
import android.widget.Toast;

import app.data.util.DataUtils;
import com.lanlevan.musicdownloader.app.model.PlaylistItem;
import com.lanlevan.musicdownloader.app.model.PlaylistPost;

public class PlaylistCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final PlaylistPost post;
    public final PlaylistDialogAdapter adapter;

    public PlaylistCheckedChangeListener(PlaylistDialogAdapter adapter, PlaylistPost post) {
        this.adapter = adapter;
        this.post = post;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        String toastMessage;
        // A stored PlaylistItem for the media id is reused when one exists; otherwise the media
        // item's own PlaylistItem is toggled.
        final PlaylistItem playlistItem = DataUtils.getPlaylistItemByMediaId(adapter.mediaItem.getMediaId());
        if (playlistItem == null) {
            toastMessage = DataUtils.togglePlaylistItem(post, adapter.mediaItem.getPlaylistItem());
        } else {
            toastMessage = DataUtils.togglePlaylistItem(post, playlistItem);
        }
        // Rebinding resets every checkbox from stored data, so the shown states follow what the
        // toggle actually saved.
        adapter.notifyDataSetChanged();
        Toast.makeText(adapter.context, toastMessage, Toast.LENGTH_SHORT).show();
    }
}
