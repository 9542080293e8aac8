package com.lanlevan.musicdownloader.app.activity;

import android.app.ProgressDialog;

import com.lanlevan.musicdownloader.app.api.RequestAPI;
import com.lanlevan.musicdownloader.app.model.MediaItem;
import com.lanlevan.musicdownloader.app.model.SongResponse;
import com.lanlevan.musicdownloader.app.utils.JdkmdenJav;

import e.h.b.b.b.m.e_2;

import g.g0;

import i.a.e.h_2;
import i.a.e.l;

import j.b;
import j.d_2;
import j.x;
import j.y;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Handles the HTML search result for searchAndPerform. It builds an item from the first result and
 * runs the requested action. An empty page, a read error, a missing body or a failed request falls
 * back to the JSON song API.
 */
public class SongSearchCallback implements d_2<g0> {
    public final ArtistActivity activity;
    public final ProgressDialog dialog;
    public final String action;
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
    public void onResponse(b<g0> call, x<g0> response) {
        if (response.b != null) {
            // The dialog is dismissed before parsing, so the fallback request then runs with no
            // progress shown.
            dialog.dismiss();
            ArrayList elements;
            try {
                String resp = response.b.m();
                elements = e_2.g(resp).e("div.yt-lockup-content");
                if (elements.size() <= 0) {
                    y.b retrofitBuilder = new y.b();
                    String baseUrl;
                    baseUrl = JdkmdenJav.c();
                    retrofitBuilder.a(baseUrl);
                    retrofitBuilder.a(j.b0.a.a.a());
                    RequestAPI requestAPI = retrofitBuilder.a().a(RequestAPI.class);
                    b<SongResponse> apiCall = requestAPI.getSong(((MediaItem) songs.get(index)).getTitle() + " song", activity.ipInfo.getIp(), activity.ipInfo.getUniqueId(), activity.appPackage, activity.appVersion, activity.ipInfo.getCountry(), activity.ipInfo.getJkey());
                    apiCall.a(new SongActionCallback(this));
                    return;
                }
            } catch (IOException ex) {
                y.b retrofitBuilder = new y.b();
                retrofitBuilder.a(JdkmdenJav.c());
                retrofitBuilder.a(j.b0.a.a.a());
                RequestAPI requestAPI = retrofitBuilder.a().a(RequestAPI.class);
                b<SongResponse> dataCall = requestAPI.getSong(((MediaItem) songs.get(index)).getTitle() + " song", activity.ipInfo.getIp(), activity.ipInfo.getUniqueId(), activity.appPackage, activity.appVersion, activity.ipInfo.getCountry(), activity.ipInfo.getJkey());
                dataCall.a(new SongRetryCallback(this));
                return;
            }
            try {
                // The selectors match exact class strings, spaces included. Any markup change
                // leaves title and url empty.
                h_2 element = (h_2) elements.get(0);
                h_2 h3Element = element.f("h3[class=\"yt-lockup-title \"]");
                String title = "";
                String url = "";
                if (h3Element != null) {
                    l aElement = h3Element.f("a[class=\"yt-uix-tile-link yt-ui-ellipsis yt-ui-ellipsis-2 yt-uix-sessionlink      spf-link \"]");
                    if (aElement != null) {
                        url = aElement.b("href");
                        title = aElement.b("title");
                    }
                }
                h_2 badgeElement = element.f("div[class=\"yt-lockup-badges\"]");
                if (badgeElement != null) {
                    h_2 badgeLiveElement = badgeElement.f("span[class=\"yt-badge  yt-badge-live\"]");
                    // Live results are skipped with no action and no message.
                    if (badgeLiveElement == null) {
                        // Keeping only what follows "/watch?v=" leaves the bare video id, which is
                        // used as the media id.
                        url = url.replace("/watch?v=", "");
                        MediaItem item = new MediaItem(
                                "Music Downloader",
                                "https://images.unsplash.com/photo-1511671782779-c97d3d27a1d4?ixlib=rb-1.2.1&auto=format&fit=crop&w=500&q=60",
                                url,
                                title,
                                JdkmdenJav.c() + "trackUrl?mediaId=" + url + "&title=" + title + activity.ipInfo.getURLEncoded()
                        );
                        item.setFastDl(true);
                        activity.currentItem = item;
                        activity.playQueue.add(item);
                        if (action.equalsIgnoreCase("play")) {
                            // The new item was just appended, so size minus one is its index.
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
                            JdkmdenJav.c() + "trackUrl?mediaId=" + url + "&title=" + title + activity.ipInfo.getURLEncoded()
                    );
                    item.setFastDl(true);
                    activity.currentItem = item;
                    activity.playQueue.add(item);
                    if (action.equalsIgnoreCase("play")) {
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
            y.b retrofitBuilder = new y.b();
            retrofitBuilder.a(JdkmdenJav.c());
            retrofitBuilder.a(j.b0.a.a.a());
            RequestAPI requestAPI = retrofitBuilder.a().a(RequestAPI.class);
            b<SongResponse> dataCall = requestAPI.getSong(((MediaItem) songs.get(index)).getTitle() + " song", activity.ipInfo.getIp(), activity.ipInfo.getUniqueId(), activity.appPackage, activity.appVersion, activity.ipInfo.getCountry(), activity.ipInfo.getJkey());
            dataCall.a(new SongAltCallback(this));
        }
    }

    @Override
    public void onFailure(b<g0> call, Throwable t) {
        y.b retrofitBuilder = new y.b();
        retrofitBuilder.a(JdkmdenJav.c());
        retrofitBuilder.a(j.b0.a.a.a());
        RequestAPI requestAPI = retrofitBuilder.a().a(RequestAPI.class);
        b<SongResponse> dataCall = requestAPI.getSong(((MediaItem) songs.get(index)).getTitle() + " song", activity.ipInfo.getIp(), activity.ipInfo.getUniqueId(), activity.appPackage, activity.appVersion, activity.ipInfo.getCountry(), activity.ipInfo.getJkey());
        dataCall.a(new SongFallbackCallback(this));
    }

}
