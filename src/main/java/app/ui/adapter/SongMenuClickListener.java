/*
 * Opens the song options popup for a radio row. It retitles the first entry as add or remove
 * favorite from the stored favorite state, and hands item clicks to a RadioMenuItemClickListener
 * with the same item and position.
 */
package app.ui.adapter;

import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import com.lanlevan.download.mp3juice.R;
import app.data.util.DataUtils;
import com.lanlevan.musicdownloader.app.model.Favorite;
import com.lanlevan.musicdownloader.app.model.MediaItem;

public class SongMenuClickListener implements View.OnClickListener {

    public final RadioAdapter adapter;
    public final MediaItem mediaItem;
    public final int position;

    public SongMenuClickListener(RadioAdapter adapter, MediaItem mediaItem, int position) {
        this.adapter = adapter;
        this.mediaItem = mediaItem;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PopupMenu popup = new PopupMenu(this.adapter.context, v);
        popup.inflate(R.menu.song_options_menu);
        final Menu menu = popup.getMenu();
        // The favorite lookup runs on each tap, so the title reflects the stored state when the
        // menu opens. Only item 0 is retitled, so the favorite action must stay first in
        // song_options_menu.
        final Favorite favorite = DataUtils.getFavoriteByMediaId(this.mediaItem.getMediaId());

        if (favorite != null) {
            menu.getItem(0).setTitle(R.string.remove_favorite);
        } else {
            menu.getItem(0).setTitle(R.string.action_favorite);
        }
        popup.setOnMenuItemClickListener(new RadioMenuItemClickListener(this.adapter, this.mediaItem, this.position));
        popup.show();
    }
}
