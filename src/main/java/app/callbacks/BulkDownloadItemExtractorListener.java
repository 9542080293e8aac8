/*
 * Drives a two-stage bulk download. The first stage yields MediaItems, which replace the
 * activity's selectedItems and are shown through a new BulkDownloadAdapter. A YMultiExtractor then
 * runs with the default login on the media ids of that list, and its results are matched back to
 * MediaItems whose downloads are posted two seconds apart. A failure in either stage sets
 * readyToStart, shows the start button again, closes the progress dialog and shows a toast.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import com.lanlevan.musicdownloader.app.activity.BulkdownloaderActivity;
import app.ui.adapter.BulkDownloadAdapter;
import com.lanlevan.musicdownloader.app.ext.ExtractorException;
import com.lanlevan.musicdownloader.app.ext.YMultiExtractor;
import com.lanlevan.musicdownloader.app.ext.YMultiItemExtractor;
import com.lanlevan.musicdownloader.app.ext.model.YMedia;
import com.lanlevan.musicdownloader.app.ext.utils.LogUtils;
import com.lanlevan.musicdownloader.app.model.MediaItem;

import java.util.List;

public class BulkDownloadItemExtractorListener implements YMultiItemExtractor.ExtractorListner {
    public final BulkdownloaderActivity activity;

    public BulkDownloadItemExtractorListener(BulkdownloaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExtractionDone(List<MediaItem> vidList) {

        // selectedItems is assigned before the adapter is built on it, and it is the same list
        // whose media ids feed the second stage.
        activity.selectedItems = vidList;
        activity.adapter = new BulkDownloadAdapter(activity, activity.selectedItems);
        activity.recyclerView.setAdapter(activity.adapter);
        LogUtils.log("Extraction of youtube items is done!");

        activity.progressDialog.setMessage("Please wait..\nGetting closer.. It may just a few seconds!");
        activity.statusText.setText("Status: Downloading songs..");

        // The second extractor shares the activity's confApp. useDefaultLogin is chained before
        // Extract on the same builder-style object, so the login choice is in place when
        // extraction starts.
        new YMultiExtractor(activity.confApp, new YMultiExtractor.ExtractorListner() {
            @Override
            public void onExtractionDone(List<YMedia> list) {
                LogUtils.log("Extraction of youtube mp3 url items is done!");
                activity.statusText.setText("Status: Downloading songs..");

                // Matched downloads start two seconds apart, without holding the UI thread
                // meanwhile.
                long delay = 0;
                for (YMedia media: list) {
                    LogUtils.log("Working on: " + media.getMediaId());
                    // find proper media item to download
                    MediaItem mediaItem = BulkdownloaderActivity.findMediaItem(activity, media);

                    // An unmatched media entry is only logged and does not advance the delay, so
                    // gaps in matching do not stretch the schedule: matches one, two and three
                    // start at 0, 2000 and 4000 ms.
                    if(mediaItem != null) {
                        // download item

                        LogUtils.log("Get fix media id:  " + mediaItem.getTitle() + " - " + mediaItem.getMediaId());

                        mediaItem.setDownloadLinkFast(media.getUrl());

                        // The dialog is closed on the first match; later matches find it already
                        // hidden and skip the dismiss.
                        if (activity.progressDialog.isShowing()) {
                            activity.progressDialog.dismiss();
                        }
                        activity.statusText.postDelayed(() -> {
                            activity.statusText.setText("Downloading: " + mediaItem.getTitle());

                            // Errors from downloadItem are swallowed inside the posted runnable,
                            // so one failing item cannot crash the UI thread.
                            try {
                                activity.downloadItem(mediaItem);
                            } catch (Exception e) { }
                        }, delay);
                        delay += 2000;
                    } else {
                        LogUtils.log("Get fix media id:  " + media.getMediaId() + " is null");
                    }
                }
            }

            @Override
            public void onExtractionGoesWrong(ExtractorException e) {
                // Restoring readyToStart and the visible start button lets the user run the task
                // again after the URL stage fails.
                activity.readyToStart = true;
                activity.startButton.setVisibility(View.VISIBLE);
                activity.startButton.setText("Start Download");
                if (activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                Toast.makeText(activity, "We are sorry, task is failed.", Toast.LENGTH_SHORT).show();
            }
        }).useDefaultLogin().Extract(activity.getMediaIds(vidList));
    }

    @Override
    public void onExtractionGoesWrong(ExtractorException e) {
        // This is the same recovery as in the inner handler, applied when the first, item-listing
        // stage fails.
        activity.readyToStart = true;
        activity.startButton.setVisibility(View.VISIBLE);
        activity.startButton.setText("Start Download");
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        Toast.makeText(activity, "We are sorry, task is failed.", Toast.LENGTH_SHORT).show();
    }
}
