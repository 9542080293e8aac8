/*
 * Handles the download icon in the radio list. Without the storage write permission it shows the
 * activity's permission dialog. With it, an item with no download record is downloaded directly
 * when marked fast, or sent to playSong with the "download" key; a downloaded item only gets a
 * toast.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.lanlevan.musicdownloader.app.model.Download;
import com.lanlevan.musicdownloader.app.model.MediaItem;

import java.util.ArrayList;

public class RadioDownloadClickListener implements View.OnClickListener {

    public final RadioAdapter adapter;
    public final Download download;
    public final MediaItem item;
    public final int position;

    public RadioDownloadClickListener(RadioAdapter adapter, Download download, MediaItem item, int position) {
        this.adapter = adapter;
        this.download = download;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // 0 equals PackageManager.PERMISSION_GRANTED; any other result opens the permission dialog
        // instead.
        if (ContextCompat.checkSelfPermission(this.adapter.activity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            if (this.download == null) {
                if (this.item.isFastDl()) {
                    this.adapter.activity.downloadSong(this.item);
                } else {
                    this.adapter.activity.playSong(new ArrayList(this.adapter.items), this.position, "download");
                }
            } else {
                Toast.makeText(this.adapter.context, this.item.getTitle() + " is already downloaded.", Toast.LENGTH_SHORT).show();
            }
        } else {
            this.adapter.activity.showFilePermissionDialog();
        }
    }
}
