/*
 * Handles the download button on trending rows. It checks WRITE_EXTERNAL_STORAGE through
 * ContextCompat, downloads items not yet present through the activity's downloadTrack, and
 * otherwise shows a toast or the permission dialog.
 */
package app.ui.adapter;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.lanlevan.musicdownloader.app.model.Download;
import com.lanlevan.musicdownloader.app.model.MediaItem;

import app.data.util.AppUtils;

public class TrendingDownloadClick implements View.OnClickListener {

    /**
     * download is resolved at bind time by TrendingMediaAdapter and may be null.
     */
    public final TrendingMediaAdapter adapter;
    public final Download download;
    public final MediaItem item;

    public TrendingDownloadClick(TrendingMediaAdapter adapter, Download download, MediaItem item) {
        this.adapter = adapter;
        this.download = download;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Only a granted permission passes this check; otherwise the activity shows its permission
        // dialog and nothing is downloaded.
        if (ContextCompat.checkSelfPermission(adapter.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // For example, with no Download record and an image URL without "offline", the track
            // is downloaded and logged. If either condition fails, the "already downloaded" toast
            // is shown.
            if (download == null && !item.getImageUrl().contains("offline")) {
                adapter.activity.downloadTrack(item);
                AppUtils.logDownload(adapter.ipResponse, item);
            } else {
                Toast.makeText(adapter.context, item.getTitle() + " is already downloaded.", Toast.LENGTH_SHORT).show();
            }
        } else {
            adapter.activity.showPermissionDialog();
        }
    }
}
