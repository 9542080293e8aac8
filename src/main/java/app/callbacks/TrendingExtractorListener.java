/*
 * Receives the outcome of extracting media links for one trending item, and both result callbacks
 * broadcast that item with the same start download action. A download is requested whether or not
 * extraction worked. At the start, a long toast names the track.
 */
package app.callbacks;

import android.content.Intent;
import android.widget.Toast;

import com.lanlevan.musicdownloader.app.activity.TrendingdetailActivity;
import com.lanlevan.musicdownloader.app.ext.ExtractorException;
import com.lanlevan.musicdownloader.app.ext.YExtractor;
import com.lanlevan.musicdownloader.app.ext.model.YMedia;
import com.lanlevan.musicdownloader.app.model.MediaItem;

import java.util.List;

public class TrendingExtractorListener implements YExtractor.ExtractorListner {
	public final MediaItem mediaItem;
	public final TrendingdetailActivity activity;

	public TrendingExtractorListener(TrendingdetailActivity activity, MediaItem mediaItem) {
		this.activity = activity;
		this.mediaItem = mediaItem;
	}

	@Override
	public void onExtractionDone(List<YMedia> list) {
		// The loop keeps the URL of the last extracted entry; an empty list leaves the empty
		// string, and the item is still marked as a fast download.
		String url = "";
		for(YMedia m : list){
			url = m.getUrl();
		}
		mediaItem.setDownloadLinkFast(url);
		mediaItem.setTrackUrl(url);
		mediaItem.setFastDl(true);

		Intent intent = new Intent("start_download_file_mp3downloader_mp3juice_bajol");
		intent.putExtra("media_item", mediaItem);
		activity.sendBroadcast(intent);
	}

	@Override
	public void onExtractionGoesWrong(ExtractorException e) {
		// On failure the item is sent unchanged, keeping whatever links it already had.
		Intent intent = new Intent("start_download_file_mp3downloader_mp3juice_bajol");
		intent.putExtra("media_item", mediaItem);
		activity.sendBroadcast(intent);
	}

	@Override
	public void onStart(boolean b) {
		Toast.makeText(activity, new StringBuilder("Starting download: ").append(mediaItem.getTitle())
				.append(".\nSee download progress on the notification.").toString(), Toast.LENGTH_LONG).show();
	}

}
