/*
 * Opens the song options popup for an artist row. The first entry is labelled remove or add
 * favorite, depending on whether a favorite exists for the item's media id. The choice goes to
 * ArtistMenuItemListener with the same item and position.
 */
package app.ui.adapter;

import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import com.lanlevan.download.mp3juice.R;
import app.data.util.DataUtils;
import com.lanlevan.musicdownloader.app.model.MediaItem;

public class ArtistSongMenuClickListener implements View.OnClickListener {
    public final MediaItem item;
    public final ArtistSongAdapter adapter;
    public final int position;

    public ArtistSongMenuClickListener(ArtistSongAdapter adapter, MediaItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        PopupMenu popupMenu = new PopupMenu(adapter.context, view);
        popupMenu.inflate(R.menu.song_options_menu);
        Menu menu = popupMenu.getMenu();
        if (DataUtils.getFavoriteByMediaId(item.getMediaId()) != null) {
            // Relies on the favorite action being the first entry of song_options_menu; the label
            // is recomputed each time the menu opens.
            menu.getItem(0).setTitle(R.string.remove_favorite);
        } else {
            menu.getItem(0).setTitle(R.string.action_favorite);
        }
        popupMenu.setOnMenuItemClickListener(new ArtistMenuItemListener(adapter, item, position));
        popupMenu.show();
    }
}
