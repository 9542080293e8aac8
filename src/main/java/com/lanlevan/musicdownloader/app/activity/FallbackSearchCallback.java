/*
 * Handles the second stage of a song search for BrowseplaylistsongsActivity, reached from
 * SearchCallback when the first stage returned nothing. It reads that callback's activity and
 * notificationItem. Each result becomes a new MediaItem flagged for fast download; its track URL
 * is resolved with the activity's ipResponse when one exists. The item is appended to the
 * activity's songList unless an equal item is already there. An empty result starts a third
 * request, handled by ResultParseCallback; otherwise the list is shown through a new
 * PlaylistSongsAdapter. A missing body or a failed call shows the no-data text and a toast.
 */
package com.lanlevan.musicdownloader.app.activity;

import android.view.View;
import android.widget.Toast;

import com.lanlevan.musicdownloader.app.api.RequestAPI;
import com.lanlevan.musicdownloader.app.model.MediaItem;
import com.lanlevan.musicdownloader.app.model.SearchResponse;
import com.lanlevan.musicdownloader.app.utils.JdkmdenJav;
import app.ui.adapter.PlaylistSongsAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class FallbackSearchCallback implements Callback<SearchResponse> {


    /**
     * Gives access to the activity and the notification item whose data was searched; this class
     * keeps no state of its own.
     */
    public final SearchCallback searchCallback;


    public FallbackSearchCallback(SearchCallback searchCallback) {
        this.searchCallback = searchCallback;

    }

    @Override
    public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
        if (response.body() != null) {

            for (MediaItem mediaItem : response.body().getResults()) {
                if (searchCallback.activity.ipResponse != null) {
                    MediaItem item = new MediaItem(mediaItem.getArtist(), mediaItem.getImageUrl(), mediaItem.getMediaId(), mediaItem.getTitle(), mediaItem.getTrackUrl(searchCallback.activity.ipResponse));
                    item.setFastDl(true);
                    // contains relies on MediaItem equality, which keeps repeated results within
                    // one response out of songList.
                    if (!searchCallback.activity.songList.contains(item))
                        searchCallback.activity.songList.add(item);
                } else {
                    MediaItem item = new MediaItem(mediaItem.getArtist(), mediaItem.getImageUrl(), mediaItem.getMediaId(), mediaItem.getTitle(), mediaItem.getTrackUrl());
                    item.setFastDl(true);
                    if (!searchCallback.activity.songList.contains(item))
                        searchCallback.activity.songList.add(item);
                }
            }

            // Checked after the loop; with zero results the loop added nothing, so the next source
            // is queried.
            if (response.body().getResults().size() <= 0) {
                // Still nothing found: query the tub endpoint as the last source
                Retrofit.Builder builder = new Retrofit.Builder().baseUrl(JdkmdenJav.decryptServTub());
                Retrofit retrofit = builder.build();
                RequestAPI api = retrofit.create(RequestAPI.class);
                // Sends the same search text from the notification item, page 1, and a fixed
                // filter argument.
                api.getTub(searchCallback.notificationItem.getData(), 1, "EgIQAQ%3D%3D").enqueue(new ResultParseCallback(this));
            } else {
                searchCallback.activity.recyclerView.setNestedScrollingEnabled(true);
                searchCallback.activity.songAdapter = new PlaylistSongsAdapter(searchCallback.activity, searchCallback.activity.songList, searchCallback.notificationItem);
                searchCallback.activity.recyclerView.setAdapter(searchCallback.activity.songAdapter);
                searchCallback.activity.noDataText.setVisibility(View.GONE);
            }


        } else {
            // Any exception thrown while updating the activity's views is swallowed, so the
            // callback never crashes.
            try {
                searchCallback.activity.noDataText.setVisibility(View.VISIBLE);
                searchCallback.activity.noDataText.setText("No data for now, try again and refresh! \uD83D\uDE25");
                Toast.makeText(searchCallback.activity, "No data for now, try again! \uD83D\uDE25", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onFailure(Call<SearchResponse> call, Throwable t) {
        try {
            searchCallback.activity.noDataText.setVisibility(View.VISIBLE);
            searchCallback.activity.noDataText.setText("No data for now, try again and refresh! \uD83D\uDE25");
            Toast.makeText(searchCallback.activity, "No data for now, try again! \uD83D\uDE25", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {

        }
    }
}
