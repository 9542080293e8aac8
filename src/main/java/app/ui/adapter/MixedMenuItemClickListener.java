/*
 * Handles the popup menu of a MixedActivity row: add to queue, favorite and add to playlist.
 * Fast-download items are handled one at a time (a queue broadcast, a favorite toggle, a playlist
 * dialog). Other items go to onItemAction with a copy of the adapter's whole list, the position
 * and an action key. Only the three known ids return true; any other id returns false so default
 * handling can run.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.lanlevan.download.mp3juice.R;
import com.lanlevan.musicdownloader.app.model.MediaItem;

import java.util.ArrayList;

public class MixedMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    public final MediaItem item;
    public final MixedAdapter adapter;
    public final int position;

    public MixedMenuItemClickListener(MixedAdapter adapter, MediaItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.action_add_to_queue:
                if (item.isFastDl()) {
                    adapter.activity.updateAdapterItem(item, position);
                    // updateAdapterItem runs first with the same item and position. The broadcast
                    // then carries the item under the action-named extra, plus a flag asking the
                    // receiver to show a toast.
                    Intent intentAddNewAudioMp3Downloader = new Intent("add_new_audio_mp3downloader_mp3juice_bajol");
                    intentAddNewAudioMp3Downloader.putExtra("add_new_audio_mp3downloader_mp3juice_bajol", item);
                    intentAddNewAudioMp3Downloader.putExtra("add_new_audio_mp3downloader_show_toast_mp3juice_bajol", true);
                    adapter.activity.sendBroadcast(intentAddNewAudioMp3Downloader);
                } else {
                    adapter.activity.onItemAction(new ArrayList<>(adapter.items), position, "add_to_queue");
                }
                return true;
            case R.id.action_favorite:
                if (item.isFastDl()) {
                    adapter.activity.toggleFavorite(item, position);
                } else {
                    adapter.activity.onItemAction(new ArrayList<>(adapter.items), position, "favorite");
                }
                return true;
            case R.id.action_playlist:
                if (item.isFastDl()) {
                    adapter.activity.showPlaylistDialog(item, position);
                } else {
                    adapter.activity.onItemAction(new ArrayList<>(adapter.items), position, "add_to_playlist");
                }
                return true;
            default:
                return false;
        }
    }

}
