/*
 * Dialog click handler tied to a playlist-songs activity. Its onClick body is empty, so a press
 * does nothing beyond the dialog's own default handling.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.lanlevan.musicdownloader.app.activity.BrowseplaylistsongsActivity;

public class BrowsePlaylistDialogListener implements DialogInterface.OnClickListener{

    public final BrowseplaylistsongsActivity activity;

    public BrowsePlaylistDialogListener(BrowseplaylistsongsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
