/*
 * Handles the song popup menu for a radio row. Queue, favorite and playlist each call a dedicated
 * activity method when the item is marked fast. Otherwise they go to playSong with a copy of the
 * adapter's items, the bind-time position and an action key, so playSong serves as the general
 * action entry here. Other menu ids return false.
 */
package app.ui.adapter;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.lanlevan.download.mp3juice.R;
import com.lanlevan.musicdownloader.app.model.MediaItem;

import java.util.ArrayList;

public class RadioMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    public final RadioAdapter adapter;
    public final MediaItem mediaItem;
    public final int position;

    public RadioMenuItemClickListener(RadioAdapter adapter, MediaItem mediaItem, int position) {
        this.adapter = adapter;
        this.mediaItem = mediaItem;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add_to_queue: {
                if (this.mediaItem.isFastDl()) {
                    this.adapter.activity.queueSong(this.mediaItem, this.position);
                } else {
                    // The new ArrayList is a shallow copy: the MediaItem objects are shared, but
                    // changes to the list passed on leave the adapter's list untouched.
                    this.adapter.activity.playSong(new ArrayList(this.adapter.items), this.position, "add_to_queue");
                }
                return true;
            }
            case R.id.action_favorite: {
                if (this.mediaItem.isFastDl()) {
                    this.adapter.activity.toggleFavorite(this.mediaItem, this.position);
                } else {
                    this.adapter.activity.playSong(new ArrayList(this.adapter.items), this.position, "favorite");
                }
                return true;
            }
            case R.id.action_playlist: {
                if (this.mediaItem.isFastDl()) {
                    this.adapter.activity.showPlaylistDialog(mediaItem, position);
                } else {
                    this.adapter.activity.playSong(new ArrayList(this.adapter.items), this.position, "add_to_playlist");
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }
}
