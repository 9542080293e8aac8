/*
 * Handles the queue row's popup menu in the player. It can toggle a favorite, open the
 * add-to-playlist dialog, or ask by broadcast for the item to be removed from the queue. The
 * favorite toast depends on the Favorite captured when the menu opened, not on state read after
 * the toggle.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.lanlevan.download.mp3juice.R;
import app.data.util.DataUtils;
import com.lanlevan.musicdownloader.app.model.Favorite;
import com.lanlevan.musicdownloader.app.model.MediaItem;

public class PlayerSongMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final MediaItem item;
    public final int position;
    public final PlayerQueueAdapter adapter;
    /**
     * The Favorite found when the menu opened; null means the item was not a favorite then, so the
     * toggle adds it and the "Added" toast is shown.
     */
    public final Favorite favorite;

    public PlayerSongMenuItemListener(PlayerQueueAdapter adapter, MediaItem item, Favorite favorite, int position) {
        this.adapter = adapter;
        this.item = item;
        this.favorite = favorite;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.action_favorite:
                DataUtils.toggleFavorite(item);
                if (favorite != null) {
                    Toast.makeText(adapter.context, "Removed from favorite", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(adapter.context, "Added to favorite", Toast.LENGTH_SHORT).show();
                }
                // Rebinds every row so icons and menus reflect the new favorite state.
                adapter.notifyDataSetChanged();
                break;
            case R.id.action_playlist:
                adapter.playerActivity.showAddToPlaylist(item);
                break;
            case R.id.action_remove_from_queue:
                // The broadcast's action and extra key are the same string, and the row's bound
                // position is the only data sent, so removal is by index into the queue as it was
                // at bind time.
                Intent rearrangeQueueIntent = new Intent("remove_audio_mp3downloader_mp3juice_bajol");
                rearrangeQueueIntent.putExtra("remove_audio_mp3downloader_mp3juice_bajol", position);
                adapter.context.sendBroadcast(rearrangeQueueIntent);
                break;
            default:
                // Unknown ids return false so the popup treats them as unhandled.
                return false;
        }
        return true;
    }
}
