/*
 * Handles the first stage of a song search that fills BrowseplaylistsongsActivity's song list from
 * a SearchResponse. Non-empty results become MediaItems, are appended to songList and shown
 * through a new PlaylistSongsAdapter. A missing or empty body sends a getSearchFile request
 * handled by FallbackSearchCallback, which reads this object's public fields. A network failure
 * shows the no-data text and a toast.
 */
package com.lanlevan.musicdownloader.app.activity;

import android.view.View;
import android.widget.Toast;

import com.lanlevan.musicdownloader.app.api.RequestAPI;
import com.lanlevan.musicdownloader.app.model.MediaItem;
import com.lanlevan.musicdownloader.app.model.NotificationItem;
import com.lanlevan.musicdownloader.app.model.SearchResponse;
import app.ui.adapter.PlaylistSongsAdapter;
import app.data.util.DataUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchCallback implements Callback<SearchResponse> {

    public final BrowseplaylistsongsActivity activity;
    public final NotificationItem notificationItem;

    /**
     * Reused for the getSearchFile request, so both stages go through the same API instance.
     */
    public final RequestAPI api;

    public SearchCallback(BrowseplaylistsongsActivity activity, NotificationItem notificationItem, RequestAPI api) {
        this.activity = activity;
        this.notificationItem = notificationItem;
        this.api = api;
    }

    @Override
    public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
        if (response.body() != null && response.body().getResults().size() > 0) {
            for (MediaItem mediaItem : response.body().getResults()) {
                if (activity.ipResponse != null) {
                    MediaItem item = new MediaItem(mediaItem.getArtist(), mediaItem.getImageUrl(), mediaItem.getMediaId(), mediaItem.getTitle(), mediaItem.getTrackUrl(activity.ipResponse));
                    // Only items whose URL was resolved with ipResponse get the fast-download
                    // flag; the other branch leaves the flag unchanged.
                    item.setFastDl(true);
                    // Appended without a duplicate check, unlike in FallbackSearchCallback.
                    activity.songList.add(item);
                } else {
                    MediaItem item = new MediaItem(mediaItem.getArtist(), mediaItem.getImageUrl(), mediaItem.getMediaId(), mediaItem.getTitle(), mediaItem.getTrackUrl());
                    activity.songList.add(item);
                }
            }

            activity.recyclerView.setNestedScrollingEnabled(true);
            // A new adapter replaces any earlier one and is built over the shared songList.
            activity.songAdapter = new PlaylistSongsAdapter(activity, activity.songList, notificationItem);
            activity.recyclerView.setAdapter(activity.songAdapter);
            activity.noDataText.setVisibility(View.GONE);

        } else {
            // Empty result: retry through the search-file endpoint
            api.getSearchFile(notificationItem.getData(), DataUtils.getStringPref("uid"), activity.packageName, activity.appVersion).enqueue(new FallbackSearchCallback(this));
        }

    }

    @Override
    public void onFailure(Call<SearchResponse> call, Throwable t) {
        try {
            activity.noDataText.setVisibility(View.VISIBLE);
            activity.noDataText.setText("No data for now, try again and refresh! \uD83D\uDE25");
            Toast.makeText(activity, "No data for now, try again! \uD83D\uDE25", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {

        }
    }
}
