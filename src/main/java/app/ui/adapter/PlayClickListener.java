/*
 * Starts playback from a queue row. The whole queue is copied into a new list and handed to the
 * player with this row's position, through resolveAndPlay for fast-download items or startPlayback
 * for the rest. The play is then logged and announced in a toast.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.Toast;

import com.lanlevan.musicdownloader.app.model.MediaItem;
import app.data.util.AppUtils;

import java.util.ArrayList;

public class PlayClickListener implements View.OnClickListener {
    public final PlayerQueueAdapter adapter;
    public final MediaItem mediaItem;
    public final int position;

    public PlayClickListener(PlayerQueueAdapter a, MediaItem mi, int pos) {
        adapter = a;
        mediaItem = mi;
        position = pos;
    }

    @Override public void onClick(View v) {
        if (mediaItem.isFastDl()) {
            // Copying adapter.items means later changes to the adapter's list do not alter the
            // list the player was given.
            adapter.playerActivity.resolveAndPlay(new ArrayList<MediaItem>(adapter.items),
                    position);
        } else {
            adapter.playerActivity.startPlayback(new ArrayList<MediaItem>(adapter.items),
                    position);
        }
        AppUtils.logPlay(adapter.ipResponse, mediaItem);

        Toast.makeText(adapter.context, "Playing.. " + mediaItem.getTitle(), Toast.LENGTH_SHORT)
                .show();
    }
}
