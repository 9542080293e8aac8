/*
 * Retrofit callback for the server 7 search that appends unseen results to server7Items and then
 * shows them. A null body shows a busy toast; a failed call shows the toast and then the results
 * already held.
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
 * Same merge as Server6SearchCallback, but it fills server7Items and shows server7 results.
 */
public class Server7SearchCallback implements Callback<SearchResponse> {
    public final SearchActivity activity;

    public Server7SearchCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<SearchResponse> call, Throwable t) {
        // Separate tries keep a failing toast from blocking the call that shows the held results.
        try {
            Toast.makeText(activity, "Server is busy, try again in a few minutes..", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
        try {
            activity.showServer7Results();
        } catch (Exception e) {
        }
    }

    @Override
    public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
        // A non-2xx response has a null body under Retrofit and lands in the toast branch.
        if (response.body() != null) {
            Iterator it = response.body().getResults().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                MediaItem item = ((MediaItem) it.next());
                if (activity.ipResponse != null) {
                    // With an IP response the track URL comes from getTrackUrl(ipResponse); the
                    // rebuilt item is what gets compared against the list.
                    MediaItem newItem = new MediaItem(item.getArtist(), item.getImageUrl(), item.getMediaId(), item.getTitle(), item.getTrackUrl(activity.ipResponse));
                    // server7Items is never cleared here, so an item equal to one already held is
                    // skipped across repeated responses.
                    if (!activity.server7Items.contains(newItem)) {
                        activity.server7Items.add(newItem);
                    }
                } else {
                    // Without an IP response the stored track URL is used.
                    MediaItem newItem = new MediaItem(item.getArtist(), item.getImageUrl(), item.getMediaId(), item.getTitle(), item.getTrackUrl());
                    if (!activity.server7Items.contains(newItem)) {
                        activity.server7Items.add(newItem);
                    }
                }
            }
            activity.showServer7Results();
        } else {
            try {
                Toast.makeText(activity, "Server is busy, try again in a few minutes..", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
            }
        }
    }
}
