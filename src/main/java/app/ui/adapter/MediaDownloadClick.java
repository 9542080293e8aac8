/*
 * Handles the download button on player-list rows: with storage permission it downloads items not
 * yet present, and otherwise it opens the activity's permission dialog.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.Toast;

import com.lanlevan.musicdownloader.app.model.Download;
import com.lanlevan.musicdownloader.app.model.MediaItem;

import app.data.util.AppUtils;

/**
 * download is the value resolved when the row was last bound, so the check reflects the state at
 * that time.
 */
public class MediaDownloadClick implements View.OnClickListener {

    public final MediaItemAdapter adapter;
    public final Download download;
    public final MediaItem item;

    public MediaDownloadClick(MediaItemAdapter adapter, Download download, MediaItem item) {
        this.adapter = adapter;
        this.download = download;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Download button click
        if (adapter.activity.hasStoragePermission()) {
            // An item counts as downloaded if it has a Download record or its image URL contains
            // "offline". Only otherwise is the download started and logged with the adapter's
            // cached ipResponse.
            if (download == null && !item.getImageUrl().contains("offline")) {
                adapter.activity.startDownload(item);
                AppUtils.logDownload(adapter.ipResponse, item);
            } else {
                Toast.makeText(adapter.context, item.getTitle() + " is already downloaded.", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Nothing is downloaded on this path, so the user must tap again once permission is
            // granted.
            adapter.activity.showPermissionDialog();
        }
    }
}
