package app.ui.adapter;

import android.content.DialogInterface;
import android.widget.Toast;

import app.data.util.DataUtils;
import com.lanlevan.musicdownloader.app.model.PlaylistPost;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;

/**
 * Confirmation handler for deleting a playlist; it refuses to delete the playlist whose id is
 * stored under the "create_first_playlist" preference.
 */
public class DeletePlaylistClickListener implements DialogInterface.OnClickListener {

    public final PlaylistSpinnerAdapter adapter;
    public final PlaylistPost playlist;

    public DeletePlaylistClickListener(PlaylistSpinnerAdapter adapter, PlaylistPost playlist) {
        this.adapter = adapter;
        this.playlist = playlist;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final String id = this.playlist.getId();
        PlaylistPost post = null;
        Realm realm = null;

        try {
            // The Realm instance is closed in the finally block before post is read below, so post
            // is copied out of the Realm and only the unmanaged copy is used after it is closed.
            realm = Realm.getDefaultInstance();
            RealmQuery<PlaylistPost> query = realm.where(PlaylistPost.class);
            query.equalTo("id", id, Case.SENSITIVE);
            post = query.findFirst();
            if (post != null) post = realm.copyFromRealm(post);
        } finally {
            if (realm != null) {
                if (post != null) {
                    realm.close();
                } else {
                    realm.close();
                }
            }
        }

        // The playlist created on first start is mandatory and may not be deleted
        if (post == null || !post.getId().equalsIgnoreCase(DataUtils.getStringPref("create_first_playlist"))) {
            try {
                DataUtils.deletePlaylistPost(this.playlist.getId());
                // The list is refreshed before the toast so the spinner stops showing the removed
                // playlist.
                this.adapter.notifyDataSetChanged();
                Toast.makeText(this.adapter.context, "Success", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                Toast.makeText(this.adapter.context, "Error while deleting playlist.", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this.adapter.context, "Unable to delete playlist. This is a mandatory playlist..", Toast.LENGTH_SHORT).show();
        }
    }
}
