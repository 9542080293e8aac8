/*
 * Plays a song when its row in the artist list is tapped. Every item, fast-download or not, goes
 * through the activity's search step with the "play" action. The play is then logged with the
 * adapter's stored IP response.
 */
package app.ui.adapter;

import android.view.View;

import app.data.util.AppUtils;
import com.lanlevan.musicdownloader.app.model.MediaItem;

import java.util.ArrayList;

public class ArtistPlayClickListener implements View.OnClickListener {
    public final int position;
    public final MediaItem item;
    public final ArtistSongAdapter adapter;

    public ArtistPlayClickListener(ArtistSongAdapter adapter, int position, MediaItem item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        adapter.artistActivity.searchAndPerform(new ArrayList<>(adapter.items), position, "play");
        AppUtils.logPlay(adapter.ipResponse, item);
    }
}
