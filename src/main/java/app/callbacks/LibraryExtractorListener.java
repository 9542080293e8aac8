/*
 * Receives extraction results for one track of a library list, then starts playback of the list at
 * that track's position. On success, the track's play URL and fast-download URL are set from the
 * extracted media. On failure, the now-playing title shows a buffering message and the list plays
 * with the track's URLs unchanged.
 */
package app.callbacks;

import android.widget.TextView;

import com.lanlevan.musicdownloader.app.activity.LibraryActivity;
import com.lanlevan.musicdownloader.app.ext.ExtractorException;
import com.lanlevan.musicdownloader.app.ext.YExtractor;
import com.lanlevan.musicdownloader.app.ext.model.YMedia;
import com.lanlevan.musicdownloader.app.model.MediaItem;

import java.util.ArrayList;
import java.util.List;

public class LibraryExtractorListener implements YExtractor.ExtractorListner {

    public final LibraryActivity activity;
    public final ArrayList tracks;
    public final int position;

    public LibraryExtractorListener(LibraryActivity activity, ArrayList trackItemsList, int position) {
        this.activity = activity;
        this.tracks = trackItemsList;
        this.position = position;
    }

    @Override
    public void onExtractionDone(List<YMedia> list) {
        // Each entry overwrites dl, so only the last entry's URL is kept. An empty list sets both
        // URLs to the empty string.
        String dl = "";
        for (YMedia file: list) {
            dl = file.getUrl();
        }
        ((MediaItem) tracks.get(position)).setTrackUrl(dl);
        ((MediaItem) tracks.get(position)).setDownloadLinkFast(dl);
        activity.playList(tracks, position);
    }

    @Override
    public void onExtractionGoesWrong(ExtractorException e) {
        String text = "Buffering.. - " + activity.currentItem.getTitle();
        // nowPlayingTitle may be null. In that case no message is shown, but playback still
        // starts.
        TextView statusText = activity.nowPlayingTitle;
        if (statusText != null && text != null) {
            statusText.setText(text);
        }
        activity.playList(tracks, position);
    }

    @Override
    public void onStart(boolean b) {

    }
}
