/*
 * Click handler that only opens the LibraryActivity's create-playlist dialog, passing true, and
 * does nothing else.
 */
package app.callbacks;

import android.view.View;

import com.lanlevan.musicdownloader.app.activity.LibraryActivity;

public class LibraryRefreshClickListener implements View.OnClickListener {

    public final LibraryActivity activity;

    public LibraryRefreshClickListener(LibraryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showCreatePlaylistDialog(true);
    }
}
