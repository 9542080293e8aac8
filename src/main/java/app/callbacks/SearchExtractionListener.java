/*
 * Resolves the stream URL for one search result before playback. The item at index in items gets
 * the extracted URL as both its track URL and fast download link, and then the whole list is
 * queued from that index. If extraction fails, the title shows a buffering notice and the queue
 * plays anyway with the item unchanged.
 */
package app.callbacks;

import com.lanlevan.musicdownloader.app.activity.SearchActivity;
import com.lanlevan.musicdownloader.app.ext.ExtractorException;
import com.lanlevan.musicdownloader.app.ext.YExtractor;
import com.lanlevan.musicdownloader.app.ext.model.YMedia;
import com.lanlevan.musicdownloader.app.model.MediaItem;

import java.util.ArrayList;
import java.util.List;

public class SearchExtractionListener implements YExtractor.ExtractorListner {

    public final SearchActivity activity;
    public final ArrayList items;

    public final int index;

    public SearchExtractionListener(SearchActivity activity, ArrayList items, int index) {
        this.activity = activity;
        this.items = items;
        this.index = index;
    }

    @Override
    public void onStart(boolean adult) {
        // not related
    }

    @Override
    public void onExtractionDone(List<YMedia> list) {
        String url = "";
        // With several results only the last URL is kept; with none, the initial value is written
        // to the item.
        for (YMedia yMedia : list) {
            url = yMedia.getUrl();
        }

        ((MediaItem) items.get(index)).setTrackUrl(url);
        ((MediaItem) items.get(index)).setDownloadLinkFast(url);
        activity.playQueue(items, index);
    }

    @Override
    public void onExtractionGoesWrong(ExtractorException e) {
        SearchActivity.setTitleText(activity,"Buffering.. - " + activity.currentItem.getTitle());
        activity.playQueue(items, index);
    }

}
