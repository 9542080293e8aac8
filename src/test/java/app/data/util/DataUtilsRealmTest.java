/*
 * Drives the favourite, play-history and playlist helpers of DataUtils against the default Realm.
 * It checks what they stored through DataUtils reads or direct Realm queries. Each test builds
 * items with song() and asserts after every write. The order of calls inside a test matters, since
 * a second toggle only removes what the first one saved.
 */
package app.data.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanlevan.musicdownloader.app.model.History;
import com.lanlevan.musicdownloader.app.model.MediaItem;
import com.lanlevan.musicdownloader.app.model.PlaylistPost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.realm.Realm;

/** The database jobs of DataUtils, on the app's own App (Realm configured by App.onCreate). */
@RunWith(RobolectricTestRunner.class)
public class DataUtilsRealmTest {

    private static MediaItem song(String id, String title) {
        return new MediaItem("Demo Band", "http://localhost/img.png", id, title, "http://localhost/trackUrl?mediaId=" + id);
    }

    @Test
    public void aFavouriteIsSavedReadAndRemovedByTheSameToggle() {
        MediaItem item = song("fav-1", "Morning Light");
        DataUtils.toggleFavorite(item);
        assertEquals("Morning Light", DataUtils.getFavoriteByMediaId("fav-1").getTitle());
        // The title lookup is given in lower case against the stored Morning Light, so one match
        // means the title search ignores case.
        assertEquals(1, DataUtils.getFavoritesByTitle("morning light").size());
        // The same toggle on a saved item is expected to remove it rather than store a duplicate.
        DataUtils.toggleFavorite(item);
        assertNull(DataUtils.getFavoriteByMediaId("fav-1"));
    }

    @Test
    public void playingAgainCountsAndMakesASongReminder() {
        MediaItem item = song("hist-1", "Summer Radio");
        DataUtils.recordPlay(item);
        DataUtils.recordPlay(item);
        DataUtils.recordPlay(item);
        History history = Realm.getDefaultInstance().where(History.class).equalTo("mediaId", "hist-1").findFirst();
        // Three plays of one media id are expected to leave a single History row counting three,
        // not three rows.
        assertEquals(3, history.getPlayCount());
        assertEquals("hist-1", DataUtils.getRecentHistory().get(0).getMediaId());
        // Repeated plays of the song are expected to have created a reminder, looked up by the
        // same media id.
        assertNotNull(DataUtils.getNotificationById("hist-1"));
    }

    @Test
    public void aPlaylistIsCreatedFilledEmptiedAndDeleted() {
        DataUtils.addPlaylistPost("Road Trip");
        PlaylistPost post = DataUtils.getPlaylistPosts().get(0);
        assertEquals("Road Trip", post.getTitle());

        MediaItem item = song("pl-1", "Night Drive");
        assertEquals("Added to Road Trip", DataUtils.togglePlaylistItem(post, item.getPlaylistItem()));
        assertEquals(1, DataUtils.getPlaylistPosts().get(0).getPlaylistItems().size());
        // The removal passes the stored playlist item, read back by media id, rather than a new
        // one built from the MediaItem.
        assertEquals("Removed from Road Trip", DataUtils.togglePlaylistItem(post, DataUtils.getPlaylistItemByMediaId("pl-1")));
        assertTrue(DataUtils.getPlaylistPosts().get(0).getPlaylistItems().isEmpty());

        DataUtils.deletePlaylistPost(post.getId());
        assertEquals(0, DataUtils.getPlaylistPosts().size());
    }
}
