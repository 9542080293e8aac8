/*
 * Robolectric tests that drive the app from the launcher through Trending to United States against
 * the server returned by Start.server(). They check the listing, playback, download, the song
 * menu, the hand-off to bulk download, and failure with refresh. Before each test, Start.prepare()
 * runs and the server's request log is cleared. Afterwards, any failing path is reset. The helpers
 * see and until poll in virtual time, and inRow finds a control inside a given song's list row.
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
import com.lanlevan.musicdownloader.app.model.MediaItem;
import com.lanlevan.musicdownloader.app.model.PlaylistPost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.data.util.DataUtils;
import io.realm.Realm;
import stub.launcher.Device;
import stub.launcher.LauncherMain;
import stub.launcher.Start;

/** A country's trending songs, from the start (launcher, main screen, Trending). */
@RunWith(RobolectricTestRunner.class)
public class TrendingdetailJobTest {

    @Before
    public void clearRequests() {
        Start.prepare();
        // Clearing the log makes queries(...).get(0) in each test refer to a request made by that
        // test.
        Start.server().clearRequests();
    }

    @After
    public void heal() {
        // This undoes the failPath set in aFailedLoadSaysSoAndRefreshLoadsAgain even when that
        // test stops early, so later tests do not start with a failing endpoint.
        Start.server().failPath(null);
    }

    private static Device openUnitedStates() {
        Device device = Device.launch(LauncherMain.launchIntent(null));
        // The permission dialog must be on screen before "OK" is clicked; the three clicks then
        // run in order.
        assertTrue(device.waitForText("Enable file permission", Duration.ofSeconds(20)));
        device.click("OK").click("Trending").click("United States");
        return device;
    }

    /** The view with that id name in the list row that shows the title. */
    static View inRow(Device device, String title, String id) {
        View view = device.find(title);
        int viewId = device.application().getResources().getIdentifier(id, "id", "com.lanlevan.download.mp3juice");
        // The loop climbs from the title's view through its ancestors until one contains a view
        // with the id, and the search is made inside that ancestor.
        while (view.findViewById(viewId) == null) {
            view = (View) view.getParent();
        }
        return view.findViewById(viewId);
    }

    static void songMenu(Device device, String title, String action) {
        inRow(device, title, "iv_more").performClick();
        // settle() runs before picking the action, so the popup menu is in place when the item is
        // chosen.
        device.settle().menu(action);
    }

    /** Waits (virtual time, up to 20 s) until the screen shows the text. */
    static void see(Device device, String text) {
        assertTrue(text + " not in " + device.texts(), device.waitForText(text, Duration.ofSeconds(20)));
    }

    /** Waits (virtual time, up to 40 s) until the condition holds. */
    static void until(Device device, BooleanSupplier condition) {
        // There are at most 200 waits of 200 ms, which gives the 40 s limit. The condition is
        // checked before each wait, so one that already holds causes no wait.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            device.waitFor(Duration.ofMillis(200));
        }
        // On failure, the message lists the screen's texts and the server's requests.
        assertTrue(device.texts() + " " + Start.server().requests(), condition.getAsBoolean());
    }

    static String nowPlaying(Device device) {
        return ((TextView) device.current().findViewById(R.id.textViewSongTitle)).getText().toString();
    }

    @Test
    public void theCountrysTrendingSongsAreListed() {
        Device device = openUnitedStates();

        see(device, "Broken Radio");
        assertTrue(device.texts().containsAll(List.of("Trending in United States", "Morning Light", "City Lights", "Light Years")));
        // The adapter holds six songs, more than the four titles checked above.
        assertEquals(6, ((TrendingdetailActivity) device.current()).mediaAdapter.getItemCount());
        // The region is sent as the "id" query parameter of the first trending request.
        assertEquals("US", Start.server().queries("/api/trendingRegion").get(0).get("id"));
    }

    @Test
    public void tappingASongPlaysIt() {
        Device device = openUnitedStates();
        see(device, "City Lights");

        device.click("City Lights");
        // The title is polled rather than read once, since the player's title view may change only
        // after the click is handled.
        until(device, () -> nowPlaying(device).equals("City Lights"));

        assertEquals("Playing.. City Lights", device.toast());
        TrendingdetailActivity trending = (TrendingdetailActivity) device.current();
        // The song at the player's current window index must carry the tapped song's media id.
        assertEquals("Ct9Lx5Yp0dE", trending.playerService.currentSongList().get(trending.player.getCurrentWindowIndex()).getMediaId());
        assertTrue(Start.server().queries("/api/logsPlay").get(0).get("params").contains("mediaId=Ct9Lx5Yp0dE"));
    }

    @Test
    public void theDownloadIconDownloadsTheSongOnce() {
        Device device = openUnitedStates();
        see(device, "Light Years");

        inRow(device, "Light Years", "iv_download").performClick();
        see(device, "Light Years downloaded successfully.");
        assertNotNull(DataUtils.getDownloadByMediaId("Ly6Hs3Zr9hJ"));
        assertTrue(Start.server().requests().contains("GET /stream/Ly6Hs3Zr9hJ.mp3"));

        // The success dialog is dismissed before the icon is tapped again.
        device.click("OK");
        inRow(device, "Light Years", "iv_download").performClick();
        // A second tap on an already downloaded song gives this toast instead of the success
        // dialog.
        assertEquals("Light Years is already downloaded.", device.settle().toast());
    }

    @Test
    public void theSongMenuFavouritesQueuesAndAddsToAPlaylist() {
        Device device = openUnitedStates();
        see(device, "Broken Radio");

        songMenu(device, "Broken Radio", "Add to Favorites");
        assertEquals("Added from favorite", device.toast());
        assertNotNull(DataUtils.getFavoriteByMediaId("Br4Pw7Xc2kL"));
        // The same menu, opened again, offers removal because the song is now a favourite.
        songMenu(device, "Broken Radio", "Remove from Favorites");
        assertEquals("Removed to favorite", device.toast());

        songMenu(device, "Broken Radio", "Add to Queue");
        assertEquals("Added to queue: Broken Radio", device.toast());

        songMenu(device, "Broken Radio", "Add to Playlist");
        device.click("New Playlist").type("editText_playlist_title", "Road Trip", false).click("Create");
        assertTrue(device.texts().contains("Road Trip"));
        // Ticking the new playlist's checkbox adds the song to it.
        inRow(device, "Road Trip", "checkBox_playlist_item").performClick();
        assertEquals("Added to Road Trip", device.settle().toast());
        // The playlist is read back from the default Realm to confirm the song was stored, not
        // just announced by a toast.
        PlaylistPost post = Realm.getDefaultInstance().where(PlaylistPost.class).equalTo("title", "Road Trip").findFirst();
        assertEquals("Br4Pw7Xc2kL", post.getPlaylistItems().get(0).getMediaId());
    }

    @Test
    public void downloadAllHandsTheListToTheBulkDownloader() {
        Device device = openUnitedStates();
        see(device, "Broken Radio");

        device.click("Download All");

        assertTrue(device.current() instanceof BulkdownloaderActivity);
        Intent intent = device.current().getIntent();
        assertEquals("trending", intent.getStringExtra("source_download"));
        // The list keeps the screen's order, so the first song is Morning Light.
        List<MediaItem> songs = intent.getParcelableArrayListExtra("media_list");
        assertEquals(6, songs.size());
        assertEquals("Morning Light", songs.get(0).getTitle());
    }

    @Test
    public void aFailedLoadSaysSoAndRefreshLoadsAgain() {
        // The failure is set before the screen opens, so its first load fails.
        Start.server().failPath("/api/trendingRegion");
        Device device = openUnitedStates();
        see(device, "No trending data for now, try again and refresh!");
        assertFalse(device.texts().contains("City Lights"));

        // The failure is cleared before Refresh so that the reload succeeds.
        Start.server().failPath(null);
        device.click("Refresh");
        see(device, "Broken Radio");
    }
}
