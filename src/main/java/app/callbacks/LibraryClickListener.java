/*
 * Opens the library's create-playlist dialog when the bound view is clicked, passing false to
 * showCreatePlaylistDialog.
 */
package app.callbacks;

import android.view.View;

import com.lanlevan.musicdownloader.app.activity.LibraryActivity;

public class LibraryClickListener implements View.OnClickListener {
    public final LibraryActivity activity;

    public LibraryClickListener(final LibraryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showCreatePlaylistDialog(false);
    }
}
