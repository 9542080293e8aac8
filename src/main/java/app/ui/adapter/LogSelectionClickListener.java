/*
 * Logs the clicked item's current selection flag on each tap and changes nothing; the item is
 * captured when the listener is built.
 */
package app.ui.adapter;

import android.view.View;

import com.lanlevan.musicdownloader.app.ext.utils.LogUtils;
import com.lanlevan.musicdownloader.app.model.MediaItem;

public class LogSelectionClickListener implements View.OnClickListener {

    public final MediaItem mediaItem;

    // The adapter argument is not used
    public LogSelectionClickListener(BulkDownloadAdapter adapter, MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    @Override
    public void onClick(View v) {
        LogUtils.log("Value selected is: " + this.mediaItem.isSelected());
    }
}
