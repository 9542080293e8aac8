/*
 * Handles a tap on a search result's download button. With write-storage permission granted, it
 * starts the download through the SearchAdapter's activity and logs it with the adapter's IP
 * response. A toast says the item is already downloaded instead when a download record was passed
 * in or the image URL contains "offline". Without permission it asks the activity to request it.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.lanlevan.musicdownloader.app.activity.SearchActivity;
import com.lanlevan.musicdownloader.app.model.Download;
import com.lanlevan.musicdownloader.app.model.MediaItem;

import app.data.util.AppUtils;

public class DownloadClickListener2 implements View.OnClickListener {

    public final MediaItem item;
    public final Download download;
    public final SearchAdapter adapter;

    public DownloadClickListener2(SearchAdapter adapter, Download download, MediaItem item) {
        this.adapter = adapter;
        this.download = download;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        SearchActivity activity = adapter.activity;
        // 0 means the storage permission is granted
        if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            if (download == null && !(item.getImageUrl().contains("offline"))) {
                adapter.activity.startDownload(item);
                AppUtils.logDownload(adapter.ipResponse, item);
            } else {
                Toast.makeText(adapter.context, item.getTitle() + " is already downloaded.", Toast.LENGTH_SHORT).show();
            }
        } else {
            adapter.activity.requestFilePermission();
        }
    }
}
