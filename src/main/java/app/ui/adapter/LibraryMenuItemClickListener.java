/*
 * Handles the library song popup menu. Queue requests go out as a broadcast carrying the item and
 * a show-toast flag. Favorite toggles the stored state and reloads the favorites tab when it is
 * shown, and playlist opens the activity's add dialog. Delete removes the item's history row in a
 * Realm transaction and reloads history when that tab is shown. Unknown menu ids return false.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.lanlevan.download.mp3juice.R;
import app.data.util.DataUtils;
import app.data.util.DeleteHistoryTransaction;
import com.lanlevan.musicdownloader.app.model.Favorite;
import com.lanlevan.musicdownloader.app.model.History;
import com.lanlevan.musicdownloader.app.model.MediaItem;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;

public class LibraryMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    public final LibraryAdapter adapter;
    /**
     * Favorite record passed in when the listener was created; the toast below treats non-null as
     * meaning the toggle removed the favorite.
     */
    public final Favorite favorite;
    public final MediaItem mediaItem;

    public LibraryMenuItemClickListener(LibraryAdapter adapter, MediaItem mediaItem, Favorite favorite) {
        this.adapter = adapter;
        this.mediaItem = mediaItem;
        this.favorite = favorite;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add_to_queue: {
                final Intent intent = new Intent("add_new_audio_mp3downloader_mp3juice_bajol");
                intent.putExtra("add_new_audio_mp3downloader_mp3juice_bajol", this.mediaItem);
                intent.putExtra("add_new_audio_mp3downloader_show_toast_mp3juice_bajol", true);
                // Delivery depends on a receiver registered for this exact action string, which
                // reads the item and the toast flag under these same keys.
                this.adapter.context.sendBroadcast(intent);
                return true;
            }
            case R.id.action_favorite: {
                DataUtils.toggleFavorite(this.mediaItem);

                if (this.favorite != null) {
                    Toast.makeText(this.adapter.context, "Removed from favorite", Toast.LENGTH_SHORT).show();
                    // Only the favorites tab reloads, so a removed favorite disappears from that
                    // list; adding a favorite reloads nothing.
                    if (this.adapter.activity.currentTab.equalsIgnoreCase("favorites")) {
                        this.adapter.activity.loadFavorites();
                    }
                } else {
                    Toast.makeText(this.adapter.context, "Added to favorite", Toast.LENGTH_SHORT).show();
                }
                return true;
            }
            case R.id.action_playlist: {
                this.adapter.activity.showAddToPlaylistDialog(this.mediaItem);
                return true;
            }
            case R.id.action_delete: {
                Realm realm = null;
                final MediaItem mediaItem = this.mediaItem;
                History history = null;
                try {
                    realm = Realm.getDefaultInstance();
                    RealmQuery<History> query = realm.where(History.class);
                    // The lookup matches mediaId exactly and case-sensitively, and only the first
                    // matching History row is deleted.
                    query.equalTo("mediaId", mediaItem.getMediaId(), Case.SENSITIVE);
                    history = query.findFirst();
                    if (history != null) {
                        realm.executeTransaction(new DeleteHistoryTransaction(history));
                    }
                } finally {
                    // Closing in finally releases the Realm instance even if the query or the
                    // transaction throws.
                    if (realm != null) {
                        realm.close();
                    }
                }

                Toast.makeText(this.adapter.context, "History deleted", Toast.LENGTH_SHORT).show();

                if (this.adapter.activity.currentTab.equalsIgnoreCase("history")) {
                    this.adapter.activity.loadHistory();
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }
}
