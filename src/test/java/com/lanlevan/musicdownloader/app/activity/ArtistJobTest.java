/*
 * Runs end-to-end checks of the artist screen. Each test starts at the launcher through
 * FromTheStart and goes Explore, Artists chip, Popular Artists, Demo Band. From there it taps
 * rows, chips and menus. Assertions read the texts on screen, the queries recorded by the server
 * from Start, the head of the player service's list and the rows DataUtils reads back. @Before
 * resets the app with Start.prepare and then clears recorded requests. @After clears any failing
 * path, so a test that breaks an endpoint does not carry that into the next test.
 */
package com.lanlevan.musicdownloader.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanlevan.download.mp3juice.R;
import com.lanlevan.musicdownloader.app.model.PlaylistPost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import app.data.util.DataUtils;
import stub.launcher.Device;
import stub.launcher.Start;

/** The artist screen (Explore, Artists, an artist), from the start, against the stub server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ArtistJobTest {
    /**
     * Media id that the server gives for the song titled Morning Rain; play, download and playlist
     * checks compare against it.
     */
    private static final String MORNING_RAIN = "Rn7mTq2Wb4C";

    @Before
    public void clearRequests() {
        Start.prepare();
        // Clearing after prepare leaves only the requests made by the test's own steps, which the
        // size and get(0) checks rely on.
        Start.server().clearRequests();
    }

    @After
    public void heal() {
        // Null clears the failing path set by a test.
        Start.server().failPath(null);
    }

    private static Device openDemoBand() {
        // Up to 60 s for the app to launch and ask its storage question, which mainScreen answers.
        Device device = FromTheStart.mainScreen(Duration.ofSeconds(60));
        // OK dismisses the dialog that Explore opens first, before the Artists chip is tapped.
        device.click("Explore").click("OK").click("chip_artists");
        device.waitForText("Popular Artists", Duration.ofSeconds(5));
        device.click("Popular Artists");
        device.waitForText("Demo Band", Duration.ofSeconds(5));
        device.click("Demo Band");
        // Summer Road appears only in the all-songs list, so seeing it means the list shown on
        // opening has loaded.
        device.waitForText("Summer Road", Duration.ofSeconds(5));
        return device;
    }

    /** The view with that id name inside the list row that shows the title. */
    private static View inRow(Device device, String title, String id) {
        View view = device.find(title);
        // Resolves the id name at run time in the app's package; for example, iv_more becomes its
        // int resource id.
        int viewId = device.application().getResources().getIdentifier(id, "id", "com.lanlevan.download.mp3juice");
        // Climbs from the view showing the title through its parents to the first one holding a
        // view with that id, which is the title's own row. Each row has its own iv_more and
        // iv_download.
        while (view.findViewById(viewId) == null) {
            view = (View) view.getParent();
        }
        return view.findViewById(viewId);
    }

    private static void songMenu(Device device, String title, String action) {
        // Opens the row's overflow menu, picks the action by its label, and then lets two seconds
        // pass for its toast or dialog.
        inRow(device, title, "iv_more").performClick();
        device.settle().menu(action);
        device.waitFor(Duration.ofSeconds(2));
    }

    private static String playing(Device device) {
        ArtistActivity artist = (ArtistActivity) device.current();
        // Takes the media id at the head of the player service's current list as the song now
        // playing.
        return artist.playerService.currentSongList().get(0).getMediaId();
    }

    @Test
    public void theChipsLoadTheirListsAndAnAlbumOpensItsSongs() {
        Device device = openDemoBand();
        assertTrue(device.texts().containsAll(List.of("Demo Band - Artist", "Morning Rain", "City Lights", "Summer Road")));
        // The all-songs list is the one requested on opening, and its query carries the artist id
        // 501.
        assertEquals("501", Start.server().queries("/api/artistallsongsjx").get(0).get("id"));

        device.click("chip_popular").waitFor(Duration.ofSeconds(2));
        assertEquals("Demo Band", Start.server().queries("/api/artisttopsongsjx").get(0).get("title"));
        assertTrue(device.texts().containsAll(List.of("City Lights", "Morning Rain")));
        // Summer Road is in all songs but not in the top songs, so its absence shows that the chip
        // replaced the list.
        assertFalse(device.texts().contains("Summer Road"));

        device.click("chip_albums");
        assertTrue(device.waitForText("Open Road", Duration.ofSeconds(5)));
        device.click("First Light");
        assertTrue(device.current() instanceof BrowseplaylistsongsActivity);
        assertTrue(device.waitForText("City Lights", Duration.ofSeconds(5)));
        // The album screen lists only that album's songs, so Summer Road must be missing there.
        assertFalse(device.texts().contains("Summer Road"));

        // Back on the artist, a chip shows its list again from what was loaded, and iv_back leaves.
        device.back().click("chip_all_songs");
        assertTrue(device.texts().contains("Summer Road"));
        // A single all-songs request across both visits means that going back to the chip reused
        // the loaded list instead of fetching it again.
        assertEquals(1, Start.server().queries("/api/artistallsongsjx").size());
        device.click("iv_back");
        assertTrue(device.current() instanceof BrowseplaylistActivity);
    }

    @Test
    public void aSongPlaysAsFoundByTheHtmlSearch() {
        Device device = openDemoBand();
        device.click("Morning Rain").waitFor(Duration.ofSeconds(3));
        // The HTML search is queried with the title followed by " song"; the id of the song it
        // finds is what ends up playing.
        assertEquals("Morning Rain song", Start.server().queries("/results").get(0).get("search_query"));
        assertEquals(MORNING_RAIN, playing(device));
        TextView title = device.current().findViewById(R.id.textViewSongTitle);
        assertTrue(title.getText().toString().contains("Morning Rain"));
    }

    @Test
    public void withoutTheHtmlSearchTheSongApiFindsTheSongAndElseItSaysSo() {
        Device device = openDemoBand();
        // Only the HTML search path fails, so the tap must fall back to the song API, which gets
        // the same text under q.
        Start.server().failPath("/results");
        device.click("Morning Rain").waitFor(Duration.ofSeconds(3));
        assertEquals("Morning Rain song", Start.server().queries("/api/song").get(0).get("q"));
        assertEquals(MORNING_RAIN, playing(device));

        Start.server().failPath("/api/song");
        device.click("City Lights").waitFor(Duration.ofSeconds(3));
        // With both lookups failing, a toast reports it and the player keeps the previously found
        // song.
        assertTrue(device.toast().startsWith("Data is not found."));
        assertEquals(MORNING_RAIN, playing(device));
    }

    @Test
    public void aSongDownloads() {
        Device device = openDemoBand();
        inRow(device, "Morning Rain", "iv_download").performClick();
        assertTrue(device.waitForText("Morning Rain downloaded successfully.", Duration.ofSeconds(10)));
        assertNotNull(DataUtils.getDownloadByMediaId(MORNING_RAIN));
    }

    @Test
    public void aFailedDownloadCanBeTriedAgain() {
        Device device = openDemoBand();
        // Only this song's stream path fails, so the download fails while every other request
        // still works.
        Start.server().failPath("/stream/" + MORNING_RAIN + ".mp3");
        inRow(device, "Morning Rain", "iv_download").performClick();
        assertTrue(device.waitForText("Download Failed", Duration.ofSeconds(10)));
        // The path is healed before Try again, so the retry is expected to succeed and store the
        // download.
        Start.server().failPath(null);
        device.click("Try again");
        assertTrue(device.waitForText("Morning Rain downloaded successfully.", Duration.ofSeconds(10)));
        assertNotNull(DataUtils.getDownloadByMediaId(MORNING_RAIN));
    }

    @Test
    public void theSongMenuFavouritesQueuesAndAddsToANewPlaylist() {
        Device device = openDemoBand();
        songMenu(device, "Morning Rain", "Add to Favorites");
        assertEquals("Added from favorite", device.toast());
        assertNotNull(DataUtils.getFavoriteByMediaId(MORNING_RAIN));

        songMenu(device, "Morning Rain", "Add to Queue");
        assertEquals("Added to queue: Morning Rain", device.toast());

        songMenu(device, "Morning Rain", "Add to Playlist");
        assertTrue(device.texts().contains("Liked Songs"));
        device.click("New Playlist").type("editText_playlist_title", "Road Trip", false).click("Create");
        inRow(device, "Road Trip", "checkBox_playlist_item").performClick();
        device.settle();
        assertEquals("Added to Road Trip", device.toast());
        // Only Road Trip should hold the song; Liked Songs and any other playlist stay empty.
        for (PlaylistPost post : DataUtils.getPlaylistPosts()) {
            assertEquals(post.getTitle().equals("Road Trip") ? 1 : 0, post.getPlaylistItems().size());
        }
        assertEquals(MORNING_RAIN, DataUtils.getPlaylistItemByMediaId(MORNING_RAIN).getMediaId());
    }

    @Test
    public void bulkDownloadGetsAllTheArtistsSongs() {
        Device device = openDemoBand();
        // Clicking by id name alone opens the bulk downloader, as the next assertion requires,
        // rather than a single row's download.
        device.click("iv_download");
        assertTrue(device.current() instanceof BulkdownloaderActivity);
        Intent intent = device.current().getIntent();
        assertEquals("explore_playlist", intent.getStringExtra("source_download"));
        // All four of the artist's songs travel in the intent's media_list extra.
        assertEquals(4, intent.getParcelableArrayListExtra("media_list").size());
    }

    @Test
    public void listsTheServerDoesNotGiveSayThereIsNoData() {
        // Both list endpoints fail before the screen opens, so the first list and the later albums
        // chip each meet a failure.
        Start.server().failPath("/api/artistallsongsjx");
        Start.server().failPath("/api/albumsjx");
        Device device = openDemoBand();
        assertEquals("No data for now, try again! \uD83D\uDE25", device.toast());
        assertFalse(device.texts().contains("Summer Road"));
        // Counting toasts before the albums tap shows that the tap adds exactly one new toast, not
        // the earlier one being read again.
        int toasts = ShadowToast.shownToastCount();
        device.click("chip_albums").waitFor(Duration.ofSeconds(2));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("No data for now, try again! \uD83D\uDE25", device.toast());
        assertFalse(device.texts().contains("First Light"));
    }
}
