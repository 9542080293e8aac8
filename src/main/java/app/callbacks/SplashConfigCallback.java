/*
 * Realm transaction that builds a default ConfApp and writes it with insertOrUpdate, which
 * replaces a stored object that shares its primary key. The app name and ad account id come from
 * the splash activity's string resources. Every other value is fixed: a preview lock threshold of
 * 5, version 1.6, main search off, and ads switched off both globally and on each screen.
 */
package app.callbacks;

import com.lanlevan.download.mp3juice.R;
import com.lanlevan.musicdownloader.app.activity.SplashActivity;
import com.lanlevan.musicdownloader.app.api.ConfApp;

import io.realm.Realm;

public class SplashConfigCallback implements Realm.Transaction {

    public final SplashActivity activity;

    public SplashConfigCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute(Realm realm) {
        ConfApp app = new ConfApp();
        app.setAppName(this.activity.getResources().getString(R.string.app_slug));
        app.setLockPreviewThreshold(5);
        app.setServerUrl("http://catalog-server.example/api/");
        app.setVersion("1.6");
        // With main search off, the artist screen listeners show their "No data" toast instead of
        // filtering.
        app.setMainSearch(false);
        app.setAdTypeAdmob(true);
        app.setAdTypeAdmobSecondActivity(false);
        app.setAdSaId(this.activity.getResources().getString(R.string.startapp_app_id));
        app.setAdSaReturnEnabled(false);
        app.setAdSaSplashEnabled(false);
        // The second-activity ad type is STARTAPP, while the AdMob type flag is true and the
        // second-activity AdMob flag is false.
        app.setAdTypeSecondActivity("STARTAPP");
        app.setKeywords("mp3 juice, mp3 downloader, music downloader, fast mp3 downloader, easy mp3 downloader, song downloader, music app, music player");
        app.setForUpdated(true);
        // The global ad switch is off, and every per-screen flag below, for both banner and
        // interstitial ads, is also false.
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
        // Realm passes in the instance used for the transaction; the write commits when execute
        // returns without throwing.
        realm.insertOrUpdate(app);
    }
}
