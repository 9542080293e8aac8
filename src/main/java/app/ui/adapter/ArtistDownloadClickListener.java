/*
 * Handles a tap on a row's download icon in the artist song list. It first checks that storage
 * write permission is held. A fast-download item is then downloaded directly; any other item sends
 * the whole list through the activity's search step. A row that already has a download record only
 * gets a toast.
 */
package app.ui.adapter;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.lanlevan.musicdownloader.app.model.Download;
import com.lanlevan.musicdownloader.app.model.MediaItem;

import java.util.ArrayList;

public class ArtistDownloadClickListener implements View.OnClickListener {
    /**
     * The download record found when the row was bound; null means the song has no download yet,
     * which is the only case that starts one.
     */
    public final Download download;
    public final MediaItem item;
    public final ArtistSongAdapter adapter;
    public final int position;

    public ArtistDownloadClickListener(ArtistSongAdapter adapter, Download download, MediaItem item, int position) {
        this.adapter = adapter;
        this.download = download;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Without the permission, nothing is downloaded; the activity only shows its permission
        // dialog.
        if (ContextCompat.checkSelfPermission(adapter.artistActivity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            if (download == null) {
                if (item.isFastDl()) {
                    adapter.artistActivity.downloadSong(item, position);
                } else {
                    // Passes a copy of the adapter's list plus the row position, so later changes
                    // to the adapter's list do not alter what the activity works on.
                    adapter.artistActivity.searchAndPerform(new ArrayList<MediaItem>(adapter.items), position, "download");
                }
            } else {
                Toast.makeText(adapter.context, item.getTitle() + " is already downloaded.", Toast.LENGTH_SHORT).show();
            }
        } else {
            adapter.artistActivity.showPermissionDialog();
        }
    }
}
