/*
 * Handles the JSON song lookup that SongSearchCallback makes when the HTML search response has a
 * null body. A non-null body becomes a MediaItem whose track URL is built with the activity's
 * ipInfo; the item is stored as the activity's currentItem and handed to the activity method named
 * by the search's action, and an unknown action does nothing. A null body or a failed call closes
 * the dialog and shows a not-found toast. Everything else comes from the shared SongSearchCallback
 * fields.
 */
package com.lanlevan.musicdownloader.app.activity;

import android.widget.Toast;

import com.lanlevan.musicdownloader.app.model.MediaItem;
import com.lanlevan.musicdownloader.app.model.SongResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SongAltCallback implements Callback<SongResponse> {
    public final SongSearchCallback searchCallback;

    public SongAltCallback(SongSearchCallback searchCallback) {
        this.searchCallback = searchCallback;
    }

    @Override
    public void onResponse(Call<SongResponse> call, final Response<SongResponse> response) {
        if (response.body() != null) {
            // On this path the progress dialog is still showing, because SongSearchCallback
            // dismisses it only after a non-null body; this dismissal is the one that closes it.
            searchCallback.dialog.dismiss();
            MediaItem item = new MediaItem(
                    response.body().getArtist(),
                    response.body().getImageUrl(),
                    response.body().getMediaId(),
                    response.body().getTitle(),
                    response.body().getTrackUrl(searchCallback.activity.ipInfo),
                    true,
                    ""
            );
            searchCallback.activity.currentItem = item;
            if (searchCallback.action.equalsIgnoreCase("play")) {
                searchCallback.activity.playQueue.add(item);
                searchCallback.activity.playSong(searchCallback.activity.playQueue, searchCallback.songs, searchCallback.activity.playQueue.size() - 1, searchCallback.index);
            } else if (searchCallback.action.equalsIgnoreCase("download")) {
                searchCallback.activity.downloadSong(item, searchCallback.index);
            } else if (searchCallback.action.equalsIgnoreCase("favorite")) {
                searchCallback.activity.toggleFavorite(item, searchCallback.index);
            } else if (searchCallback.action.equalsIgnoreCase("add_to_playlist")) {
                searchCallback.activity.addToPlaylist(item, searchCallback.index);
            } else if (searchCallback.action.equalsIgnoreCase("add_to_queue")) {
                searchCallback.activity.addToQueue(item, searchCallback.index);
            }
        } else {
            searchCallback.dialog.dismiss();
            Toast.makeText(searchCallback.activity, "Data is not found. \uD83D\uDE25 \nTry again on another song", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<SongResponse> call, Throwable t) {
        searchCallback.dialog.dismiss();
        Toast.makeText(searchCallback.activity, "Data is not found. \uD83D\uDE25 \nTry again on another song", Toast.LENGTH_SHORT).show();
    }

}
