/*
 * Drives the main screen's search box. Each edit requests suggestions for the current text.
 * Submitting shows the menu interstitial and opens SearchActivity with the query in the "query"
 * extra.
 */
package app.callbacks;

import android.content.Intent;

import androidx.appcompat.widget.SearchView;

import com.lanlevan.musicdownloader.app.activity.MainActivity;
import com.lanlevan.musicdownloader.app.activity.SearchActivity;

public class MainSearchQueryListener implements SearchView.OnQueryTextListener{
    private final MainActivity activity;

    public MainSearchQueryListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        MainActivity.fetchSuggestions(this.activity, query);
        // Returning false lets the SearchView also run its own default handling.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        activity.showMenuInterstitial();

        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("query", query);
        activity.startActivity(intent);
        // Returning true marks the submit as handled, so the SearchView's default action is
        // skipped.
        return true;
    }

}
