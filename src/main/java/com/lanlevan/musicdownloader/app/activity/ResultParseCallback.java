/*
 * Fills the playlist screen's song list from an HTML search-results page. Every
 * "div.yt-lockup-content" entry not marked live becomes a MediaItem, which is added to the
 * activity's songList unless contains() already finds it. After the loop, a fresh
 * PlaylistSongsAdapter over songList and the notificationItem is set on recyclerView, and
 * noDataText is hidden. A failed call shows songList as it already stands, and a null body leaves
 * the screen untouched. The activity and notificationItem are reached through the fallback's
 * searchCallback.
 */
package com.lanlevan.musicdownloader.app.activity;

import com.lanlevan.musicdownloader.app.model.MediaItem;
import com.lanlevan.musicdownloader.app.utils.JdkmdenJav;

import app.ui.adapter.PlaylistSongsAdapter;
import org.jsoup.Jsoup;

import okhttp3.ResponseBody;

import org.jsoup.nodes.Element;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.URLEncoder;
import java.util.ArrayList;

public class ResultParseCallback implements Callback<ResponseBody> {
    /**
     * Path to the activity and notificationItem, always reached as fallback.searchCallback.
     */
    public final FallbackSearchCallback fallback;

    public ResultParseCallback(FallbackSearchCallback fallbackSearchCallback) {
        this.fallback = fallbackSearchCallback;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.body() != null) {
            try {
                // An exception while reading or parsing the body skips the whole update, including
                // the adapter refresh.
                ArrayList<Element> songResult = Jsoup.parse(response.body().string()).select("div.yt-lockup-content");
                for (int i = 0; i < songResult.size(); i++) {
                    // An entry that fails to parse is skipped
                    try {
                        Element song = (Element) songResult.get(i);
                        // Left empty when the heading or link is missing, which yields an empty
                        // media id and title.
                        String title = "";
                        String href = "";
                        Element lockupTitle = song.selectFirst("h3[class=\"yt-lockup-title \"]");
                        if (lockupTitle != null) {
                            Element link = lockupTitle.selectFirst("a[class=\"yt-uix-tile-link yt-ui-ellipsis yt-ui-ellipsis-2 yt-uix-sessionlink      spf-link \"]");
                            if (link != null) {
                                href = link.attr("href");
                                title = link.attr("title");
                            }
                        }
                        Element liveBadge = song.selectFirst("div[class=\"yt-lockup-badges\"]");
                        // Entries with a badges block are added only when no live badge is found.
                        if (liveBadge != null) {
                            Element badge = liveBadge.selectFirst("span[class=\"yt-badge  yt-badge-live\"]");
                            // Live streams are skipped
                            if (badge == null) {
                                // An href of "/watch?v=abc" gives media id "abc" and a track URL
                                // of the base string plus "trackUrl?mediaId=abc&title=", the UTF-8
                                // encoded title and ipResponse.getURLEncoded().
                                MediaItem mediaItem = new MediaItem("Music Downloader", "https://images.unsplash.com/photo-1511671782779-c97d3d27a1d4?ixlib=rb-1.2.1&auto=format&fit=crop&w=500&q=60", href.replace("/watch?v=", ""), title, new StringBuilder(String.valueOf(JdkmdenJav.decryptKdJirj())).append("trackUrl?mediaId=").append(href.replace("/watch?v=", "")).append("&title=").append(URLEncoder.encode(title, "UTF-8")).append(this.fallback.searchCallback.activity.ipResponse.getURLEncoded()).toString());
                                mediaItem.setFastDl(true);
                                // contains() relies on MediaItem's equals, so what counts as a
                                // duplicate is decided there.
                                if (!this.fallback.searchCallback.activity.songList.contains(mediaItem)) {
                                    this.fallback.searchCallback.activity.songList.add(mediaItem);
                                }
                            }
                        } else {
                            // Entries without a badges block are added without a live check.
                            MediaItem mediaItem2 = new MediaItem("Music Downloader", "https://images.unsplash.com/photo-1511671782779-c97d3d27a1d4?ixlib=rb-1.2.1&auto=format&fit=crop&w=500&q=60", href.replace("/watch?v=", ""), title, new StringBuilder(String.valueOf(JdkmdenJav.decryptKdJirj())).append("trackUrl?mediaId=").append(href.replace("/watch?v=", "")).append("&title=").append(URLEncoder.encode(title, "UTF-8")).append(this.fallback.searchCallback.activity.ipResponse.getURLEncoded()).toString());
                            mediaItem2.setFastDl(true);
                            if (!this.fallback.searchCallback.activity.songList.contains(mediaItem2)) {
                                this.fallback.searchCallback.activity.songList.add(mediaItem2);
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }
                // The adapter is rebuilt over the whole songList, so items added earlier remain in
                // the list.
                this.fallback.searchCallback.activity.recyclerView.setNestedScrollingEnabled(true);
                this.fallback.searchCallback.activity.songAdapter = new PlaylistSongsAdapter(this.fallback.searchCallback.activity, this.fallback.searchCallback.activity.songList, this.fallback.searchCallback.notificationItem);
                this.fallback.searchCallback.activity.recyclerView.setAdapter(this.fallback.searchCallback.activity.songAdapter);
                // 8 is View.GONE.
                this.fallback.searchCallback.activity.noDataText.setVisibility(8);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // On failure the list is shown with whatever songList already holds, and noDataText is
        // still hidden.
        this.fallback.searchCallback.activity.recyclerView.setNestedScrollingEnabled(true);
        this.fallback.searchCallback.activity.songAdapter = new PlaylistSongsAdapter(this.fallback.searchCallback.activity, this.fallback.searchCallback.activity.songList, this.fallback.searchCallback.notificationItem);
        this.fallback.searchCallback.activity.recyclerView.setAdapter(this.fallback.searchCallback.activity.songAdapter);
        this.fallback.searchCallback.activity.noDataText.setVisibility(8);
    }
}
