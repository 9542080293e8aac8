/*
 * Handles the store version reply for the config reply it carries. It looks at whether the config
 * asks for updates, whether the installed version matches the store and whether the stored config
 * is premium. From these it stores the fetched config through one of three transactions or writes
 * seed data instead, and a transaction error also falls back to seed data. Every path closes the
 * Realm, then picks the next step from the activity's IP details as ConfAppCallback does.
 */
package com.lanlevan.musicdownloader.app.activity;

import com.lanlevan.musicdownloader.app.api.ConfApp;
import com.lanlevan.musicdownloader.app.model.VersionResponse;

import io.realm.Realm;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VersionCheckCallback implements Callback<VersionResponse> {

    public final ConfAppCallback confAppCallback;
    /**
     * The config reply; its body is non-null because ConfAppCallback creates this callback only
     * when there is one.
     */
    public final Response<ConfApp> response;

    public VersionCheckCallback(ConfAppCallback confAppCallback, Response<ConfApp> response) {
        this.confAppCallback = confAppCallback;
        this.response = response;
    }

    @Override
    public void onResponse(Call<VersionResponse> call, Response<VersionResponse> versionResponse) {
        if (versionResponse.body() != null && versionResponse.body().getVersion() != null) {
            // Example: forUpdated true, appVersion "2.1" and store version "2.1" take this branch.
            // "2.0" against "2.1", or forUpdated false, go to PremiumConfTransaction instead.
            if (response.body().isForUpdated() && confAppCallback.activity.appVersion.equalsIgnoreCase(versionResponse.body().getVersion())) {
                Realm realm = null;
                try {
                    realm = Realm.getDefaultInstance();
                    // A premium stored config keeps the fetched one with premium carried over.
                    // Otherwise seed data is written, and the fetched config is not stored on this
                    // path.
                    if (confAppCallback.activity.confApp != null && confAppCallback.activity.confApp.isPremiumUser()) {
                        realm.executeTransaction(new ConfUpdateTransaction(this));
                    } else {
                        SplashActivity.insertSeedData(confAppCallback.activity, realm);
                    }

                } catch (Exception ex) {
                    // executeTransaction cancels the write and rethrows when the transaction
                    // fails, so seed data goes in as a separate transaction on the same instance.
                    SplashActivity.insertSeedData(confAppCallback.activity, realm);
                } finally {
                    realm.close();
                    // Runs after either outcome. No IP details, or the checked city, requests IP
                    // details; any other city loads initial data.
                    if (confAppCallback.activity.ipResponse == null) {
                        SplashActivity.sendIpDetail(confAppCallback.activity);
                    } else {
                        if (confAppCallback.activity.ipResponse.getCity() != null && confAppCallback.activity.ipResponse.getCity().equalsIgnoreCase("Ohiooo")) {
                            SplashActivity.sendIpDetail(confAppCallback.activity);
                        } else {
                            confAppCallback.activity.loadInitialData();
                        }
                    }
                }
            } else {
                Realm realm = null;
                try {
                    realm = Realm.getDefaultInstance();
                    realm.executeTransaction(new PremiumConfTransaction(this));

                } catch (Exception ex) {
                    SplashActivity.insertSeedData(confAppCallback.activity, realm);
                } finally {
                    realm.close();
                    if (confAppCallback.activity.ipResponse == null) {
                        SplashActivity.sendIpDetail(confAppCallback.activity);
                    } else {
                        if (confAppCallback.activity.ipResponse.getCity() != null && confAppCallback.activity.ipResponse.getCity().equalsIgnoreCase("Ohiooo")) {
                            SplashActivity.sendIpDetail(confAppCallback.activity);
                        } else {
                            confAppCallback.activity.loadInitialData();
                        }
                    }
                }
            }
        } else {
            // An error status or a reply without a version goes on as a failed check does.
            onFailure(call, null);
        }
    }

    @Override
    public void onFailure(Call<VersionResponse> call, Throwable t) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            // Reached on a failed call, an error status or a missing version. It stores the
            // fetched config with the same premium rule as PremiumConfTransaction.
            realm.executeTransaction(new PremiumConfTransactionAlt(this));

        } catch (Exception ex) {
            SplashActivity.insertSeedData(confAppCallback.activity, realm);
        } finally {
            realm.close();
            if (confAppCallback.activity.ipResponse == null) {
                SplashActivity.sendIpDetail(confAppCallback.activity);
            } else {
                if (confAppCallback.activity.ipResponse.getCity() != null && confAppCallback.activity.ipResponse.getCity().equalsIgnoreCase("Ohiooo")) {
                    SplashActivity.sendIpDetail(confAppCallback.activity);
                } else {
                    confAppCallback.activity.loadInitialData();
                }
            }
        }
    }
}
