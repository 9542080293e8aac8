/*
 * Handles a tap on a playlist row. When the adapter carries a notification item, the tapped item
 * becomes the activity's current item. It is then queued for playback at once if a download record
 * exists, or first run through an extractor whose listener takes the list and position. Without a
 * notification, the play request goes to onSongAction. The play is logged in both cases.
 */
package app.ui.adapter;

import android.view.View;

import com.lanlevan.musicdownloader.app.activity.BrowseplaylistsongsActivity;
import app.callbacks.PlaylistExtractionListener;
import app.data.util.AppUtils;
import app.data.util.DataUtils;
import com.lanlevan.musicdownloader.app.ext.YExtractor;
import com.lanlevan.musicdownloader.app.model.MediaItem;
import com.shared.text.util.ImageLoader;

import java.util.ArrayList;

public class BrowsePlayClickListener implements View.OnClickListener {

    public final PlaylistSongsAdapter adapter;
    public final int position;
    public final MediaItem mediaItem;

    public BrowsePlayClickListener(PlaylistSongsAdapter adapter, int position, MediaItem mediaItem) {
        this.adapter = adapter;
        this.position = position;
        this.mediaItem = mediaItem;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.notification != null) {
            BrowseplaylistsongsActivity activity = this.adapter.activity;
            ArrayList items = new ArrayList(this.adapter.items);
            int position = this.position;

            activity.currentItem = (MediaItem)items.get(position);
            // Already downloaded songs play directly, others are extracted first
            if (DataUtils.getDownloadByMediaId(activity.currentItem.getMediaId()) != null) {
                // The buffering title is shown only when a player service exists and is not in
                // auto-play mode.
                if (activity.playerService != null && !activity.playerService.isAutoPlay()) {
                    activity.setTitleText("Buffering.. - " + activity.currentItem.getTitle());
                }
                activity.playQueue(items, position);
            } else {
                // The extraction listener gets the same list copy and position, so the play that
                // follows extraction indexes the same item.
                YExtractor extractor = new YExtractor(activity.confApp, new PlaylistExtractionListener(activity, items, position)).useDefaultLogin();
                ImageLoader.startExtraction((MediaItem) items.get(position), extractor);
            }
        } else {
            this.adapter.activity.onSongAction(new ArrayList(this.adapter.items), this.position, "play");
        }
        AppUtils.logPlay(this.adapter.ipResponse, this.mediaItem);
    }
}
