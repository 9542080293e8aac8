/*
 * Handles the download icon in the mixed list. Without the storage write permission it asks the
 * activity to request it. With it, an item with no download record is downloaded directly when
 * marked fast, or passed to onItemAction with the "download" key; a downloaded item only gets a
 * toast.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.lanlevan.musicdownloader.app.model.Download;
import com.lanlevan.musicdownloader.app.model.MediaItem;

import java.util.ArrayList;

public class MixedDownloadClickListener implements View.OnClickListener {

    public final MixedAdapter adapter;
    public final Download download;
    public final MediaItem item;
    public final int position;

    public MixedDownloadClickListener(MixedAdapter adapter, Download download, MediaItem item, int position) {
        this.adapter = adapter;
        this.download = download;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A result of 0 is PackageManager.PERMISSION_GRANTED; anything else leads to the
        // permission request.
        if (ContextCompat.checkSelfPermission(this.adapter.activity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            if (this.download == null) {
                if (this.item.isFastDl()) {
                    this.adapter.activity.downloadItem(this.item);
                } else {
                    this.adapter.activity.onItemAction(new ArrayList(this.adapter.items), this.position, "download");
                }
            } else {
                Toast.makeText(this.adapter.context, this.item.getTitle() + " is already downloaded.", Toast.LENGTH_SHORT).show();
            }
        } else {
            this.adapter.activity.requestFilePermission();
        }
    }
}
