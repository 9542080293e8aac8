/*
 * Tests the radio screen end to end: loading the global and local feeds from the stub server and
 * saving them by type, falling back on saved feeds when the server fails, finding a station's song
 * through an HTML search with an API search behind it, random play, row actions, and handing the
 * feed to the bulk downloader. Before each test the server is prepared and its request log
 * cleared, so recorded queries belong to that test alone; afterwards the failing path is cleared.
 * openRadio reaches the main screen through FromTheStart, opens Radio and confirms the autoplay
 * question. Results are read from the list adapter's items, the saved radio items, the server's
 * recorded queries and the recent play history.
 */
package com.lanlevan.musicdownloader.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.lanlevan.musicdownloader.app.model.MediaItem;
import com.lanlevan.musicdownloader.app.model.PlaylistPost;
import com.lanlevan.musicdownloader.app.model.RadioItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.data.util.DataUtils;
import stub.launcher.Device;
import stub.launcher.Start;

@RunWith(RobolectricTestRunner.class)
public class RadioJobTest {
    /**
     * The six titles the global feed is expected to list and save.
     */
    private static final Set<String> STATIONS = Set.of("Light Years", "Morning Light", "Paper Hearts",
            "Midnight Train", "Quiet Harbor", "City Lights");

    @Before
    public void freshRequests() {
        Start.prepare();
        Start.server().clearRequests();
    }

    @After
    public void heal() {
        Start.server().failPath(null);
    }

    /** From the launcher to the radio screen (the first visit asks for the autoplay mode; OK keeps Sequential). */
    private static Device openRadio() {
        Device device = toRadio(launchMain());
        // A global title on screen shows the feed has loaded.
        assertTrue(device.waitForText("Paper Hearts", Duration.ofSeconds(3)));
        return device;
    }

    private static Device launchMain() {
        return FromTheStart.mainScreen(Duration.ofSeconds(20));
    }

    private static Device toRadio(Device device) {
        return device.click("Radio").click("OK");
    }

    /** The titles of the list's rows (scrolling shows them all). */
    private static Set<String> rows(Device device) {
        Set<String> titles = new HashSet<>();
        ((RadioActivity) device.current()).songAdapter.items.forEach(item -> titles.add(item.getTitle()));
        return titles;
    }

    /**
     * A type with nothing saved gives null, which becomes an empty set so it still compares
     * cleanly.
     */
    private static Set<String> saved(String type) {
        Set<String> titles = new HashSet<>();
        List<RadioItem> items = DataUtils.getRadioItemsByType(type);
        if (items != null) {
            items.forEach(item -> titles.add(item.getTitle()));
        }
        return titles;
    }

    /** Waits until the now-playing bar shows the title (not "Buffering.."). */
    private static boolean nowPlaying(Device device, String title) {
        // Polls 50 times, 200 ms apart, giving about ten seconds; the bar is looked up again each
        // time from whatever screen is current.
        for (int i = 0; i < 50; i++) {
            TextView bar = device.current().findViewById(com.lanlevan.download.mp3juice.R.id.textViewSongTitle);
            if (bar != null && title.contentEquals(bar.getText())) {
                return true;
            }
            device.waitFor(Duration.ofMillis(200));
        }
        return false;
    }

    /**
     * True if the recent history holds the id, i.e. the song was played.
     */
    private static boolean played(String mediaId) {
        return DataUtils.getRecentHistory().stream().anyMatch(history -> history.getMediaId().equals(mediaId));
    }

    @Test
    public void globalAndLocalFeedsLoadAndAreSaved() {
        Device device = openRadio();
        assertEquals(STATIONS, rows(device));
        assertEquals(STATIONS, saved("stateGlobal"));

        device.click("chip_local");
        assertTrue(device.waitForText("Demo Band", Duration.ofSeconds(3)));
        assertEquals("US", Start.server().queries("/api/trendingRegion").get(0).get("id"));
        assertTrue(rows(device).containsAll(Set.of("Morning Light", "City Lights", "Broken Radio")));
        assertEquals(rows(device), saved("stateLocal"));
        assertEquals("stateLocal", DataUtils.getStringPref("saved_radio_state"));
    }

    @Test
    public void savedFeedsShowWhenTheServerIsDown() {
        Device device = openRadio();
        device.click("chip_local");
        assertTrue(device.waitForText("Demo Band", Duration.ofSeconds(3)));
        device.back();
        // Both feeds now fail, so reopening Radio must show what was saved.
        Start.server().failPath("/api/station");
        Start.server().failPath("/api/trendingRegion");

        // Opens on the local feed because that was the last remembered state.
        device.click("Radio");
        device.waitFor(Duration.ofSeconds(2));
        assertEquals(saved("stateLocal"), rows(device));
        assertTrue(rows(device).contains("Broken Radio"));
        device.click("chip_global");
        device.waitFor(Duration.ofSeconds(2));
        // Titles the local feed shares with the global one were saved over (RadioItem's key is the title).
        assertEquals(Set.of("Paper Hearts", "Midnight Train", "Quiet Harbor"), rows(device));
    }

    @Test
    public void withNothingLoadedOrSavedTheScreenSaysSo() {
        Device device = launchMain();
        Start.server().failPath("/api/station");
        toRadio(device);
        device.waitFor(Duration.ofSeconds(2));
        assertTrue(device.texts().contains("No data for now, try again and refresh! \uD83D\uDE25"));

        device.click("fab_play");
        assertEquals("Please wait.. The songs on Global are still not available.", device.toast());
    }

    @Test
    public void aStationSongIsFoundThroughTheHtmlSearchAndPlays() {
        Device device = openRadio();
        device.click("Light Years");

        assertTrue(nowPlaying(device, "Light Years"));
        assertEquals("Light Years song", Start.server().queries("/results").get(0).get("search_query"));
        assertTrue(played("Ly6Hs3Zr9hJ"));
        assertTrue(Start.server().requests().contains("GET /stream/Ly6Hs3Zr9hJ.mp3"));
    }

    @Test
    public void aLocalSongHasItsStreamAndPlaysWithoutASearch() {
        Device device = openRadio();
        device.click("chip_local");
        assertTrue(device.waitForText("Demo Band", Duration.ofSeconds(3)));
        device.click("City Lights");

        assertTrue(nowPlaying(device, "City Lights"));
        assertTrue(played("Ct9Lx5Yp0dE"));
        assertTrue(Start.server().queries("/results").stream().noneMatch(q -> q.get("search_query").endsWith(" song")));
    }

    @Test
    public void whenTheHtmlSearchFailsApiSongFindsTheSong() {
        Device device = openRadio();
        Start.server().failPath("/results");
        device.click("Paper Hearts");

        assertTrue(nowPlaying(device, "Paper Hearts"));
        assertEquals("Paper Hearts song", Start.server().queries("/api/song").get(0).get("q"));
        assertTrue(played("Ph3Ht9Bn4tU"));
    }

    @Test
    public void aTitleNeitherSearchFindsIsReported() {
        Device device = launchMain();
        Start.server().failPath("/api/station");
        // Saved straight under "stateGlobal" so the title shows although the feed fails; neither
        // search finds it, so a toast reports it and nothing reaches the history.
        List<MediaItem> unknown = new ArrayList<>();
        unknown.add(new MediaItem("Unknown Artist", "", "Zzyzx Nowhere", "Zzyzx Nowhere", ""));
        DataUtils.saveRadioItems(unknown, device.application(), "stateGlobal");
        toRadio(device);
        assertTrue(device.waitForText("Zzyzx Nowhere", Duration.ofSeconds(3)));

        device.click("Zzyzx Nowhere");
        device.waitFor(Duration.ofSeconds(2));
        assertEquals("Data is not found. \ud83d\ude25 \nTry again on another song", device.toast());
        assertEquals("Zzyzx Nowhere song", Start.server().queries("/api/song").get(0).get("q"));
        assertNull(DataUtils.getRecentHistory());
    }

    @Test
    public void playRandomPlaysOneOfTheStations() {
        Device device = openRadio();
        device.click("fab_play");
        device.waitFor(Duration.ofSeconds(3));

        // The random pick's title is recovered from the first search query by removing " song".
        String query = Start.server().queries("/results").get(0).get("search_query");
        String title = query.replace(" song", "");
        assertTrue(STATIONS.contains(title));
        assertTrue(nowPlaying(device, title));
    }

    @Test
    public void rowActionsFavouriteQueuePlaylistAndDownload() {
        Device device = openRadio();

        rowActionsOnLightYears(device);
    }

    @Test
    public void downloadAllHandsTheFeedToTheBulkDownloader() throws Exception {
        FromTheStart.buyRemoveAds();
        Device device = openRadio();
        device.menu("Download All");

        // The newest started intent is the one Download All sent.
        Intent bulk = device.startedActivities().get(device.startedActivities().size() - 1);
        assertEquals(BulkdownloaderActivity.class.getName(), bulk.getComponent().getClassName());
        assertEquals("explore_playlist", bulk.getStringExtra("source_download"));
        List<MediaItem> list = bulk.getParcelableArrayListExtra("media_list");
        assertEquals(STATIONS.size(), list.size());
        assertFalse(device.current() instanceof RadioActivity);

        BulkdownloaderActivity downloader = (BulkdownloaderActivity) device.current();
        // Hooked before Start so the first "Downloading: " status is caught.
        List<String> shown = FromTheStart.statusAtTheNextTurn(downloader.statusText);
        device.click("Select All").click("Start Download");
        // The feed's songs are found by title; each found song is downloaded.
        assertTrue(SearchJobTest.waitUntil(device, () -> shown.size() == 2 && downloader.selectedItems.stream()
                .allMatch(item -> DataUtils.getDownloadByMediaId(item.getMediaId()) != null)));
        // Equal entries mean the screen got a turn while the status still named the first song.
        assertEquals(shown.get(0), shown.get(1));
    }

    /** The row menu's favourite, queue and new playlist, then the row's download, on the shown row of Light Years. */
    static void rowActionsOnLightYears(Device device) {
        // Clicks the more icon of the row shown on screen, which this helper expects to be Light
        // Years.
        device.click("iv_more");
        device.menu("Add to Favorites").waitFor(Duration.ofSeconds(1));
        assertEquals("Added from favorite", device.toast());
        assertNotNull(DataUtils.getFavoriteByMediaId("Ly6Hs3Zr9hJ"));

        device.click("iv_more");
        device.menu("Add to Queue");
        assertEquals("Added to queue: Light Years", device.toast());

        device.click("iv_more");
        device.menu("Add to Playlist");
        device.click("btn_new_playlist");
        device.type("editText_playlist_title", "Evening", false);
        device.click("Create");
        device.click("checkBox_playlist_item");
        // The newly created "Evening" is the first stored playlist, holding Light Years as its
        // first item.
        PlaylistPost post = DataUtils.getPlaylistPosts().get(0);
        assertEquals("Evening", post.getTitle());
        assertEquals("Ly6Hs3Zr9hJ", post.getPlaylistItems().get(0).getMediaId());
        device.back();

        device.click("iv_download");
        // The toast confirms the start at once; the success dialog may take up to ten seconds.
        assertTrue(device.toast().startsWith("Starting download: Light Years"));

        assertTrue(device.waitForText("Download Success", Duration.ofSeconds(10)));
        assertNotNull(DataUtils.getDownloadByMediaId("Ly6Hs3Zr9hJ"));
    }
}
