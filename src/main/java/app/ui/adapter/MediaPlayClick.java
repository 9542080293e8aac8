/*
 * Starts playback when a player-list row is tapped, then logs the play and shows a toast.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.Toast;

import com.lanlevan.musicdownloader.app.model.MediaItem;

import java.util.ArrayList;

import app.data.util.AppUtils;

public class MediaPlayClick implements View.OnClickListener {

    public final MediaItemAdapter adapter;
    public final MediaItem item;
    public final int position;

    public MediaPlayClick(MediaItemAdapter adapter, MediaItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    /**
     * Each branch receives a copy of the adapter's list and the row's position. Items with
     * isFastDl go through resolveAndPlay, and all others go to startPlayback.
     */
    @Override
    public void onClick(View v) {
        // These are related to when items are clicked to play
            if(item.isFastDl()){
                adapter.activity.resolveAndPlay(
                        new ArrayList<MediaItem>(adapter.items), position);
            }
            else {
                adapter.activity.startPlayback(
                        new ArrayList<MediaItem>(adapter.items), position);
            }

        // Logging and the toast run after either branch, on every tap.
        AppUtils.logPlay(adapter.ipResponse, item);
        Toast.makeText(adapter.context, "Playing.. " + item.getTitle(), Toast.LENGTH_SHORT).show();
    }
}
