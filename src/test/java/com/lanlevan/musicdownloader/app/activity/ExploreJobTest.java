/*
 * Runs end-to-end checks of Explore: its chip lists, a category's playlists, and the songs behind
 * a playlist, chart, album or mix, plus what tapping a song does. Each test starts at the launcher
 * and answers Explore's autoplay question with a chosen mode. It then asserts on texts shown,
 * requests recorded by the server, cached Realm rows and the player queue. Polling and row helpers
 * come from TrendingdetailJobTest. @Before resets the app and clears recorded requests. @After
 * heals both failing and erroring paths, so a broken endpoint does not reach the next test.
 */
package com.lanlevan.musicdownloader.app.activity;

import static com.lanlevan.musicdownloader.app.activity.TrendingdetailJobTest.inRow;
import static com.lanlevan.musicdownloader.app.activity.TrendingdetailJobTest.nowPlaying;
import static com.lanlevan.musicdownloader.app.activity.TrendingdetailJobTest.see;
import static com.lanlevan.musicdownloader.app.activity.TrendingdetailJobTest.songMenu;
import static com.lanlevan.musicdownloader.app.activity.TrendingdetailJobTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.content.Intent;
import android.widget.Spinner;

import com.lanlevan.musicdownloader.app.model.ExploreItem;
import com.lanlevan.musicdownloader.app.model.MediaItem;
import com.lanlevan.musicdownloader.app.model.PlaylistPost;
import com.lanlevan.musicdownloader.app.utils.ReminderNotificationBroadcast;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.data.util.DataUtils;
import io.realm.Realm;
import stub.launcher.Device;
import stub.launcher.Start;

/** The Explore lists, a category's playlists, and a playlist's, chart's, album's or mix's songs. */
@RunWith(RobolectricTestRunner.class)
public class ExploreJobTest {
    /**
     * The five list endpoints that must each be requested exactly once across two visits to
     * Explore.
     */
    private static final String[] LISTS = {"/api/genressp", "/api/genresaz", "/api/genresjx", "/api/chartsjx", "/api/artistsjx"};

    @Before
    public void clearRequests() {
        Start.prepare();
        Start.server().clearRequests();
    }

    @After
    public void heal() {
        Start.server().failPath(null);
        Start.server().errorPath(null);
    }

    /** From the start to Explore, answering its first autoplay question with the given mode. */
    private static Device openExplore(String autoplay) {
        // Up to 20 s for the launch and the storage question.
        Device device = FromTheStart.mainScreen(Duration.ofSeconds(20));
        device.click("Explore");
        Spinner modes = (Spinner) device.find("spinner_autoplay_preferences");
        // Selects the mode by its position in this list; for example, Related is 1, which assumes
        // the spinner lists the modes in this order.
        modes.setSelection(List.of("Random", "Related", "Sequential").indexOf(autoplay));
        // settle lets the selection apply before OK confirms it.
        device.settle().click("OK");
        // Chill is on the first list, so seeing it marks Explore as loaded.
        see(device, "Chill");
        return device;
    }

    private static Device openChillEvenings(String autoplay) {
        Device device = openExplore(autoplay);
        device.click("Chill");
        see(device, "Chill Evenings");
        device.click("Chill Evenings");
        see(device, "Midnight Train");
        return device;
    }

    private static void showList(Device device, String chip, String item) {
        device.click(chip);
        see(device, item);
    }

    private static Map<String, String> first(String path) {
        return Start.server().queries(path).get(0);
    }

    private static MediaItem playing(Device device) {
        BrowseplaylistsongsActivity songs = (BrowseplaylistsongsActivity) device.current();
        // Picks the queued song at the player's current window index rather than the head of the
        // list.
        return songs.playerService.currentSongList().get(songs.player.getCurrentWindowIndex());
    }

    @Test
    public void eachListLoadsOnceAndASecondVisitReadsTheCache() {
        Device device = openExplore("Sequential");
        showList(device, "chip_genres2", "Jazz");
        showList(device, "chip_genres3", "Rock");
        showList(device, "chip_charts", "Top Songs");
        showList(device, "chip_artists", "Rising Artists");
        Realm realm = Realm.getDefaultInstance();
        // Counts of cached rows per type show that the lists were written to Realm: two A-Z genres
        // and three of the other genre list.
        assertEquals(2, realm.where(ExploreItem.class).equalTo("type", "az-genre-explore").findAll().size());
        assertEquals(3, realm.where(ExploreItem.class).equalTo("type", "jx-genre-explore").findAll().size());
        // A stored flag records that the charts list has been loaded.
        assertTrue(DataUtils.getBooleanPref("explore_charts"));

        // The second visit shows other entries of each list, while the per-path counts below show
        // that none was fetched again.
        device.back().click("Explore");
        see(device, "Indie");
        showList(device, "chip_genres2", "Indie A-Z");
        showList(device, "chip_genres3", "Albums");
        showList(device, "chip_charts", "New Releases");
        showList(device, "chip_artists", "Popular Artists");
        for (String path : LISTS) {
            // The path is the assertion message, so a failure names the endpoint requested the
            // wrong number of times.
            assertEquals(path, 1, Start.server().queries(path).size());
        }
    }

    @Test
    public void aListOrCategoryThatFailsToLoadSaysSoAndLoadsOnTheNextTry() {
        // Breaks the third genre list and the category playlists before Explore opens.
        Start.server().failPath("/api/genresjx");
        Start.server().failPath("/api/genresp");
        Device device = openExplore("Sequential");
        showList(device, "chip_genres3", "No data for now, try again and refresh!");
        // The loaded flag stays false after the failure, and the later chip tap does load the
        // list.
        assertFalse(DataUtils.getBooleanPref("explore_genre2"));
        device.click("Chill");
        see(device, "No data for now, try again and refresh!");

        Start.server().failPath(null);
        // Refresh on the category screen loads again now that the paths are healed.
        device.click("Refresh");
        see(device, "Chill Evenings");
        device.back();
        // Back on Explore, the failed list loads on the chip's next tap.
        showList(device, "chip_genres3", "Pop");
    }

    @Test
    public void aCategoryOpensItsPlaylistsAndAPlaylistItsSongs() {
        Device device = openChillEvenings("Sequential");

        // The category request carries the category id, and the playlist request the playlist id.
        assertEquals("111", first("/api/genresp").get("id"));
        assertEquals("405", first("/api/playlistsp").get("id"));
        assertTrue(device.texts().containsAll(List.of("Chill Evenings Playlist", "Morning Rain", "Blue Morning", "Quiet Harbor")));
    }

    @Test
    public void aChartAndAnAlbumOpenTheirSongs() {
        Device device = openExplore("Sequential");
        showList(device, "chip_charts", "Top Songs");
        device.click("Top Songs");
        see(device, "Top Songs Playlist");
        assertTrue(device.texts().containsAll(List.of("Morning Light", "Light Years", "Blue Morning")));
        assertEquals("201", first("/api/chartjx").get("id"));

        device.back();
        showList(device, "chip_genres3", "Albums");
        device.click("Albums");
        see(device, "Harbor Tales");
        assertTrue(device.current() instanceof BrowsealbumplaylistActivity);
        // The albums list request carries the id 99999, and the album's own request carries 601.
        assertEquals("99999", first("/api/albumsjx").get("id"));
        device.click("First Light");
        see(device, "First Light Albums");
        assertTrue(device.texts().containsAll(List.of("Morning Light", "Morning Rain", "City Lights")));
        assertEquals("601", first("/api/albumjx").get("id"));
    }

    @Test
    public void tappingASongFindsItOnTheSearchPageAndPlaysIt() {
        Device device = openChillEvenings("Sequential");

        device.click("Midnight Train");
        // Polls, because playback starts only after the song lookup and its stream resolve.
        until(device, () -> nowPlaying(device).equals("Midnight Train"));

        // The search page is queried with the title followed by " song", and the id it yields is
        // the one played.
        assertEquals("Midnight Train song", first("/results").get("search_query"));
        assertEquals("Md1Tn6Qv5mN", playing(device).getMediaId());
    }

    @Test
    public void whenTheSearchPageFailsTheSongApiFindsTheSong() {
        Device device = openChillEvenings("Sequential");
        // Broken after the playlist has loaded, so only the song's lookup is affected.
        Start.server().failPath("/results");

        device.click("Midnight Train");
        until(device, () -> nowPlaying(device).equals("Midnight Train"));

        assertEquals("Midnight Train song", first("/api/song").get("q"));
        assertEquals("Md1Tn6Qv5mN", playing(device).getMediaId());
    }

    @Test
    public void aSongIsDownloadedFavouritedQueuedAndAddedToAPlaylist() {
        Device device = openChillEvenings("Sequential");

        inRow(device, "Quiet Harbor", "iv_download").performClick();
        see(device, "Quiet Harbor downloaded successfully.");
        assertNotNull(DataUtils.getDownloadByMediaId("Qh7Hb1Dm6xY"));
        // OK dismisses the download's success dialog before the menu is used.
        device.click("OK");

        songMenu(device, "Blue Morning", "Add to Favorites");
        until(device, () -> "Added from favorite".equals(device.toast()));
        assertNotNull(DataUtils.getFavoriteByMediaId("Bm5Mg2Hc7rS"));
        songMenu(device, "Blue Morning", "Add to Queue");
        until(device, () -> "Added to queue: Blue Morning".equals(device.toast()));
        songMenu(device, "Blue Morning", "Add to Playlist");
        see(device, "Liked Songs");
        // The one checkbox clicked is the Liked Songs one, as the toast and the stored playlist
        // confirm.
        device.click("checkBox_playlist_item");
        assertEquals("Added to Liked Songs", device.toast());
        PlaylistPost liked = Realm.getDefaultInstance().where(PlaylistPost.class).equalTo("title", "Liked Songs").findFirst();
        assertEquals("Bm5Mg2Hc7rS", liked.getPlaylistItems().get(0).getMediaId());
    }

    @Test
    public void relatedAutoplayQueuesSongsRelatedToThePlayedOne() {
        Device device = openChillEvenings("Related");

        device.click("Midnight Train");
        List<String> queue = new ArrayList<>();
        // Rebuilds the title list on every poll until the queue holds four songs: the played one
        // plus three related ones.
        until(device, () -> {
            queue.clear();
            for (MediaItem song : ((BrowseplaylistsongsActivity) device.current()).playerService.currentSongList()) {
                queue.add(song.getTitle());
            }
            return queue.size() == 4;
        });

        // The recommendation request carries the played song's media id.
        assertEquals("Md1Tn6Qv5mN", first("/api/recommendation").get("mediaId"));
        assertTrue(queue.toString(), queue.containsAll(List.of("Midnight Train", "Light Years", "Broken Radio", "Morning Light")));
    }

    @Test
    public void aSongReminderOpensItsMixWhoseSongsPlayAndAFailedMixLoadsOnRefresh() {
        // Recommendations fail before the reminder is tapped, so the mix opens with no songs.
        Device device = mixFromASongReminder(() -> Start.server().failPath("/api/recommendation"));
        see(device, "Quiet Harbor 👍 Mixed");
        see(device, "No data for now, try again and refresh!");

        Start.server().failPath(null);
        device.menu("Refresh");
        see(device, "Paper Hearts");
        // After the refresh, the mix is requested for the reminded song's id.
        assertEquals("Qh7Hb1Dm6xY", first("/api/recommendation").get("mediaId"));
        assertTrue(device.texts().containsAll(List.of("Blue Morning", "Lena Sample")));
        device.click("Paper Hearts");
        until(device, () -> nowPlaying(device).equals("Paper Hearts"));
    }

    @Test
    public void aMixWithoutRecommendationsFallsBackToTheSearchApiAndThenTheSearchPage() {
        // errorPath instead of failPath breaks recommendations another way. The mix is then
        // expected to query the search API and the search page with the media id.
        Device device = mixFromASongReminder(() -> Start.server().errorPath("/api/recommendation"));
        see(device, "Quiet Harbor 👍 Mixed");
        until(device, () -> Start.server().queries("/results").stream().anyMatch(q -> "Qh7Hb1Dm6xY".equals(q.get("search_query"))));
        assertTrue(Start.server().queries("/api/search").stream().anyMatch(q -> "Qh7Hb1Dm6xY".equals(q.get("q"))));
        until(device, () -> device.texts().contains("Quiet Harbor"));
    }

    /** Plays a song twice (which makes its reminder), then taps the reminder after breaking the server as given. */
    private static Device mixFromASongReminder(Runnable breakServer) {
        // Quiet Harbor is tapped once to play it, then again; the second play is what creates its
        // reminder, which the until waits for.
        Device device = openChillEvenings("Sequential");
        device.click("Quiet Harbor");
        until(device, () -> nowPlaying(device).equals("Quiet Harbor"));
        device.click("Quiet Harbor");
        until(device, () -> DataUtils.getNotificationById("Qh7Hb1Dm6xY") != null);
        // Runs the reminder broadcast directly, with the song's id under notification_item, so
        // that it posts the notification.
        new ReminderNotificationBroadcast().onReceive(device.application(),
                new Intent().putExtra("notification_item", "Qh7Hb1Dm6xY"));
        // The server is broken only after the reminder is posted, so only the mix's loading is
        // affected.
        breakServer.run();
        for (Notification shown : device.notifications()) {
            // Only notifications on the reminder channel are tapped; all others are skipped.
            if (shown.getChannelId().equals("music_downloader_reminder_notification_mp3juice_bajol")) {
                device.tap(shown);
            }
        }
        return device;
    }
}
