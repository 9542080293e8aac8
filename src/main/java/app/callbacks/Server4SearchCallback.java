/*
 * Copies the results of a search call into SearchActivity's server4Items, skipping any item
 * already present, and then shows them. Each copy keeps artist, image, id and title. It takes its
 * track URL from getTrackUrl(ipResponse) when ipResponse is set, otherwise from getTrackUrl(). A
 * missing body only shows a busy toast and does not redraw. A failed call shows the toast and
 * still redraws with the list as it was.
 */
package app.callbacks;

import android.widget.Toast;

import com.lanlevan.musicdownloader.app.activity.SearchActivity;
import com.lanlevan.musicdownloader.app.model.MediaItem;
import com.lanlevan.musicdownloader.app.model.SearchResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Server4SearchCallback implements Callback<SearchResponse> {
    public final SearchActivity activity;

    public Server4SearchCallback(final SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
        if (response.body() != null) {
            for (MediaItem mediaItem : ((SearchResponse) response.body()).getResults()) {
                // Without an ipResponse the stored track URL is used.
                if (activity.ipResponse != null) {
                    MediaItem mediaItem1 = new MediaItem(mediaItem.getArtist(), mediaItem.getImageUrl(), mediaItem.getMediaId(), mediaItem.getTitle(), mediaItem.getTrackUrl(activity.ipResponse));
                    // Equality of MediaItem decides duplicates, so an item already in server4Items
                    // from an earlier response is not added twice.
                    if (!activity.server4Items.contains(mediaItem1)) {
                        activity.server4Items.add(mediaItem1);
                    }
                } else {
                    MediaItem mediaItem1 = new MediaItem(mediaItem.getArtist(), mediaItem.getImageUrl(), mediaItem.getMediaId(), mediaItem.getTitle(), mediaItem.getTrackUrl());
                    if (!activity.server4Items.contains(mediaItem1)) {
                        activity.server4Items.add(mediaItem1);
                    }
                }
            }

            // Called once after the loop, so the list is redrawn a single time per response.
            activity.showServer4Results();
        } else {
            try {
                Toast.makeText(activity, "Server is busy, try again in a few minutes..", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onFailure(Call<SearchResponse> call, Throwable t) {
        try {
            Toast.makeText(activity, "Server is busy, try again in a few minutes..", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {

        }

        try {
            // Nothing was added on failure, so this shows server4Items unchanged.
            activity.showServer4Results();
        } catch (Exception e) {

        }
    }
}
