/*
 * Drives the search screen's search view. Each text change fetches suggestions. A submit stores
 * the query and runs either the all-servers search or a local title lookup, depending on the
 * config's main search flag.
 */
package app.callbacks;

import androidx.appcompat.widget.SearchView;

import com.lanlevan.musicdownloader.app.activity.SearchActivity;
import app.data.util.DataUtils;

public class SearchQueryListener implements SearchView.OnQueryTextListener {

    public final SearchActivity activity;

    public SearchQueryListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        SearchActivity.fetchSearchSuggestions(activity, newText);
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        this.activity.searchQuery = query;
        if(this.activity.appConfig != null && this.activity.appConfig.isMainSearch()) {
            this.activity.searchAllServers(query);
        }else {
            // The old list is emptied before the field points at the new lookup result, which
            // affects anything still holding the old list.
            this.activity.server1Items.clear();
            this.activity.server1Items = DataUtils.getMediaItemsByTitle(this.activity.searchQuery);
            this.activity.showServer1Results();
        }
        this.activity.searchView.clearFocus();
        return false;
    }

}
