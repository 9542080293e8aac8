/*
 * Fills the search screen's server3Items from the third server's reply and redisplays them. Each
 * result is copied into a new MediaItem, with its track URL from the IP-aware getTrackUrl when an
 * IP lookup result exists, otherwise from the plain one. An item equal to one already listed is
 * not added again. Items are not marked for fast download, and zero results are shown without any
 * further request.
 */
package app.callbacks;

import android.widget.Toast;

import com.lanlevan.musicdownloader.app.activity.SearchActivity;
import com.lanlevan.musicdownloader.app.model.MediaItem;
import com.lanlevan.musicdownloader.app.model.SearchResponse;

import retrofit2.Callback;

public class Server3SearchCallback implements Callback<SearchResponse>{
    private final SearchActivity activity;

    public Server3SearchCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(retrofit2.Call<SearchResponse> call, Throwable t) {
        // Toast and display are guarded separately, so an exception from the toast still lets the
        // list be shown.
        try {
            Toast.makeText(activity, "Server is busy, try again in a few minutes..", Toast.LENGTH_SHORT).show();
        }catch (Exception ignored){}

        try {
            activity.showServer3Results();
        }catch (Exception ignored){}
    }

    @Override
    public void onResponse(retrofit2.Call<SearchResponse> call, retrofit2.Response<SearchResponse> response) {
        if (response.body() != null){
            MediaItem item2;
            for (MediaItem item : response.body().getResults()){
                if (activity.ipResponse != null){
                    // The track URL is fixed when the item is copied; a lookup result that arrives
                    // later does not change items already added.
                    item2 = new MediaItem(item.getArtist(), item.getImageUrl(), item.getMediaId(), item.getTitle()
                            , item.getTrackUrl(activity.ipResponse));
                    // contains uses MediaItem's equals to skip items that are already present.
                    if (!activity.server3Items.contains(item2))
                        activity.server3Items.add(item2);
                }else {
                    item2 = new MediaItem(item.getArtist(), item.getImageUrl(), item.getMediaId(), item.getTitle()
                            , item.getTrackUrl());
                    if (!activity.server3Items.contains(item2))
                        activity.server3Items.add(item2);
                }
            }

            // Runs after the loop even with zero results, so the screen is always redrawn when a
            // body arrives.
            activity.showServer3Results();
        }else {
            // A null body only shows a toast, and server3Items keeps its earlier contents.
            try {
                Toast.makeText(activity, "Server is busy, try again in a few minutes..", Toast.LENGTH_SHORT).show();
            }catch (Exception ignored){}
        }
    }
}
