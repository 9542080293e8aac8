/*
 * Builds a default app configuration and stores it through Realm inside the write transaction that
 * Realm opens around execute. Two values come from the main screen's string resources, and the
 * rest are fixed. Main search and premium are off in this default, and isMainSearch is what the
 * artist bulk download and search submit listeners test before taking their main paths.
 */
package app.callbacks;

import com.lanlevan.download.mp3juice.R;
import com.lanlevan.musicdownloader.app.activity.MainActivity;
import com.lanlevan.musicdownloader.app.api.ConfApp;

public class MainConfigLoadListener implements io.realm.Realm.Transaction {

    public final MainActivity activity;

    public MainConfigLoadListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    // Writes the default app configuration
    @Override
    public void execute(io.realm.Realm realm) {
        ConfApp app = new ConfApp();
        // The app name here, and the setAdSaId value below, are read through the passed activity,
        // so that activity must be able to resolve resources when the transaction runs.
        app.setAppName(activity.getResources().getString(R.string.app_slug));
        app.setLockPreviewThreshold(5);
        app.setServerUrl("http://songs-service.example/api/");
        app.setVersion("1.9");
        app.setMainSearch(false);
        app.setPremiumUser(false);
        app.setAdTypeAdmob(true);
        app.setAdTypeAdmobSecondActivity(false);
        app.setAdSaId(activity.getResources().getString(R.string.startapp_app_id));
        app.setAdSaReturnEnabled(false);
        app.setAdSaSplashEnabled(false);
        app.setAdTypeSecondActivity("STARTAPP");
        app.setKeywords("mp3 juice, mp3 downloader, music downloader, fast mp3 downloader, easy mp3 downloader, song downloader, music app, music player");
        app.setForUpdated(false);
        // The master ad switch and each per-screen banner and interstitial switch that follow are
        // all false in this default.
        app.setIsAdEnabled(false);
        app.setAdIntersialMainEnabled(false);
        app.setAdMainEnabled(false);
        app.setAdSearchEnabled(false);
        app.setAdIntersialSearchEnabled(false);
        app.setAdDownloadsEnabled(false);
        app.setAdIntersialDownloadsEnabled(false);
        app.setAdLibraryEnabled(false);
        app.setAdIntersialLibraryEnabled(false);
        app.setAdTrendingEnabled(false);
        app.setAdIntersialTrendingEnabled(false);
        app.setAdExploreEnabled(false);
        app.setAdIntersialExploreEnabled(false);
        app.setAdExplorePlaylistEnabled(false);
        app.setAdIntersialExplorePlaylistEnabled(false);
        app.setAdExplorePlaylistSongEnabled(false);
        app.setAdIntersialExplorePlaylistSongEnabled(false);
        app.setAdExploreAlbumPlaylistEnabled(false);
        app.setAdIntersialExploreAlbumPlaylistEnabled(false);
        app.setAdExploreArtistEnabled(false);
        app.setAdIntersialExploreArtistEnabled(false);
        app.setAdNotificationEnabled(false);
        app.setAdIntersialNotificationEnabled(false);
        app.setAdPlayerEnabled(false);
        // insertOrUpdate writes the object, replacing a stored row with the same primary key if
        // ConfApp defines one.
        realm.insertOrUpdate(app);
    }

}
