/*
 * Resolves one entry of items into a MediaItem by reading a scraped HTML search page, then runs
 * the requested action on it through the activity. onResponse parses the page, and a usable first
 * result builds the item directly. An empty result set, a parse exception, a null body or a
 * network failure each enqueue a JSON song lookup handled by its own callback class. Those
 * callbacks read this object's final fields, so every path shares the same activity, dialog,
 * action, items and position.
 */
package com.lanlevan.musicdownloader.app.activity;

import android.app.ProgressDialog;

import com.lanlevan.musicdownloader.app.api.RequestAPI;
import com.lanlevan.musicdownloader.app.model.Download;
import com.lanlevan.musicdownloader.app.model.MediaItem;
import com.lanlevan.musicdownloader.app.model.SongResponse;
import com.lanlevan.musicdownloader.app.utils.JdkmdenJav;

import app.data.util.DataUtils;
import org.jsoup.Jsoup;
import com.shared.text.util.ImageLoader;

import okhttp3.ResponseBody;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Handles the HTML search page for one entry of items. When that page yields nothing usable, it
 * falls back to a JSON song lookup whose result is handled by one of four callbacks that share
 * this object's fields. This is RadioActivity's copy; ArtistActivity's is SongSearchCallback.java.
 */
class RadioSongSearchCallback implements Callback<ResponseBody> {

    public final RadioActivity activity;
    public final ProgressDialog dialog;
    public final String action;
    /**
     * This is a raw list, and the entry at position must be a MediaItem, since every fallback
     * casts it to read the title.
     */
    public final ArrayList items;
    /**
     * This is the index into items, and it is also passed through to every activity method an
     * action calls.
     */
    public final int position;

    public RadioSongSearchCallback(RadioActivity activity, ProgressDialog dialog, String action,
                       ArrayList items, int position) {
        this.activity = activity;
        this.dialog = dialog;
        this.action = action;
        this.items = items;
        this.position = position;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.body() != null) {
            // The dialog is closed before parsing, so the title and exception fallbacks below
            // start with the dialog already gone.
            dialog.dismiss();
            ArrayList results;
            try {
                // jsoup's Elements is an ArrayList, so it fits the raw list. string() reads the
                // whole body and can throw, which routes to the exception fallback.
                results = Jsoup.parse(response.body().string()).select("div.yt-lockup-content");
                if (results.size() <= 0) {
                    Retrofit.Builder builder = new Retrofit.Builder();
                    // This builder sets the base URL and Gson converter inline, while the other
                    // fallbacks build the API through ImageLoader.createApi.
                    builder.baseUrl(JdkmdenJav.decryptKdJirj());
                    builder.addConverterFactory(GsonConverterFactory.create());
                    // The query is the plain title plus " song", so "Hello" becomes "Hello song".
                    // The return skips the scraping step below.
                    builder.build().create(RequestAPI.class).getSong(((MediaItem) items.get(position)).getTitle() + " song",
                            activity.ipResponse.getIp(),
                            activity.ipResponse.getUniqueId(), activity.packageName, activity.appVersion,
                            activity.ipResponse.getCountry(), activity.ipResponse.getJkey())
                            .enqueue(new TitleSearchCallback(this));
                    return;
                }
            } catch (Exception e) {
                // This also catches anything thrown while building the title lookup above, such as
                // a failed cast or index on items.
                Retrofit.Builder builder = new Retrofit.Builder();
                RequestAPI requestAPI = ImageLoader.createApi(builder, RequestAPI.class);
                Call<SongResponse> call4 = requestAPI.getSong(
                        ImageLoader.appendTitle((MediaItem) items.get(position), new StringBuilder(), " song"), activity.ipResponse.getIp(),
                        activity.ipResponse.getUniqueId(), activity.packageName, activity.appVersion,
                        activity.ipResponse.getCountry(), activity.ipResponse.getJkey());

                call4.enqueue(new ExceptionRetryCallback(this));
                return;
            }

            try {
                // Only the first result block is used, and the list is non-empty here because the
                // empty case returned above.
                Element content = (Element) results.get(0);
                // These attribute selectors compare the whole class string, trailing spaces
                // included, so any change in class order or spacing makes the lookups return null.
                Element h3 = content.selectFirst("h3[class=\"yt-lockup-title \"]");
                Node link;
                String trackUrl = "";
                String title = "";
                // If the heading or link is missing, trackUrl and title stay empty, and an item is
                // still built with an empty media id.
                if (h3 != null) {
                    link = h3.selectFirst("a[class=\"yt-uix-tile-link yt-ui-ellipsis yt-ui-ellipsis-2 yt-uix-sessionlink      spf-link \"]");
                    if (link != null) {
                        trackUrl = link.attr("href");
                        title = link.attr("title");
                    }
                }

                // Only a result carrying the live badge is skipped. A badge block without that
                // badge, or no badge block at all, builds the item the same way.
                Element span = content.selectFirst("div[class=\"yt-lockup-badges\"]");
                if (span != null) {
                    Element span2 = span.selectFirst("span[class=\"yt-badge  yt-badge-live\"]");
                    // With the live badge present, nothing runs: currentItem is unchanged and,
                    // with the dialog already closed, no message is shown.
                    if (span2 == null) {
                        // An href of /watch?v=abc123 gives the media id abc123.
                        String mediaId = trackUrl.replace("/watch?v=", "");
                        // The artist label and image are fixed. The track URL carries the
                        // URL-encoded title, so "My Song" becomes My+Song, followed by the
                        // activity's encoded ip data. The encoding's checked exception lands in
                        // the catch below.
                        MediaItem mediaItem = new MediaItem("Music Downloader", "https://images.unsplash.com/photo-1511671782779-c97d3d27a1d4?ixlib=rb-1.2.1&auto=format&fit=crop&w=500&q=60",
                                mediaId, title, JdkmdenJav.decryptKdJirj() + "trackUrl?mediaId=" + mediaId + "&title=" + URLEncoder.encode(title, "UTF-8") + activity.ipResponse.getURLEncoded());
                        mediaItem.setFastDl(true);
                        // A stored download with the same media id replaces the scraped item.
                        Download download = DataUtils.getDownloadByMediaId(mediaItem.getMediaId());
                        if (download != null) {
                            mediaItem = download.getMediaItem();
                        }
                        activity.currentItem = mediaItem;

                        // Actions are compared case-insensitively. An unrecognised action still
                        // sets currentItem, but triggers nothing else.
                        if (action.equalsIgnoreCase("play")) {
                            // The item is appended to the shared pendingQueue, and playback starts
                            // at the last index, which is the item just added.
                            activity.pendingQueue.add(mediaItem);
                            activity.playFromSongList(activity.pendingQueue, items, activity.pendingQueue.size() - 1, position);
                        } else if (action.equalsIgnoreCase("download")) {
                            activity.downloadSongWithPlaylist(mediaItem, position);
                        } else if (action.equalsIgnoreCase("favorite")) {
                            activity.toggleFavorite(mediaItem, position);
                        } else if (action.equalsIgnoreCase("add_to_playlist")) {
                            activity.showPlaylistDialog(mediaItem, position);
                        } else if (action.equalsIgnoreCase("add_to_queue")) {
                            activity.queueSong(mediaItem, position);
                        }
                    }
                } else {
                    // This repeats the build and dispatch above, for results that have no badge
                    // block.
                    String mediaId = trackUrl.replace("/watch?v=", "");
                    MediaItem mediaItem = new MediaItem("Music Downloader", "https://images.unsplash.com/photo-1511671782779-c97d3d27a1d4?ixlib=rb-1.2.1&auto=format&fit=crop&w=500&q=60",
                            mediaId, title, JdkmdenJav.decryptKdJirj() + "trackUrl?mediaId=" + mediaId + "&title=" + URLEncoder.encode(title, "UTF-8") + activity.ipResponse.getURLEncoded());
                    mediaItem.setFastDl(true);
                    Download download = DataUtils.getDownloadByMediaId(mediaItem.getMediaId());
                    if (download != null) {
                        mediaItem = download.getMediaItem();
                    }
                    activity.currentItem = mediaItem;

                    if (action.equalsIgnoreCase("play")) {
                        activity.pendingQueue.add(mediaItem);
                        activity.playFromSongList(activity.pendingQueue, items, activity.pendingQueue.size() - 1, position);
                    } else if (action.equalsIgnoreCase("download")) {
                        activity.downloadSongWithPlaylist(mediaItem, position);
                    } else if (action.equalsIgnoreCase("favorite")) {
                        activity.toggleFavorite(mediaItem, position);
                    } else if (action.equalsIgnoreCase("add_to_playlist")) {
                        activity.showPlaylistDialog(mediaItem, position);
                    } else if (action.equalsIgnoreCase("add_to_queue")) {
                        activity.queueSong(mediaItem, position);
                    }
                }
            } catch (Exception e) {
                // Errors while reading the search result are ignored.
            }
        } else {
            // A null body, which Retrofit gives for non-2xx responses, leaves the dialog open, and
            // ErrorRetryCallback closes it when its lookup ends.
            Retrofit.Builder builder = new Retrofit.Builder();
            RequestAPI requestAPI = ImageLoader.createApi(builder, RequestAPI.class);
            Call<SongResponse> call1 = requestAPI.getSong(
                    ImageLoader.appendTitle((MediaItem) items.get(position), new StringBuilder(), " song"), activity.ipResponse.getIp(),
                    activity.ipResponse.getUniqueId(), activity.packageName, activity.appVersion,
                    activity.ipResponse.getCountry(), activity.ipResponse.getJkey());
            call1.enqueue(new ErrorRetryCallback(this));
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // On a network-level failure the same JSON lookup runs, and FailureRetryCallback closes
        // the still-open dialog.
        Retrofit.Builder builder = new Retrofit.Builder();
        RequestAPI requestAPI = ImageLoader.createApi(builder, RequestAPI.class);
        Call<SongResponse> call3 = requestAPI.getSong(ImageLoader.appendTitle((MediaItem) items.get(position), new StringBuilder(), " song"), activity.ipResponse.getIp(),
                activity.ipResponse.getUniqueId(), activity.packageName, activity.appVersion,
                activity.ipResponse.getCountry(), activity.ipResponse.getJkey());
        call3.enqueue(new FailureRetryCallback(this));
    }

}
