/*
 * Starts playback from a library row, then logs the play and shows a "Playing.." toast. A
 * fast-download item is first stored as the activity's current item. If a download exists for it,
 * the list plays at once. Otherwise a stream extraction starts, and its listener receives the list
 * and position. Other items are played directly.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.Toast;

import com.lanlevan.musicdownloader.app.activity.LibraryActivity;
import app.data.util.AppUtils;
import app.data.util.DataUtils;
import com.lanlevan.musicdownloader.app.ext.YExtractor;
import com.shared.text.util.ImageLoader;
import com.lanlevan.musicdownloader.app.model.MediaItem;
import app.callbacks.LibraryExtractorListener;

import java.util.ArrayList;

public class LibraryPlayClickListener implements View.OnClickListener {
    public final MediaItem item;
    public final int position;
    public final LibraryAdapter adapter;

    public LibraryPlayClickListener(LibraryAdapter adapter, MediaItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (item.isFastDl()) {
            LibraryActivity activity = adapter.activity;
            // One copy of the adapter's list is used for the current item, the player and the
            // extractor, so the position indexes the same snapshot everywhere.
            ArrayList<MediaItem> list = new ArrayList<MediaItem>(adapter.items);
            activity.currentItem = list.get(position);
            if (DataUtils.getDownloadByMediaId(activity.currentItem.getMediaId()) != null) {
                // A stored download means no extraction is needed; the list is played straight
                // from the tapped position.
                activity.setNowPlayingTitle("Buffering.. - " + activity.currentItem.getTitle());
                activity.playList(list, position);
            } else {
                activity.setNowPlayingTitle("Buffering.. " + activity.currentItem.getTitle());
                // The extractor is configured with the activity's config and default login before
                // extraction starts; results come back through LibraryExtractorListener, which
                // holds the list and position.
                YExtractor extractor = new YExtractor(activity.config, new LibraryExtractorListener(activity, list, position)).useDefaultLogin();
                ImageLoader.startExtraction(list.get(position), extractor);
            }
        } else {
            adapter.activity.playList(new ArrayList<MediaItem>(adapter.items), position);
        }
        // Logging and the toast run right after the request is made, before any extraction has
        // finished.
        AppUtils.logPlay(adapter.ipResponse, item);
        Toast.makeText(adapter.context, "Playing.. " + item.getTitle(), Toast.LENGTH_SHORT).show();
    }
}
