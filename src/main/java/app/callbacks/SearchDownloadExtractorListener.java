/*
 * Resolves a fast download link for one item on SearchActivity and then requests its download by
 * broadcast. A toast announces the start. On success the item gets the resolved URL as both
 * download and track link and is flagged fast before being sent; on failure it is broadcast as it
 * was, so a download is requested either way.
 */
package app.callbacks;

import android.content.Intent;
import android.widget.Toast;

import com.lanlevan.musicdownloader.app.activity.SearchActivity;
import com.lanlevan.musicdownloader.app.ext.ExtractorException;
import com.lanlevan.musicdownloader.app.ext.YExtractor;
import com.lanlevan.musicdownloader.app.model.MediaItem;

import java.util.List;

public class SearchDownloadExtractorListener implements YExtractor.ExtractorListner {

     public final SearchActivity activity;
     public final MediaItem item;

     public SearchDownloadExtractorListener(SearchActivity activity, MediaItem item) {
          this.activity = activity;
          this.item = item;
     }

     @Override
     public void onStart(boolean success) {
          Toast.makeText(activity, "Starting download: " + item.getTitle() + ".\nSee download progress on the notification.", Toast.LENGTH_LONG).show();
     }

     @Override
     public void onExtractionDone(List<com.lanlevan.musicdownloader.app.ext.model.YMedia> yMedias) {
          String downloadLink = "";
          for (com.lanlevan.musicdownloader.app.ext.model.YMedia media : yMedias) {
               // Only the last result's URL is kept; an empty list leaves the link empty.
               downloadLink = media.getUrl();
          }

          item.setDownloadLinkFast(downloadLink);
          item.setTrackUrl(downloadLink);
          item.setFastDl(true);

          Intent sendBroadcast = new Intent("start_download_file_mp3downloader_mp3juice_bajol");
          // The whole item is attached under media_item, so MediaItem must be a type that Intent
          // extras accept.
          sendBroadcast.putExtra("media_item", item);
          activity.sendBroadcast(sendBroadcast);
     }

     @Override
     public void onExtractionGoesWrong(ExtractorException e) {
          Intent sendBroadcast = new Intent("start_download_file_mp3downloader_mp3juice_bajol");
          sendBroadcast.putExtra("media_item", item);
          activity.sendBroadcast(sendBroadcast);
     }
}
