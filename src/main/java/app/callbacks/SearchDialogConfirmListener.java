/*
 * Confirm handler for the search screen's new-playlist dialog. It saves the typed name as a
 * playlist, then dismisses the activity's playlistDialog and reopens it for the same playlistItem.
 * The item being added therefore stays selected across the rebuild.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.widget.EditText;

import com.lanlevan.musicdownloader.app.activity.SearchActivity;
import app.data.util.DataUtils;

public class SearchDialogConfirmListener implements DialogInterface.OnClickListener{
    private final SearchActivity activity;
    private final EditText text;

    public SearchDialogConfirmListener(SearchActivity activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DataUtils.addPlaylistPost(text.getText().toString());
        activity.playlistDialog.dismiss();
        activity.showPlaylistDialog(activity.playlistItem);
    }

}
