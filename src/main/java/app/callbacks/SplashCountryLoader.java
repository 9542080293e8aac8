/*
 * Realm transaction that loads country records from the bundled countries.json asset and saves a
 * flag marking the import as done, but only if the import did not throw. Any failure is swallowed,
 * and the flag stays unset.
 */
package app.callbacks;

import com.lanlevan.musicdownloader.app.activity.SplashActivity;
import com.lanlevan.musicdownloader.app.model.Country;

import app.data.util.DataUtils;

import io.realm.Realm;

public class SplashCountryLoader implements Realm.Transaction {

    public final SplashActivity activity;

    public SplashCountryLoader(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute(Realm realm) {
        try {
            realm.createOrUpdateAllFromJson(Country.class, activity.getAssets().open("countries.json"));
            DataUtils.saveBoolean("is_json_country_already_inserted", true);
        } catch (Exception e) {
        }
    }
}
