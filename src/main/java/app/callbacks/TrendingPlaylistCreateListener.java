/*
 * Creates a playlist from the typed title when Create is pressed, then rebuilds the trending
 * screen's playlist picker. It dismisses playlistDialog and loads all playlist posts from
 * DataUtils. It then sets a new PlaylistDialogAdapter for activity.selectedItem on
 * playlistRecycler and shows the dialog again, so the new playlist appears in it.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.widget.EditText;

import app.ui.adapter.PlaylistDialogAdapter;
import app.data.util.DataUtils;

import com.lanlevan.musicdownloader.app.activity.TrendingdetailActivity;
import com.lanlevan.musicdownloader.app.model.PlaylistPost;

import io.realm.RealmResults;

public class TrendingPlaylistCreateListener implements DialogInterface.OnClickListener{
    private final TrendingdetailActivity activity;
    private final EditText titleInput;

    public TrendingPlaylistCreateListener(TrendingdetailActivity activity, EditText editText) {
        this.activity = activity;
        this.titleInput=editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The title is passed on exactly as typed, even when the field is empty.
        DataUtils.addPlaylistPost(titleInput.getText().toString());
        activity.playlistDialog.dismiss();
        activity.selectedItem = activity.selectedItem;
        // Fetched after the add, so the results include the playlist just created.
        RealmResults<PlaylistPost> playlists = DataUtils.getPlaylistPosts();
        activity.playlistAdapter = new PlaylistDialogAdapter(activity, playlists
                , activity.selectedItem);
        activity.playlistRecycler.setAdapter(activity.playlistAdapter);
        activity.playlistDialog.show();
    }
}
