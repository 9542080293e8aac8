/*
 * Receives extractor results for one song in a playlist queue, then starts playback of the queue
 * at that song. The song list and index are fixed at construction. On success, the song's track
 * URL and fast download link are set from the extracted streams. On failure, the queue plays with
 * the song unchanged. onStart shows a buffering title.
 */
package app.callbacks;

import com.lanlevan.musicdownloader.app.activity.BrowseplaylistsongsActivity;
import com.lanlevan.musicdownloader.app.ext.ExtractorException;
import com.lanlevan.musicdownloader.app.ext.YExtractor;
import com.lanlevan.musicdownloader.app.ext.model.YMedia;
import com.lanlevan.musicdownloader.app.model.MediaItem;

import java.util.ArrayList;
import java.util.List;

public class PlaylistExtractionListener implements YExtractor.ExtractorListner {
    private final BrowseplaylistsongsActivity activity;
    private final ArrayList songList;
    private final int index;

    public PlaylistExtractionListener(BrowseplaylistsongsActivity activity,
                                      ArrayList songList, int index) {
        this.activity = activity;
        this.songList=songList;
        this.index=index;
    }

    @Override
    public void onExtractionDone(List<YMedia> adativeStream) {
        String videoUrl = "";
        String downloadUrl = "";
        // Each stream overwrites the previous one, so the last stream wins: with streams A then B,
        // both fields get B's URL; with no streams the song gets the initial values.
        for (YMedia media : adativeStream) {
            videoUrl = media.getUrl();
            downloadUrl = media.getUrl();
        }
        ((MediaItem)songList.get(index)).setTrackUrl(videoUrl);
        ((MediaItem)songList.get(index)).setDownloadLinkFast(downloadUrl);
        activity.playQueue(songList, index);
    }

    @Override
    public void onExtractionGoesWrong(ExtractorException e) {
        activity.playQueue(songList, index);
    }

    @Override
    public void onStart(boolean change) {
        // The title uses activity.currentItem rather than songList at index, so it shows whatever
        // item the activity marks as current.
        BrowseplaylistsongsActivity.setNowPlayingTitle(activity, "Buffering.. "
                +activity.currentItem.getTitle());
    }
}
