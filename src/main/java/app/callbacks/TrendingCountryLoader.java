/*
 * Realm transaction that inserts or updates Country records from the bundled countries.json asset.
 * It stores the is_json_country_already_inserted flag only when that import succeeds.
 */
package app.callbacks;

import com.lanlevan.musicdownloader.app.activity.TrendingActivity;
import app.data.util.DataUtils;
import com.lanlevan.musicdownloader.app.model.Country;

public class TrendingCountryLoader implements io.realm.Realm.Transaction {

    public final TrendingActivity activity;

    public TrendingCountryLoader(final TrendingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute(io.realm.Realm realm) {
        try {
            // createOrUpdate updates existing rows by primary key on a repeated run instead of
            // duplicating them; any exception skips the flag.
            realm.createOrUpdateAllFromJson(Country.class, activity.getAssets().open("countries.json"));
            DataUtils.saveBoolean("is_json_country_already_inserted", true);
        } catch (Exception e) {
        }
    }
}
