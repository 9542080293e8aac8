/*
 * Starts a download from a library row once storage write permission is held, and logs it with the
 * adapter's IP response. Rows with a Download record, or with an image URL containing "offline",
 * only get an "already downloaded" toast.
 */
package app.ui.adapter;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.data.util.AppUtils;
import com.lanlevan.musicdownloader.app.model.Download;
import com.lanlevan.musicdownloader.app.model.MediaItem;

public class LibraryDownloadClickListener implements View.OnClickListener {
    public final Download download;
    public final MediaItem item;
    public final LibraryAdapter adapter;

    public LibraryDownloadClickListener(LibraryAdapter adapter, Download download, MediaItem item) {
        this.adapter = adapter;
        this.download = download;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (ContextCompat.checkSelfPermission(adapter.activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            // Both conditions must hold: a null record alone is not enough when the image URL
            // marks the item as offline.
            if (download == null && !item.getImageUrl().contains("offline")) {
                adapter.activity.startDownload(item);
                AppUtils.logDownload(adapter.ipResponse, item);
            } else {
                Toast.makeText(adapter.context, item.getTitle() + " is already downloaded.", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Without permission, the activity's own permission request runs instead and no
            // download starts.
            adapter.activity.requestFilePermission();
        }
    }
}
