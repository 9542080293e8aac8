/*
 * Runs a search on the search screen when a suggestion is clicked or selected. The chosen text
 * becomes activity.searchQuery. If the app config exists and enables main search, all servers are
 * searched; otherwise the first-server results come from stored items matched by title. Either way
 * the search box then loses focus.
 */
package app.callbacks;

import android.database.Cursor;

import androidx.appcompat.widget.SearchView;

import com.lanlevan.musicdownloader.app.activity.SearchActivity;
import app.data.util.DataUtils;

public class SearchSuggestionClickListener implements SearchView.OnSuggestionListener {
    private final SearchActivity activity;

    public SearchSuggestionClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onSuggestionClick(int position) {
        Cursor c = (Cursor) activity.suggestionsAdapter.getItem(position);
        activity.searchQuery = c.getString(c.getColumnIndex("itemName"));
        if (activity.appConfig != null && activity.appConfig.isMainSearch()) {
            activity.searchAllServers(activity.searchQuery);
        } else {
            // The old list is cleared before the field is replaced, so any other holder of that
            // list also sees it empty.
            activity.server1Items.clear();
            activity.server1Items = DataUtils.getMediaItemsByTitle(activity.searchQuery);
            activity.showServer1Results();
        }
        activity.searchView.clearFocus();
        return false;
    }

    @Override
    public boolean onSuggestionSelect(int position) {
        Cursor c = (Cursor) activity.suggestionsAdapter.getItem(position);
        activity.searchQuery = c.getString(c.getColumnIndex("itemName"));
        // Only selection writes the text into the box, and passing false means no submit is
        // triggered.
        activity.searchView.setQuery(activity.searchQuery, false);
        if (activity.appConfig != null && activity.appConfig.isMainSearch()) {
            activity.searchAllServers(activity.searchQuery);
        } else {
            activity.server1Items.clear();
            activity.server1Items = DataUtils.getMediaItemsByTitle(activity.searchQuery);
            activity.showServer1Results();
        }
        activity.searchView.clearFocus();
        return false;
    }
}
