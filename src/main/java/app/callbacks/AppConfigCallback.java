/*
 * Writes a default app configuration as a Realm transaction. A new ConfApp is filled with fixed
 * values and with two strings read from the splash activity's resources, then saved with
 * insertOrUpdate. Because it writes to the Realm it is given, it has to run inside a transaction,
 * for example through Realm.executeTransaction.
 */
package app.callbacks;

import com.lanlevan.download.mp3juice.R;
import com.lanlevan.musicdownloader.app.activity.SplashActivity;
import com.lanlevan.musicdownloader.app.api.ConfApp;

import io.realm.Realm;

public class AppConfigCallback implements Realm.Transaction {

    public final SplashActivity activity;

    public AppConfigCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override public void execute(Realm realm) {
        ConfApp c = new ConfApp();
        // The app name and the StartApp id both come from the activity's resources, so the
        // activity reference must be valid when execute runs.
        c.setAppName(activity.getResources().getString(R.string.app_slug));
        c.setLockPreviewThreshold(5);
        c.setServerUrl("http://server.example/api/");
        c.setVersion("1.6");
        c.setMainSearch(true);
        c.setAdTypeAdmob(true);
        // AdMob is used as the main ad type, while the second activity gets the named type set
        // below (STARTAPP) instead of AdMob.
        c.setAdTypeAdmobSecondActivity(false);

        c.setAdSaId(activity.getResources().getString(R.string.startapp_app_id));
        c.setAdSaReturnEnabled(false);
        c.setAdSaSplashEnabled(false);
        c.setAdTypeSecondActivity("STARTAPP");
        c.setInAppPurchaseProductId("remove_ads_mp3juice_bajol");
        c.setKeywords(
                "mp3 juice, mp3 downloader, music downloader, fast mp3 downloader, easy mp3 downloader, song downloader, music app, music player");

        // SplashTimer.onFinish opens PlayerDefaultActivity only when the config it reads has
        // forUpdated set; false keeps its normal next intent.
        c.setForUpdated(false);

        // The master ad switch and each per-screen banner and interstitial flag all start enabled.
        // PlaylistClickListener checks isAdEnabled and isAdIntersialExplorePlaylistEnabled before
        // it shows an explore-playlist interstitial.
        c.setIsAdEnabled(true);
        c.setAdIntersialMainEnabled(true);
        c.setAdMainEnabled(true);
        c.setAdSearchEnabled(true);
        c.setAdIntersialSearchEnabled(true);
        c.setAdDownloadsEnabled(true);
        c.setAdIntersialDownloadsEnabled(true);
        c.setAdLibraryEnabled(true);
        c.setAdIntersialLibraryEnabled(true);
        c.setAdTrendingEnabled(true);
        c.setAdIntersialTrendingEnabled(true);
        c.setAdExploreEnabled(true);
        c.setAdIntersialExploreEnabled(true);
        c.setAdExplorePlaylistEnabled(true);
        c.setAdIntersialExplorePlaylistEnabled(true);
        c.setAdExplorePlaylistSongEnabled(true);
        c.setAdIntersialExplorePlaylistSongEnabled(true);
        c.setAdExploreAlbumPlaylistEnabled(true);
        c.setAdIntersialExploreAlbumPlaylistEnabled(true);
        c.setAdExploreArtistEnabled(true);
        c.setAdIntersialExploreArtistEnabled(true);
        c.setAdNotificationEnabled(true);
        c.setAdIntersialNotificationEnabled(true);
        c.setAdPlayerEnabled(true);
        // insertOrUpdate updates a stored row that has the same primary key instead of failing on
        // it, so running this transaction again is allowed.
        realm.insertOrUpdate(c);
    }
}
