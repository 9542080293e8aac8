/*
 * Plays a radio row by passing a copy of the adapter's items and the bind-time position to
 * playSong with the "play" key, then logs the play with the adapter's IP response.
 */
package app.ui.adapter;

import android.view.View;

import app.data.util.AppUtils;
import com.lanlevan.musicdownloader.app.model.MediaItem;

import java.util.ArrayList;

public class RadioPlayClickListener implements View.OnClickListener {

    public final RadioAdapter adapter;
    public final int position;
    public final MediaItem mediaItem;

    public RadioPlayClickListener(RadioAdapter adapter, int position, MediaItem mediaItem) {
        this.adapter = adapter;
        this.position = position;
        this.mediaItem = mediaItem;
    }

    @Override
    public void onClick(View v) {
        this.adapter.activity.playSong(new ArrayList(this.adapter.items), this.position, "play");
        AppUtils.logPlay(this.adapter.ipResponse, this.mediaItem);
    }
}
