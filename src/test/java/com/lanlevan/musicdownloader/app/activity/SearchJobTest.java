/*
 * Checks the search screen opened from the main screen's search box against the stub server. The
 * static helpers launch the app, submit a query, answer the autoplay dialog, and poll. Polling
 * advances virtual time with a wall-clock limit, because the server answers on its own threads.
 * Tests follow the requests the server records, the results adapter's items, the player's current
 * item, and the data stored for downloads, favorites and playlists. After each test, failing paths
 * and the main_search config flag are reset.
 */
package com.lanlevan.musicdownloader.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;

import com.google.android.exoplayer2.Player;
import com.lanlevan.musicdownloader.app.model.History;
import com.lanlevan.musicdownloader.app.model.MediaItem;
import com.lanlevan.musicdownloader.app.model.PlaylistPost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import app.data.util.DataUtils;
import io.realm.Realm;
import stub.launcher.Device;
import stub.launcher.LauncherMain;
import stub.launcher.Start;

/** The search screen: from the main screen's search box, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {
    /**
     * The media ids of "Morning Light" and "Morning Rain", as the tests use them.
     */
    static final String LIGHT = "Mx3LgtQ0a1B", RAIN = "Rn7mTq2Wb4C";
    private Device device;

    @Before
    public void startServer() {
        Start.prepare();
        Start.server().clearRequests();
    }

    @After
    public void heal() {
        Start.server().failPath(null);
        // Turns main search back on after withMainSearchOffTheSearchLooksInTheLocalDatabase sets
        // it off.
        Start.server().config().addProperty("main_search", true);
    }

    /** Launches the app, allows file access and submits the query in the main screen's search box. */
    static Device search(String query) {
        Device device = Device.launch(LauncherMain.launchIntent(null));
        assertTrue(shows(device, "Enable file permission"));
        device.click("OK");
        // The query is submitted, but the autoplay dialog of a first visit is left for the caller.
        device.type("searchView", query, true);
        return device;
    }

    /** The same, then answers the first visit's autoplay dialog with the given mode. */
    static Device search(String query, String autoplay) {
        Device device = search(query);
        pickAutoplay(device, autoplay);
        device.click("OK");
        return device;
    }

    /**
     * Selects the spinner entry equal to mode. If none matches, the selection is left as it was;
     * if several match, the last one wins. settle lets the selection's callbacks run.
     */
    static void pickAutoplay(Device device, String mode) {
        Spinner spinner = (Spinner) device.find("spinner_autoplay_preferences");
        for (int i = 0; i < spinner.getCount(); i++) {
            if (mode.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
            }
        }
        device.settle();
    }

    /** Lets virtual time pass until the condition holds, for at most 30 s of wall time (the server runs on its own threads). */
    static boolean waitUntil(Device device, BooleanSupplier condition) {
        long end = System.nanoTime() + Duration.ofSeconds(30).toNanos();
        // The condition is checked before any wait, so one that already holds returns true with no
        // time passing. Each miss advances 200 ms of virtual time until 30 s of wall time have
        // gone.
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                return false;
            }
            device.waitFor(Duration.ofMillis(200));
        }
        return true;
    }

    /** The player's current item, once its stream is read (the player caches what it read before). */
    static MediaItem current(SearchActivity screen) {
        // Indexes the service's song list with the player's window index, so the two lists must be
        // in the same order.
        return screen.audioService.currentSongList().get(screen.player.getCurrentWindowIndex());
    }

    static boolean playing(Device device, String mediaId) {
        SearchActivity screen = (SearchActivity) device.current();
        // A player not yet created counts as not playing; otherwise the state must be READY and
        // the current item must match the media id.
        return screen.player != null && screen.player.getPlaybackState() == Player.STATE_READY
                && current(screen).getMediaId().equals(mediaId);
    }

    static boolean shows(Device device, String text) {
        // Matches a substring of any shown text, so "Server 1: Found" also matches "Server 1:
        // Found 3 items".
        return waitUntil(device, () -> device.texts().stream().anyMatch(t -> t.contains(text)));
    }

    static boolean requested(String target) {
        // The target must match the recorded request exactly, including its query string.
        return Start.server().requests().contains("GET " + target);
    }

    private void searchMorning() {
        device = search("morning", "Random");
        assertTrue(shows(device, "Server 1: Found 3 items"));
    }

    private SearchActivity screen() {
        return (SearchActivity) device.current();
    }

    private List<String> shownTitles() {
        // Reads the adapter's items, not the views, so rows off screen are included.
        return screen().resultsAdapter.items.stream().map(MediaItem::getTitle).collect(Collectors.toList());
    }

    /** The view with the given id in the row (or dialog row) that shows the text. */
    private View inRow(String text, String id) {
        View view = device.find(text);
        // The id is looked up by name in the app's resource package and then searched for in ever
        // larger ancestors. The nearest ancestor that holds it is taken, which is the row of that
        // text.
        int viewId = device.application().getResources().getIdentifier(id, "id", "com.lanlevan.download.mp3juice");
        while (view.findViewById(viewId) == null) {
            view = (View) view.getParent();
        }
        return view.findViewById(viewId);
    }

    @Test
    public void aSearchShowsTheApiSearchResultsAndANewQueryReplacesThem() {
        searchMorning();
        assertEquals("morning", Start.server().queries("/api/search").get(0).get("q"));
        assertEquals(Arrays.asList("Morning Light", "Morning Rain", "Blue Morning"), shownTitles());
        // The API returned results, so the /results page is not read.
        assertTrue(Start.server().queries("/results").isEmpty());

        device.type("searchView", "summer", true);
        assertTrue(shows(device, "Server 1: Found 2 items"));
        assertEquals(Arrays.asList("Summer Road", "Summer Nights"), shownTitles());
    }

    @Test
    public void eachServerChipShowsItsOwnEndpointsResults() {
        searchMorning();
        // Chip n uses endpoints[n - 2] and expects firsts[n - 2] on top: for example, chip 2 asks
        // /api/search6 and shows "Blue Morning" first.
        String[] endpoints = {"search6", "search2", "search7", "search5", "search4", "search8", "search9", "search3"};
        String[] firsts = {"Morning Light", "Blue Morning", "Morning Rain", "Blue Morning", "Morning Light",
                "Morning Rain", "Blue Morning", "Morning Light"};
        for (int n = 2; n <= 9; n++) {
            device.click("Server " + n);
            assertTrue(shows(device, "Server " + n + ": Found"));
            assertEquals("morning", Start.server().queries("/api/" + endpoints[n - 2]).get(0).get("q"));
            assertEquals(firsts[n - 2], shownTitles().get(0));
            // The bulk download icon is hidden for every chip other than the first.
            assertEquals(View.GONE, screen().bulkDownloadView.getVisibility());
        }
        // Chip 5 adds the playlist page's entries to its endpoint's results; a chip shown before answers from memory.
        device.click("Server 5");
        // The text is checked without waiting, since the chip answers from memory. The first three
        // rows come from the endpoint, and the playlist page's entries follow from row index 3.
        assertTrue(device.texts().contains("Server 5: Found 6 items"));
        assertTrue(requested("/song/3112425527-morning/"));
        assertEquals("Morning Light - Demo Band", shownTitles().get(3));
        assertEquals(1, Start.server().queries("/api/search5").size());
        device.click("Server 1");
        assertEquals(1, Start.server().queries("/api/search").size());
        assertEquals(View.VISIBLE, screen().bulkDownloadView.getVisibility());
    }

    @Test
    public void aQueryWithoutMatchReadsTheResultsPageAndSaysThereIsNoData() {
        device = search("xylophone", "Random");
        assertTrue(shows(device, "Currently, there is no data from server 1"));
        // With no match, the results page is read with the query as search_query.
        assertEquals("xylophone", Start.server().queries("/results").get(0).get("search_query"));
        device.click("iv_bulk_download");
        assertEquals("No data found.", device.toast());
    }

    @Test
    public void aFallbackPageThatFailsStillEndsTheWait() {
        Start.server().failPath("/results");
        Start.server().failPath("/song/3112425527-morning/");
        device = search("xylophone", "Random");
        assertTrue(shows(device, "Currently, there is no data from server 1"));
        device.type("searchView", "morning", true);
        assertTrue(shows(device, "Server 1: Found 3 items"));
        device.click("Server 5");
        // The playlist page fails, so chip 5 shows only its endpoint's three items.
        assertTrue(shows(device, "Server 5: Found 3 items"));
    }

    @Test
    public void aBusySearchServerSaysSoAndTheFirstChipAsksAgain() {
        Start.server().failPath("/api/search");
        device = search("morning", "Random");
        // The busy message appears only as a toast, so it is polled.
        assertTrue(waitUntil(device, () -> "Server is busy, try again in a few minutes..".equals(device.toast())));
        assertTrue(device.texts().contains("Currently, there is no data from server 1 \uD83D\uDE25"));

        Start.server().failPath(null);
        device.click("Server 1");
        // Once the failure is cleared, tapping the first chip sends the search again.
        assertTrue(shows(device, "Server 1: Found 3 items"));
    }

    @Test
    public void anEmptyQuerySearchesNothing() {
        device = search("");
        // An empty query never leaves the main screen.
        assertTrue(device.current() instanceof MainActivity);
        device.type("searchView", "morning", true);
        device.click("OK");
        assertTrue(shows(device, "Server 1: Found 3 items"));
        device.type("searchView", "  ", true);
        device.waitFor(Duration.ofSeconds(1));
        // A whitespace-only query sends no request and keeps the previous three results.
        assertEquals(1, Start.server().queries("/api/search").size());
        assertEquals(3, shownTitles().size());
    }

    @Test
    public void withMainSearchOffTheSearchLooksInTheLocalDatabase() {
        Start.server().config().addProperty("main_search", false);
        device = search("morning light");
        // With main search off, "morning light" is found in the local database as demo-0001.
        assertTrue(shows(device, "Server 1: Found 1 items"));
        assertEquals("demo-0001", screen().resultsAdapter.items.get(0).getMediaId());
        assertTrue(Start.server().queries("/api/search").isEmpty());
        // Chips 2 and 6 are hidden in this mode.
        assertEquals(View.GONE, screen().chipServer2.getVisibility());
        assertEquals(View.GONE, screen().chipServer6.getVisibility());
        device.click("iv_bulk_download");
        assertEquals("This feature currently is not available \u2639", device.toast());

        device.type("searchView", "morning", true);
        // A query with no local match shows the no-data message without asking the API.
        assertTrue(device.texts().contains("Currently, there is no data from server 1 \uD83D\uDE25"));
        assertTrue(Start.server().queries("/api/search").isEmpty());
    }

    @Test
    public void tappingAResultPlaysItsResolvedStream() {
        searchMorning();
        device.click("Morning Light");
        assertTrue(waitUntil(device, () -> playing(device, LIGHT)));
        // Tapping a first-server result resolves its stream through /watch?v=<id>, and the stream
        // is then read from /stream/<id>.mp3.
        assertTrue(requested("/watch?v=" + LIGHT));
        SearchActivity screen = screen();
        assertTrue(current(screen).getTrackUrl().endsWith("/stream/" + LIGHT + ".mp3"));
        assertTrue(screen.player.getPlayWhenReady());
        assertEquals("Morning Light", screen.titleView.getText().toString());
        // The play is logged with parameters that start with the media id and PLAY, and a History
        // row is stored in Realm.
        assertTrue(Start.server().queries("/api/logsPlay").get(0).get("params").startsWith("mediaId=" + LIGHT + "&action=PLAY"));
        assertNotNull(Realm.getDefaultInstance().where(History.class).equalTo("mediaId", LIGHT).findFirst());
        device.click("textViewSongTitle");
        assertTrue(device.current() instanceof PlayerActivity);
    }

    @Test
    public void theDownloadButtonDownloadsTheResolvedStreamOnce() {
        searchMorning();
        // The first download icon belongs to the first row, "Morning Light".
        device.click("iv_download");
        assertTrue(shows(device, "Morning Light downloaded successfully."));
        assertTrue(requested("/watch?v=" + LIGHT));
        assertTrue(requested("/stream/" + LIGHT + ".mp3"));
        assertNotNull(DataUtils.getDownloadByMediaId(LIGHT));
        device.click("OK");
        device.click("iv_download");
        // A second download of the same song is refused with a toast.
        assertEquals("Morning Light is already downloaded.", device.toast());
    }

    @Test
    public void aFailedDownloadOffersToTryAgain() {
        searchMorning();
        Start.server().failPath("/stream/" + LIGHT + ".mp3");
        device.click("iv_download");
        assertTrue(shows(device, "Download Failed"));
        assertNull(DataUtils.getDownloadByMediaId(LIGHT));
        Start.server().failPath(null);
        device.click("Try again");
        assertTrue(shows(device, "Morning Light downloaded successfully."));
        // Try again resolves the stream again, so /watch is requested twice in total.
        assertEquals(2, Start.server().queries("/watch").size());
        assertNotNull(DataUtils.getDownloadByMediaId(LIGHT));
    }

    @Test
    public void aResultOfAnotherChipPlaysItsOwnTrackUrlAndItsMenuActsOnIt() {
        searchMorning();
        device.click("Server 2");
        assertTrue(shows(device, "Server 2: Found 3 items"));
        device.click("Morning Light");
        assertEquals("Playing.. Morning Light", device.toast());
        assertTrue(waitUntil(device, () -> playing(device, LIGHT)));
        // A chip-2 result plays from /trackUrl with its URL-encoded title and never asks /watch.
        assertTrue(current(screen()).getTrackUrl().contains("/trackUrl?mediaId=" + LIGHT + "&title=Morning%20Light"));
        assertTrue(Start.server().queries("/watch").isEmpty());
        device.click("iv_more");
        device.menu("Add to Favorites");
        assertEquals("Added to favorite", device.toast());
        assertNotNull(DataUtils.getFavoriteByMediaId(LIGHT));
    }

    @Test
    public void aSuggestionForTheTypedTextRunsItsSearch() {
        searchMorning();
        // The text is typed without being submitted, so only suggestions are fetched.
        device.type("searchView", "blue", false);
        assertTrue(waitUntil(device, () -> screen().suggestionsAdapter.getCount() == 1));
        AutoCompleteTextView box = (AutoCompleteTextView) device.find("search_src_text");
        // The list item's click listener is called directly for position 0, the one suggestion.
        box.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertTrue(shows(device, "Server 1: Found 1 items"));
        // The suggestion becomes the second query to /api/search, at index 1 after "morning".
        assertEquals("Blue Morning", Start.server().queries("/api/search").get(1).get("q"));
    }

    @Test
    public void theRowMenuTogglesTheFavoriteAndAddsToTheQueue() {
        searchMorning();
        device.click("iv_more");
        device.menu("Add to Favorites");
        // The toast texts are checked exactly as the app words them.
        assertEquals("Added from favorite", device.toast());
        assertNotNull(DataUtils.getFavoriteByMediaId(LIGHT));
        device.click("iv_more");
        device.menu("Remove from Favorites");
        assertEquals("Removed to favorite", device.toast());
        assertNull(DataUtils.getFavoriteByMediaId(LIGHT));

        device.click("iv_more");
        device.menu("Add to Queue");
        assertEquals("Added to queue: Morning Light", device.toast());
        assertTrue(screen().audioService.currentSongList().stream().anyMatch(m -> m.getMediaId().equals(LIGHT)));

        // The rows acted on above don't join the queue that a played row starts.
        device.click("Morning Rain");
        assertTrue(waitUntil(device, () -> playing(device, RAIN)));
        // A played row starts a queue with itself first.
        assertEquals(RAIN, screen().audioService.currentSongList().get(0).getMediaId());
    }

    @Test
    public void theRowMenuAddsToANewPlaylist() {
        searchMorning();
        device.click("iv_more");
        device.menu("Add to Playlist");
        // The playlist dialog always lists "Liked Songs", before any new playlist is created.
        assertTrue(device.texts().contains("Liked Songs"));
        device.click("btn_new_playlist");
        device.type("editText_playlist_title", "Road Trip", false);
        device.click("Create");
        assertTrue(device.texts().containsAll(Arrays.asList("Liked Songs", "Road Trip")));
        inRow("Road Trip", "checkBox_playlist_item").performClick();
        device.settle();
        assertEquals("Added to Road Trip", device.toast());
        // The new playlist is found by its title among all stored playlists.
        PlaylistPost post = DataUtils.getPlaylistPosts().stream().filter(p -> p.getTitle().equals("Road Trip")).findFirst().get();
        assertEquals(LIGHT, post.getPlaylistItems().get(0).getMediaId());
    }

    @Test
    public void theBulkIconOpensTheBulkDownloaderWithTheFirstServersResults() {
        searchMorning();
        device.click("iv_bulk_download");
        assertTrue(device.current() instanceof BulkdownloaderActivity);
        // The bulk downloader opens with the first server's three results.
        assertTrue(device.texts().containsAll(Arrays.asList("Bulk Downloader", "Morning Light", "Morning Rain", "Blue Morning")));
    }

    @Test
    public void theFirstVisitAsksForTheAutoplayModeAndTheSettingsIconChangesIt() {
        device = search("morning");
        assertTrue(device.texts().contains("Autoplay Setting"));
        // On a first visit the autoplay dialog comes before any search request.
        assertTrue(Start.server().queries("/api/search").isEmpty());
        pickAutoplay(device, "Related");
        device.click("OK");
        // OK saves the mode under radio_autoplay_options and only then lets the search run.
        assertEquals("Saved.", device.toast());
        assertEquals("Related", DataUtils.getStringPref("radio_autoplay_options"));
        assertTrue(shows(device, "Server 1: Found 3 items"));

        device.click("iv_settings");
        // The settings icon reopens the dialog with the saved mode selected.
        assertEquals("Related", ((Spinner) device.find("spinner_autoplay_preferences")).getSelectedItem());
        pickAutoplay(device, "Sequential");
        device.click("OK");
        assertEquals("Sequential", DataUtils.getStringPref("radio_autoplay_options"));
        device.click("iv_settings");
        pickAutoplay(device, "Random");
        device.click("Cancel");
        // Cancel keeps the previously saved mode.
        assertEquals("Sequential", DataUtils.getStringPref("radio_autoplay_options"));
        // Changing the settings sends no new search.
        assertEquals(1, Start.server().queries("/api/search").size());
    }
}
