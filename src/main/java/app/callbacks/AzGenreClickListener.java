package app.callbacks;

import android.view.View;
import android.widget.Toast;

import com.lanlevan.musicdownloader.app.activity.BrowseActivity;
import com.lanlevan.musicdownloader.app.api.ConfApp;
import com.lanlevan.musicdownloader.app.model.ExploreItem;

import app.data.util.DataUtils;
import app.ui.adapter.ExploreAdapter;

import io.realm.RealmQuery;

/**
 * Shows A-Z genre explore items from Realm when the explore_genre3 flag is set and stored rows
 * exist; otherwise it loads them.
 */
public class AzGenreClickListener implements View.OnClickListener {
    public final BrowseActivity activity;

    public AzGenreClickListener(BrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ConfApp configData = activity.appConfig;
        if (configData != null && configData.isMainSearch()) {
            f.a.y realm = null;
            if (!DataUtils.getBooleanPref("explore_genre3")) {
                activity.loadExplore("az-genre-explore");
            } else {
                try {
                    realm = f.a.y.o();
                    realm.a();
                    RealmQuery query = new RealmQuery(realm, ExploreItem.class);
                    query.a("type", "az-genre-explore");
                    f.a.k0 exploreItems = query.a();
                    // The rows are copied into a separate list before the realm is closed, so the
                    // adapter does not depend on the closed realm.
                    f.a.d0<ExploreItem> showItems = new f.a.d0<>();
                    showItems.addAll(exploreItems.subList(0, exploreItems.size()));
                    realm.close();
                    // already closed; keeps the finally block from closing it again
                    realm = null;
                    // A flagged but empty cache falls back to loading, and the finally block skips
                    // a second close.
                    if (showItems.size() <= 0) {
                        activity.loadExplore("az-genre-explore");
                        return;
                    }
                    activity.recyclerView.setNestedScrollingEnabled(true);
                    activity.exploreAdapter = new ExploreAdapter(activity, showItems);
                    activity.recyclerView.setAdapter(activity.exploreAdapter);
                    activity.noDataText.setVisibility(View.GONE);
                } finally {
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
