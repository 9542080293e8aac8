/*
 * Dismiss handler for a dialog on the playlist songs screen. Closing the dialog triggers no
 * action, and the held activity is not used.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.lanlevan.musicdownloader.app.activity.BrowseplaylistsongsActivity;

public class PlaylistSongsDismissListener implements DialogInterface.OnDismissListener {
    public final BrowseplaylistsongsActivity activity;

    public PlaylistSongsDismissListener(final BrowseplaylistsongsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
