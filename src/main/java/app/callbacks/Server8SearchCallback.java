/*
 * Retrofit callback for the server 8 search. A response with a body has its rebuilt results
 * appended to server8Items when not already present, and then server 8 results are shown. A null
 * body shows a busy toast, while a failed call shows the toast and still shows the held results.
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

/**
 * Server 8's search source; merges results into server8Items without duplicates and shows them.
 */
public class Server8SearchCallback implements Callback<SearchResponse> {
    public final SearchActivity activity;

    public Server8SearchCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<SearchResponse> call, Throwable t) {
        // Toast and display are guarded independently, so held results are still shown if the
        // toast throws.
        try {
            Toast.makeText(activity, "Server is busy, try again in a few minutes..", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
        try {
            activity.showServer8Results();
        } catch (Exception e) {
        }
    }

    @Override
    public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
        // A null body, which Retrofit gives for non-2xx responses, skips the merge and shows only
        // the toast.
        if (response.body() != null) {
            Iterator it = response.body().getResults().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                MediaItem item = ((MediaItem) it.next());
                if (activity.ipResponse != null) {
                    // The track URL here is resolved through ipResponse, so equality checks below
                    // see the resolved URL.
                    MediaItem newItem = new MediaItem(item.getArtist(), item.getImageUrl(), item.getMediaId(), item.getTitle(), item.getTrackUrl(activity.ipResponse));
                    // The list persists across responses here, so a repeated search adds only
                    // items not equal to ones already held.
                    if (!activity.server8Items.contains(newItem)) {
                        activity.server8Items.add(newItem);
                    }
                } else {
                    // With no IP response, the item's stored track URL is used in the rebuilt
                    // copy.
                    MediaItem newItem = new MediaItem(item.getArtist(), item.getImageUrl(), item.getMediaId(), item.getTitle(), item.getTrackUrl());
                    if (!activity.server8Items.contains(newItem)) {
                        activity.server8Items.add(newItem);
                    }
                }
            }
            activity.showServer8Results();
        } else {
            try {
                Toast.makeText(activity, "Server is busy, try again in a few minutes..", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
            }
        }
    }
}
