/*
 * Turns one song of a browsed playlist into a playable MediaItem and runs the requested action on
 * it. The first "div.yt-lockup-content" entry of an HTML search page gives an href and title. The
 * media id is the href without "/watch?v=", and the track URL is built on the string from
 * JdkmdenJav.decryptKdJirj(). When the page has no entries, parsing throws, the body is null or
 * the call fails, it sends a getSong request using the song's title instead. That reply goes to
 * one of four SongResponse callbacks, and each one finishes the same action from the fields kept
 * here.
 */
package com.lanlevan.musicdownloader.app.activity;

import android.app.ProgressDialog;

import com.lanlevan.musicdownloader.app.api.RequestAPI;
import com.lanlevan.musicdownloader.app.model.Download;
import com.lanlevan.musicdownloader.app.model.MediaItem;
import com.lanlevan.musicdownloader.app.utils.JdkmdenJav;
import app.data.util.DataUtils;

import com.shared.text.util.ImageLoader;
import org.jsoup.Jsoup;

import okhttp3.ResponseBody;

import org.jsoup.nodes.Element;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.net.URLEncoder;
import java.util.ArrayList;

public class PlaylistSearchCallback implements Callback<ResponseBody> {
    /**
     * Target of every action; also supplies ipResponse, packageName, appVersion, pendingQueue and
     * currentItem.
     */
    public final BrowseplaylistsongsActivity activity;
    /**
     * Closed here as soon as a body arrives; on the null-body and failure paths the retry
     * callbacks close it.
     */
    public final ProgressDialog dialog;
    /**
     * Expected to be "play", "download", "favorite", "add_to_playlist" or "add_to_queue", compared
     * ignoring case.
     */
    public final String action;
    /**
     * Raw list; the element at position is cast to MediaItem to build the fallback title query.
     */
    public final ArrayList songs;
    public final int position;

    public PlaylistSearchCallback(BrowseplaylistsongsActivity activity, ProgressDialog dialog, String action, ArrayList songs, int position) {
        this.activity = activity;
        this.dialog = dialog;
        this.action = action;
        this.songs = songs;
        this.position = position;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.body() != null) {
            // Closing before parsing means the fallback callbacks on the paths below find it
            // already dismissed.
            this.dialog.dismiss();
            ArrayList<Element> songResult;
            try {
                // Reading or parsing the body can throw; that case goes to the catch, which sends
                // the exception fallback.
                songResult = Jsoup.parse(response.body().string()).select("div.yt-lockup-content");
                if (songResult.size() <= 0) {
                    // No search results: ask the song API by title instead
                    Retrofit.Builder builder = new Retrofit.Builder();
                    // The title search uses the same base string that the track URLs below are
                    // built on, with Gson converting the reply.
                    builder.baseUrl(JdkmdenJav.decryptKdJirj());
                    builder.addConverterFactory(GsonConverterFactory.create());
                    // The query is the song's title plus " song", so "Hello" becomes "Hello song";
                    // the other arguments come from ipResponse and the activity.
                    builder.build().create(RequestAPI.class).getSong(((MediaItem) this.songs.get(this.position)).getTitle() + " song", this.activity.ipResponse.getIp(), this.activity.ipResponse.getUniqueId(), this.activity.packageName, this.activity.appVersion, this.activity.ipResponse.getCountry(), this.activity.ipResponse.getJkey()).enqueue(new PlaylistTitleSearchCallback(this));
                    return;
                }
            } catch (Exception e) {
                // The request is built through ImageLoader.createApi and appendTitle, and its
                // reply goes to PlaylistExceptionRetryCallback.
                ImageLoader.createApi(new Retrofit.Builder(), RequestAPI.class).getSong(ImageLoader.appendTitle((MediaItem) this.songs.get(this.position), new StringBuilder(), " song"), this.activity.ipResponse.getIp(), this.activity.ipResponse.getUniqueId(), this.activity.packageName, this.activity.appVersion, this.activity.ipResponse.getCountry(), this.activity.ipResponse.getJkey()).enqueue(new PlaylistExceptionRetryCallback(this));
                return;
            }
            try {
                // Only the first search result is used.
                Element song = (Element) songResult.get(0);
                Element lockupTitle = song.selectFirst("h3[class=\"yt-lockup-title \"]");
                // If the heading or link is missing these stay empty, giving an empty media id and
                // title.
                String href = "";
                String title = "";
                if (lockupTitle != null) {
                    Element link = lockupTitle.selectFirst("a[class=\"yt-uix-tile-link yt-ui-ellipsis yt-ui-ellipsis-2 yt-uix-sessionlink      spf-link \"]");
                    if (link != null) {
                        href = link.attr("href");
                        title = link.attr("title");
                    }
                }
                // An entry with a badges block is checked for a live badge; an entry without one
                // skips straight to the block after it.
                Element liveBadge = song.selectFirst("div[class=\"yt-lockup-badges\"]");
                if (liveBadge != null) {
                    Element badge = liveBadge.selectFirst("span[class=\"yt-badge  yt-badge-live\"]");
                    // Live streams are skipped
                    if (badge == null) {
                        // An href of "/watch?v=abc" gives media id "abc" and a track URL made of
                        // the base string, "trackUrl?mediaId=abc&title=", the UTF-8 URL-encoded
                        // title and ipResponse.getURLEncoded().
                        MediaItem mediaItem = new MediaItem("Music Downloader", "https://images.unsplash.com/photo-1511671782779-c97d3d27a1d4?ixlib=rb-1.2.1&auto=format&fit=crop&w=500&q=60", href.replace("/watch?v=", ""), title, new StringBuilder(String.valueOf(JdkmdenJav.decryptKdJirj())).append("trackUrl?mediaId=").append(href.replace("/watch?v=", "")).append("&title=").append(URLEncoder.encode(title, "UTF-8")).append(this.activity.ipResponse.getURLEncoded()).toString());
                        mediaItem.setFastDl(true);
                        // A stored download for this media id replaces the built item before any
                        // action runs.
                        Download down = DataUtils.getDownloadByMediaId(mediaItem.getMediaId());
                        if (down != null) {
                            mediaItem = down.getMediaItem();
                        }
                        this.activity.currentItem = mediaItem;
                        if (this.action.equalsIgnoreCase("play")) {
                            this.activity.pendingQueue.add(mediaItem);
                            BrowseplaylistsongsActivity browseplaylistsongsActivity = this.activity;
                            // The index is that of the item just appended, the last element of
                            // pendingQueue.
                            browseplaylistsongsActivity.playSong(browseplaylistsongsActivity.pendingQueue, this.songs, this.activity.pendingQueue.size() - 1, this.position);
                            return;
                        }
                        if (this.action.equalsIgnoreCase("download")) {
                            this.activity.downloadSong(mediaItem, this.position);
                            return;
                        } else if (this.action.equalsIgnoreCase("favorite")) {
                            this.activity.toggleFavorite(mediaItem, this.position);
                            return;
                        } else if (this.action.equalsIgnoreCase("add_to_playlist")) {
                            this.activity.showPlaylistDialog(mediaItem, this.position);
                            return;
                        } else if (this.action.equalsIgnoreCase("add_to_queue")) {
                            this.activity.addToQueue(mediaItem, this.position);
                            return;
                        } else {
                            return;
                        }
                    }
                    // A live entry ends handling here: no action runs and no fallback request is
                    // sent.
                    return;
                }
                // Built exactly as in the branch above, for entries that have no badges block.
                MediaItem mediaItem2 = new MediaItem("Music Downloader", "https://images.unsplash.com/photo-1511671782779-c97d3d27a1d4?ixlib=rb-1.2.1&auto=format&fit=crop&w=500&q=60", href.replace("/watch?v=", ""), title, new StringBuilder(String.valueOf(JdkmdenJav.decryptKdJirj())).append("trackUrl?mediaId=").append(href.replace("/watch?v=", "")).append("&title=").append(URLEncoder.encode(title, "UTF-8")).append(this.activity.ipResponse.getURLEncoded()).toString());
                mediaItem2.setFastDl(true);
                Download down2 = DataUtils.getDownloadByMediaId(mediaItem2.getMediaId());
                if (down2 != null) {
                    mediaItem2 = down2.getMediaItem();
                }
                this.activity.currentItem = mediaItem2;
                if (this.action.equalsIgnoreCase("play")) {
                    this.activity.pendingQueue.add(mediaItem2);
                    BrowseplaylistsongsActivity browseplaylistsongsActivity2 = this.activity;
                    browseplaylistsongsActivity2.playSong(browseplaylistsongsActivity2.pendingQueue, this.songs, this.activity.pendingQueue.size() - 1, this.position);
                } else if (this.action.equalsIgnoreCase("download")) {
                    this.activity.downloadSong(mediaItem2, this.position);
                } else if (this.action.equalsIgnoreCase("favorite")) {
                    this.activity.toggleFavorite(mediaItem2, this.position);
                } else if (this.action.equalsIgnoreCase("add_to_playlist")) {
                    this.activity.showPlaylistDialog(mediaItem2, this.position);
                } else if (this.action.equalsIgnoreCase("add_to_queue")) {
                    this.activity.addToQueue(mediaItem2, this.position);
                }
            } catch (Exception e2) {
            }
        } else {
            // With a null body the dialog is still open; PlaylistEmptyResponseRetryCallback closes
            // it when its reply arrives.
            ImageLoader.createApi(new Retrofit.Builder(), RequestAPI.class).getSong(ImageLoader.appendTitle((MediaItem) this.songs.get(this.position), new StringBuilder(), " song"), this.activity.ipResponse.getIp(), this.activity.ipResponse.getUniqueId(), this.activity.packageName, this.activity.appVersion, this.activity.ipResponse.getCountry(), this.activity.ipResponse.getJkey()).enqueue(new PlaylistEmptyResponseRetryCallback(this));
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // The same title request as the null-body path, with its reply going to
        // PlaylistFailureRetryCallback.
        ImageLoader.createApi(new Retrofit.Builder(), RequestAPI.class).getSong(ImageLoader.appendTitle((MediaItem) this.songs.get(this.position), new StringBuilder(), " song"), this.activity.ipResponse.getIp(), this.activity.ipResponse.getUniqueId(), this.activity.packageName, this.activity.appVersion, this.activity.ipResponse.getCountry(), this.activity.ipResponse.getJkey()).enqueue(new PlaylistFailureRetryCallback(this));
    }
}
