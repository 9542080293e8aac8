/*
 * Handles a click on the explore-artists control. When the config allows main search, it shows the
 * artist explore items cached in Realm. It calls activity.loadExplore with type jx-artist-explore
 * when the explore_artists preference is off or the cache is empty. Otherwise it only shows a
 * toast.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import com.lanlevan.musicdownloader.app.activity.BrowseActivity;
import app.ui.adapter.ExploreAdapter;
import com.lanlevan.musicdownloader.app.model.ExploreItem;
import app.data.util.DataUtils;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;

public class ExploreArtistsClickListener implements View.OnClickListener {

    public final BrowseActivity activity;

    public ExploreArtistsClickListener(BrowseActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        if (activity.appConfig != null && activity.appConfig.isMainSearch()) {
            // While the explore_artists preference is false, Realm is never read and loading goes
            // straight to loadExplore.
            if (!DataUtils.getBooleanPref("explore_artists")) {
                activity.loadExplore("jx-artist-explore");
            } else {
                activity.recyclerView.setNestedScrollingEnabled(true);
                Realm realm = null;

                RealmList<ExploreItem> items;
                // The Realm instance lives only for this click. The finally block closes it even
                // if the query throws, and the exception then propagates out of onClick.
                try {
                    realm = Realm.getDefaultInstance();
                    realm.checkIfValid();
                    RealmQuery<ExploreItem> query = realm.where(ExploreItem.class);
                    query.equalTo("type", "jx-artist-explore");
                    RealmResults<ExploreItem> results = query.findAll();

                    items = new RealmList<>();
                    // copyFromRealm detaches every result so the list stays readable after closing.
                    items.addAll(realm.copyFromRealm(results));
                } finally {
                    if (realm != null) realm.close();
                }

                // An empty result (size 0) falls back to loadExplore, just like an unset
                // preference, so an empty cache triggers a reload instead of an empty list.
                if (items.size() > 0) {
                    activity.exploreAdapter = new ExploreAdapter(activity, items);
                    activity.recyclerView.setAdapter(activity.exploreAdapter);

                    activity.noDataText.setVisibility(View.GONE);
                } else {
                    // refresh for data
                    activity.loadExplore("jx-artist-explore");
                }
            }
        } else {
            // This branch runs when the config is missing or main search is off; nothing loads and
            // only a short toast appears.
            Toast.makeText(activity, "No data right now \u2639", Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
