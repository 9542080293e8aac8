/*
 * Turns the JSON lookup result into a MediaItem and swaps in any stored download with the same
 * media id. It records the item as the activity's currentItem and runs the parent's action. A null
 * body or a failed call closes the dialog and shows a toast instead. All inputs are read from the
 * parent's final fields, so the parent must be fully constructed before this callback is enqueued.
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

/**
 * Handles the JSON lookup made when the HTML page had no result blocks. Its handling matches the
 * other retry callbacks, but the lookup that feeds it uses the item's title instead of
 * ImageLoader.appendTitle.
 */
public class TitleSearchCallback implements Callback<SongResponse> {

    public final RadioSongSearchCallback parent;

    public TitleSearchCallback(RadioSongSearchCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(Call<SongResponse> call, Response<SongResponse> response) {
        // Retrofit returns a null body for non-2xx responses, sending that case to the toast
        // below.
        if (response.body() != null) {
            // The parent dismissed the dialog before parsing the page, so this check normally
            // finds it already closed.
            if (parent.dialog.isShowing()) {
                parent.dialog.dismiss();
            }
            MediaItem mediaItem = new MediaItem(response.body().getArtist(), response.body().getImageUrl(),
                    response.body().getMediaId(), response.body().getTitle(), response.body().getTrackUrl(parent.activity.ipResponse), true, "");

            // If this media id was downloaded before, the saved item replaces the one just built,
            // so the action sees the stored data.
            Download download = DataUtils.getDownloadByMediaId(mediaItem.getMediaId());
            if (download != null) {
                mediaItem = download.getMediaItem();
            }
            parent.activity.currentItem = mediaItem;

            if (parent.action.equalsIgnoreCase("play")) {
                // The item joins the end of the shared pendingQueue, and playback starts at its
                // index: an empty queue gives index 0.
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
            // The call completed but gave no usable song, so no item is set and currentItem keeps
            // its previous value.
            parent.dialog.dismiss();
            Toast.makeText(parent.activity, "Data is not found. \ud83d\ude25 \nTry again on another song", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<SongResponse> call, Throwable t) {
        // This is reached when the request never completed, for example on a network error. The
        // user gets the same toast as for a missing body.
        parent.dialog.dismiss();
        Toast.makeText(parent.activity, "Data is not found. \ud83d\ude25 \nTry again on another song", Toast.LENGTH_SHORT).show();
    }

}
