/*
 * Receives the result of resolving a stream link for one entry of a media list on
 * DownloadsActivity, then starts that entry playing in either case. On success the resolved URL
 * becomes both the item's track URL and its fast download link before playFromList is called. On
 * failure the title view shows a buffering message and playback starts with the item unchanged.
 */
package app.callbacks;

import android.widget.TextView;

import com.lanlevan.musicdownloader.app.activity.DownloadsActivity;
import com.lanlevan.musicdownloader.app.ext.ExtractorException;
import com.lanlevan.musicdownloader.app.ext.YExtractor;
import com.lanlevan.musicdownloader.app.model.MediaItem;

import java.util.ArrayList;
import java.util.List;

public class DownloadsExtractorListener implements YExtractor.ExtractorListner {

     public final DownloadsActivity activity;
     public final ArrayList mediaItems;
     public final int index;

     public DownloadsExtractorListener(DownloadsActivity activity, ArrayList mediaItems, int index) {
          this.activity = activity;
          this.mediaItems = mediaItems;
          this.index = index;
     }

     @Override
     public void onStart(boolean success) {

     }

     @Override
     public void onExtractionDone(List<com.lanlevan.musicdownloader.app.ext.model.YMedia> yMedias) {
          // Only the last media's URL survives the loop, e.g. three results keep the third URL; an
          // empty result list leaves the link as an empty string.
          String downloadLink = "";
          for (com.lanlevan.musicdownloader.app.ext.model.YMedia media : yMedias) {
               downloadLink = media.getUrl();
          }

          ((MediaItem) mediaItems.get(index)).setTrackUrl(downloadLink);
          ((MediaItem) mediaItems.get(index)).setDownloadLinkFast(downloadLink);
          activity.playFromList(mediaItems, index);
     }

     @Override
     public void onExtractionGoesWrong(ExtractorException e) {
          String buffering = "Buffering.. - " + activity.nowPlayingItem.getTitle();
          TextView titleView = activity.songTitleView;
          if (titleView != null && buffering != null) {
               titleView.setText(buffering);
          }
          activity.playFromList(mediaItems, index);
     }
}
