/*
 * Opens the song options popup for a trending row. It retitles the first entry to remove or add
 * favorite, depending on whether a favorite record exists, and hands clicks to TrendingMenuClick
 * with the row position.
 */
package app.ui.adapter;

import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import com.lanlevan.download.mp3juice.R;
import app.data.util.DataUtils;
import com.lanlevan.musicdownloader.app.model.MediaItem;

public class OptionsButtonListener implements View.OnClickListener {

    private final TrendingMediaAdapter adapter;
    private final MediaItem item;
    private final int position;

    public OptionsButtonListener(TrendingMediaAdapter adapter, MediaItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        PopupMenu p = new PopupMenu(adapter.context, view);
        p.inflate(R.menu.song_options_menu);

        Menu menu = p.getMenu();

        // This relies on the first entry of song_options_menu being the favorite toggle;
        // reordering the menu would retitle the wrong entry.
        if(DataUtils.getFavoriteByMediaId(item.getMediaId()) != null){
            menu.getItem(0).setTitle(R.string.remove_favorite);
        }else{
            menu.getItem(0).setTitle(R.string.action_favorite);
        }
        p.setOnMenuItemClickListener(new TrendingMenuClick(adapter, position));

        p.show();
    }
}
