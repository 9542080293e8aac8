/*
 * Renames a playlist when the edit dialog's positive button is pressed. It reads the typed title,
 * loads the playlist by id from the default Realm, and applies the title inside a
 * SavePlaylistTransaction. The Realm is closed in finally. The spinner is then refreshed and a
 * "Success" toast shown.
 */
package app.ui.adapter;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import app.data.util.SavePlaylistTransaction;
import com.lanlevan.musicdownloader.app.model.PlaylistPost;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;

public class PlaylistRenameListener implements DialogInterface.OnClickListener {
    public final EditText titleInput;
    public final PlaylistPost post;
    public final PlaylistSpinnerAdapter spinnerAdapter;

    public PlaylistRenameListener(PlaylistSpinnerAdapter spinnerAdapter, EditText titleInput, PlaylistPost post) {
        this.spinnerAdapter = spinnerAdapter;
        this.titleInput = titleInput;
        this.post = post;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        final String title = titleInput.getText().toString();
        // Only the id is taken from the passed post; the stored object is queried again in a fresh
        // Realm so the transaction runs on an object owned by that instance.
        final String postId = post.getId();

        Realm realmLocal = null;
        try {
            realmLocal = Realm.getDefaultInstance();
            RealmQuery<PlaylistPost> query = realmLocal.where(PlaylistPost.class);
            // Exact, case-sensitive match on the id field; findFirst takes the first match.
            query.equalTo("id", postId, Case.SENSITIVE);
            final PlaylistPost post = query.findFirst();
            realmLocal.executeTransaction(new SavePlaylistTransaction(post, title));
        } finally {
            if (realmLocal != null) {
                realmLocal.close();
            }
        }
        // Reached only if the query and transaction complete without throwing; an exception skips
        // the refresh and toast after the Realm is closed.
        spinnerAdapter.notifyDataSetChanged();
        Toast.makeText(spinnerAdapter.context, "Success", Toast.LENGTH_SHORT).show();
    }
}
