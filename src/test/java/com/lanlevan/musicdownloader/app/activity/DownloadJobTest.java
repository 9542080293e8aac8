/*
 * Exercises the download flows end to end under Robolectric: a single song from search results,
 * resuming paused downloads, the downloads screen's list, search, playback and row menu, and the
 * bulk downloader for unpaid and paid users. Most tests begin with searchMorning, which reaches
 * the main screen through FromTheStart and searches until three results show. Row controls are
 * then found by climbing from a title's view to the row that holds the wanted id. Files are
 * checked byte for byte against what the stub server streams, and stream requests are counted to
 * prove nothing was fetched again. heal clears the server's failing and erroring paths and the
 * test purchases after each test, so neither failures nor premium state reach the next test.
 */
package com.lanlevan.musicdownloader.app.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import com.android.billingclient.api.BillingClient;
import com.lanlevan.musicdownloader.app.model.Download;
import com.lanlevan.musicdownloader.app.model.MediaItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.data.util.AppUtils;
import app.data.util.DataUtils;
import download.core.DownloadManager2;
import download.database.DownloadRecord;
import stub.launcher.Device;
import stub.launcher.Start;

/** Downloads: a song through DownloadService, the downloads screen, the bulk downloader. */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobTest {
    /**
     * Media ids of the three "morning" results; the tests pair LIGHT with Morning Light, RAIN with
     * Morning Rain and BLUE with Blue Morning.
     */
    private static final String LIGHT = "Mx3LgtQ0a1B", RAIN = "Rn7mTq2Wb4C", BLUE = "Bm5Mg2Hc7rS";
    /**
     * Set by searchMorning; every helper that reads it needs searchMorning (or openDownloads,
     * which calls it) to have run first.
     */
    private Device device;

    /**
     * Runs after every test, including failed ones; null clears a failing or erroring path, and an
     * empty purchase list drops any premium purchase a test made.
     */
    @After
    public void heal() {
        Start.server().failPath(null);
        Start.server().errorPath(null);
        BillingClient.setTestPurchases();
    }

    /** Launches the app, allows file access, and searches "morning" from the main screen. */
    private void searchMorning() {
        device = FromTheStart.mainScreen(Duration.ofSeconds(15));
        // Clears the request log so streamRequests counts only stream fetches made after the
        // search.
        Start.server().clearRequests();
        device.type("searchView", "morning", true);
        device.click("OK");
        // Waits for the results count, so the rows exist before a test clicks into them.
        assertTrue(waitForText("Server 1: Found 3 items"));
    }

    /**
     * Starts at the view showing the title and climbs its parents until one contains the view with
     * the given id, then returns that view; the title must be on screen inside a row that has this
     * id.
     */
    private View inRow(String title, String id) {
        View view = device.find(title);
        // Ids are looked up by name in the app's resource package, which differs from the test's
        // package.
        int viewId = device.application().getResources().getIdentifier(id, "id", "com.lanlevan.download.mp3juice");
        while (view.findViewById(viewId) == null) {
            view = (View) view.getParent();
        }
        return view.findViewById(viewId);
    }

    private void download(String title) {
        // settle lets the work queued by the click run before the test goes on.
        inRow(title, "iv_download").performClick();
        device.settle();
    }

    private boolean waitUntil(BooleanSupplier condition) {
        return SearchJobTest.waitUntil(device, condition);
    }

    /**
     * True once every given id has a download record, or false if SearchJobTest.waitUntil gives up
     * first.
     */
    private boolean waitForRecords(String... mediaIds) {
        return waitUntil(() -> Arrays.stream(mediaIds).allMatch(id -> DataUtils.getDownloadByMediaId(id) != null));
    }

    private boolean waitForText(String text) {
        return waitUntil(() -> device.texts().contains(text));
    }

    /**
     * Reads the whole track straight from the stub server; these are the bytes a finished download
     * must match.
     */
    private static byte[] served(String mediaId) throws Exception {
        try (InputStream in = new URL(Start.BASE + "stream/" + mediaId + ".mp3").openStream()) {
            return in.readAllBytes();
        }
    }

    /**
     * The ETag the server currently sends for the track; a paused record holding it counts as
     * unchanged.
     */
    private static String etag(String mediaId) throws Exception {
        return new URL(Start.BASE + "stream/" + mediaId + ".mp3").openConnection().getHeaderField("ETag");
    }

    /**
     * Counts logged requests for any track since the last clearRequests, including the ones
     * served() itself makes.
     */
    private static int streamRequests() {
        return (int) Start.server().requests().stream().filter(r -> r.contains("/stream/")).count();
    }

    @Test
    public void downloadASongFromSearch() throws Exception {
        searchMorning();
        download("Morning Light");
        assertTrue(waitForText("Download Success"));
        assertTrue(device.texts().contains("Morning Light downloaded successfully."));
        Download record = DataUtils.getDownloadByMediaId(LIGHT);
        assertArrayEquals(served(LIGHT), Files.readAllBytes(new File(record.getFilePath()).toPath()));
        device.click("OK");

        // Taken after served() has run, so its own request is already counted and only a repeated
        // download would change the total.
        int fetched = streamRequests();
        download("Morning Light");
        // Gives a second download time to start before the count is compared.
        device.waitFor(Duration.ofSeconds(3));
        assertTrue(device.toast().contains("already downloaded"));
        assertEquals(fetched, streamRequests());
    }

    @Test
    public void aFailingTrackUrlReportsFailure() {
        searchMorning();
        // Makes this track's stream fail; a failed download must leave no record behind.
        Start.server().failPath("/stream/" + RAIN + ".mp3");
        download("Morning Rain");
        assertTrue(waitForText("Download Failed"));
        assertTrue(device.toast().startsWith("Download is failed."));
        assertNull(DataUtils.getDownloadByMediaId(RAIN));
    }

    /** A paused download's partial file and engine record, as DownloadTask leaves them. */
    private static File pausedDownload(String mediaId, String title, String artist, byte[] part, String etag) throws Exception {
        // Same folder and file name the app downloads to, so the engine finds this partial file in
        // place.
        String dir = Environment.getExternalStorageDirectory() + File.separator + "MP3 Juice" + File.separator;
        String name = AppUtils.cleanAndJoin(title, artist) + ".mp3";
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), part);
        DownloadRecord record = new DownloadRecord();
        record.url = Start.BASE + "stream/" + mediaId + ".mp3";
        StringBuilder hex = new StringBuilder();
        // The record id is the String hash of the lowercase hex MD5 of url, separator, dir,
        // separator and name, so the engine looks up this record when it downloads the same url to
        // the same path.
        for (byte b : MessageDigest.getInstance("MD5").digest((record.url + File.separator + dir + File.separator + name).getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        record.id = hex.toString().hashCode();
        record.etag = etag;
        record.dirPath = dir;
        record.fileName = name;
        // The engine resumes from this many bytes; totalBytes is the full served length.
        record.downloadedBytes = part.length;
        record.totalBytes = served(mediaId).length;
        // Stored in the engine's own record store, where the next download of this track finds it.
        DownloadManager2.manager.getRecordStore().insert(record);
        return file;
    }

    @Test
    public void aPausedDownloadResumesWithRangeAndRestartsOn416OrANewETag() throws Exception {
        searchMorning();
        // 1000 bytes of one fill value; they stay at the start of the file only if the download
        // resumed rather than restarting.
        byte[] marker = new byte[1000];
        Arrays.fill(marker, (byte) 0x55);
        File resumed = pausedDownload(LIGHT, "Morning Light", "Demo Band", marker, etag(LIGHT));
        File changed = pausedDownload(RAIN, "Morning Rain", "Demo Band", marker, "\"old\"");
        // Its downloaded count is 100 past the track's end, so a range request from there lies
        // outside the file.
        File beyond = pausedDownload(BLUE, "Blue Morning", "Lena Sample", new byte[served(BLUE).length + 100], etag(BLUE));
        download("Morning Light");
        download("Morning Rain");
        download("Blue Morning");
        assertTrue(waitForRecords(LIGHT, RAIN, BLUE));
        // An extra second after the records appear, before the files are read.
        device.waitFor(Duration.ofSeconds(1));

        byte[] light = served(LIGHT);
        // Expected resumed file: the served bytes with the first 1000 replaced by the kept marker,
        // e.g. bytes 0 to 999 from the partial file and 1000 onward from the server.
        System.arraycopy(marker, 0, light, 0, marker.length);
        assertArrayEquals(light, Files.readAllBytes(resumed.toPath()));
        assertArrayEquals(served(RAIN), Files.readAllBytes(changed.toPath()));
        assertArrayEquals(served(BLUE), Files.readAllBytes(beyond.toPath()));
    }

    /** Downloads two songs from search, then opens Downloads from the main screen. */
    private DownloadsActivity openDownloads() {
        searchMorning();
        download("Morning Light");
        download("Morning Rain");
        assertTrue(waitForRecords(LIGHT, RAIN));
        device.waitFor(Duration.ofSeconds(1));
        // Backs out of whatever screens the search and downloads left open until the main screen
        // is current, where the Downloads entry is.
        while (!(device.current() instanceof MainActivity)) {
            device.back();
        }
        device.click("Downloads");
        return (DownloadsActivity) device.current();
    }

    /**
     * Keeps the items' order, so lists of titles can be compared position by position.
     */
    private List<String> titles(List<MediaItem> items) {
        List<String> titles = new ArrayList<>();
        items.forEach(item -> titles.add(item.getTitle()));
        return titles;
    }

    @Test
    public void downloadsListSearchAndPlayAsAQueue() {
        DownloadsActivity downloads = openDownloads();
        assertTrue(device.texts().contains("Found: 2 items"));
        List<String> listed = titles(downloads.downloadItems);
        assertEquals(2, listed.size());

        device.click(listed.get(1));
        assertEquals("Playing.. " + listed.get(1), device.toast());
        device.waitFor(Duration.ofSeconds(2));
        assertEquals(listed, titles(downloads.audioService.currentSongList()));
        assertEquals(1, downloads.player.getCurrentWindowIndex());

        downloads.searchView.requestFocus();
        device.type("searchView", "morning rain", false);
        assertTrue(device.texts().contains("Found: 1 items"));
        assertTrue(downloads.searchView.hasFocus());
        assertEquals(List.of("Morning Rain"), titles(downloads.downloadItems));
    }

    @Test
    public void deleteAfterConfirmationFavouriteAndAddToPlaylist() {
        openDownloads();
        // Read before deleting, since the record that holds the path is gone afterwards.
        String path = DataUtils.getDownloadByMediaId(RAIN).getFilePath();

        inRow("Morning Rain", "iv_more").performClick();
        device.settle().menu("Delete");
        assertTrue(device.texts().contains("Delete this song from your downloads?"));
        // Cancel must leave the record in place; only Yes deletes the record and its file.
        device.click("Cancel");
        assertNotNull(DataUtils.getDownloadByMediaId(RAIN));

        inRow("Morning Rain", "iv_more").performClick();
        device.settle().menu("Delete");
        device.click("Yes");
        assertEquals("File deleted", device.toast());
        assertNull(DataUtils.getDownloadByMediaId(RAIN));
        assertFalse(new File(path).exists());
        assertTrue(device.texts().contains("Found: 1 items"));

        inRow("Morning Light", "iv_more").performClick();
        device.settle().menu("Add to Favorites");
        assertEquals("Added to favorite", device.toast());
        assertNotNull(DataUtils.getFavoriteByMediaId(LIGHT));

        inRow("Morning Light", "iv_more").performClick();
        device.settle().menu("Add to Playlist");
        device.click("btn_new_playlist");
        device.type("editText_playlist_title", "Road", false);
        device.click("Create");
        device.click("checkBox_playlist_item");
        // The new playlist "Road" is the first stored playlist, and ticking its checkbox adds this
        // song as its first item.
        assertEquals(LIGHT, DataUtils.getPlaylistPosts().get(0).getPlaylistItems().get(0).getMediaId());
        device.back();

        inRow("Morning Light", "iv_more").performClick();
        device.settle().menu("Delete");
        device.click("Yes");
        // With the last download deleted, the screen shows its empty message and the list has no
        // rows.
        assertTrue(device.texts().contains("Currently, there is no data on Downloads. \uD83D\uDE25 Try to download a song."));
        assertEquals(0, ((ViewGroup) device.find("recyclerView")).getChildCount());
    }

    private void openBulkAndStart() {
        searchMorning();
        startBulk();
    }

    /** From the search results: the bulk downloader, two songs ticked, Start. */
    private void startBulk() {
        pickBulk();
        device.click("Start Download");
    }

    /**
     * Opens the bulk downloader from the search results and ticks two of the three songs without
     * starting, so a caller can hook the status text before Start.
     */
    private BulkdownloaderActivity pickBulk() {
        device.click("iv_bulk_download");
        assertTrue(device.current() instanceof BulkdownloaderActivity);
        inRow("Morning Light", "checkbox_item").performClick();
        inRow("Blue Morning", "checkbox_item").performClick();
        return (BulkdownloaderActivity) device.current();
    }

    @Test
    public void bulkDownloadIsRefusedWhileUnpaid() {
        openBulkAndStart();
        assertTrue(device.texts().contains("This feature is only for Pro user. Please upgrade to Pro on main menu!"));
        device.waitFor(Duration.ofSeconds(3));
        assertNull(DataUtils.getDownloadByMediaId(LIGHT));
        // searchMorning cleared the log, so zero means no track was fetched since the search.
        assertEquals(0, streamRequests());
    }

    @Test
    public void bulkDownloadRunsForAPaidUser() throws Exception {
        FromTheStart.buyRemoveAds();
        openBulkAndStart();
        assertTrue(DataUtils.getConfApp().isPremiumUser());
        assertTrue(waitForRecords(LIGHT, BLUE));
        device.waitFor(Duration.ofSeconds(1));
        assertTrue(device.texts().stream().anyMatch(t -> t.startsWith("Download complete: ")));
        assertNull(DataUtils.getDownloadByMediaId(RAIN));
        assertArrayEquals(served(BLUE), Files.readAllBytes(new File(DataUtils.getDownloadByMediaId(BLUE).getFilePath()).toPath()));
    }

    @Test
    public void theScreenGetsItsTurnBetweenTheSongsOfABulkDownload() throws Exception {
        FromTheStart.buyRemoveAds();
        searchMorning();
        List<String> shown = FromTheStart.statusAtTheNextTurn(pickBulk().statusText);
        device.click("Start Download");
        assertTrue(waitForRecords(LIGHT, BLUE));
        assertEquals(2, shown.size());
        assertEquals(shown.get(0), shown.get(1));
    }

    @Test
    public void aSongOfABulkDownloadThatTheServerRefusesIsReportedWithItsCode() throws Exception {
        FromTheStart.buyRemoveAds();
        searchMorning();
        Start.server().errorPath("/stream/" + BLUE + ".mp3");
        startBulk();
        assertTrue(waitForRecords(LIGHT));
        // String.valueOf turns a missing toast into "null", so the check does not throw before any
        // toast is shown.
        assertTrue(waitUntil(() -> String.valueOf(device.toast()).startsWith("Failed to download: ")));
        assertTrue(device.toast().endsWith("Server message: HTTP 500"));
        assertNull(DataUtils.getDownloadByMediaId(BLUE));
    }
}
