/*
 * Handles the popup menu for a search result row. For queue, favorite and playlist alike, a server
 * named Server 1 in any case hands the whole list, the position and an action name to the search
 * activity. Any other server acts on the single item through a broadcast, a favorite toggle or the
 * playlist dialog. Handled ids return true; others return false.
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

import java.util.ArrayList;

public class SearchItemMenuListener implements PopupMenu.OnMenuItemClickListener {

    private final SearchAdapter adapter;
    private final int position;
    private final MediaItem mediaItem;
    private final Favorite favorite;

    public SearchItemMenuListener(SearchAdapter adapter, int position, MediaItem mediaItem, Favorite favorite) {
        this.adapter = adapter;
        this.position = position;
        this.mediaItem = mediaItem;
        this.favorite = favorite;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add_to_queue:
                // For example, Server 1 or server 1 takes this branch, while Server 2 falls
                // through to the broadcast.
                if(adapter.server.equalsIgnoreCase("Server 1")) {
                    // A copy of the list is passed, so the activity gets its own snapshot, indexed
                    // by the bound position.
                    adapter.activity.onItemAction(new ArrayList<>(adapter.items), position, "add_to_queue");
                } else {
                    Intent intent = new Intent("add_new_audio_mp3downloader_mp3juice_bajol");
                    // The extra key repeats the action string, and the boolean extra asks for a
                    // toast.
                    intent.putExtra("add_new_audio_mp3downloader_mp3juice_bajol", mediaItem);
                    intent.putExtra("add_new_audio_mp3downloader_show_toast_mp3juice_bajol", true);
                    adapter.context.sendBroadcast(intent);
                }
                return true;
            case R.id.action_favorite:
                if(adapter.server.equalsIgnoreCase("Server 1")) {
                    adapter.activity.onItemAction(new ArrayList<>(adapter.items), position, "favorite");
                } else {
                    DataUtils.toggleFavorite(mediaItem);
                    // favorite was read before the toggle, so a non-null value means the item has
                    // just been removed from favorites.
                    if(favorite != null){
                        Toast.makeText(adapter.context, "Removed from favorite", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(adapter.context, "Added to favorite", Toast.LENGTH_SHORT).show();
                    }
                    adapter.notifyDataSetChanged();
                }
                return true;
            case R.id.action_playlist:
                if(adapter.server.equalsIgnoreCase("Server 1")) {
                    adapter.activity.onItemAction(new ArrayList<>(adapter.items), position, "add_to_playlist");
                } else {
                    adapter.activity.showPlaylistDialog(mediaItem);
                }
                return true;
        }
        return false;
    }
}
