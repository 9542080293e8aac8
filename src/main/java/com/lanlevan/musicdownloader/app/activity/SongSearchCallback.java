/*
 * Turns the HTML search response from ArtistActivity.searchAndPerform into a MediaItem and runs
 * the requested action on the activity. The page is parsed with Jsoup, and the first result block
 * supplies the link and title that become the media id and the track URL. When there are no result
 * blocks, the body cannot be read, the body is null or the call fails, it makes a JSON getSong
 * request for the title plus " song" on the base URL from JdkmdenJav.decryptKdJirj(), handled by
 * SongActionCallback, SongRetryCallback, SongAltCallback or SongFallbackCallback respectively.
 * Each of those receives this instance and reads its final fields, which are never changed after
 * construction.
 */
package com.lanlevan.musicdownloader.app.activity;

import android.app.ProgressDialog;

import com.lanlevan.musicdownloader.app.api.RequestAPI;
import com.lanlevan.musicdownloader.app.model.MediaItem;
import com.lanlevan.musicdownloader.app.model.SongResponse;
import com.lanlevan.musicdownloader.app.utils.JdkmdenJav;

import okhttp3.ResponseBody;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class SongSearchCallback implements Callback<ResponseBody> {
    public final ArtistActivity activity;
    public final ProgressDialog dialog;
    public final String action;
    /**
     * Raw list of MediaItem objects from the tab; songs.get(index) supplies the search title, and
     * index is also the row refreshed after the action.
     */
    public final ArrayList songs;
    public final int index;

    public SongSearchCallback(ArtistActivity activity, ProgressDialog dialog, String action, ArrayList songs, int index) {
        this.activity = activity;
        this.dialog = dialog;
        this.action = action;
        this.songs = songs;
        this.index = index;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.body() != null) {
            // The dialog is closed before parsing, so the JSON fallbacks started below find it
            // already dismissed.
            dialog.dismiss();
            ArrayList elements;
            try {
                String resp = response.body().string();
                elements = Jsoup.parse(resp).select("div.yt-lockup-content");
                // No result blocks on the page: fall back to the JSON lookup for the same title.
                if (elements.size() <= 0) {
                    Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                    String baseUrl;
                    baseUrl = JdkmdenJav.decryptKdJirj();
                    retrofitBuilder.baseUrl(baseUrl);
                    retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
                    RequestAPI requestAPI = retrofitBuilder.build().create(RequestAPI.class);
                    Call<SongResponse> apiCall = requestAPI.getSong(((MediaItem) songs.get(index)).getTitle() + " song", activity.ipInfo.getIp(), activity.ipInfo.getUniqueId(), activity.appPackage, activity.appVersion, activity.ipInfo.getCountry(), activity.ipInfo.getJkey());
                    apiCall.enqueue(new SongActionCallback(this));
                    return;
                }
            } catch (IOException ex) {
                // body().string() threw while reading the response, so the JSON lookup runs
                // instead and SongRetryCallback handles its answer.
                Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                retrofitBuilder.baseUrl(JdkmdenJav.decryptKdJirj());
                retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
                RequestAPI requestAPI = retrofitBuilder.build().create(RequestAPI.class);
                Call<SongResponse> dataCall = requestAPI.getSong(((MediaItem) songs.get(index)).getTitle() + " song", activity.ipInfo.getIp(), activity.ipInfo.getUniqueId(), activity.appPackage, activity.appVersion, activity.ipInfo.getCountry(), activity.ipInfo.getJkey());
                dataCall.enqueue(new SongRetryCallback(this));
                return;
            }
            // Any exception while building the item from the first block, including an empty title
            // or href, is swallowed after the dialog has already been dismissed.
            try {
                Element element = (Element) elements.get(0);
                // These attribute selectors match the exact class string, trailing spaces
                // included; when nothing matches, url and title stay "".
                Element h3Element = element.selectFirst("h3[class=\"yt-lockup-title \"]");
                String title = "";
                String url = "";
                if (h3Element != null) {
                    Node aElement = h3Element.selectFirst("a[class=\"yt-uix-tile-link yt-ui-ellipsis yt-ui-ellipsis-2 yt-uix-sessionlink      spf-link \"]");
                    if (aElement != null) {
                        url = aElement.attr("href");
                        title = aElement.attr("title");
                    }
                }
                // With a badge container, an item is built only when it has no live badge, and a
                // live result runs no action and shows no toast; without a badge container, the
                // result is treated as not live.
                Element badgeElement = element.selectFirst("div[class=\"yt-lockup-badges\"]");
                if (badgeElement != null) {
                    Element badgeLiveElement = badgeElement.selectFirst("span[class=\"yt-badge  yt-badge-live\"]");
                    if (badgeLiveElement == null) {
                        // Removing "/watch?v=" turns an href such as "/watch?v=abc123" into the
                        // bare id "abc123", which becomes the media id.
                        url = url.replace("/watch?v=", "");
                        // The track URL is the base URL, "trackUrl?mediaId=" and the id, then
                        // "&title=" and the URL-encoded title, then ipInfo's encoded suffix;
                        // URLEncoder turns "My Song" into "My+Song".
                        MediaItem item = new MediaItem(
                                "Music Downloader",
                                "https://images.unsplash.com/photo-1511671782779-c97d3d27a1d4?ixlib=rb-1.2.1&auto=format&fit=crop&w=500&q=60",
                                url,
                                title,
                                JdkmdenJav.decryptKdJirj() + "trackUrl?mediaId=" + url + "&title=" + URLEncoder.encode(title, "UTF-8") + activity.ipInfo.getURLEncoded()
                        );
                        item.setFastDl(true);
                        activity.currentItem = item;
                        // Same dispatch as in the JSON callbacks: "play" appends to playQueue and
                        // plays its last position, and each other action passes the item and index
                        // to the matching activity method.
                        if (action.equalsIgnoreCase("play")) {
                            activity.playQueue.add(item);
                            activity.playSong(activity.playQueue, songs, activity.playQueue.size() - 1, index);
                        } else if (action.equalsIgnoreCase("download")) {
                            activity.downloadSong(item, index);
                        } else if (action.equalsIgnoreCase("favorite")) {
                            activity.toggleFavorite(item, index);
                        } else if (action.equalsIgnoreCase("add_to_playlist")) {
                            activity.addToPlaylist(item, index);
                        } else if (action.equalsIgnoreCase("add_to_queue")) {
                            activity.addToQueue(item, index);
                        }
                    }
                } else {
                    url = url.replace("/watch?v=", "");
                    MediaItem item = new MediaItem(
                            "Music Downloader",
                            "https://images.unsplash.com/photo-1511671782779-c97d3d27a1d4?ixlib=rb-1.2.1&auto=format&fit=crop&w=500&q=60",
                            url,
                            title,
                            JdkmdenJav.decryptKdJirj() + "trackUrl?mediaId=" + url + "&title=" + URLEncoder.encode(title, "UTF-8") + activity.ipInfo.getURLEncoded()
                    );
                    item.setFastDl(true);
                    activity.currentItem = item;
                    if (action.equalsIgnoreCase("play")) {
                        activity.playQueue.add(item);
                        activity.playSong(activity.playQueue, songs, activity.playQueue.size() - 1, index);
                    } else if (action.equalsIgnoreCase("download")) {
                        activity.downloadSong(item, index);
                    } else if (action.equalsIgnoreCase("favorite")) {
                        activity.toggleFavorite(item, index);
                    } else if (action.equalsIgnoreCase("add_to_playlist")) {
                        activity.addToPlaylist(item, index);
                    } else if (action.equalsIgnoreCase("add_to_queue")) {
                        activity.addToQueue(item, index);
                    }
                }
            } catch (Exception ex) {
                // Do nothing
            }
        } else {
            // Retrofit gives a null body for non-2xx responses; the JSON lookup handles this case
            // through SongAltCallback, and the dialog stays open until that callback closes it.
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.baseUrl(JdkmdenJav.decryptKdJirj());
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
            RequestAPI requestAPI = retrofitBuilder.build().create(RequestAPI.class);
            Call<SongResponse> dataCall = requestAPI.getSong(((MediaItem) songs.get(index)).getTitle() + " song", activity.ipInfo.getIp(), activity.ipInfo.getUniqueId(), activity.appPackage, activity.appVersion, activity.ipInfo.getCountry(), activity.ipInfo.getJkey());
            dataCall.enqueue(new SongAltCallback(this));
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // The search request failed outright, so the JSON lookup is tried, and
        // SongFallbackCallback closes the still-open dialog.
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(JdkmdenJav.decryptKdJirj());
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        RequestAPI requestAPI = retrofitBuilder.build().create(RequestAPI.class);
        Call<SongResponse> dataCall = requestAPI.getSong(((MediaItem) songs.get(index)).getTitle() + " song", activity.ipInfo.getIp(), activity.ipInfo.getUniqueId(), activity.appPackage, activity.appVersion, activity.ipInfo.getCountry(), activity.ipInfo.getJkey());
        dataCall.enqueue(new SongFallbackCallback(this));
    }

}
