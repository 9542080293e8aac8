/*
 * Checks how the search screen resolves a song's stream from its watch page when the song is
 * played, queued by autoplay or downloaded. Tests search through SearchJobTest helpers and tap a
 * result. They then poll the player queue until items carry a track URL ending in
 * /stream/<id>.mp3, and check which watch and recommendation requests the server saw. @After sets
 * main_search back to true, because one test turns it off.
 */
package com.lanlevan.musicdownloader.app.activity;

import static com.lanlevan.musicdownloader.app.activity.SearchJobTest.current;
import static com.lanlevan.musicdownloader.app.activity.SearchJobTest.playing;
import static com.lanlevan.musicdownloader.app.activity.SearchJobTest.requested;
import static com.lanlevan.musicdownloader.app.activity.SearchJobTest.search;
import static com.lanlevan.musicdownloader.app.activity.SearchJobTest.shows;
import static com.lanlevan.musicdownloader.app.activity.SearchJobTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lanlevan.musicdownloader.app.model.MediaItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.data.util.DataUtils;
import stub.launcher.Device;
import stub.launcher.Start;

/** The stream extractor, through the search screen's play, queue and download. */
@RunWith(RobolectricTestRunner.class)
public class ExtractorJobTest {
    /**
     * Set by each test's search and read by queue() and queuedWithStream().
     */
    private Device device;

    @Before
    public void startServer() {
        Start.prepare();
        Start.server().clearRequests();
    }

    @After
    public void heal() {
        Start.server().config().addProperty("main_search", true);
    }

    private List<MediaItem> queue() {
        return ((SearchActivity) device.current()).audioService.currentSongList();
    }

    /** Waits until the player's queue holds the song with its stream resolved from the watch page. */
    private boolean queuedWithStream(String mediaId) {
        // True only when a single queued item both has the id and a URL ending in its stream path;
        // for example, Rn7mTq2Wb4C needs an end of /stream/Rn7mTq2Wb4C.mp3.
        return waitUntil(device, () -> queue().stream().anyMatch(m -> m.getMediaId().equals(mediaId)
                && m.getTrackUrl().endsWith("/stream/" + mediaId + ".mp3")));
    }

    @Test
    public void sequentialAutoplayQueuesTheNextResultsWithTheirResolvedStreams() {
        device = search("morning", "Sequential");
        assertTrue(shows(device, "Server 1: Found 3 items"));
        device.click("Morning Light");
        // Sequential mode queues the results after the tapped one, each with its own resolved
        // stream.
        assertTrue(queuedWithStream("Rn7mTq2Wb4C"));
        assertTrue(queuedWithStream("Bm5Mg2Hc7rS"));
        assertTrue(requested("/watch?v=Rn7mTq2Wb4C"));
    }

    @Test
    public void relatedAutoplayFindsEachRecommendationByTitleThenQueuesItsStream() {
        device = search("morning", "Related");
        assertTrue(shows(device, "Server 1: Found 3 items"));
        device.click("Morning Light");
        assertTrue(queuedWithStream("Ct9Lx5Yp0dE"));
        assertTrue(queuedWithStream("Ly6Hs3Zr9hJ"));
        // Related mode asks for recommendations of the played song and then looks each one up by
        // title. The second search-page query is therefore City Lights.
        assertEquals(SearchJobTest.LIGHT, Start.server().queries("/api/recommendation").get(0).get("mediaId"));
        assertEquals("City Lights", Start.server().queries("/results").get(1).get("search_query"));
        assertTrue(requested("/watch?v=Ct9Lx5Yp0dE"));
    }

    @Test
    public void anUnknownIdEndsInTheErrorCallbackAndTheItemsOwnUrlIsPlayedAndDownloaded() {
        // With main_search off, the search finds one item whose id the watch page cannot resolve.
        Start.server().config().addProperty("main_search", false);
        device = search("morning light");
        assertTrue(shows(device, "Server 1: Found 1 items"));
        // Clearing here keeps the search's own requests out of the watch checks below.
        Start.server().clearRequests();
        device.click("Morning Light");
        // Before the click the queue already holds the bundled songs, demo-0001 first and prepared;
        // only the click's watch request and its failure route put the one search result in the queue.
        assertTrue(waitUntil(device, () -> requested("/watch?v=demo-0001") && queue().size() == 1
                && playing(device, "demo-0001")));
        // With resolution failed, the item keeps its own trackUrl rather than a stream path.
        assertTrue(current((SearchActivity) device.current()).getTrackUrl().endsWith("/trackUrl?mediaId=demo-0001"));

        device.click("iv_download");
        assertTrue(shows(device, "Morning Light downloaded successfully."));
        // Two watch requests: one from the play and one from the download.
        assertEquals(2, Start.server().queries("/watch").size());
        assertNotNull(DataUtils.getDownloadByMediaId("demo-0001"));
    }
}
