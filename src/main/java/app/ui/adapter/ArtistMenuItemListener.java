/*
 * Reacts to a choice in the artist row's popup menu: favorite, add to queue or add to playlist. A
 * fast-download item goes straight to the matching activity method. Any other item goes through
 * searchAndPerform with a copy of the list, the row position and an action string naming the step
 * to run.
 */
package app.ui.adapter;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.lanlevan.download.mp3juice.R;
import com.lanlevan.musicdownloader.app.model.MediaItem;

import java.util.ArrayList;

public class ArtistMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final MediaItem item;
    public final int position;
    public final ArtistSongAdapter adapter;

    public ArtistMenuItemListener(ArtistSongAdapter adapter, MediaItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Only the three handled ids return true; any other id falls to default and returns false,
        // so the popup treats the click as unhandled.
        switch (menuItem.getItemId()) {
            case R.id.action_favorite:
                if (item.isFastDl()) {
                    adapter.artistActivity.toggleFavorite(item, position);
                } else {
                    // The three fallback calls differ only in the action string, which is how
                    // searchAndPerform is told which operation follows its search.
                    adapter.artistActivity.searchAndPerform(new ArrayList<>(adapter.items), position, "favorite");
                }
                break;
            case R.id.action_add_to_queue:
                if (item.isFastDl()) {
                    adapter.artistActivity.addToQueue(item, position);
                } else {
                    adapter.artistActivity.searchAndPerform(new ArrayList<>(adapter.items), position, "add_to_queue");
                }
                break;
            case R.id.action_playlist:
                if (item.isFastDl()) {
                    adapter.artistActivity.addToPlaylist(item, position);
                } else {
                    adapter.artistActivity.searchAndPerform(new ArrayList<>(adapter.items), position, "add_to_playlist");
                }
                break;
            default:
                return false;
        }
        return true;
    }
}
