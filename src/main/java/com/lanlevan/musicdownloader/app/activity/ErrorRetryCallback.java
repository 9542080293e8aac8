/*
 * Handles the JSON song lookup that RadioSongSearchCallback enqueues when its HTML search response
 * arrives without a body. On a body, it builds a MediaItem from the SongResponse and swaps in any
 * stored Download with the same media id. It then records the item as the activity's currentItem
 * and runs the parent's action. A null body or a failed call closes the progress dialog and shows
 * a short toast instead. Every input comes from the parent's final fields.
 */
package com.lanlevan.musicdownloader.app.activity;

import android.widget.Toast;

import com.lanlevan.musicdownloader.app.model.Download;
import com.lanlevan.musicdownloader.app.model.MediaItem;
import com.lanlevan.musicdownloader.app.model.SongResponse;

import app.data.util.DataUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ErrorRetryCallback implements Callback<SongResponse> {

    public final RadioSongSearchCallback parent;

    public ErrorRetryCallback(RadioSongSearchCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(Call<SongResponse> call, Response<SongResponse> response) {
        // Retrofit gives a null body for non-2xx responses, so that case ends in the same toast as
        // a failed call.
        if (response.body() != null) {
            // The dialog is normally still open here, because the parent leaves it up when its own
            // response has no body.
            if (parent.dialog.isShowing()) {
                parent.dialog.dismiss();
            }
            MediaItem mediaItem = new MediaItem(response.body().getArtist(), response.body().getImageUrl(),
                    response.body().getMediaId(), response.body().getTitle(), response.body().getTrackUrl(parent.activity.ipResponse), true, "");
            // A stored download with the same media id wins, so the action receives that saved
            // item rather than the freshly built one.
            Download download = DataUtils.getDownloadByMediaId(mediaItem.getMediaId());
            if (download != null) {
                mediaItem = download.getMediaItem();
            }

            parent.activity.currentItem = mediaItem;
            if (parent.action.equalsIgnoreCase("play")) {
                // The item is appended to the shared pendingQueue and playback starts at its
                // index: with two items already queued, it lands at index 2.
                parent.activity.pendingQueue.add(mediaItem);
                parent.activity.playFromSongList(parent.activity.pendingQueue, parent.items, parent.activity.pendingQueue.size() - 1, parent.position);
            } else if (parent.action.equalsIgnoreCase("download")) {
                parent.activity.downloadSongWithPlaylist(mediaItem, parent.position);
            } else if (parent.action.equalsIgnoreCase("favorite")) {
                parent.activity.toggleFavorite(mediaItem, parent.position);
            } else if (parent.action.equalsIgnoreCase("add_to_playlist")) {
                parent.activity.showPlaylistDialog(mediaItem, parent.position);
            } else if (parent.action.equalsIgnoreCase("add_to_queue")) {
                parent.activity.queueSong(mediaItem, parent.position);
            }
        } else {
            // This closes the dialog the parent left open, so the user is not left waiting after
            // the lookup ends.
            parent.dialog.dismiss();
            Toast.makeText(parent.activity, "Data is not found. \ud83d\ude25 \nTry again on another song", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<SongResponse> call, Throwable t) {
        parent.dialog.dismiss();
        Toast.makeText(parent.activity, "Data is not found. \ud83d\ude25 \nTry again on another song", Toast.LENGTH_SHORT).show();
    }
}
