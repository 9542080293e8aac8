/*
 * Handles a click that shows the genre explore list on the browse screen. Without a config in
 * main-search mode it shows a toast. If the explore_genre1 preference is unset, or DataUtils holds
 * no genre items, it asks the activity to load the sp-genre-explore list remotely. Otherwise it
 * installs the held items in a new ExploreAdapter and hides the no-data text.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import com.lanlevan.musicdownloader.app.activity.BrowseActivity;
import com.lanlevan.musicdownloader.app.api.ConfApp;

import app.data.util.DataUtils;
import app.ui.adapter.ExploreAdapter;

public class BrowseGenreClickListener implements View.OnClickListener {
    public final BrowseActivity activity;

    public BrowseGenreClickListener(BrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ConfApp configData = activity.appConfig;
        if (configData == null || !configData.isMainSearch()) {
            Toast.makeText(activity, "No data right now ☹", Toast.LENGTH_SHORT).show();
        } else if (!DataUtils.getBooleanPref("explore_genre1")) {
            activity.loadExplore("sp-genre-explore");
        } else if (DataUtils.getGenreExploreItems().size() > 0) {
            activity.recyclerView.setNestedScrollingEnabled(true);
            activity.exploreAdapter = new ExploreAdapter(activity, DataUtils.getGenreExploreItems());
            activity.recyclerView.setAdapter(activity.exploreAdapter);
            activity.noDataText.setVisibility(View.GONE);
        } else {
            activity.loadExplore("sp-genre-explore");
        }
    }
}
