package com.lanlevan.musicdownloader.app.activity;

import com.lanlevan.musicdownloader.app.api.ConfApp;
import com.lanlevan.musicdownloader.app.api.RequestAPI;

import app.data.util.DataUtils;

import app.realm.y;

import j.b;
import j.d_2;
import j.x;

public class ConfAppCallback implements d_2<ConfApp> {

    public final SplashActivity activity;
    public final RequestAPI api;

    public ConfAppCallback(SplashActivity activity, RequestAPI api) {
        this.activity = activity;
        this.api = api;
    }

    @Override
    public void onResponse(b<ConfApp> call, x<ConfApp> response) {
        if (response.b != null) {
            api.getVersionPs(activity.getPackageName())
                    .a(new VersionCheckCallback(this, response));
            return;
        }

        if (!DataUtils.getBooleanPref("firstrun_appconf")) {
            y realm = null;
            try {
                realm = y.o();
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

    @Override
    public void onFailure(b<ConfApp> call, Throwable t) {
        if (!DataUtils.getBooleanPref("firstrun_appconf")) {
            y realm = null;
            try {
                realm = y.o();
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
