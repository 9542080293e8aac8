/*
 * Checks the Mixed for You screen: openMixedAfterPlays starts at the main screen, searches for
 * Light Years, plays it a given number of times and opens the mix. The tests then read the mix
 * from the screen's adapter, the server's recorded queries and the stored Realm items. Two plays
 * yield a mix of the seed and its recommendations; one play yields none. Request logs are cleared
 * before each test so queries() sees only that test's requests.
 */
package com.lanlevan.musicdownloader.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.lanlevan.musicdownloader.app.model.History;
import com.lanlevan.musicdownloader.app.model.MediaItem;
import com.lanlevan.musicdownloader.app.model.PlaylistPost;
import com.lanlevan.musicdownloader.app.model.SavedmixedItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.data.util.DataUtils;
import io.realm.Realm;
import stub.launcher.Device;
import stub.launcher.Start;

@RunWith(RobolectricTestRunner.class)
public class MixedJobTest {

    @Before
    public void freshRequests() {
        Start.prepare();
        Start.server().clearRequests();
    }

    /** Plays "Light Years" from the search screen the given number of times, then opens Mixed for You. */
    private static Device openMixedAfterPlays(int plays) {
        // Allows up to 20 s to reach the main screen.
        Device device = FromTheStart.mainScreen(Duration.ofSeconds(20));
        device.type("searchView", "light years", true);
        device.click("OK");
        // Waits until the search results are found before a row is clicked.
        assertTrue(device.waitForText("Server 1: Found", Duration.ofSeconds(10)));
        for (int i = 0; i < plays; i++) {
            device.click("Light Years");
            device.waitFor(Duration.ofSeconds(3));
        }
        device.back();
        device.click("Mixed for You");
        device.waitFor(Duration.ofSeconds(3));
        return device;
    }

    private static List<String> rows(Device device) {
        List<String> titles = new ArrayList<>();
        ((MixedActivity) device.current()).mediaAdapter.items.forEach(item -> titles.add(item.getTitle()));
        return titles;
    }

    private static boolean nowPlaying(Device device, String title) {
        // Polls the title bar up to 50 times, 200 ms apart (about 10 s), and returns false if the
        // title never appears.
        for (int i = 0; i < 50; i++) {
            TextView bar = device.current().findViewById(com.lanlevan.download.mp3juice.R.id.textViewSongTitle);
            if (title.contentEquals(bar.getText())) {
                return true;
            }
            device.waitFor(Duration.ofMillis(200));
        }
        return false;
    }

    private static int playCount(String mediaId) {
        // Returns 0 when the media id has no history entry.
        for (History history : DataUtils.getRecentHistory()) {
            if (history.getMediaId().equals(mediaId)) {
                return history.getPlayCount();
            }
        }
        return 0;
    }

    @Test
    public void aNewMixGrowsFromASongPlayedTwiceAndIsSaved() {
        Device device = openMixedAfterPlays(2);

        // The seed first, then its recommendations as their streams are found.
        assertEquals("Light Years", rows(device).get(0));
        assertEquals(Set.of("Light Years", "Midnight Train", "Broken Radio", "Radio Waves Live Session"), new HashSet<>(rows(device)));
        // The recommendation request uses the seed's media id, the same id whose play count
        // withTooLittleHistoryThereIsNoMix reads.
        assertEquals("Ly6Hs3Zr9hJ", Start.server().queries("/api/recommendation").get(0).get("mediaId"));
        // Four saved items: the seed and its three recommendations.
        assertEquals(4, Realm.getDefaultInstance().where(SavedmixedItem.class).findAll().size());
    }

    @Test
    public void withTooLittleHistoryThereIsNoMix() {
        Device device = openMixedAfterPlays(1);
        assertEquals(1, playCount("Ly6Hs3Zr9hJ"));

        assertTrue(device.texts().contains("No data found. For the first time, try to play more songs!"));
        // With one play no recommendation is requested at all.
        assertTrue(Start.server().queries("/api/recommendation").isEmpty());
        device.click("fab_play");
        assertEquals("No songs to play on Mixed!", device.toast());
        device.click("chip_saved");
        assertTrue(device.texts().contains("No saved data. Try to get new data on Mixed tab/chip."));
    }

    @Test
    public void savedMixesAreListedNewestFirstAndTheTabIsRemembered() {
        Device device = openMixedAfterPlays(2);
        device.click("chip_saved");

        Map<String, Date> added = new HashMap<>();
        Realm.getDefaultInstance().where(SavedmixedItem.class).findAll()
                .forEach(item -> added.put(item.getMediaItem().getTitle(), item.getAdded()));
        List<String> saved = rows(device);
        assertEquals(added.keySet(), new HashSet<>(saved));
        for (int i = 1; i < saved.size(); i++) {
            // No saved row may be newer than the one before it; equal times pass.
            assertFalse(added.get(saved.get(i)).after(added.get(saved.get(i - 1))));
        }

        device.back();
        device.click("Mixed for You");
        // Reopening the screen shows the same saved list, so the Saved chip is kept across visits.
        assertEquals(saved, rows(device));
    }

    @Test
    public void aMixSongPlaysAndPlayRandomPicksOne() {
        Device device = openMixedAfterPlays(2);
        device.click("Broken Radio");
        assertEquals("Please wait..", device.toast());
        assertTrue(nowPlaying(device, "Broken Radio"));
        // Playing from the mix adds one play to Broken Radio's history.
        assertEquals(1, playCount("Br4Pw7Xc2kL"));

        device.click("fab_play");
        device.waitFor(Duration.ofSeconds(3));
        String title = ((TextView) device.find("textViewSongTitle")).getText().toString();
        // The random pick must be one of the listed rows.
        assertTrue(rows(device).contains(title));
    }

    @Test
    public void rowActionsDownloadQueueFavouriteAndAddToAPlaylist() {
        Device device = openMixedAfterPlays(2);

        RadioJobTest.rowActionsOnLightYears(device);
    }

    @Test
    public void downloadAllHandsTheMixToTheBulkDownloader() {
        Device device = openMixedAfterPlays(2);
        device.menu("Download All");

        // The last started activity is the bulk downloader request.
        Intent bulk = device.startedActivities().get(device.startedActivities().size() - 1);
        assertEquals(BulkdownloaderActivity.class.getName(), bulk.getComponent().getClassName());
        assertEquals("mixed", bulk.getStringExtra("source_download"));
        List<MediaItem> list = bulk.getParcelableArrayListExtra("media_list");
        // All four mix items are handed over, and the mix screen is left.
        assertEquals(4, list.size());
        assertFalse(device.current() instanceof MixedActivity);
    }
}
