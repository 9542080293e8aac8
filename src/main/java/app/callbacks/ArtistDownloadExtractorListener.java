/*
 * Turns a YExtractor result into a download request for one MediaItem from the artist screen. On
 * success it writes the extracted URL into the item and flags it for fast download. On success or
 * failure it broadcasts the item under the same action, so a download is requested either way.
 */
package app.callbacks;

import android.content.Intent;

import com.lanlevan.musicdownloader.app.activity.ArtistActivity;
import com.lanlevan.musicdownloader.app.ext.ExtractorException;
import com.lanlevan.musicdownloader.app.ext.YExtractor;
import com.lanlevan.musicdownloader.app.ext.model.YMedia;
import com.lanlevan.musicdownloader.app.model.MediaItem;

import java.util.List;

public class ArtistDownloadExtractorListener implements YExtractor.ExtractorListner{
    private final ArtistActivity activity;
    private final MediaItem item;

    public ArtistDownloadExtractorListener(ArtistActivity activity, MediaItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onStart(boolean used) {

    }

    @Override
    public void onExtractionDone(List<YMedia> adativeStream) {
        // Only the last stream's URL survives the loop. An empty list leaves an empty string,
        // which is still written into the item.
        String url = "";
        for (final YMedia media : adativeStream) {
            url = media.getUrl();
        }

        item.setDownloadLinkFast(url);
        item.setTrackUrl(url);
        item.setFastDl(true);

        final Intent intent = new Intent("start_download_file_mp3downloader_mp3juice_bajol");
        intent.putExtra("media_item", item);
        activity.sendBroadcast(intent);
    }

    @Override
    public void onExtractionGoesWrong(ExtractorException e) {
        // The item goes out without the new URLs or the fast flag, so the receiver gets whatever
        // links it already held.
        final Intent intent = new Intent("start_download_file_mp3downloader_mp3juice_bajol");
        intent.putExtra("media_item", item);
        activity.sendBroadcast(intent);

    }
}
