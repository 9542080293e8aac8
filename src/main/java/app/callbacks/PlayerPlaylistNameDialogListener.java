/*
 * Create-button handler for the new-playlist dialog. It saves the typed title as a playlist via
 * DataUtils.addPlaylistPost, closes the activity's playlistDialog, and shows the add-to-playlist
 * view again for pendingItem.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.widget.EditText;

import com.lanlevan.musicdownloader.app.activity.PlayerActivity;
import app.data.util.DataUtils;

public class PlayerPlaylistNameDialogListener implements DialogInterface.OnClickListener {

    public final PlayerActivity activity;
    public final EditText titleInput;

    public PlayerPlaylistNameDialogListener(PlayerActivity activity, EditText titleInput) {
        this.activity = activity;
        this.titleInput = titleInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The text is passed exactly as typed; an empty or duplicate title is not rejected here.
        DataUtils.addPlaylistPost(titleInput.getText().toString());
        activity.playlistDialog.dismiss();
        activity.showAddToPlaylist(activity.pendingItem);
    }
}
