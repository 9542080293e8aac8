/*
 * Collects search results into the search activity's server9Items list and asks it to display
 * them. Each result is rebuilt as a new MediaItem from artist, image, media id, title and a track
 * URL. That URL is derived from activity.ipResponse when one is set, and an item is added only if
 * no equal item is already present. A failed call or a null body shows a busy toast; a failed call
 * also redraws with whatever the list already holds.
 */
package app.callbacks;

import android.widget.Toast;

import com.lanlevan.musicdownloader.app.activity.SearchActivity;
import com.lanlevan.musicdownloader.app.model.MediaItem;
import com.lanlevan.musicdownloader.app.model.SearchResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Server9SearchCallback implements Callback<SearchResponse> {

    public final SearchActivity activity;

    public Server9SearchCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<SearchResponse> call, Throwable t) {
        // The toast and the redraw are wrapped separately, so an exception in one does not prevent
        // the other.
        try {
            Toast.makeText(activity, "Server is busy, try again in a few minutes..",
                    Toast.LENGTH_SHORT).show();
        } catch (Exception ignored) {
        }

        try {
            activity.showServer9Results();
        } catch (Exception ignored) {
        }

    }

    @Override
    public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
        if (response.body() != null) {
            for (MediaItem item : response.body().getResults()) {
                // Without an ipResponse the stored track URL is used.
                if (activity.ipResponse != null) {
                    MediaItem jamSearchItem = new MediaItem(item.getArtist(),
                            item.getImageUrl(), item.getMediaId(),
                            item.getTitle(),
                            item.getTrackUrl(activity.ipResponse));
                    // contains relies on MediaItem.equals, so duplicate detection follows that
                    // class's definition of equality.
                    if (!activity.server9Items.contains(jamSearchItem)) {
                        activity.server9Items.add(jamSearchItem);
                    }
                } else {
                    MediaItem jamSearchItem = new MediaItem(item.getArtist(),
                            item.getImageUrl(), item.getMediaId(),
                            item.getTitle(),
                            item.getTrackUrl());

                    if (!activity.server9Items.contains(jamSearchItem)) {
                        activity.server9Items.add(jamSearchItem);
                    }
                }
            }

            // Results are shown once, after the whole batch has been merged, not once per item.
            activity.showServer9Results();

        } else {
            // With a null body, the list is not redrawn; only the toast appears.
            try {
                Toast.makeText(activity,
                        "Server is busy, try again in a few minutes..",
                        Toast.LENGTH_SHORT).show();
            } catch (Exception ignored) {
            }
        }
    }
}
