/*
 * Starts the downloads for a bulk download once their URLs have been extracted. On success, each
 * YMedia is matched to a MediaItem through findMediaItem, given its URL as the fast download link,
 * and posted on the status text's handler. On failure, the start button is shown again and the
 * progress dialog closed, so the task can be started again.
 */
package app.callbacks;

import android.view.View;

import com.lanlevan.musicdownloader.app.activity.BulkdownloaderActivity;
import com.lanlevan.musicdownloader.app.ext.ExtractorException;
import com.lanlevan.musicdownloader.app.ext.YMultiExtractor;
import com.lanlevan.musicdownloader.app.ext.model.YMedia;
import com.lanlevan.musicdownloader.app.model.MediaItem;

import java.util.List;

public class BulkDownloadExtractorListener implements YMultiExtractor.ExtractorListner {

    public final BulkdownloaderActivity activity;

    public BulkDownloadExtractorListener(BulkdownloaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExtractionDone(List<YMedia> list) {
        // Starts the matched downloads two seconds apart, without holding the UI thread meanwhile.
        long delay = 0;
        for (YMedia yMedia1 : list) {

            // find proper media item to download
            MediaItem mediaItem = BulkdownloaderActivity.findMediaItem(activity, yMedia1);

            // Unmatched entries are skipped and do not advance the delay, so the third matched
            // item starts at 4000 ms even if an unmatched entry came between the matches.
            if(mediaItem != null) {

                mediaItem.setDownloadLinkFast(yMedia1.getUrl());

                if (activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                activity.statusText.postDelayed(() -> {
                    activity.statusText.setText("Downloading: " + mediaItem.getTitle());

                    // An exception from downloadItem is swallowed inside the posted runnable, so
                    // it cannot crash the UI thread.
                    try {
                        activity.downloadItem(mediaItem);
                    } catch (Exception e) { }
                }, delay);
                delay += 2000;
            }
        }
    }

    @Override
    public void onExtractionGoesWrong(ExtractorException e) {
        activity.readyToStart = true;
        activity.startButton.setVisibility(View.VISIBLE);
        activity.startButton.setText("Start Download");
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }

}
