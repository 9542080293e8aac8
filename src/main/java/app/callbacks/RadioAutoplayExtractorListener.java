/*
 * Resolves a stream link for one queue entry on SearchActivity, starts it playing, then prepares
 * what plays next according to the radio_autoplay_options preference. Both the start and failure
 * callbacks show a buffering title for the entry; on failure the queue plays with the item
 * unchanged and nothing is prepared. Two positions are carried: index selects the item in
 * mediaItems, while position is used only for sequential prefetching over playlist.
 */
package app.callbacks;

import com.lanlevan.musicdownloader.app.activity.SearchActivity;
import com.lanlevan.musicdownloader.app.ext.ExtractorException;
import com.lanlevan.musicdownloader.app.ext.YExtractor;
import com.lanlevan.musicdownloader.app.model.MediaItem;

import app.data.util.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class RadioAutoplayExtractorListener implements YExtractor.ExtractorListner {

     public final SearchActivity searchActivity;
     public final ArrayList mediaItems;
     public final int index;
     public final ArrayList playlist;
     public final int position;

     public RadioAutoplayExtractorListener(SearchActivity searchActivity, ArrayList mediaItems, int index, ArrayList playlist, int position) {
          this.searchActivity = searchActivity;
          this.mediaItems = mediaItems;
          this.index = index;
          this.playlist = playlist;
          this.position = position;
     }

     @Override
     public void onStart(boolean success) {
          SearchActivity.setTitleText(searchActivity, "Buffering.. - " + ((MediaItem) mediaItems.get(index)).getTitle());
     }

     @Override
     public void onExtractionDone(List<com.lanlevan.musicdownloader.app.ext.model.YMedia> yMedias) {

          String downloadLink = "";
          // The last result's URL wins; no results leave an empty link.
          for (com.lanlevan.musicdownloader.app.ext.model.YMedia media : yMedias) {
               downloadLink = media.getUrl();
          }

          SearchActivity.setTitleText(searchActivity, "Buffering.. - " + ((MediaItem) mediaItems.get(index)).getTitle());

          ((MediaItem) mediaItems.get(index)).setFastDl(true);
          ((MediaItem) mediaItems.get(index)).setTrackUrl(downloadLink);
          ((MediaItem) mediaItems.get(index)).setDownloadLinkFast(downloadLink);
          // The item is flagged fast and given the link before playQueue, so the queue receives
          // the updated item.
          searchActivity.playQueue(mediaItems, index);

          // Options match ignoring case, e.g. a stored "random" prefetches random links from
          // playlist at index; "Related" loads recommendations for the current item; "Sequential"
          // prefetches from position. Null or any other value prefetches nothing.
          if (DataUtils.getStringPref("radio_autoplay_options") != null && DataUtils.getStringPref("radio_autoplay_options").equalsIgnoreCase("Random")) {
               searchActivity.prefetchRandomLinks(playlist, index);
          } else if (DataUtils.getStringPref("radio_autoplay_options") != null && DataUtils.getStringPref("radio_autoplay_options").equalsIgnoreCase("Related")) {
               searchActivity.loadRecommendations((MediaItem) mediaItems.get(index));
          } else if (DataUtils.getStringPref("radio_autoplay_options") != null && DataUtils.getStringPref("radio_autoplay_options").equalsIgnoreCase("Sequential")) {
               searchActivity.prefetchNextLinks(playlist, position);
          }
     }

     @Override
     public void onExtractionGoesWrong(ExtractorException e) {
          SearchActivity.setTitleText(searchActivity, "Buffering.. - " + ((MediaItem) mediaItems.get(index)).getTitle());
          searchActivity.playQueue(mediaItems, index);
     }
}
