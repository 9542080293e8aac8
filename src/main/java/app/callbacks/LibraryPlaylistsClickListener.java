/*
 * Switches the library screen to its playlists tab. currentTab is set before setupSearch and
 * setupPlaylistSpinner run, and then the spinner layout is made visible.
 */
package app.callbacks;

import android.view.View;

import com.lanlevan.musicdownloader.app.activity.LibraryActivity;

public class LibraryPlaylistsClickListener implements View.OnClickListener {

    public final LibraryActivity activity;

    public LibraryPlaylistsClickListener(LibraryActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        activity.currentTab = "playlists";
        activity.setupSearch();
        activity.setupPlaylistSpinner();
        activity.spinnerLayout.setVisibility(View.VISIBLE);
    }
}
