package com.lanlevan.musicdownloader.app.utils;

import android.app.Application;
import android.content.Context;

import com.lanlevan.download.mp3juice.R;
import com.lanlevan.musicdownloader.app.model.RealmMigration;

import e.e.f_2;
import e.e.g_2;

import app.realm.c0;
import app.realm.y;

/**
 * appContext is assigned at the start of onCreate, so static callers get null before this has run.
 */
public class App extends Application {
    public static Context appContext;

    public static synchronized Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();

        g_2.b configBuilder = g_2.a();
        configBuilder.a(true);
        g_2 config = configBuilder.a();
        f_2.a(getApplicationContext(), config);

        y.a(this);

        c0.a builder = new c0.a();
        // The database file name comes from the app_name string, e.g. "Player" gives
        // "Player.realm", so renaming the string points to a new file.
        builder.a(appContext.getResources().getString(R.string.app_name) + ".realm");
        builder.a(3L);
        // RealmMigration goes on the same builder as the value 3L.
        builder.a(new RealmMigration());

        y.b(builder.a());

        y.o();
    }

    @Override
    public void onTerminate() {
        y.o().close();
        super.onTerminate();
    }
}
