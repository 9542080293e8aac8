/*
 * Fills SearchActivity's server5Items from two search sources. When the first, JSON search call
 * returns a body, each result is copied into a new MediaItem and added unless an equal item is
 * already present. A second request for the same query then fetches an HTML page from the base URL
 * returned by JdkmdenJav.decryptServ(); its playlist entries are parsed with Jsoup and added in
 * the same way. Every outcome of the second request ends in showServer5Results. A missing first
 * body only shows a busy toast, while a failed first call shows the toast and also the results.
 */
package app.callbacks;

import android.widget.Toast;

import com.lanlevan.musicdownloader.app.activity.SearchActivity;
import com.lanlevan.musicdownloader.app.api.RequestAPI;
import com.lanlevan.musicdownloader.app.model.MediaItem;
import com.lanlevan.musicdownloader.app.model.SearchResponse;
import com.lanlevan.musicdownloader.app.utils.JdkmdenJav;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.io.IOException;
import java.util.ArrayList;

public class SearchPlaylistCallback implements Callback<SearchResponse> {
    public final SearchActivity activity;
    /**
     * The search text, reused as the parameter of the second, HTML request.
     */
    public final String query;

    public SearchPlaylistCallback(final SearchActivity activity, final String query) {
        this.activity = activity;
        this.query = query;
    }

    @Override
    public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
        if (response.body() != null) {
            for (MediaItem mediaItem : ((SearchResponse) response.body()).getResults()) {
                // Without an ipResponse the stored track URL is used.
                if (activity.ipResponse != null) {
                    MediaItem mediaItem1 = new MediaItem(mediaItem.getArtist(), mediaItem.getImageUrl(), mediaItem.getMediaId(), mediaItem.getTitle(), mediaItem.getTrackUrl(activity.ipResponse));
                    // contains relies on MediaItem equality, which decides what counts as a
                    // duplicate across both sources.
                    if (!activity.server5Items.contains(mediaItem1)) {
                        activity.server5Items.add(mediaItem1);
                    }
                } else {
                    MediaItem mediaItem1 = new MediaItem(mediaItem.getArtist(), mediaItem.getImageUrl(), mediaItem.getMediaId(), mediaItem.getTitle(), mediaItem.getTrackUrl());
                    if (!activity.server5Items.contains(mediaItem1)) {
                        activity.server5Items.add(mediaItem1);
                    }
                }
            }

            Retrofit.Builder builder = new Retrofit.Builder();
            // Retrofit rejects a base URL whose path does not end in a slash.
            builder.baseUrl(JdkmdenJav.decryptServ());

            // Second source: parse the playlist entries out of the returned HTML page
            builder.build().create(RequestAPI.class).getRidl(query).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response1) {
                    // Without a body the second source adds nothing and only the server 5 results are shown.
                    if (response1.body() != null) {
                        try {
                            // Each li under ul.playlist is one track; when nothing matches, the
                            // list is empty and no item is added.
                            ArrayList<Element> titles = Jsoup.parse(((ResponseBody) response1.body()).string()).select("ul.playlist li");

                            for (int i = 0; i < titles.size(); i++) {
                                Element entry = titles.get(i);
                                // Jsoup text() gives an empty string when no element matches, so a
                                // missing artist leaves it blank rather than null.
                                String artist = entry.select("div.playlist-name span.playlist-name-artist a").text();
                                // Every item parsed from the page gets this same fixed image URL.
                                String imageUrl = "https://images.unsplash.com/photo-1511671782779-c97d3d27a1d4?ixlib=rb-1.2.1&auto=format&fit=crop&w=500&q=60";
                                // The id joins a fixed prefix, the entry index and the title. For
                                // example, index 0 with title Song gives ridls-media-id0Song, so
                                // equal titles at different positions get different ids.
                                String mediaId = "ridls-media-id" + i + entry.select("div.playlist-name span.playlist-name-title a em").text();
                                // The title reads "title - artist"; for example, Song and Singer
                                // give "Song - Singer".
                                String title = entry.select("div.playlist-name span.playlist-name-title a em").text() + " - " + entry.select("div.playlist-name span.playlist-name-artist a").text();
                                // Stays empty when no play link has a data-url attribute.
                                String trackUrl = "";

                                // The first play link that has data-url wins, and the loop stops
                                // there.
                                for (Element e : entry.select("div.playlist-btn a.playlist-play")) {
                                    if (e.hasAttr("data-url")) {
                                        trackUrl = e.attr("data-url");
                                        break;
                                    }
                                }

                                MediaItem mediaItem1 = new MediaItem(artist, imageUrl, mediaId, title, trackUrl);
                                if (!activity.server5Items.contains(mediaItem1)) {
                                    activity.server5Items.add(mediaItem1);
                                }
                            }

                            // Redraws only after all parsed entries are added. An IOException
                            // shows the results gathered so far.
                            activity.showServer5Results();
                        } catch (IOException e) {
                            activity.showServer5Results();
                        }
                    } else {
                        activity.showServer5Results();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // A failed second request still shows the items collected from the first call.
                    activity.showServer5Results();
                }
            });
        } else {
            try {
                Toast.makeText(activity, "Server is busy, try again in a few minutes..", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onFailure(Call<SearchResponse> call, Throwable t) {
        // No items are added on this path, so showServer5Results shows whatever server5Items
        // already held.
        try {
            Toast.makeText(activity, "Server is busy, try again in a few minutes..", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {

        }

        try {
            activity.showServer5Results();
        } catch (Exception e) {

        }
    }
}
