/*
 * Handles the player list's popup menu for one item: it adds the item to the queue by broadcast,
 * toggles it as a favorite, or passes it to the activity's add-to-playlist dialog.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.lanlevan.download.mp3juice.R;
import com.lanlevan.musicdownloader.app.model.Favorite;
import com.lanlevan.musicdownloader.app.model.MediaItem;

import app.data.util.DataUtils;

/**
 * favorite is the state captured when the menu was built. Non-null means the toggle is reported as
 * a removal.
 */
public class MediaMenuClick implements PopupMenu.OnMenuItemClickListener {

    public final MediaItemAdapter adapter;
    public final MediaItem item;
    public final Favorite favorite;

    public MediaMenuClick(MediaItemAdapter adapter, MediaItem item, Favorite favorite) {
        this.adapter = adapter;
        this.item = item;
        this.favorite = favorite;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item0) {
        switch (item0.getItemId()) {
            case R.id.action_add_to_queue:
                // This is to add Media item to the queue
                Intent intent1 = new Intent("add_new_audio_mp3downloader_mp3juice_bajol");
                intent1.putExtra("add_new_audio_mp3downloader_mp3juice_bajol", item);
                intent1.putExtra("add_new_audio_mp3downloader_show_toast_mp3juice_bajol", true);
                adapter.context.sendBroadcast(intent1);
                break;
            case R.id.action_favorite:
                // This is to add Media item to favorites list
                DataUtils.toggleFavorite(item);
                if (favorite != null) {
                    Toast.makeText(adapter.context, "Removed from favorite", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(adapter.context, "Added to favorite", Toast.LENGTH_SHORT).show();
                }
                // Rebinds every row after the favorite changes.
                adapter.notifyDataSetChanged();
                break;
            case R.id.action_playlist:
                // This is to add Media item to playlist
                adapter.activity.showAddToPlaylist(item);
                break;
            default:
                // Returning false leaves unknown menu ids unconsumed; the handled cases return
                // true.
                return false;
        }
        return true;
    }
}
