/*
 * Plays a mixed-list row by passing a copy of the adapter's items and the bind-time position to
 * onItemAction with the "play" key, then logs the play with the adapter's IP response.
 */
package app.ui.adapter;

import android.view.View;

import app.data.util.AppUtils;
import com.lanlevan.musicdownloader.app.model.MediaItem;

import java.util.ArrayList;

public class MixedPlayClickListener implements View.OnClickListener {

    public final MixedAdapter adapter;
    public final int position;
    public final MediaItem mediaItem;

    public MixedPlayClickListener(MixedAdapter adapter, int position, MediaItem mediaItem) {
        this.adapter = adapter;
        this.position = position;
        this.mediaItem = mediaItem;
    }

    @Override
    public void onClick(View v) {
        this.adapter.activity.onItemAction(new ArrayList(this.adapter.items), this.position, "play");
        AppUtils.logPlay(this.adapter.ipResponse, this.mediaItem);
    }
}
