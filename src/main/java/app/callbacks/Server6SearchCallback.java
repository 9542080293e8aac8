/*
 * Retrofit callback for the server 6 search. When a response has a body, each result is merged
 * into the activity's server6Items, skipping any already held, and then server 6 results are
 * shown. A null body only shows a busy toast. A failed call shows the toast and still shows
 * whatever server 6 results are held.
 */
package app.callbacks;

import android.widget.Toast;

import com.lanlevan.musicdownloader.app.activity.SearchActivity;
import com.lanlevan.musicdownloader.app.model.MediaItem;
import com.lanlevan.musicdownloader.app.model.SearchResponse;

import java.util.Iterator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Server6SearchCallback implements Callback<SearchResponse> {
    public final SearchActivity activity;

    public Server6SearchCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<SearchResponse> call, Throwable t) {
        // Each UI call has its own try, so a failing toast cannot stop the held results from being
        // shown.
        try {
            Toast.makeText(activity, "Server is busy, try again in a few minutes..", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
        try {
            activity.showServer6Results();
        } catch (Exception e) {
        }
    }

    @Override
    public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
        // Retrofit returns a null body for non-2xx responses, so those take the toast branch.
        if (response.body() != null) {
            Iterator it = response.body().getResults().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                // Each result is rebuilt from five fields, so the duplicate check below compares
                // the rebuilt items, not the parsed ones.
                MediaItem item = ((MediaItem) it.next());
                if (activity.ipResponse != null) {
                    // Each result is rebuilt with its track URL resolved from ipResponse; without
                    // one the stored track URL is used.
                    MediaItem newItem = new MediaItem(item.getArtist(), item.getImageUrl(), item.getMediaId(), item.getTitle(), item.getTrackUrl(activity.ipResponse));
                    // The list is not cleared here, so an item equal to one already held, from
                    // this response or an earlier one, is not added again.
                    if (!activity.server6Items.contains(newItem)) {
                        activity.server6Items.add(newItem);
                    }
                } else {
                    MediaItem newItem = new MediaItem(item.getArtist(), item.getImageUrl(), item.getMediaId(), item.getTitle(), item.getTrackUrl());
                    if (!activity.server6Items.contains(newItem)) {
                        activity.server6Items.add(newItem);
                    }
                }
            }
            activity.showServer6Results();
        } else {
            try {
                Toast.makeText(activity, "Server is busy, try again in a few minutes..", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
            }
        }
    }
}
