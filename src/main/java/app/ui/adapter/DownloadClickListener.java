/*
 * Handles the download button of a player-queue row. With storage permission, it starts a download
 * and logs it unless the item already has a Download record or its image URL contains offline.
 * Without permission, it asks for it.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.Toast;

import com.lanlevan.musicdownloader.app.model.Download;
import com.lanlevan.musicdownloader.app.model.MediaItem;
import app.data.util.AppUtils;

public class DownloadClickListener implements View.OnClickListener {
    public final PlayerQueueAdapter adapter;
    public final Download download;
    public final MediaItem mediaItem;

    public DownloadClickListener(PlayerQueueAdapter a, Download d, MediaItem mi) {
        adapter = a;
        download = d;
        mediaItem = mi;
    }

    @Override public void onClick(View v) {
            if (adapter.playerActivity.hasStoragePermission()) {
                // Either condition counts as already downloaded: a non-null Download or an image
                // URL containing offline. Both lead to the toast instead of a new download.
                if (download == null && !mediaItem.getImageUrl().contains("offline")) {
                    adapter.playerActivity.startDownload(mediaItem);
                    // The download is logged only after it is started, using the adapter's
                    // ipResponse.
                    AppUtils.logDownload(adapter.ipResponse, mediaItem);
                } else {
                    Toast.makeText(adapter.context, mediaItem.getTitle() + " is already downloaded.",
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                adapter.playerActivity.showPermissionDialog();
            }
    }
}
