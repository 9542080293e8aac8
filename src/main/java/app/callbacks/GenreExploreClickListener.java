/*
 * Fills the browse screen with genre explore items when the genre entry is clicked. If the
 * "explore_genre2" preference is set, it reads rows of type "jx-genre-explore" from the default
 * Realm, copies them out and shows them through a new ExploreAdapter. Otherwise, or when no rows
 * are found, it asks the activity to load that type. A missing app config, or one not in
 * main-search mode, only produces a toast.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import com.lanlevan.musicdownloader.app.activity.BrowseActivity;
import app.data.util.DataUtils;
import com.lanlevan.musicdownloader.app.model.ExploreItem;
import app.ui.adapter.ExploreAdapter;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;

public class GenreExploreClickListener implements View.OnClickListener {

    public final BrowseActivity activity;

    public GenreExploreClickListener(BrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.appConfig != null && activity.appConfig.isMainSearch()) {
            if (!DataUtils.getBooleanPref("explore_genre2")) {
                activity.loadExplore("jx-genre-explore");
            } else {
                // Realm is opened and closed within this click. copyFromRealm detaches the items,
                // so the adapter can still read them after close() runs in the finally block.
                Realm realm = null;
                RealmList<ExploreItem> results;
                try {
                    realm = Realm.getDefaultInstance();

                    realm.checkIfValid();
                    RealmQuery<ExploreItem> query = realm.where(ExploreItem.class);
                    query.equalTo("type", "jx-genre-explore");
                    final RealmResults exploreItems =
                            query.findAll();
                    results = new RealmList<>();
                    results.addAll(realm.copyFromRealm(exploreItems));

                } finally {
                    if (realm != null) {
                        realm.close();
                    }
                }
                // An empty result falls back to loadExplore, so a preference set to true with no
                // stored rows still fetches data.
                if (results.size() > 0) {
                    activity.recyclerView.setNestedScrollingEnabled(true);
                    activity.exploreAdapter = new ExploreAdapter(activity, results);
                    activity.recyclerView.setAdapter(activity.exploreAdapter);
                    activity.noDataText.setVisibility(View.GONE);
                } else {
                    activity.loadExplore("jx-genre-explore");
                }
            }
        } else {
            Toast.makeText(activity, "No data right now \u2639", Toast.LENGTH_SHORT).show(); }
    }
}
