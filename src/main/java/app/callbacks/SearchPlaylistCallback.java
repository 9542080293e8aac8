package app.callbacks;

import android.widget.Toast;

import com.lanlevan.musicdownloader.app.activity.SearchActivity;
import com.lanlevan.musicdownloader.app.api.RequestAPI;
import com.lanlevan.musicdownloader.app.model.MediaItem;
import com.lanlevan.musicdownloader.app.model.SearchResponse;
import com.lanlevan.musicdownloader.app.utils.JdkmdenJav;

import i.a.e.h_2;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Searches server 5 and then adds entries parsed from an HTML playlist page for the same query.
 */
public class SearchPlaylistCallback implements j.d_2<SearchResponse> {
    public final SearchActivity activity;
    public final String query;

    public SearchPlaylistCallback(final SearchActivity activity, final String query) {
        this.activity = activity;
        this.query = query;
    }

    @Override
    public void onResponse(j.b<SearchResponse> call, j.x<SearchResponse> response) {
        // A null body shows the busy toast, and the second request is skipped.
        if (response.b != null) {
            for (MediaItem mediaItem : ((SearchResponse) response.b).getResults()) {
                // Both branches build the same item, even when ipResponse is null.
                if (activity.ipResponse != null) {
                    MediaItem mediaItem1 = new MediaItem(mediaItem.getArtist(), mediaItem.getImageUrl(), mediaItem.getMediaId(), mediaItem.getTitle(), mediaItem.getTrackUrl(activity.ipResponse));
                    if (!activity.server5Items.contains(mediaItem1)) {
                        activity.server5Items.add(mediaItem1);
                    }
                } else {
                    MediaItem mediaItem1 = new MediaItem(mediaItem.getArtist(), mediaItem.getImageUrl(), mediaItem.getMediaId(), mediaItem.getTitle(), mediaItem.getTrackUrl(activity.ipResponse));
                    if (!activity.server5Items.contains(mediaItem1)) {
                        activity.server5Items.add(mediaItem1);
                    }
                }
            }

            j.y.b builder = new j.y.b();
            // The base URL comes from decryptServ at call time.
            builder.a(JdkmdenJav.decryptServ());

            // Second source: parse the playlist entries out of the returned HTML page
            builder.a().a(RequestAPI.class).getRidl(query).a(new j.d_2<g.g0>() {
                @Override
                public void onResponse(j.b<g.g0> call, j.x<g.g0> response1) {
                    // Without a body the second source adds nothing and the list is not redrawn.
                    if (response1.b != null) {
                        try {
                            // Each matching "ul.playlist li" element becomes one entry. If none
                            // match, only the server 5 results are shown.
                            ArrayList<h_2> titles = e.h.b.b.b.m.e_2.g(((g.g0) response1.b).m()).e("ul.playlist li");

                            for (int i = 0; i < titles.size(); i++) {
                                h_2 entry = titles.get(i);
                                String artist = entry.e("div.playlist-name span.playlist-name-artist a").e();
                                // Every parsed entry gets the same fixed cover image.
                                String imageUrl = "https://images.unsplash.com/photo-1511671782779-c97d3d27a1d4?ixlib=rb-1.2.1&auto=format&fit=crop&w=500&q=60";
                                // The loop index is part of the id, so one title at two positions
                                // gives two ids. The same title parsed again later gives the same
                                // id and is skipped as a duplicate.
                                String mediaId = "ridls-media-id" + i + entry.e("div.playlist-name span.playlist-name-title a em").e();
                                String title = entry.e("div.playlist-name span.playlist-name-title a em").e() + " - " + entry.e("div.playlist-name span.playlist-name-artist a").e();
                                // Stays empty if no play link has a data-url attribute, and the
                                // entry is still added.
                                String trackUrl = "";

                                for (h_2 e : entry.e("div.playlist-btn a.playlist-play")) {
                                    // The first link that has a data-url wins.
                                    if (e.d("data-url")) {
                                        trackUrl = e.b("data-url");
                                        break;
                                    }
                                }

                                MediaItem mediaItem1 = new MediaItem(artist, imageUrl, mediaId, title, trackUrl);
                                if (!activity.server5Items.contains(mediaItem1)) {
                                    activity.server5Items.add(mediaItem1);
                                }
                            }

                            // Redraws only after all parsed entries are added. An IOException
                            // skips the redraw, keeping the earlier results.
                            activity.showServer5Results();
                        } catch (IOException e) {

                        }
                    }
                }

                @Override
                public void onFailure(j.b<g.g0> call, Throwable t) {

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
    public void onFailure(j.b<SearchResponse> call, Throwable t) {
        try {
            Toast.makeText(activity, "Server is busy, try again in a few minutes..", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {

        }

        // Redraws after a failure so the items already gathered stay on screen.
        try {
            activity.showServer5Results();
        } catch (Exception e) {

        }
    }
}
