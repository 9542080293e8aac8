/*
 * Confirm handler for the downloads screen's new-playlist dialog.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.widget.EditText;

import com.lanlevan.musicdownloader.app.activity.DownloadsActivity;
import app.data.util.DataUtils;

public class DownloadsDialogConfirmListener implements DialogInterface.OnClickListener{
    private final DownloadsActivity activity;
    private final EditText text;

    public DownloadsDialogConfirmListener(DownloadsActivity activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Saves the typed name as a playlist before closing the activity's playlistDialog and
        // reopening it for the same selectedItem. Because of this order, the rebuilt dialog is
        // created after the addition.
        DataUtils.addPlaylistPost(text.getText().toString());
        activity.playlistDialog.dismiss();
        activity.showPlaylistDialog(this.activity.selectedItem);
    }
}
