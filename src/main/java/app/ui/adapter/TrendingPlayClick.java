/*
 * Handles a tap on a trending row by passing a copy of the list and the position to
 * handleMediaAction with "play", then logging the play and showing a toast.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.Toast;

import com.lanlevan.musicdownloader.app.model.MediaItem;

import java.util.ArrayList;

import app.data.util.AppUtils;

public class TrendingPlayClick implements View.OnClickListener {

    public final TrendingMediaAdapter adapter;
    public final int position;
    public final MediaItem item;

    public TrendingPlayClick(TrendingMediaAdapter adapter, int position, MediaItem item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // These are related to when items are clicked to play
        adapter.activity.handleMediaAction(new ArrayList<>(adapter.items), position, "play");
        // The log and the toast always follow the hand-off.
        AppUtils.logPlay(adapter.ipResponse, item);
        Toast.makeText(adapter.context, "Playing.. " + item.getTitle(), Toast.LENGTH_SHORT).show();
    }
}
