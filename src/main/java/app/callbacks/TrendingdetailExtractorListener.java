/*
 * Resolves a stream for one item of a trending list and then starts playback. The item is
 * mediaItems at index. On success its URLs are replaced with the extracted one, it is flagged for
 * fast download, the queue plays from index, and the "radio_autoplay_options" preference decides
 * how the next items are prepared. On failure the queue plays from index with the item unchanged.
 */
package app.callbacks;

import com.lanlevan.musicdownloader.app.activity.TrendingdetailActivity;
import com.lanlevan.musicdownloader.app.ext.ExtractorException;
import com.lanlevan.musicdownloader.app.ext.YExtractor;
import com.lanlevan.musicdownloader.app.ext.model.YMedia;
import com.lanlevan.musicdownloader.app.model.MediaItem;
import com.lanlevan.musicdownloader.app.service.AudioPlayerService;

import java.util.ArrayList;
import java.util.List;
import app.data.util.DataUtils;

public class TrendingdetailExtractorListener implements YExtractor.ExtractorListner {
    /**
     * These are raw lists whose elements are cast to MediaItem when read, so any other element
     * type fails at run time.
     */
    private final ArrayList autoplayList;
    private final ArrayList mediaItems;
    private final int index;
    private final int autoplayIndex;
    private final TrendingdetailActivity activity;

    public TrendingdetailExtractorListener(TrendingdetailActivity activity, ArrayList mediaItems, int index, ArrayList autoplayList, int autoplayIndex) {
        this.activity = activity;
        this.mediaItems = mediaItems;
        this.index = index;
        this.autoplayList = autoplayList;
        this.autoplayIndex = autoplayIndex;
    }

    @Override
    public void onStart(boolean used) {
        AudioPlayerService playerService = activity.playerService;
        // At start, the buffering title is shown only when the service exists and autoplay is off.
        // After extraction it is shown in every case.
        if (playerService != null && !playerService.isAutoPlay()) {
            final String log = "Buffering.. - " + ((MediaItem) mediaItems.get(index)).getTitle();
            TrendingdetailActivity.showSongTitleOn(activity, log);
        }
    }

    @Override
    public void onExtractionDone(List<YMedia> adativeStream) {
        // Keeps the last stream's URL. An empty list writes an empty string into the item's
        // fields.
        String url = "";
        for (final YMedia media : adativeStream) {
            url = media.getUrl();
        }

        final String log = "Buffering.. - " + ((MediaItem) mediaItems.get(index)).getTitle();
        TrendingdetailActivity.showSongTitleOn(activity, log);

        ((MediaItem) mediaItems.get(index)).setFastDl(true);
        ((MediaItem) mediaItems.get(index)).setTrackUrl(url);
        ((MediaItem) mediaItems.get(index)).setDownloadLinkFast(url);


        activity.playQueue(mediaItems, index);
        // The option is matched ignoring case. "Random" prefetches from autoplayList using index,
        // "Related" loads recommendations for this item, and "Sequential" prefetches from
        // autoplayIndex. An unset or unknown value prepares nothing.
        if (DataUtils.getStringPref("radio_autoplay_options") != null &&
                DataUtils.getStringPref("radio_autoplay_options").equalsIgnoreCase("Random")) {
            activity.prefetchRandom(autoplayList, index);
        } else if (DataUtils.getStringPref("radio_autoplay_options") != null &&
                DataUtils.getStringPref("radio_autoplay_options").equalsIgnoreCase("Related")) {
            activity.loadRecommendations((((MediaItem) mediaItems.get(index))));
        } else if (DataUtils.getStringPref("radio_autoplay_options") != null &&
                DataUtils.getStringPref("radio_autoplay_options").equalsIgnoreCase("Sequential")) {
            activity.prefetchSequential(autoplayList, autoplayIndex);
        }

    }

    @Override
    public void onExtractionGoesWrong(ExtractorException e) {
        final String log = "Buffering.. - " + ((MediaItem) mediaItems.get(index)).getTitle();
        TrendingdetailActivity.showSongTitleOn(activity, log);
        activity.playQueue(mediaItems, index);
    }

}
