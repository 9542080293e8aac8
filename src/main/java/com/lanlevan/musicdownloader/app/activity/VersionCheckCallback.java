package com.lanlevan.musicdownloader.app.activity;

import com.lanlevan.musicdownloader.app.api.ConfApp;
import com.lanlevan.musicdownloader.app.model.VersionResponse;

import app.realm.y;

import j.b;
import j.d_2;
import j.x;

public class VersionCheckCallback implements d_2<VersionResponse> {

    public final ConfAppCallback confAppCallback;
    public final x<ConfApp> response;

    public VersionCheckCallback(ConfAppCallback confAppCallback, x<ConfApp> response) {
        this.confAppCallback = confAppCallback;
        this.response = response;
    }

    @Override
    public void onResponse(b<VersionResponse> call, x<VersionResponse> versionResponse) {
        if (versionResponse.b != null && versionResponse.b.getVersion() != null) {
            if (response.b.isForUpdated() && confAppCallback.activity.appVersion.equalsIgnoreCase(versionResponse.b.getVersion())) {
                y realm = null;
                try {
                    realm = y.o();
                    if (confAppCallback.activity.confApp != null && confAppCallback.activity.confApp.isPremiumUser()) {
                        realm.a(new ConfUpdateTransaction(this));
                    } else {
                        SplashActivity.insertSeedData(confAppCallback.activity, realm);
                    }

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
            } else {
                y realm = null;
                try {
                    realm = y.o();
                    realm.a(new PremiumConfTransaction(this));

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
    }

    @Override
    public void onFailure(b<VersionResponse> call, Throwable t) {
        y realm = null;
        try {
            realm = y.o();
            realm.a(new PremiumConfTransactionAlt(this));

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
