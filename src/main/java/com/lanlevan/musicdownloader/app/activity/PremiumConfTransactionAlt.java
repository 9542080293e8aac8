package com.lanlevan.musicdownloader.app.activity;

import com.lanlevan.musicdownloader.app.api.ConfApp;

import app.data.util.DataUtils;

import app.realm.y;

public class PremiumConfTransactionAlt implements y.a {

    public final VersionCheckCallback versionCheckCallback;

    public PremiumConfTransactionAlt(VersionCheckCallback versionCheckCallback) {
        this.versionCheckCallback = versionCheckCallback;
    }

    @Override
    public void a(y r) {
        ConfApp confApp = versionCheckCallback.response.b;
        if (versionCheckCallback.confAppCallback.activity.confApp != null && versionCheckCallback.confAppCallback.activity.confApp.isPremiumUser()) {
            confApp.setMainSearch(true);
            confApp.setForce_dialog(false);
            confApp.setPremiumUser(versionCheckCallback.confAppCallback.activity.confApp.isPremiumUser());
        }
        r.b(confApp);
        DataUtils.saveBoolean("firstrun_appconf", true);
    }
}
