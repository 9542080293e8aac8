/*
 * Runs end-to-end checks of the Library screen's History, Favorites, Playlist and Local Songs
 * tabs. Each test launches the app and answers the storage question. It can search from the main
 * screen and play songs so that History has rows, and then opens Library. Helpers read titles from
 * the RecyclerView's laid-out children, tap row views by title, and read the player queue and
 * stored playlists. Assertions cover rows, toasts, empty-state texts, search hints, and counts of
 * logged plays and downloads. @After clears any failing server path.
 */
package com.lanlevan.musicdownloader.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.util.DataUtils;
import com.lanlevan.download.mp3juice.R;
import com.lanlevan.musicdownloader.app.model.MediaItem;
import com.lanlevan.musicdownloader.app.model.PlaylistPost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stub.launcher.Device;
import stub.launcher.LauncherMain;
import stub.launcher.Start;

/** The library screen's jobs, from the launcher through the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LibraryJobTest {
    /**
     * Empty-state texts of the History and Favorites tabs, matched exactly against the texts on
     * screen.
     */
    private static final String NO_HISTORY = "Currently, there is no data on History. \ud83d\ude25 Try to play a song.";
    private static final String NO_FAVORITES = "Currently, there is no data on Favorites. \ud83d\ude25 Try to favorite a song.";
    /**
     * Set by openLibrary; every helper reads from it.
     */
    private Device device;

    @After
    public void heal() {
        Start.server().failPath(null);
    }

    /** Starts the app, plays the songs found by the main screen's search box, then opens Library. */
    private void openLibrary(String query, String... songs) {
        device = Device.launch(LauncherMain.launchIntent(null));
        assertTrue(shows("Enable file permission"));
        device.click("OK");
        // With no songs given, the search is skipped and Library opens with an empty History.
        if (songs.length > 0) {
            device.type("searchView", query, true);
            device.click("OK"); // autoplay setting, asked on the first search
            assertTrue(shows(songs[0]));
            for (String song : songs) {
                device.click(song);
                // Three seconds per song lets each play be recorded, so History order follows the
                // order of the songs given.
                device.waitFor(Duration.ofSeconds(3));
            }
            // Back leaves the search results for the main screen, where the Library tab is.
            device.back();
        }
        device.click("Library");
    }

    /** Lets virtual time pass until the screen shows the text, for at most 30 s of wall time (the server has its own threads). */
    private boolean shows(String text) {
        // Wall time bounds the loop, while each 200 ms wait advances the screen's clock; a text
        // counts as shown when any screen text contains it.
        long end = System.nanoTime() + Duration.ofSeconds(30).toNanos();
        while (device.texts().stream().noneMatch(t -> t.contains(text))) {
            if (System.nanoTime() > end) {
                return false;
            }
            device.waitFor(Duration.ofMillis(200));
        }
        return true;
    }

    private LibraryActivity library() {
        return (LibraryActivity) device.current();
    }

    private RecyclerView list() {
        // 300 ms lets a tab change or a search filter lay the list out again before its rows are
        // read.
        device.waitFor(Duration.ofMillis(300));
        return library().findViewById(R.id.recyclerView);
    }

    /** Song titles of the list's rows, top to bottom. */
    private List<String> rows() {
        RecyclerView list = list();
        List<String> titles = new ArrayList<>();
        // Only laid-out children are read, so the titles are those of rows currently on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    /** Taps a view of the song's row (R.id.iv_more, R.id.iv_download), or the row itself (0). */
    private void tapRow(String song, int viewId) {
        RecyclerView list = list();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (song.contentEquals(((TextView) row.findViewById(R.id.tv_title)).getText())) {
                (viewId == 0 ? row : row.findViewById(viewId)).performClick();
                device.settle();
                return;
            }
        }
        // The failure lists every text on screen, to show what was there instead.
        throw new AssertionError(song + " is not listed: " + device.texts());
    }

    private void rowMenu(String song, String action) {
        tapRow(song, R.id.iv_more);
        device.menu(action);
    }

    private void toggleInLikedSongs(String song) {
        rowMenu(song, "Add to Playlist");
        device.click("checkBox_playlist_item");
        // Back closes the playlist dialog after the checkbox is toggled.
        device.back();
    }

    private List<String> queue() {
        List<String> titles = new ArrayList<>();
        for (MediaItem item : library().audioService.currentSongList()) {
            titles.add(item.getTitle());
        }
        return titles;
    }

    private List<String> playlistTitles() {
        List<String> titles = new ArrayList<>();
        for (PlaylistPost post : DataUtils.getPlaylistPosts()) {
            titles.add(post.getTitle());
        }
        return titles;
    }

    @Test
    public void historyListsPlayedSongsMostRecentFirst() {
        openLibrary("summer", "Summer Road", "Summer Nights");
        // Summer Nights was played last, so it heads the list.
        assertEquals(List.of("Summer Nights", "Summer Road"), rows());
        assertTrue(device.texts().contains("Found: 2 items"));
        assertEquals("Search music in History", library().searchView.getQueryHint().toString());
    }

    @Test
    public void favouriteFromTheListThenUnfavouriteIt() {
        openLibrary("summer", "Summer Road", "Summer Nights");
        rowMenu("Summer Road", "Add to Favorites");
        assertEquals("Added to favorite", device.toast());
        device.click("chip_favorite");
        assertEquals(List.of("Summer Road"), rows());
        // An upper-case query still matches, so the Favorites search ignores case.
        device.type("searchView", "SUMMER ROAD", false);
        assertEquals(List.of("Summer Road"), rows());
        rowMenu("Summer Road", "Remove from Favorites");
        assertEquals("Removed from favorite", device.toast());
        assertTrue(device.texts().contains(NO_FAVORITES));
        assertEquals(null, DataUtils.getFavoriteByMediaId("Sr2Kd8Vn1fG"));
    }

    @Test
    public void searchMatchesWholeTitlesInHistoryAndPartsInPlaylists() {
        openLibrary("summer", "Summer Road", "Summer Nights");
        // History search matches a whole title in any case; road alone matches nothing there and
        // shows the empty text.
        device.type("searchView", "summer ROAD", false);
        assertEquals(List.of("Summer Road"), rows());
        assertTrue(device.texts().contains("Found: 1 items"));
        device.type("searchView", "road", false);
        assertTrue(device.texts().contains(NO_HISTORY));

        device.click("chip_history");
        toggleInLikedSongs("Summer Road");
        toggleInLikedSongs("Summer Nights");
        device.click("chip_playlist");
        // In a playlist, part of a title matches in either case.
        assertEquals(List.of("Summer Nights", "Summer Road"), rows());
        device.type("searchView", "night", false);
        assertEquals(List.of("Summer Nights"), rows());
        device.type("searchView", "NIGHT", false);
        assertEquals(List.of("Summer Nights"), rows());
    }

    @Test
    public void createRenameAndDeleteAPlaylist() {
        openLibrary(null);
        device.click("chip_playlist");
        device.click("iv_add_playlist");
        device.type("editText_playlist_title", "Road Trip", false);
        device.click("Create");
        assertEquals("Road Trip created successfully", device.toast());
        // A new playlist is listed ahead of Liked Songs.
        assertEquals(List.of("Road Trip", "Liked Songs"), playlistTitles());
        assertTrue(device.texts().contains("Road Trip"));

        device.click("iv_more");
        device.type("editText_playlist_title", "Night Drive", false);
        device.click("Edit");
        assertEquals("Success", device.toast());
        assertEquals(List.of("Night Drive", "Liked Songs"), playlistTitles());
        assertTrue(device.texts().contains("Night Drive"));

        device.click("iv_more");
        device.click("Delete");
        assertEquals("Success", device.toast());
        assertEquals(List.of("Liked Songs"), playlistTitles());
    }

    @Test
    public void addAndRemoveASongThroughThePlaylistDialog() {
        openLibrary("summer", "Summer Nights");
        rowMenu("Summer Nights", "Add to Playlist");
        assertTrue(device.texts().contains("Liked Songs"));
        device.click("checkBox_playlist_item");
        assertEquals("Added to Liked Songs", device.toast());
        device.back();
        device.click("chip_playlist");
        assertEquals(List.of("Summer Nights"), rows());

        rowMenu("Summer Nights", "Add to Playlist");
        device.click("checkBox_playlist_item");
        assertEquals("Removed from Liked Songs", device.toast());
        // Liked Songs is the only playlist here, so index 0 is it.
        assertEquals(0, DataUtils.getPlaylistPosts().get(0).getPlaylistItems().size());

        device.click("btn_new_playlist");
        device.type("editText_playlist_title", "Evening", false);
        device.click("Create");
        // The dialog's texts after creating: its button, then both playlists with the newest
        // first.
        assertEquals(List.of("New Playlist", "Evening", "Liked Songs"), device.texts());
    }

    @Test
    public void playFromTheListQueuesTheRest() {
        openLibrary("summer", "Summer Road", "Summer Nights");
        // Counting logged plays before the tap shows that the tap logs exactly one more.
        int logged = Start.server().queries("/api/logsPlay").size();
        tapRow("Summer Road", 0);
        assertEquals("Playing.. Summer Road", device.toast());
        device.waitFor(Duration.ofSeconds(3));
        // The whole History list is queued in its order, and the player sits on index 1, the
        // tapped Summer Road.
        assertEquals(List.of("Summer Nights", "Summer Road"), queue());
        assertEquals(1, library().player.getCurrentWindowIndex());
        assertEquals("Summer Road", library().nowPlayingTitle.getText().toString());
        assertEquals(logged + 1, Start.server().queries("/api/logsPlay").size());
        device.click("chip_history");
        // Playing Summer Road moves it back to the top of History.
        assertEquals(List.of("Summer Road", "Summer Nights"), rows());
    }

    @Test
    public void addToQueueAndDeleteAHistoryEntry() {
        openLibrary("summer", "Summer Road", "Summer Nights");
        // With the list filtered to one row, tapping it queues only that song.
        device.type("searchView", "summer nights", false);
        tapRow("Summer Nights", 0);
        device.waitFor(Duration.ofSeconds(3));
        assertEquals(List.of("Summer Nights"), queue());
        device.click("chip_history");
        rowMenu("Summer Road", "Add to Queue");
        assertEquals("Added to queue: Summer Road", device.toast());
        assertEquals(List.of("Summer Nights", "Summer Road"), queue());

        rowMenu("Summer Road", "Remove from History");
        assertEquals("History deleted", device.toast());
        assertEquals(List.of("Summer Nights"), rows());
        assertEquals(1, DataUtils.getRecentHistory().size());
    }

    @Test
    public void downloadFromTheListThenFindItInLocalSongs() {
        openLibrary("summer", "Summer Road");
        int logged = Start.server().queries("/api/logsDownload").size();
        tapRow("Summer Road", R.id.iv_download);
        assertEquals("Starting download: Summer Road.\nSee download progress on the notification.", device.toast());
        assertTrue(shows("Summer Road downloaded successfully."));
        assertNotNull(DataUtils.getDownloadByMediaId("Sr2Kd8Vn1fG"));
        assertEquals(logged + 1, Start.server().queries("/api/logsDownload").size());
        device.back();
        // A second download of the same song is refused with a toast.
        tapRow("Summer Road", R.id.iv_download);
        assertEquals("Summer Road is already downloaded.", device.toast());
        device.click("chip_local");
        assertEquals(List.of("Summer Road"), rows());
    }

    @Test
    public void localSongsFromTheMediaStore() {
        openLibrary(null);
        device.click("chip_local");
        assertTrue(device.texts().contains("Currently, there is no data on Local Songs. \ud83d\ude25"));

        addToMediaStore("Harbor Lights", "Lena Sample");
        addToMediaStore("Desert Wind", "Demo Band");
        // Tapping the chip again reloads Local Songs, so the newly inserted entries appear.
        device.click("chip_local");
        // Expected in title order, not insertion order.
        assertEquals(List.of("Desert Wind", "Harbor Lights"), rows());
        assertTrue(device.texts().contains("Found: 2 items"));
        // The local search matches the artist as well: demo finds Desert Wind by Demo Band.
        device.type("searchView", "demo", false);
        assertEquals(List.of("Desert Wind"), rows());
        device.type("searchView", "DEMO", false);
        assertEquals(List.of("Desert Wind"), rows());
    }

    /** A music file on the device, as the media scanner records it. */
    private void addToMediaStore(String title, String artist) {
        ContentValues song = new ContentValues();
        song.put(MediaStore.MediaColumns.DISPLAY_NAME, title + ".mp3");
        song.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
        song.put(MediaStore.MediaColumns.TITLE, title);
        song.put(MediaStore.Audio.AudioColumns.ARTIST, artist);
        // IS_MUSIC set to 1 marks the entry as music, as the media scanner does for music files.
        song.put(MediaStore.Audio.AudioColumns.IS_MUSIC, 1);
        library().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song);
    }

    @Test
    public void emptyTabsSayThereIsNoData() {
        openLibrary(null);
        assertTrue(device.texts().contains(NO_HISTORY));
        device.click("chip_favorite");
        assertTrue(device.texts().contains(NO_FAVORITES));
        assertEquals("Search music in Favorites", library().searchView.getQueryHint().toString());
        device.click("chip_playlist");
        assertTrue(device.texts().contains("Liked Songs"));
        assertTrue(device.texts().contains("Currently, there is no data on this playlist. \ud83d\ude25 Try to add a song."));
        assertEquals("Search music on Liked Songs", library().searchView.getQueryHint().toString());
    }

    @Test
    public void aFailedDownloadCanBeTriedAgain() {
        openLibrary("summer", "Summer Road");
        Start.server().failPath("/stream/Sr2Kd8Vn1fG.mp3");
        tapRow("Summer Road", R.id.iv_download);
        assertTrue(shows("Download Failed"));
        // A failed download leaves no stored download for the song.
        assertEquals(null, DataUtils.getDownloadByMediaId("Sr2Kd8Vn1fG"));
        Start.server().failPath(null);
        device.click("Try again");
        assertTrue(shows("Summer Road downloaded successfully."));
    }

    @Test
    public void likedSongsCannotBeDeleted() {
        openLibrary(null);
        device.click("chip_playlist");
        device.click("iv_more");
        device.click("Delete");
        assertEquals("Unable to delete playlist. This is a mandatory playlist..", device.toast());
        assertEquals(List.of("Liked Songs"), playlistTitles());
    }

    @Test
    public void localSongsAskForTheFilePermissionFirst() {
        openLibrary(null);
        // Denying storage permission after launch makes the Local Songs tab ask for it instead of
        // listing files.
        shadowOf(library().getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        device.click("chip_local");
        assertTrue(device.texts().contains("Enable file permission"));
        assertEquals("Enable file permission at the first. Then, you can refresh the data.",
                library().noDataText.getText().toString());
    }
}
