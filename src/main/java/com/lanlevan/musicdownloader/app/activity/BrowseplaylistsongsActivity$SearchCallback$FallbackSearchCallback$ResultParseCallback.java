package com.lanlevan.musicdownloader.app.activity;

import com.lanlevan.musicdownloader.app.model.MediaItem;
import com.lanlevan.musicdownloader.app.utils.SecureStrings;

import app.ui.adapter.PlaylistSongsAdapter;
import e.h.b.b.b.m.e_2;

import okhttp3.ResponseBody;

import org.jsoup.nodes.Element;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

public class BrowseplaylistsongsActivity$SearchCallback$FallbackSearchCallback$ResultParseCallback implements Callback<ResponseBody> {
    public final BrowseplaylistsongsActivity$SearchCallback$FallbackSearchCallback fallback;

    public BrowseplaylistsongsActivity$SearchCallback$FallbackSearchCallback$ResultParseCallback(BrowseplaylistsongsActivity$SearchCallback$FallbackSearchCallback fallbackSearchCallback) {
        this.fallback = fallbackSearchCallback;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.body() != null) {
            try {
                ArrayList<Element> songResult = e_2.g(response.body().string()).select("div.yt-lockup-content");
                for (int i = 0; i < songResult.size(); i++) {
                    // An entry that fails to parse is skipped
                    try {
                        Element song = (Element) songResult.get(i);
                        String medio = "";
                        String href = "";
                        Element lockupTitle = song.selectFirst("h3[class=\"yt-lockup-title \"]");
                        if (lockupTitle != null) {
                            Element link = lockupTitle.selectFirst("a[class=\"yt-uix-tile-link yt-ui-ellipsis yt-ui-ellipsis-2 yt-uix-sessionlink      spf-link \"]");
                            if (link != null) {
                                href = link.attr("href");
                                medio = link.attr("title");
                            }
                        }
                        Element liveBadge = song.selectFirst("div[class=\"yt-lockup-badges\"]");
                        if (liveBadge != null) {
                            Element badge = liveBadge.selectFirst("span[class=\"yt-badge  yt-badge-live\"]");
                            // Live streams are skipped
                            if (badge == null) {
                                MediaItem mediaItem = new MediaItem("Music Downloader", "https://images.unsplash.com/photo-1511671782779-c97d3d27a1d4?ixlib=rb-1.2.1&auto=format&fit=crop&w=500&q=60", href.replace("/watch?v=", ""), medio, new StringBuilder(String.valueOf(SecureStrings.getBaseUrl())).append("trackUrl?mediaId=").append(href.replace("/watch?v=", "")).append("&title=").append(medio).append(this.fallback.search.activity.ipResponse.getURLEncoded()).toString());
                                mediaItem.setFastDl(true);
                                if (!this.fallback.search.activity.songList.contains(mediaItem)) {
                                    this.fallback.search.activity.songList.add(mediaItem);
                                }
                            }
                        } else {
                            MediaItem mediaItem2 = new MediaItem("Music Downloader", "https://images.unsplash.com/photo-1511671782779-c97d3d27a1d4?ixlib=rb-1.2.1&auto=format&fit=crop&w=500&q=60", href.replace("/watch?v=", ""), medio, new StringBuilder(String.valueOf(SecureStrings.getBaseUrl())).append("trackUrl?mediaId=").append(href.replace("/watch?v=", "")).append("&title=").append(medio).append(this.fallback.search.activity.ipResponse.getURLEncoded()).toString());
                            mediaItem2.setFastDl(true);
                            if (!this.fallback.search.activity.songList.contains(mediaItem2)) {
                                this.fallback.search.activity.songList.add(mediaItem2);
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }
                this.fallback.search.activity.recyclerView.setNestedScrollingEnabled(true);
                this.fallback.search.activity.songAdapter = new PlaylistSongsAdapter(this.fallback.search.activity, this.fallback.search.activity.songList, this.fallback.search.notification);
                this.fallback.search.activity.recyclerView.setAdapter(this.fallback.search.activity.songAdapter);
                this.fallback.search.activity.noDataText.setVisibility(8);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        this.fallback.search.activity.recyclerView.setNestedScrollingEnabled(true);
        this.fallback.search.activity.songAdapter = new PlaylistSongsAdapter(this.fallback.search.activity, this.fallback.search.activity.songList, this.fallback.search.notification);
        this.fallback.search.activity.recyclerView.setAdapter(this.fallback.search.activity.songAdapter);
        this.fallback.search.activity.noDataText.setVisibility(8);
    }
}
