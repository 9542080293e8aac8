/*
 * Opens the options popup for a player-queue row. The menu's first item is relabeled to remove or
 * add a favorite depending on whether a Favorite exists for the media id. Item selection is handed
 * to PlayerSongMenuItemListener together with the favorite that was found, which may be null.
 */
package app.ui.adapter;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.lanlevan.download.mp3juice.R;
import com.lanlevan.musicdownloader.app.model.Favorite;
import com.lanlevan.musicdownloader.app.model.MediaItem;
import app.data.util.DataUtils;

public class QueueMenuClickListener implements View.OnClickListener {

    public final PlayerQueueAdapter adapter;
    public final MediaItem mediaItem;
    public final int position;

    public QueueMenuClickListener(PlayerQueueAdapter adapter, MediaItem mediaItem, int position) {
        this.adapter = adapter;
        this.mediaItem = mediaItem;
        this.position = position;
    }

    @Override public void onClick(View v) {
        View it = v;
        PopupMenu p = new PopupMenu(adapter.context, it);
        p.inflate(R.menu.song_options_menu_queue);
        Menu m = p.getMenu();
        // The favorite is looked up on every click, so the label reflects the current state rather
        // than the state at bind time.
        Favorite f = DataUtils.getFavoriteByMediaId(mediaItem.getMediaId());

        if (f != null) {
            // This relies on the favorite action being item 0 of song_options_menu_queue;
            // reordering that menu would relabel a different entry.
            MenuItem fav = m.getItem(0);
            fav.setTitle(R.string.remove_favorite);
        } else {
            MenuItem fav = m.getItem(0);
            fav.setTitle(R.string.action_favorite);
        }

        p.setOnMenuItemClickListener(new PlayerSongMenuItemListener(adapter, mediaItem, f, position));
        p.show();
    }
}
