/*
 * Handles the popup menu for a downloads row by dispatching on the chosen item id. It can queue
 * the item through a broadcast, delete it after a confirmation dialog, toggle it as a favorite or
 * open the playlist dialog. Each handled id returns true; any other id returns false, so the click
 * is not reported as consumed.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.lanlevan.download.mp3juice.R;
import app.data.util.DataUtils;
import com.lanlevan.musicdownloader.app.model.Favorite;
import com.lanlevan.musicdownloader.app.model.MediaItem;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class DownloadsMenuListener implements PopupMenu.OnMenuItemClickListener{

    private final DownloadsAdapter adapter;
    private final MediaItem item;
    private final Favorite favorite;
    private final int position;

    public DownloadsMenuListener(DownloadsAdapter adapter, MediaItem item, Favorite favorite, int position) {
        this.adapter = adapter;
        this.item = item;
        this.favorite = favorite;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem mitem) {
        switch (mitem.getItemId()) {
            case R.id.action_add_to_queue:
                // The item travels in an extra whose key is the same string as the action, along
                // with a boolean extra that asks for a toast.
                Intent intent = new Intent("add_new_audio_mp3downloader_mp3juice_bajol");
                intent.putExtra("add_new_audio_mp3downloader_mp3juice_bajol", item);
                intent.putExtra("add_new_audio_mp3downloader_show_toast_mp3juice_bajol", true);
                adapter.context.sendBroadcast(intent);
                return true;
            case R.id.action_delete:
                // Nothing is deleted here; deletion happens only in DeleteConfirmListener when Yes
                // is pressed.
                new MaterialAlertDialogBuilder(adapter.context)
                        .setMessage(R.string.text_delete_confirmation_downloads_item)
                        .setPositiveButton("Yes", new DeleteConfirmListener(adapter, item))
                        .setNegativeButton("Cancel", new CancelDialogListener(adapter))
                        .show();
                return true;
            case R.id.action_favorite:
                DataUtils.toggleFavorite(item);
                // favorite holds the state read before the toggle. A non-null value therefore
                // means the item was a favorite and has just been removed.
                if(favorite != null){
                    Toast.makeText(adapter.context, "Removed from favorite", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(adapter.context, "Added to favorite", Toast.LENGTH_SHORT).show();
                }
                adapter.notifyDataSetChanged();
                return true;
            case R.id.action_playlist:
                adapter.activity.showPlaylistDialog(item);
                return true;
        }
        return false;
    }
}
