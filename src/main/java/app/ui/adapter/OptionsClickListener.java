/*
 * Opens the song options popup for a media item row. It labels the first entry by the current
 * favorite state and passes the item and the looked-up favorite to MediaMenuClick.
 */
package app.ui.adapter;

import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import com.lanlevan.download.mp3juice.R;
import app.data.util.DataUtils;
import com.lanlevan.musicdownloader.app.model.Favorite;
import com.lanlevan.musicdownloader.app.model.MediaItem;

public class OptionsClickListener implements View.OnClickListener{

    private final MediaItemAdapter adapter;
    private final MediaItem item;

    public OptionsClickListener(MediaItemAdapter adapter, MediaItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        PopupMenu p = new PopupMenu(adapter.context, view);
        p.inflate(R.menu.song_options_menu);

        Menu menu = p.getMenu();

        // The lookup happens once, when the popup opens, and the same result is handed to the menu
        // listener. The listener therefore sees the state from that moment, not any later change.
        Favorite favorite = DataUtils.getFavoriteByMediaId(item.getMediaId());
        if(favorite != null){
            menu.getItem(0).setTitle(R.string.remove_favorite);
        }else{
            menu.getItem(0).setTitle(R.string.action_favorite);
        }
        p.setOnMenuItemClickListener(new MediaMenuClick(adapter, item, favorite));

        p.show();
    }
}
