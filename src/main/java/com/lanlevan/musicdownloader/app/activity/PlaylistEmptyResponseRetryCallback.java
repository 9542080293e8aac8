/*
 * Finishes a playlist song action when PlaylistSearchCallback's HTML search call returned no body,
 * using the song-API reply that call then requested by title. With a reply body, it builds a
 * MediaItem, and a stored Download with the same media id replaces it. The item is then recorded
 * as the activity's currentItem and the action is run on it. With no body, or when the call fails,
 * it closes the progress dialog and shows a short toast, with no further retry. All state it reads
 * belongs to the shared PlaylistSearchCallback.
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

public class PlaylistEmptyResponseRetryCallback implements Callback<SongResponse> {
    /**
     * The search callback that started the request; its activity, dialog, action, songs and
     * position are read here but never reassigned.
     */
    public final PlaylistSearchCallback playlistSearchCallback;

    public PlaylistEmptyResponseRetryCallback(PlaylistSearchCallback playlistSearchCallback) {
        this.playlistSearchCallback = playlistSearchCallback;
    }

    @Override
    public void onResponse(Call<SongResponse> call, Response<SongResponse> response) {
        if (response.body() != null) {
            // On this path the search callback has not closed the dialog yet, and the guard skips
            // dismissing one that is already gone.
            if (this.playlistSearchCallback.dialog.isShowing()) {
                this.playlistSearchCallback.dialog.dismiss();
            }
            // The track URL comes from the reply combined with the activity's ipResponse; the
            // trailing true and "" are passed as they stand.
            MediaItem item = new MediaItem(response.body().getArtist(), response.body().getImageUrl(), response.body().getMediaId(), response.body().getTitle(), response.body().getTrackUrl(this.playlistSearchCallback.activity.ipResponse), true, "");
            // A saved download for the same media id takes precedence, so the action gets the
            // stored item instead of the one just built.
            Download down = DataUtils.getDownloadByMediaId(item.getMediaId());
            if (down != null) {
                item = down.getMediaItem();
            }
            this.playlistSearchCallback.activity.currentItem = item;
            // Actions are matched ignoring case; a value matching none of the five names leaves
            // only currentItem changed.
            if (this.playlistSearchCallback.action.equalsIgnoreCase("play")) {
                this.playlistSearchCallback.activity.pendingQueue.add(item);
                BrowseplaylistsongsActivity activity = this.playlistSearchCallback.activity;
                // The new item is the last entry, so its index is size minus one: a queue of 2
                // becomes 3 and index 2 is played.
                activity.playSong(activity.pendingQueue, this.playlistSearchCallback.songs, this.playlistSearchCallback.activity.pendingQueue.size() - 1, this.playlistSearchCallback.position);
            } else if (this.playlistSearchCallback.action.equalsIgnoreCase("download")) {
                this.playlistSearchCallback.activity.downloadSong(item, this.playlistSearchCallback.position);
            } else if (this.playlistSearchCallback.action.equalsIgnoreCase("favorite")) {
                this.playlistSearchCallback.activity.toggleFavorite(item, this.playlistSearchCallback.position);
            } else if (this.playlistSearchCallback.action.equalsIgnoreCase("add_to_playlist")) {
                this.playlistSearchCallback.activity.showPlaylistDialog(item, this.playlistSearchCallback.position);
            } else if (this.playlistSearchCallback.action.equalsIgnoreCase("add_to_queue")) {
                this.playlistSearchCallback.activity.addToQueue(item, this.playlistSearchCallback.position);
            }
        } else {
            this.playlistSearchCallback.dialog.dismiss();
            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.playlistSearchCallback.activity, "Data is not found. \ud83d\ude25 \nTry again on another song", 0).show();
        }
    }

    @Override
    public void onFailure(Call<SongResponse> call, Throwable t) {
        // A network or conversion failure ends the flow with the same message as a missing body.
        this.playlistSearchCallback.dialog.dismiss();
        Toast.makeText(this.playlistSearchCallback.activity, "Data is not found. \ud83d\ude25 \nTry again on another song", 0).show();
    }
}
