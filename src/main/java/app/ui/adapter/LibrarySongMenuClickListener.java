/*
 * Opens the song options popup for a library row. The history-specific menu is used when the
 * activity's current tab is "history". The first entry is labelled by favorite state. The Favorite
 * that was looked up, possibly null, is passed on to LibraryMenuItemClickListener.
 */
package app.ui.adapter;

import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import com.lanlevan.download.mp3juice.R;
import app.data.util.DataUtils;
import com.lanlevan.musicdownloader.app.model.Favorite;
import com.lanlevan.musicdownloader.app.model.MediaItem;

public class LibrarySongMenuClickListener implements View.OnClickListener {
    public final LibraryAdapter adapter;
    public final MediaItem item;

    public LibrarySongMenuClickListener(LibraryAdapter adapter, MediaItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        PopupMenu popupMenu = new PopupMenu(adapter.context, view);
        // equalsIgnoreCase means "History" or "HISTORY" also selects the history menu.
        if (adapter.activity.currentTab.equalsIgnoreCase("history")) {
            popupMenu.inflate(R.menu.song_options_menu_history);
        } else {
            popupMenu.inflate(R.menu.song_options_menu);
        }
        Menu menu = popupMenu.getMenu();
        Favorite favorite = DataUtils.getFavoriteByMediaId(item.getMediaId());
        if (favorite != null) {
            // The same index 0 is relabelled for either menu resource, so both must keep the
            // favorite action first.
            menu.getItem(0).setTitle(R.string.remove_favorite);
        } else {
            menu.getItem(0).setTitle(R.string.action_favorite);
        }
        popupMenu.setOnMenuItemClickListener(new LibraryMenuItemClickListener(adapter, item, favorite));
        popupMenu.show();
    }
}
