/*
 * Sets up process-wide state at startup: it keeps the application context in a static field for
 * code that has no Context of its own, starts the download library with its database turned on,
 * then makes a named, versioned Realm configuration the default and opens one instance. On
 * terminate, an instance from that default configuration is closed.
 */
package com.lanlevan.musicdownloader.app.utils;

import android.app.Application;
import android.content.Context;

import com.lanlevan.download.mp3juice.R;
import com.lanlevan.musicdownloader.app.model.RealmMigration;

import download.Downloader;
import download.DownloaderConfig;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class App extends Application {
    public static Context appContext;

    public static synchronized Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();

        DownloaderConfig.Builder configBuilder = DownloaderConfig.newBuilder();
        configBuilder.setDatabaseEnabled(true);
        DownloaderConfig config = configBuilder.build();
        Downloader.initialize(getApplicationContext(), config);

        Realm.init(this);

        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        builder.name(appContext.getResources().getString(R.string.app_name) + ".realm");
        // Raising this version makes Realm run RealmMigration when it opens a file written with an
        // older schema version.
        builder.schemaVersion(3L);
        builder.migration(new RealmMigration());

        Realm.setDefaultConfiguration(builder.build());

        Realm.getDefaultInstance();
    }

    @Override
    public void onTerminate() {
        Realm.getDefaultInstance().close();
        super.onTerminate();
    }
}
