/*
 * Handles a tap on a playlist row's download icon. Without the storage write permission it asks
 * the activity to request it. With it, an item that has no download record starts downloading
 * directly when marked fast, and otherwise the whole list goes to the activity's song-action path;
 * an already downloaded item only gets a toast.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.lanlevan.musicdownloader.app.model.Download;
import com.lanlevan.musicdownloader.app.model.MediaItem;

import java.util.ArrayList;

public class BrowseDownloadClickListener implements View.OnClickListener {

    public final PlaylistSongsAdapter adapter;
    public final Download download;
    public final MediaItem item;
    public final int position;

    public BrowseDownloadClickListener(PlaylistSongsAdapter adapter, Download download, MediaItem item, int position) {
        this.adapter = adapter;
        this.download = download;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // 0 is PackageManager.PERMISSION_GRANTED, so any other result, including denial, goes to
        // the permission request.
        if (ContextCompat.checkSelfPermission(this.adapter.activity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            if (this.download == null) {
                if (this.item.isFastDl()) {
                    this.adapter.activity.startDownload(this.item);
                } else {
                    this.adapter.activity.onSongAction(new ArrayList(this.adapter.items), this.position, "download");
                }
            } else {
                Toast.makeText(this.adapter.context, this.item.getTitle() + " is already downloaded.", Toast.LENGTH_SHORT).show();
            }
        } else {
            this.adapter.activity.requestFilePermission();
        }
    }
}
