/*
 * Starts playback when a downloads row is tapped. If isFastDl is true, the item becomes the
 * activity's now-playing item. It then plays from the list at once when a download record exists,
 * or first goes through stream extraction, whose listener gets the same list and position. Other
 * items play directly. Every tap then logs the file path, records the play and shows a toast.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.Toast;

import com.lanlevan.musicdownloader.app.activity.DownloadsActivity;
import app.callbacks.DownloadsExtractorListener;
import app.data.util.AppUtils;
import app.data.util.DataUtils;
import com.lanlevan.musicdownloader.app.ext.YExtractor;
import com.lanlevan.musicdownloader.app.ext.utils.LogUtils;
import com.lanlevan.musicdownloader.app.model.MediaItem;

import com.shared.text.util.ImageLoader;

import java.util.ArrayList;

public class DownloadsPlayListener implements View.OnClickListener{

    private final DownloadsAdapter downloads;
    private final MediaItem mediaItem;
    private final int position;

    public DownloadsPlayListener(DownloadsAdapter downloads, MediaItem mediaItem, int position) {
        this.downloads = downloads;
        this.mediaItem = mediaItem;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if(mediaItem.isFastDl()){
            DownloadsActivity activity = downloads.activity;
            // The copy gives the activity and the extractor listener a snapshot that later changes
            // to the adapter's items do not affect.
            ArrayList<MediaItem> list = new ArrayList<>(downloads.items);
            // play the stored download if there is one, otherwise extract the stream first
            activity.nowPlayingItem = list.get(position);
            if (DataUtils.getDownloadByMediaId(activity.nowPlayingItem.getMediaId()) != null) {
                activity.startPlayback("Buffering.. - " + activity.nowPlayingItem.getTitle());
                activity.playFromList(list, position);
            } else {
                activity.startPlayback("Buffering.. " + activity.nowPlayingItem.getTitle());
                // The extractor is built from the activity's confConfig with the default login,
                // and then extraction starts on the tapped item.
                YExtractor extractor = new YExtractor(activity.confConfig, new DownloadsExtractorListener(activity, list, position)).useDefaultLogin();
                ImageLoader.startExtraction(list.get(position), extractor);
            }
        } else {
            downloads.activity.playFromList(new ArrayList<>(downloads.items), position);
        }
        LogUtils.log("Filepath: " +mediaItem.getDownload(downloads.context).getFilePath());
        AppUtils.logPlay(downloads.ipResponse, mediaItem);
        Toast.makeText(downloads.context, "Playing.. " +mediaItem.getTitle(), Toast.LENGTH_SHORT).show();
    }
}
