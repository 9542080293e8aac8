/*
 * Turns a list of song titles into media items by scraping a search results page for each title,
 * one after another on the shared YExtractor.EXECUTOR pool. Each hit becomes a MediaItem whose
 * track URL points to the app's server. That URL carries the media id, the URL-encoded title and
 * the device suffix from IpResponse.getURLEncoded(). Found items keep the order of their titles. A
 * title that finds nothing or throws does not stop the loop, and only the last exception is kept
 * for the failure callback.
 */
package com.lanlevan.musicdownloader.app.ext;

import android.os.Handler;
import android.os.Looper;

import com.lanlevan.musicdownloader.app.api.IpResponse;
import com.lanlevan.musicdownloader.app.model.MediaItem;
import com.lanlevan.musicdownloader.app.utils.JdkmdenJav;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds one media item per title: for each non-null title it GETs the search results page
 * {@code JdkmdenJav.decryptServTub() + "results?search_query=" + <URL-encoded title>} and takes
 * the first non-live {@code div.yt-lockup-content} block with a {@code /watch?v=<id>} link (the
 * same markup the app's other result parsers read). Titles without a hit are skipped; the
 * listener gets the found items on the main thread, or onExtractionGoesWrong when none is found.
 */
public class YMultiItemExtractor {

    public interface ExtractorListner {
        void onExtractionDone(List<MediaItem> list);

        void onExtractionGoesWrong(ExtractorException e);
    }

    /**
     * May be null, in which case no device parameters are appended to track URLs.
     */
    private final IpResponse ipResponse;
    private final ExtractorListner listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public YMultiItemExtractor(IpResponse ipResponse, ExtractorListner listener) {
        this.ipResponse = ipResponse;
        this.listener = listener;
    }

    public void Extract(final String[] titles) {
        // Computed once on the calling thread before the background task starts, so every item in
        // one run gets the same suffix.
        final String ipSuffix = ipResponse != null ? ipResponse.getURLEncoded() : "";
        YExtractor.EXECUTOR.execute(() -> {
            final List<MediaItem> items = new ArrayList<>();
            ExtractorException lastError = null;
            // Requests are sequential, so n titles cost n page fetches one after another, and a
            // slow page delays all later titles.
            for (String title : titles) {
                if (title == null) {
                    continue;
                }
                try {
                    MediaItem item = findFirst(title, ipSuffix);
                    if (item != null) {
                        items.add(item);
                    }
                } catch (ExtractorException e) {
                    // Example: titles A, B and C where A throws on HTTP 500, B finds nothing and C
                    // succeeds gives one item and drops A's error; if C had also thrown, C's error
                    // would be the one reported.
                    lastError = e;
                }
            }
            if (items.isEmpty()) {
                // Reached with a generic error when every title either was null or found no block,
                // since neither case records an exception.
                final ExtractorException e = lastError != null ? lastError : new ExtractorException("No item found");
                handler.post(() -> listener.onExtractionGoesWrong(e));
            } else {
                handler.post(() -> listener.onExtractionDone(items));
            }
        });
    }

    private static MediaItem findFirst(String query, String ipSuffix) throws ExtractorException {
        String url;
        try {
            // The query is form-encoded, so "a b&c" becomes "a+b%26c" in the search URL.
            url = JdkmdenJav.decryptServTub() + "results?search_query=" + URLEncoder.encode(query, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new ExtractorException(e.getMessage());
        }
        // No cookies are sent for search pages, unlike a watch page fetched after useDefaultLogin.
        String page = YExtractor.fetch(url, null);
        for (Element block : Jsoup.parse(page).select("div.yt-lockup-content")) {
            // Jsoup's [class="..."] matches the whole attribute value exactly, so an extra,
            // missing or reordered class name (including the double spaces) makes these selectors
            // miss.
            Element badges = block.selectFirst("div[class=\"yt-lockup-badges\"]");
            if (badges != null && badges.selectFirst("span[class=\"yt-badge  yt-badge-live\"]") != null) {
                continue;
            }
            Element h3 = block.selectFirst("h3[class=\"yt-lockup-title \"]");
            Element link = h3 == null ? null
                    : h3.selectFirst("a[class=\"yt-uix-tile-link yt-ui-ellipsis yt-ui-ellipsis-2 yt-uix-sessionlink      spf-link \"]");
            // Links to anything other than a watch page, or a block with no such title link, are
            // skipped and the next block is tried.
            if (link == null || !link.attr("href").startsWith("/watch?v=")) {
                continue;
            }
            // replace removes the prefix wherever it appears, so "/watch?v=abc123" gives "abc123",
            // and any further query text after the id stays part of the id.
            String mediaId = link.attr("href").replace("/watch?v=", "");
            String title = link.attr("title");
            String encodedTitle;
            try {
                encodedTitle = URLEncoder.encode(title, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new ExtractorException(e.getMessage());
            }
            MediaItem item = new MediaItem(
                    "Music Downloader",
                    "https://images.unsplash.com/photo-1511671782779-c97d3d27a1d4?ixlib=rb-1.2.1&auto=format&fit=crop&w=500&q=60",
                    mediaId,
                    title,
                    JdkmdenJav.decryptKdJirj() + "trackUrl?mediaId=" + mediaId + "&title=" + encodedTitle + ipSuffix
            );
            item.setFastDl(true);
            // Only the first usable block counts; later results on the page are ignored.
            return item;
        }
        // Returning null rather than throwing lets the caller skip this title without recording an
        // error.
        return null;
    }
}
