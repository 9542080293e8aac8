/*
 * Handles the reply to the config request that SplashActivity sends. A reply with a body moves on
 * to a store version check for the app's package, and that check carries this callback and the
 * config reply with it. An empty body or a failed call instead writes seed data while
 * firstrun_appconf is unset. It then picks the next startup step from the activity's stored IP
 * details, so every path ends in SplashActivity.sendIpDetail or loadInitialData.
 */
package com.lanlevan.musicdownloader.app.activity;

import com.lanlevan.musicdownloader.app.api.ConfApp;
import com.lanlevan.musicdownloader.app.api.RequestAPI;

import app.data.util.DataUtils;

import io.realm.Realm;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConfAppCallback implements Callback<ConfApp> {

    /**
     * Shared with VersionCheckCallback and its transactions, which read appVersion, confApp and
     * ipResponse through it.
     */
    public final SplashActivity activity;
    public final RequestAPI api;

    public ConfAppCallback(SplashActivity activity, RequestAPI api) {
        this.activity = activity;
        this.api = api;
    }

    @Override
    public void onResponse(Call<ConfApp> call, Response<ConfApp> response) {
        // Retrofit gives a null body for an error status, so such replies take the same path as a
        // failed call.
        if (response.body() != null) {
            api.getVersionPs(activity.getPackageName())
                    .enqueue(new VersionCheckCallback(this, response));
            return;
        }

        // The transactions in this package that store a fetched config set firstrun_appconf. Until
        // then, every empty or failed reply writes seed data through AppConfigCallback.
        if (!DataUtils.getBooleanPref("firstrun_appconf")) {
            Realm realm = null;
            try {
                realm = Realm.getDefaultInstance();
                SplashActivity.insertSeedData(activity, realm);
            } finally {
                realm.close();
                // With no IP details, or a stored city equal to this literal ignoring case, IP
                // details are requested again; any other city goes straight to loading initial
                // data.
                if (activity.ipResponse == null) {
                    SplashActivity.sendIpDetail(activity);
                } else {
                    if (activity.ipResponse.getCity() != null && activity.ipResponse.getCity().equalsIgnoreCase("Ohiooo")) {
                        SplashActivity.sendIpDetail(activity);
                    } else {
                        activity.loadInitialData();
                    }
                }
            }
        } else {
            if (activity.ipResponse == null) {
                SplashActivity.sendIpDetail(activity);
            } else {
                if (activity.ipResponse.getCity() != null && activity.ipResponse.getCity().equalsIgnoreCase("Ohiooo")) {
                    SplashActivity.sendIpDetail(activity);
                } else {
                    activity.loadInitialData();
                }
            }
        }
    }

    @Override
    public void onFailure(Call<ConfApp> call, Throwable t) {
        if (!DataUtils.getBooleanPref("firstrun_appconf")) {
            Realm realm = null;
            try {
                realm = Realm.getDefaultInstance();
                SplashActivity.insertSeedData(activity, realm);
            } finally {
                realm.close();
                if (activity.ipResponse == null) {
                    SplashActivity.sendIpDetail(activity);
                } else {
                    if (activity.ipResponse.getCity() != null && activity.ipResponse.getCity().equalsIgnoreCase("Ohiooo")) {
                        SplashActivity.sendIpDetail(activity);
                    } else {
                        activity.loadInitialData();
                    }
                }
            }
        } else {
            if (activity.ipResponse == null) {
                SplashActivity.sendIpDetail(activity);
            } else {
                if (activity.ipResponse.getCity() != null && activity.ipResponse.getCity().equalsIgnoreCase("Ohiooo")) {
                    SplashActivity.sendIpDetail(activity);
                } else {
                    activity.loadInitialData();
                }
            }
        }
    }
}
