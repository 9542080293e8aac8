/*
 * Handles taps on a player row's download icon. An item that is already downloaded only gets a
 * toast; otherwise a broadcast carrying the item asks for the download to start.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lanlevan.musicdownloader.app.model.Download;
import com.lanlevan.musicdownloader.app.model.MediaItem;

public class DownloadButtonListener implements View.OnClickListener{

    private final PlayerAdapter adapter;
    private final Download download;
    private final MediaItem mediaItem;

    public DownloadButtonListener(PlayerAdapter adapter, Download download, MediaItem mediaItem) {
        this.adapter = adapter;
        this.download = download;
        this.mediaItem = mediaItem;
    }

    @Override
    public void onClick(View view) {
        // download is the record looked up when the row was bound, so it reflects the state at
        // bind time, not at tap time.
        if(download != null) {
            Toast.makeText(adapter.activity, mediaItem.getTitle() + " is already downloaded.", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent("start_download_file_mp3downloader_mp3juice_bajol");
            intent.putExtra("media_item", mediaItem);
            adapter.context.sendBroadcast(intent);
        }
    }
}
