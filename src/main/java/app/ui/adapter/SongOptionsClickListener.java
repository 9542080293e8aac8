/*
 * Opens the options popup for a search result, anchored on the tapped view. It looks up the
 * favorite record for the item's media id once and relabels the first menu entry as add or remove.
 * That same record, possibly null, is passed to SearchItemMenuListener with the adapter, position
 * and item, so the handler acts on the state seen when the menu opened.
 */
package app.ui.adapter;

import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import com.lanlevan.download.mp3juice.R;
import com.lanlevan.musicdownloader.app.model.Favorite;
import com.lanlevan.musicdownloader.app.model.MediaItem;

import app.data.util.DataUtils;

public class SongOptionsClickListener implements View.OnClickListener {
    public final MediaItem item;
    public final SearchAdapter adapter;
    public final int position;

    public SongOptionsClickListener(SearchAdapter adapter, MediaItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        PopupMenu popupMenu = new PopupMenu(adapter.context, view);
        popupMenu.inflate(R.menu.song_options_menu);
        Menu menu = popupMenu.getMenu();
        Favorite favorite = DataUtils.getFavoriteByMediaId(item.getMediaId());
        // The first menu entry toggles between adding and removing the favorite
        if (favorite != null) {
            menu.getItem(0).setTitle(R.string.remove_favorite);
        } else {
            menu.getItem(0).setTitle(R.string.action_favorite);
        }
        popupMenu.setOnMenuItemClickListener(new SearchItemMenuListener(adapter, position, item, favorite));
        popupMenu.show();
    }
}
