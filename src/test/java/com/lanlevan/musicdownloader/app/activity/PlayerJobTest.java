/*
 * Checks playback from the player screen, the search screen's mini player, the playback
 * notification, the sleep timer and PlayerDefaultActivity. The tests reach player state through
 * the current PlayerActivity's playerService and read the first shown notification. Queues come
 * from two setups. openPlayer gives the bundled songs, with "Morning Light" first and "City Rain"
 * next. playFromSearch gives a search result. Failing paths and the ipDetails organization on the
 * shared stub server are reset after each test so later tests see the defaults.
 */
package com.lanlevan.musicdownloader.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.lanlevan.musicdownloader.app.model.MediaItem;
import com.lanlevan.musicdownloader.app.model.PlaylistPost;
import com.lanlevan.musicdownloader.app.service.DownloadUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.data.util.DataUtils;
import stub.launcher.Device;
import stub.launcher.LauncherMain;
import stub.launcher.Start;

/** Playback: the player screen, the audio service and its notification, the sleep timer, PlayerDefaultActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class PlayerJobTest {

    /**
     * Set by start() or by a test's own launch; every helper below reads it.
     */
    private Device device;

    @Before
    public void setUp() {
        Start.prepare();
        Start.server().clearRequests();
        // The cache is a static field, so without this it would carry over from the previous test.
        DownloadUtil.cache = null; // a fresh install: nothing cached
    }

    @After
    public void tearDown() {
        // Clears any path a test set to fail, such as the lyric or recommendation endpoints.
        Start.server().failPath(null);
        // Undoes the "Google LLC" organization that playerDefaultActivityPlaysTheLocalSongs sets.
        Start.server().ipDetails().addProperty("org", "Example Net");
    }

    @Test
    public void aQueuedSongIsStreamedAndShownInTheMiniPlayerAndNotification() {
        openPlayer();
        device.click("City Rain");
        device.waitFor(Duration.ofSeconds(2));
        // The second bundled song is streamed through /trackUrl with its media id demo-0002.
        assertTrue(Start.server().requests().contains("GET /trackUrl?mediaId=demo-0002"));
        assertEquals("City Rain", text("textViewSongTitle"));
        // Both are required: playWhenReady alone would also hold while still buffering.
        assertTrue(player().getPlayWhenReady() && player().getPlaybackState() == Player.STATE_READY);
        assertEquals("City Rain", title());
        assertEquals("The Placeholders", notification().extras.getString(Notification.EXTRA_TEXT));
        // The screen listens to the player once: the play is recorded once.
        assertEquals(1, DataUtils.getRecentHistory().stream().filter(h -> h.getMediaId().equals("demo-0002")).findFirst().get().getPlayCount());
    }

    @Test
    public void theControlsPauseResumeSkipAndSeek() {
        openPlayer();
        control("Play");
        device.waitFor(Duration.ofSeconds(5));
        control("Pause");
        device.waitFor(Duration.ofSeconds(3));
        // Three more seconds passed after Pause, yet the position still reads 00:05, so the pause
        // held.
        assertEquals("00:05", position());
        control("Play");
        control("Fast forward");
        // Fast forward moves the shown position straight from 00:05 to 00:21.
        assertEquals("00:21", position());
        control("Next track");
        assertEquals("City Rain", text("tv_title"));
        control("Previous track");
        assertEquals("Morning Light", text("tv_title"));
        assertTrue(player().getPlayWhenReady());
    }

    @Test
    public void aRecommendedSongIsAddedToTheQueueAndRemoved() {
        playFromSearch();
        device.click("chip_recommendation");
        assertTrue(device.waitForText("City Lights", Duration.ofSeconds(5)));
        clickInRow("City Lights", "iv_more");
        device.menu("Add to Queue");
        assertEquals("Added to queue: City Lights", device.toast());
        // The queue is read from the player service, not from the list on screen.
        assertEquals(List.of("Morning Light", "City Lights"), titles(activity().playerService.currentSongList()));
        clickInRow("City Lights", "iv_more");
        device.menu("Remove from Queue");
        assertEquals("Removed from queue", device.toast());
        assertEquals(List.of("Morning Light"), titles(activity().playerService.currentSongList()));
    }

    @Test
    public void repeatShuffleVolumeAndAutoplayAreSetAndKept() {
        openPlayer();
        device.click("iv_player_options");
        assertEquals("Repeat All ON", device.toast());
        device.click("iv_player_options");
        // The first tap turns on repeat all and the second moves to repeat one.
        assertEquals(Player.REPEAT_MODE_ONE, player().getRepeatMode());
        control("Play");
        device.waitFor(Duration.ofSeconds(32));
        assertEquals("Morning Light", text("tv_title"));
        // After 32 s the same track is shown with under 3 s played, so it ended and restarted
        // rather than moving on to "City Rain".
        assertTrue(player().getCurrentPosition() < 3000);
        device.click("iv_player_options");
        // A third tap turns on shuffle and also stores it in preferences.
        assertTrue(player().getShuffleModeEnabled() && DataUtils.getBooleanPref("player_options_shuffle"));
        device.click("iv_player_options");
        assertEquals("Shuffle & Repeat OFF", device.toast());
        // A fourth tap turns both off, storing 0 as the repeat mode.
        assertEquals(0, DataUtils.getIntPref("player_options_repeat"));
        device.click("iv_settings");
        ((SeekBar) device.find("seekBarVolume")).setProgress(40);
        device.click("switchAutoplay");
        device.click("OK");
        // A seek bar progress of 40 gives a player volume of 0.4, which is stored as the string
        // "0.4".
        assertEquals(0.4f, player().getVolume(), 0.001f);
        assertEquals("0.4", DataUtils.getStringPref("saved_volume_player"));
        assertTrue(activity().playerService.isAutoPlay() && DataUtils.getBooleanPref("saved_autoplay_player"));
    }

    @Test
    public void whenASongEndsTheNextResultPlaysAndRelatedSongsAreAdded() {
        start();
        // Autoplay is turned on before the search so that playback continues when the first song
        // ends.
        DataUtils.saveBoolean("saved_autoplay_player", true);
        device.type("searchView", "morning", true);
        device.click("OK"); // autoplay: Sequential
        assertTrue(device.waitForText("Server 1: Found", Duration.ofSeconds(10)));
        device.click("Morning Light");
        // After 34 s the first song has ended and autoplay has moved to another result.
        device.waitFor(Duration.ofSeconds(34));
        List<String> queue = titles(((SearchActivity) device.current()).audioService.currentSongList());
        assertTrue(List.of("Morning Rain", "Blue Morning").contains(queue.get(1)));
        assertEquals(queue.get(1), text("textViewSongTitle"));
        List<String> related = List.of("City Lights", "Summer Road", "Light Years");
        // The related songs arrive on the server's own threads, so the queue is polled for up to
        // 50 × 200 ms = 10 virtual seconds.
        for (int i = 0; i < 50 && !queue.containsAll(related); i++) {
            device.waitFor(Duration.ofMillis(200));
            queue = titles(((SearchActivity) device.current()).audioService.currentSongList());
        }
        // Only one recommendation request is made for the whole run.
        assertEquals(1, Start.server().queries("/api/recommendation").size());
        assertTrue(queue.toString(), queue.containsAll(related));
    }

    @Test
    public void thePlayingSongIsFavouritedPutInANewPlaylistAndDownloaded() {
        openPlayer();
        device.click("iv_favorite");
        assertEquals("Added to favorite", device.toast());
        assertNotNull(DataUtils.getFavoriteByMediaId("demo-0001"));
        device.click("iv_add_playlist");
        device.click("btn_new_playlist");
        device.type("editText_playlist_title", "Road trip", false);
        device.click("Create");
        device.click("checkBox_playlist_item");
        assertEquals("Added to Road trip", device.toast());
        PlaylistPost post = DataUtils.getPlaylistPosts().get(0);
        assertEquals("demo-0001", post.getPlaylistItems().get(0).getMediaId());
        device.back();
        device.click("btn_download");
        assertTrue(device.waitForText("Download Success", Duration.ofSeconds(10)));
        assertNotNull(DataUtils.getDownloadByMediaId("demo-0001"));
        device.click("OK");
        // Once downloaded, the button's text changes to "Offline".
        assertEquals("Offline", text("btn_download"));
    }

    @Test
    public void theLyricIsFetchedOnceAndSavedAndARecommendationPlays() {
        playFromSearch();
        device.click("chip_lyric");
        assertTrue(device.waitForText("Morning light on the window", Duration.ofSeconds(5)));
        // The lyric is stored on the media item under its id, and this lookup reads it back from
        // there.
        assertTrue(DataUtils.getMediaItemById("Mx3LgtQ0a1B").getLyric().startsWith("Morning light on the window"));
        device.click("chip_upnext");
        device.click("chip_lyric");
        assertTrue(device.texts().stream().anyMatch(t -> t.startsWith("Morning light on the window")));
        // Leaving the lyric chip and returning shows the lyric again without a second request.
        assertEquals(1, Start.server().queries("/api/lyric").size());
        device.click("chip_recommendation");
        assertTrue(device.waitForText("City Lights", Duration.ofSeconds(5)));
        device.click("City Lights");
        device.waitFor(Duration.ofSeconds(3));
        // The recommended song streams from its /stream/<id>.mp3 path.
        assertTrue(Start.server().requests().contains("GET /stream/Ct9Lx5Yp0dE.mp3"));
        assertEquals("City Lights", text("textViewSongTitle"));
    }

    @Test
    public void theSleepTimerPausesPlaybackWhenTheTimeIsUpUnlessTurnedOff() {
        openPlayer();
        control("Play");
        device.click("iv_timer");
        device.click("Set");
        device.click("iv_timer");
        device.click("Timer off");
        assertEquals("Timer is OFF", device.toast());
        device.waitFor(Duration.ofSeconds(61));
        // The timer was turned off, so playback continues for more than a minute.
        assertTrue(player().getPlayWhenReady());
        device.click("iv_timer");
        device.click("Set");
        // Setting the timer again starts the minute again.
        device.waitFor(Duration.ofSeconds(30));
        device.click("iv_timer");
        device.click("Set");
        assertEquals("Timer set in 1 minutes", device.toast());
        // The second Set came 30 s after the first, so 58 s later the first minute would already
        // be over; playback still runs. Three seconds after that, 61 s have passed since the
        // reset, and it pauses.
        device.waitFor(Duration.ofSeconds(58));
        assertTrue(player().getPlayWhenReady());
        device.waitFor(Duration.ofSeconds(3));
        assertFalse(player().getPlayWhenReady());
        // Once paused, the notification offers a Play action.
        assertNotNull(action("Play"));
    }

    @Test
    public void theNotificationActionsDriveThePlayer() {
        openPlayer();
        assertEquals("Morning Light", title());
        send("Play");
        assertTrue(player().getPlayWhenReady());
        send("Next");
        assertEquals("City Rain", title());
        send("Previous");
        assertEquals("Morning Light", text("tv_title"));
        send("Pause");
        assertFalse(player().getPlayWhenReady());
        send("Favorite");
        assertEquals("Morning Light added to Favorites", device.toast());
        assertNotNull(DataUtils.getFavoriteByMediaId("demo-0001"));
        send("Close");
        // Close removes the notification and leaves the player idle.
        assertNull(notification());
        assertEquals(Player.STATE_IDLE, player().getPlaybackState());
    }

    @Test
    public void playerDefaultActivityPlaysTheLocalSongs() {
        Start.server().ipDetails().addProperty("org", "Google LLC"); // the splash then stores isForUpdated
        device = Device.launch(LauncherMain.launchIntent(null));
        device.waitFor(Duration.ofSeconds(8));
        device.click("OK");
        // The splash leads to PlayerDefaultActivity, which lists the five bundled songs.
        assertTrue(device.texts().contains("Found: 5 songs"));
        device.click("City Rain");
        device.waitFor(Duration.ofSeconds(2));
        assertTrue(Start.server().requests().contains("GET /trackUrl?mediaId=demo-0002"));
        assertEquals("City Rain", text("textViewSongTitle"));
        assertEquals("City Rain", title());
    }

    @Test
    public void aLyricTheServerCannotGiveIsShownAsUnavailableAndNotSaved() {
        Start.server().failPath("/api/lyric");
        playFromSearch();
        device.click("chip_lyric");
        assertTrue(device.waitForText("Lyrics are not available for this song.", Duration.ofSeconds(5)));
        // A failed lyric is shown as unavailable, and no media item is saved for the song.
        assertNull(DataUtils.getMediaItemById("Mx3LgtQ0a1B"));
    }

    @Test
    public void withoutRecommendationsTheQueueStaysShown() {
        Start.server().failPath("/api/recommendation");
        playFromSearch();
        device.click("chip_recommendation");
        device.waitFor(Duration.ofSeconds(2));
        assertEquals("No recommendation for now, try again! \ud83d\ude25", device.toast());
        // When recommendations fail, the screen stays in QUEUE mode.
        assertEquals("QUEUE", activity().playMode);
    }

    private void start() {
        device = Device.launch(LauncherMain.launchIntent(null));
        // The permission dialog may take up to 20 s to appear.
        assertTrue(device.waitForText("Enable file permission", Duration.ofSeconds(20)));
        device.click("OK");
    }

    /** The player from the main menu; its queue is the app's bundled songs. */
    private void openPlayer() {
        start();
        device.click("Player");
        device.waitFor(Duration.ofSeconds(2));
    }

    /** Plays "Morning Light" from a search, then opens the player from the mini player. */
    private void playFromSearch() {
        start();
        device.type("searchView", "morning", true);
        device.click("OK");
        assertTrue(device.waitForText("Server 1: Found", Duration.ofSeconds(10)));
        device.click("Morning Light");
        device.waitFor(Duration.ofSeconds(4));
        device.click("textViewSongTitle");
        device.waitFor(Duration.ofSeconds(2));
    }

    /**
     * This cast fails unless the current screen is a PlayerActivity, so call it only after
     * openPlayer or playFromSearch.
     */
    private PlayerActivity activity() {
        return (PlayerActivity) device.current();
    }

    private SimpleExoPlayer player() {
        return activity().playerService.getPlayer();
    }

    private static List<String> titles(List<MediaItem> items) {
        List<String> titles = new ArrayList<>();
        items.forEach(item -> titles.add(item.getTitle()));
        return titles;
    }

    private String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    /** The position the player's controller shows. */
    private String position() {
        // The first TextView child of the player view's controller is read as the position label.
        ViewGroup controller = (ViewGroup) ((ViewGroup) device.find("playerView")).getChildAt(0);
        for (int i = 0; ; i++) {
            if (controller.getChildAt(i) instanceof TextView) {
                return ((TextView) controller.getChildAt(i)).getText().toString();
            }
        }
    }

    /** Taps a button of the player's controller, by its content description. */
    private void control(String description) {
        ArrayList<View> found = new ArrayList<>();
        // Matches by content description, not by text, and clicks the first match; with no match
        // get(0) throws.
        device.find("playerView").findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        device.waitFor(Duration.ofMillis(500));
    }

    /**
     * Climbs from the view showing the title up to the RecyclerView's direct child, which is the
     * row. It then finds the named id only in that row, so the action hits the right row when
     * several rows share the id.
     */
    private void clickInRow(String title, String id) {
        View row = device.find(title);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(device.application().getResources().getIdentifier(id, "id", device.application().getPackageName())).performClick();
        device.settle();
    }

    private Notification notification() {
        List<Notification> shown = device.notifications();
        // Returns null when nothing is shown, which the Close test relies on.
        return shown.isEmpty() ? null : shown.get(0);
    }

    private String title() {
        return notification().extras.getString(Notification.EXTRA_TITLE);
    }

    private Notification.Action action(String title) {
        for (Notification.Action action : notification().actions) {
            // Action titles are CharSequences, so contentEquals compares them by text.
            if (title.contentEquals(action.title)) {
                return action;
            }
        }
        return null;
    }

    /** Taps an action of the playback notification. */
    private void send(String title) {
        // Fires the action's PendingIntent, then waits half a second so the service can handle it.
        device.tap(action(title).actionIntent).waitFor(Duration.ofMillis(500));
    }
}
