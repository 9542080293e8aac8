/*
 * Handles the Create button of the new-playlist dialog: it saves a playlist titled from the text
 * field, then rebuilds the activity's playlist picker so the new entry is listed. The picker
 * dialog is dismissed before its adapter is replaced and shown again afterwards, and the
 * activity's pendingItem is passed on to the new adapter.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.widget.EditText;

import com.lanlevan.musicdownloader.app.activity.ArtistActivity;
import com.lanlevan.musicdownloader.app.model.PlaylistPost;

import app.data.util.DataUtils;
import app.ui.adapter.PlaylistDialogAdapter;
import io.realm.RealmResults;

public class ArtistPlaylistSaveListener implements DialogInterface.OnClickListener {
     public final ArtistActivity activity;
     public final EditText titleField;

     public ArtistPlaylistSaveListener(ArtistActivity activity,EditText titleField) {
          this.activity = activity;
          this.titleField = titleField;
     }

     @Override
     public void onClick(DialogInterface dialog, int which) {
          // The title is taken exactly as typed; empty text is passed on unchanged.
          DataUtils.addPlaylistPost(titleField.getText().toString());
          activity.playlistDialog.dismiss();
          activity.pendingItem = activity.pendingItem;
          final RealmResults<PlaylistPost> playlistPostRealmResults = DataUtils.getPlaylistPosts();
          activity.playlistAdapter = new PlaylistDialogAdapter(activity, playlistPostRealmResults, activity.pendingItem);
          activity.playlistRecycler.setAdapter(activity.playlistAdapter);
          activity.playlistDialog.show();
     }
}
