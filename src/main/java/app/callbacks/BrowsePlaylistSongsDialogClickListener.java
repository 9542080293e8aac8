/*
 * Dialog button listener for the playlist-songs browse screen that keeps a reference to its
 * activity but does nothing when any button is pressed.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.lanlevan.musicdownloader.app.activity.BrowseplaylistsongsActivity;

public class BrowsePlaylistSongsDialogClickListener implements DialogInterface.OnClickListener {
    public final BrowseplaylistsongsActivity activity;

    public BrowsePlaylistSongsDialogClickListener(BrowseplaylistsongsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
