/*
 * Opens the song options popup for a playlist song row and labels the first entry by whether a
 * favorite exists for the item's media id. The choice is handed to BrowseMenuItemClickListener
 * with this adapter, item and position.
 */
package app.ui.adapter;

import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import com.lanlevan.download.mp3juice.R;
import app.data.util.DataUtils;
import com.lanlevan.musicdownloader.app.model.MediaItem;

public class SimpleSongMenuClickListener implements View.OnClickListener {
    public final PlaylistSongsAdapter adapter;
    public final MediaItem item;
    public final int position;

    public SimpleSongMenuClickListener(PlaylistSongsAdapter adapter, MediaItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        PopupMenu popupMenu = new PopupMenu(adapter.context, view);
        popupMenu.inflate(R.menu.song_options_menu);
        Menu menu = popupMenu.getMenu();
        // Relies on index 0 of song_options_menu being the favorite action; the label is set each
        // time the menu opens, so it follows the current stored state.
        if (DataUtils.getFavoriteByMediaId(item.getMediaId()) != null) {
            menu.getItem(0).setTitle(R.string.remove_favorite);
        } else {
            menu.getItem(0).setTitle(R.string.action_favorite);
        }
        popupMenu.setOnMenuItemClickListener(new BrowseMenuItemClickListener(adapter, item, position));
        popupMenu.show();
    }
}
