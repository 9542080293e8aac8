/*
 * Switches the library screen to its favorites tab. It records the tab name, loads favorites,
 * rebuilds search setup and hides the spinner layout, in that order.
 */
package app.callbacks;

import android.view.View;

import com.lanlevan.musicdownloader.app.activity.LibraryActivity;

public class FavoritesClickListener implements View.OnClickListener {

    public final LibraryActivity activity;

    public FavoritesClickListener(LibraryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.currentTab = "favorites";
        activity.loadFavorites();

        activity.setupSearch();

        activity.spinnerLayout.setVisibility(View.GONE);
    }
}
