/*
 * Plays the player list starting from the tapped row, then records the play and shows a toast.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.Toast;

import app.data.util.AppUtils;
import com.lanlevan.musicdownloader.app.model.MediaItem;

import java.util.ArrayList;

public class PlayerItemClickListener implements View.OnClickListener{

    private final PlayerAdapter adapter;
    private final int position;
    private final MediaItem mediaItem;

    public PlayerItemClickListener(PlayerAdapter adapter, int position, MediaItem mediaItem) {
        this.adapter = adapter;
        this.position = position;
        this.mediaItem = mediaItem;
    }

    @Override
    public void onClick(View view) {
        // The queue gets a copy of the adapter's items, with the bound position as the start
        // index, so it does not share the adapter's list.
        adapter.activity.playQueue(new ArrayList<>(adapter.items), position);
        AppUtils.logPlay(adapter.ipResponse, mediaItem);
        Toast.makeText(adapter.context, "Playing.. " + mediaItem.getTitle(), Toast.LENGTH_SHORT).show();
    }
}
