/*
 * Writes the fetched config in a Realm transaction and sets firstrun_appconf. When the activity's
 * stored config exists and is premium, the fetched config gets main search on, the forced dialog
 * off and premium kept before the write; otherwise it is stored as received. VersionCheckCallback
 * uses this when a version reply does not take the update branch.
 */
package com.lanlevan.musicdownloader.app.activity;

import com.lanlevan.musicdownloader.app.api.ConfApp;

import app.data.util.DataUtils;

import io.realm.Realm;

public class PremiumConfTransaction implements Realm.Transaction {

    public final VersionCheckCallback versionCheckCallback;

    public PremiumConfTransaction(VersionCheckCallback versionCheckCallback) {
        this.versionCheckCallback = versionCheckCallback;
    }

    @Override
    public void execute(Realm r) {
        ConfApp confApp = versionCheckCallback.response.body();
        if (versionCheckCallback.confAppCallback.activity.confApp != null && versionCheckCallback.confAppCallback.activity.confApp.isPremiumUser()) {
            confApp.setMainSearch(true);
            confApp.setForce_dialog(false);
            confApp.setPremiumUser(versionCheckCallback.confAppCallback.activity.confApp.isPremiumUser());
        }
        r.insertOrUpdate(confApp);
        DataUtils.saveBoolean("firstrun_appconf", true);
    }
}
