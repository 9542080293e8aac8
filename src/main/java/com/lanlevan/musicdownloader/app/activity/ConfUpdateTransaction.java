/*
 * Stores the fetched config in a Realm transaction with main search on, the forced dialog off and
 * premium copied from the activity's stored config. It then sets firstrun_appconf, so later empty
 * or failed config replies skip seeding.
 */
package com.lanlevan.musicdownloader.app.activity;

import com.lanlevan.musicdownloader.app.api.ConfApp;

import app.data.util.DataUtils;

import io.realm.Realm;

public class ConfUpdateTransaction implements Realm.Transaction {

    public final VersionCheckCallback versionCheckCallback;

    public ConfUpdateTransaction(VersionCheckCallback versionCheckCallback) {
        this.versionCheckCallback = versionCheckCallback;
    }

    @Override
    public void execute(Realm r) {
        ConfApp confApp = versionCheckCallback.response.body();
        confApp.setMainSearch(true);
        confApp.setForce_dialog(false);
        // VersionCheckCallback runs this only when the stored config is non-null and premium, so
        // this copies true.
        confApp.setPremiumUser(versionCheckCallback.confAppCallback.activity.confApp.isPremiumUser());
        r.insertOrUpdate(confApp);
        DataUtils.saveBoolean("firstrun_appconf", true);
    }
}
