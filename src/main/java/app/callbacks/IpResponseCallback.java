/*
 * Handles the splash screen's IpResponse request, and both paths end by calling
 * SplashActivity.continueStartup. On success with a body, the response is stamped with the saved
 * uid, package name, app version and the value of JdkmdenJav.jkeey(). It is then stored in the
 * default Realm with insertOrUpdate, a first-run preference is marked, and insertCountries runs
 * when the org field matches one of three substrings. On failure, a placeholder record with the
 * same stamps is stored, but only while that preference is still false.
 */
package app.callbacks;

import com.lanlevan.musicdownloader.app.activity.SplashActivity;
import com.lanlevan.musicdownloader.app.api.IpResponse;
import app.data.util.DataUtils;
import com.lanlevan.musicdownloader.app.utils.JdkmdenJav;

import io.realm.Realm;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IpResponseCallback implements Callback<IpResponse> {

    public final SplashActivity activity;

    public IpResponseCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<IpResponse> call, Throwable t) {

        // Once the flag is set, later failures skip writing and go straight to startup, so
        // placeholder values are never written over an earlier record.
        if (!DataUtils.getBooleanPref("firstrun_ipresponseconf")) {
            Realm realm = null;

            try {
                realm = Realm.getDefaultInstance();
                realm.executeTransaction(new Realm.Transaction() {

                    @Override
                    public void execute(Realm realm) {

                        // The placeholder's descriptive fields are fixed strings. Only uid,
                        // package name, app version and key come from the install.
                        IpResponse albumMyResponse = new IpResponse();
                        albumMyResponse.setCity("Ohiooo");
                        albumMyResponse.setCountry("Country");
                        albumMyResponse.setHostname("HostCountry");
                        albumMyResponse.setIp("1.1.1.1");
                        albumMyResponse.setLoc("CountryLoc");
                        albumMyResponse.setName("CountryName");
                        albumMyResponse.setOrg("CountryOrg");
                        albumMyResponse.setPostal("00postalCodeCountry");
                        albumMyResponse.setRegion("Sans Country");
                        albumMyResponse.setTimezone("GMT");
                        albumMyResponse.setReadme("Readme Country");

                        albumMyResponse.setUniqueId(DataUtils.getStringPref("uid"));
                        albumMyResponse.setPackageName(activity.getPackageName());
                        albumMyResponse.setAppVersion(activity.appVersion);
                        albumMyResponse.setJkey(JdkmdenJav.jkeey());

                        realm.insertOrUpdate(albumMyResponse);

                        // Saved inside the transaction body after insertOrUpdate, so an exception
                        // thrown by the insert leaves the flag false and a later failure retries
                        // the placeholder.
                        DataUtils.saveBoolean("firstrun_ipresponseconf", true);
                    }
                });

            } finally {
                if (realm != null) {
                    realm.close();
                }

                // Startup continues from finally, so it runs even if opening Realm or the
                // transaction throws.
                SplashActivity.continueStartup(activity);
            }
        } else {
            SplashActivity.continueStartup(activity);
        }

    }

    @Override
    public void onResponse(Call<IpResponse> call, Response<IpResponse> response) {
        Realm realm = null;

        try {
            realm = Realm.getDefaultInstance();
            // A null body skips storage and the org check entirely. Startup still proceeds through
            // the finally block.
            if (response.body() != null) {
                realm.executeTransaction(new Realm.Transaction() {

                    @Override
                    public void execute(Realm realm) {
                        IpResponse albumMyResponse;

                        // The response body object itself is stamped and stored. The stamps are
                        // applied before insertOrUpdate so the stored row carries them.
                        albumMyResponse = response.body();
                        albumMyResponse.setUniqueId(DataUtils.getStringPref("uid"));
                        albumMyResponse.setPackageName(activity.getPackageName());
                        albumMyResponse.setAppVersion(activity.appVersion);
                        albumMyResponse.setJkey(JdkmdenJav.jkeey());

                        realm.insertOrUpdate(albumMyResponse);

                        DataUtils.saveBoolean("firstrun_ipresponseconf", true);
                    }
                });

                if (response.body() != null) {
                    if (response.body().getOrg() != null) {
                        // The match is a case-sensitive substring test on the org value.
                        // insertCountries receives the still-open realm, which is closed only in
                        // the finally block below.
                        if (response.body().getOrg().contains("Google") ||
                                response.body().getOrg().contains("Amazon") ||
                                response.body().getOrg().contains("Hosting Services")) {

                            SplashActivity.insertCountries(activity, realm);
                        }
                    }
                }
            }
        } finally {
            if (realm != null) {
                realm.close();
            }

            // Runs once per callback, after the realm has been closed.
            SplashActivity.continueStartup(activity);
        }
    }
}
