/*
 * Handles the first search server's reply for one query and fills the search screen's server1Items
 * list. Each result is copied into a new MediaItem marked for fast download. Its track URL is
 * built from the activity's IP lookup result when one exists. The item is added only if the list
 * holds no equal item. When the reply has zero results, a second request for the same query
 * fetches an HTML page whose entries are scraped into more items. Each path that receives a reply
 * or a failure ends in showServer1Results, except a null first body, which only shows a busy
 * toast.
 */
package app.callbacks;

import android.widget.Toast;

import com.lanlevan.musicdownloader.app.activity.SearchActivity;
import com.lanlevan.musicdownloader.app.api.RequestAPI;
import com.lanlevan.musicdownloader.app.model.MediaItem;
import com.lanlevan.musicdownloader.app.model.SearchResponse;
import com.lanlevan.musicdownloader.app.utils.JdkmdenJav;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import okhttp3.ResponseBody;
import retrofit2.Callback;
import retrofit2.Retrofit;

public class SearchQueryCallback implements Callback<SearchResponse>{
    private final SearchActivity activity;
    private final String query;

    public SearchQueryCallback(SearchActivity activity, String query) {
        this.query = query;
        this.activity = activity;
    }

    @Override
    public void onFailure(retrofit2.Call<SearchResponse> call, Throwable t) {
        // Toast and display sit in separate try blocks, so a failing toast does not stop the list
        // from being shown with whatever it already holds.
        try {
            Toast.makeText(activity, "Server is busy, try again in a few minutes..", Toast.LENGTH_SHORT).show();
        }catch (Exception ignored){}

        try {
            activity.showServer1Results();
        }catch (Exception ignored){}
    }

    @Override
    public void onResponse(retrofit2.Call<SearchResponse> call, final retrofit2.Response<SearchResponse> response) {
        // A null body means no parsed reply; the list is left alone and results are not redrawn.
        if (response.body() != null){
            MediaItem item2;
            for (MediaItem item : response.body().getResults()){
                if (activity.ipResponse != null){
                    // The IP-aware getTrackUrl overload is used when a lookup result exists,
                    // otherwise the plain one.
                    item2 = new MediaItem(item.getArtist(), item.getImageUrl(), item.getMediaId(), item.getTitle()
                            , item.getTrackUrl(activity.ipResponse));
                    item2.setFastDl(true);
                    // contains uses MediaItem's equals, so an item equal to one already in the
                    // list is skipped and repeated queries do not add it twice.
                    if (!activity.server1Items.contains(item2))
                        activity.server1Items.add(item2);
                }else {
                    item2 = new MediaItem(item.getArtist(), item.getImageUrl(), item.getMediaId(), item.getTitle()
                            , item.getTrackUrl());
                    item2.setFastDl(true);
                    if (!activity.server1Items.contains(item2))
                        activity.server1Items.add(item2);
                }
            }
            // Zero results start the scraping fallback; any count above zero shows the list at
            // once in the else branch.
            if (response.body().getResults().size() <= 0){
                // No results: fall back to scraping the search page
                new Retrofit.Builder()
                        .baseUrl(JdkmdenJav.decryptServTub())
                        .build().create(RequestAPI.class)
                        .getTub(query, 1, "EgIQAQ%3D%3D")
                        .enqueue(new retrofit2.Callback<ResponseBody>() {
                            @Override
                            public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                                if (response.body() != null){
                                    try {
                                        // Each matching div is one entry; the raw list is cast
                                        // element by element below.
                                        ArrayList content = Jsoup.parse(response.body().string()).select("div.yt-lockup-content");
                                        for (int i = 0; i < content.size(); i++) {
                                            // An exception for one entry skips only that entry,
                                            // and the loop goes on to the next.
                                            try {
                                                Element c = (Element) content.get(i);
                                                Element vidTitle = c.selectFirst("h3[class=\"yt-lockup-title \"]");
                                                // Id and name stay empty when the title or link
                                                // element is missing, and an item is still built
                                                // from them.
                                                String vidId="",vidName="";
                                                if (vidTitle != null) {
                                                    // The selectors match class attributes exactly,
                                                    // spacing included, so a page with other class
                                                    // strings yields no link and leaves id and name
                                                    // empty.
                                                    Node urlElement = vidTitle.selectFirst("a[class=\"yt-uix-tile-link yt-ui-ellipsis yt-ui-ellipsis-2 yt-uix-sessionlink      spf-link \"]");
                                                    if (urlElement!=null) {
                                                        vidId = urlElement.attr("href");
                                                        vidName = urlElement.attr("title");
                                                    }
                                                }
                                                Element lvb = c.selectFirst("div[class=\"yt-lockup-badges\"]");
                                                // An entry without a badges block is kept; an entry
                                                // with one is kept only if it lacks the live badge,
                                                // so live entries are dropped.
                                                if (lvb != null) {
                                                    Element lvb2 = lvb.selectFirst("span[class=\"yt-badge  yt-badge-live\"]");
                                                    if (lvb2 == null) {
                                                        // Removing the watch prefix leaves the bare id: for
                                                        // example, an href of "/watch?v=abc" becomes "abc".
                                                        vidId = vidId.replace("/watch?v=", "");
                                                        // The track URL is the string from decryptKdJirj,
                                                        // then trackUrl with the id and the UTF-8
                                                        // form-encoded name, then the IP result's encoded
                                                        // part when present; for example, the name "A B" is
                                                        // encoded as "A+B".
                                                        MediaItem item3 = new MediaItem("Music Downloader"
                                                                , "https://images.unsplash.com/photo-1511671782779-c97d3d27a1d4?ixlib=rb-1.2.1&auto=format&fit=crop&w=500&q=60"
                                                                , vidId, vidName,
                                                                JdkmdenJav.decryptKdJirj() + "trackUrl?mediaId=" + vidId + "&title=" + URLEncoder.encode(vidName, "UTF-8") + (activity.ipResponse != null ? activity.ipResponse.getURLEncoded() : ""));
                                                        item3.setFastDl(true);
                                                        if (!activity.server1Items.contains(item3))
                                                            activity.server1Items.add(item3);
                                                    }
                                                } else {
                                                    vidId = vidId.replace("/watch?v=", "");
                                                    MediaItem item3 = new MediaItem("Music Downloader"
                                                            , "https://images.unsplash.com/photo-1511671782779-c97d3d27a1d4?ixlib=rb-1.2.1&auto=format&fit=crop&w=500&q=60"
                                                            , vidId, vidName,
                                                            JdkmdenJav.decryptKdJirj() + "trackUrl?mediaId=" + vidId + "&title=" + URLEncoder.encode(vidName, "UTF-8") + (activity.ipResponse != null ? activity.ipResponse.getURLEncoded() : ""));
                                                    item3.setFastDl(true);
                                                    if (!activity.server1Items.contains(item3))
                                                        activity.server1Items.add(item3);
                                                }
                                            }catch (Exception e){
                                                continue;
                                            }
                                        }
                                        // Scraped items are shown once, after the whole page is
                                        // walked; an IOException while reading the body skips this
                                        // display.
                                        activity.showServer1Results();
                                    }catch (IOException ignored){}
                                } else {
                                    // A null fallback body, like a failed fallback request below,
                                    // still shows whatever server1Items holds.
                                    activity.showServer1Results();
                                }
                            }

                            @Override
                            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                                activity.showServer1Results();
                            }
                        });
            }else {
                activity.showServer1Results();
            }
        }else {
            // The busy toast is guarded so an exception from it does not escape the callback.
            try {
                Toast.makeText(activity, "Server is busy, try again in a few minutes..", Toast.LENGTH_SHORT).show();
            }catch (Exception ignored){}
        }
    }
}
