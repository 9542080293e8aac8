/*
 * Plays a tapped search result. When the adapter's server is "Server 1", the whole list and
 * position go to onItemAction with "play". Otherwise a fast-download item plays at once if it has
 * a download record, or is first passed to YExtractor, whose SearchExtractionListener receives the
 * list copy and position. Any other item goes straight to playQueue. Every tap is logged with the
 * adapter's IP response.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.Toast;

import com.lanlevan.musicdownloader.app.activity.SearchActivity;
import com.lanlevan.musicdownloader.app.ext.YExtractor;
import com.lanlevan.musicdownloader.app.model.MediaItem;

import app.callbacks.SearchExtractionListener;
import app.data.util.AppUtils;
import app.data.util.DataUtils;
import com.shared.text.util.ImageLoader;

import java.util.ArrayList;

public class PlayClickListener2 implements View.OnClickListener {
    public final MediaItem item;
    public final SearchAdapter adapter;
    public final int position;

    public PlayClickListener2(SearchAdapter adapter, int position, MediaItem item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (adapter.server.equalsIgnoreCase("Server 1")) {
            adapter.activity.onItemAction(new ArrayList<>(adapter.items), position, "play");
        } else {
            if (item.isFastDl()) {
                SearchActivity activity = adapter.activity;
                // A snapshot copy of adapter.items, so the queue handed on keeps its entries even
                // if the adapter's list is later added to or removed from.
                ArrayList<MediaItem> list = new ArrayList<>(adapter.items);
                activity.currentItem = list.get(position);
                // Already downloaded items play directly, others are extracted first
                if (DataUtils.getDownloadByMediaId(activity.currentItem.getMediaId()) != null) {
                    // The two buffering titles differ only in the " - " separator; the downloaded
                    // path plays the queue directly.
                    activity.setNowPlayingTitle("Buffering.. - " + activity.currentItem.getTitle());
                    activity.playQueue(list, position);
                } else {
                    activity.setNowPlayingTitle("Buffering.. " + activity.currentItem.getTitle());
                    YExtractor extractor = new YExtractor(activity.appConfig, new SearchExtractionListener(activity, list, position)).useDefaultLogin();
                    ImageLoader.startExtraction(list.get(position), extractor);
                }
            } else {
                adapter.activity.playQueue(new ArrayList<>(adapter.items), position);
            }

            // This toast shows for every tap outside "Server 1", whichever of the branches above
            // ran.
            Toast.makeText(adapter.context, "Playing.. " + item.getTitle(), Toast.LENGTH_SHORT).show();
        }
        AppUtils.logPlay(adapter.ipResponse, item);
    }
}
