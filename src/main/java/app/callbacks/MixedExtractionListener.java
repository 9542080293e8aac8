/*
 * Extraction callback for one media item on the mixed screen. Whether extraction fails or
 * succeeds, the item is sent in a download broadcast under the media_item extra. On success, the
 * item first gets the extracted URL as both its fast download link and track URL, and is marked
 * fast.
 */
package app.callbacks;

import android.content.Intent;

import com.lanlevan.musicdownloader.app.activity.MixedActivity;
import com.lanlevan.musicdownloader.app.ext.ExtractorException;
import com.lanlevan.musicdownloader.app.ext.YExtractor;
import com.lanlevan.musicdownloader.app.ext.model.YMedia;
import com.lanlevan.musicdownloader.app.model.MediaItem;

import java.util.Iterator;
import java.util.List;

public class MixedExtractionListener implements YExtractor.ExtractorListner {
    public final MixedActivity activity;
    public final MediaItem item;

    public MixedExtractionListener(MixedActivity activity, MediaItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onExtractionGoesWrong(ExtractorException extractorException) {

        // On failure the item is broadcast with its links untouched.
        Intent intent1 = new Intent("start_download_file_mp3downloader_mp3juice_bajol");
        intent1.putExtra("media_item", this.item);
        this.activity.sendBroadcast(intent1);
    }

    @Override
    public void onExtractionDone(List<YMedia> list) {
        // With an empty list the loop never runs, and this initial value is what gets stored in
        // the item.
        String downloadLink = "";
        // the last extracted URL wins
        Iterator<YMedia> it = list.iterator();
        while (it.hasNext()) {
            downloadLink = it.next().getUrl();
        }
        this.item.setDownloadLinkFast(downloadLink);
        this.item.setTrackUrl(downloadLink);
        this.item.setFastDl(true);
        Intent intent1 = new Intent("start_download_file_mp3downloader_mp3juice_bajol");
        intent1.putExtra("media_item", this.item);
        this.activity.sendBroadcast(intent1);
    }

    @Override
    public void onStart(boolean acceptableSource) {

    }
}
