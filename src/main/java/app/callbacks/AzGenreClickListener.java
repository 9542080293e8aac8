/*
 * Handles a click that shows the A–Z genre explore list on the browse screen. Without a config in
 * main-search mode it only shows a toast. When the explore_genre3 preference is unset it asks the
 * activity to load the list remotely. When it is set, it reads the ExploreItem rows of type
 * az-genre-explore from Realm, detaches them, and installs them in a new ExploreAdapter, falling
 * back to the remote load when no rows are found.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import com.lanlevan.musicdownloader.app.activity.BrowseActivity;
import com.lanlevan.musicdownloader.app.api.ConfApp;
import com.lanlevan.musicdownloader.app.model.ExploreItem;

import app.data.util.DataUtils;
import app.ui.adapter.ExploreAdapter;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;

public class AzGenreClickListener implements View.OnClickListener {
    public final BrowseActivity activity;

    public AzGenreClickListener(BrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ConfApp configData = activity.appConfig;
        if (configData != null && configData.isMainSearch()) {
            Realm realm = null;
            // An unset flag goes straight to loadExplore without opening Realm, so realm stays
            // null and no finally block runs.
            if (!DataUtils.getBooleanPref("explore_genre3")) {
                activity.loadExplore("az-genre-explore");
            } else {
                try {
                    realm = Realm.getDefaultInstance();
                    realm.checkIfValid();
                    RealmQuery query = realm.where(ExploreItem.class);
                    query.equalTo("type", "az-genre-explore");
                    RealmResults exploreItems = query.findAll();
                    RealmList<ExploreItem> showItems = new RealmList<>();
                    // copyFromRealm detaches the rows into plain objects, so showItems stays
                    // usable after the Realm is closed on the next line.
                    showItems.addAll(realm.copyFromRealm(exploreItems));
                    realm.close();
                    // already closed; keeps the finally block from closing it again
                    realm = null;
                    // An empty result falls back to the remote load; the return still runs the
                    // finally block, which does nothing because realm is already null.
                    if (showItems.size() <= 0) {
                        activity.loadExplore("az-genre-explore");
                        return;
                    }
                    activity.recyclerView.setNestedScrollingEnabled(true);
                    activity.exploreAdapter = new ExploreAdapter(activity, showItems);
                    activity.recyclerView.setAdapter(activity.exploreAdapter);
                    activity.noDataText.setVisibility(View.GONE);
                } finally {
                    // Non-null only when an exception was thrown between opening and the explicit
                    // close above, so the instance is closed exactly once on every path.
                    if (realm != null) {
                        realm.close();
                    }
                }
            }
        } else {
            Toast.makeText(activity, "No data right now ☹", Toast.LENGTH_SHORT).show();
        }
    }
}
