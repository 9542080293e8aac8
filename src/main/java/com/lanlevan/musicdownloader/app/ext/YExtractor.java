package com.lanlevan.musicdownloader.app.ext;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.lanlevan.musicdownloader.app.api.ConfApp;
import com.lanlevan.musicdownloader.app.ext.model.StreamingData;
import com.lanlevan.musicdownloader.app.ext.model.YMedia;
import com.lanlevan.musicdownloader.app.utils.JdkmdenJav;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Finds the audio streams of one media id.
 *
 * <p>It fetches the watch page {@code JdkmdenJav.buildWatchUrl(mediaId)} (GET, with a
 * {@code Cookie} header holding {@code ConfApp.cookies} when {@link #useDefaultLogin()} was
 * called). The page must embed the player data as one JSON object that follows the marker
 * {@code ytInitialPlayerResponse}, after an {@code =}:
 *
 * <pre>
 * &lt;script&gt;var ytInitialPlayerResponse = {"videoDetails":{"videoId":"ID","title":"TITLE"},
 *   "streamingData":{"expiresInSeconds":"21540",
 *     "formats":[{"itag":18,"url":"...","mimeType":"video/mp4; codecs=\"avc1.42001E, mp4a.40.2\""}],
 *     "adaptiveFormats":[{"itag":140,"url":"http://HOST/stream/ID.mp3",
 *       "mimeType":"audio/mp4; codecs=\"mp4a.40.2\"","audioQuality":"AUDIO_QUALITY_MEDIUM"}]}};&lt;/script&gt;
 * </pre>
 *
 * Only {@code streamingData} is read (into {@link StreamingData}); of each format only
 * {@code url}, {@code mimeType} and {@code audioQuality}. The formats whose {@code mimeType}
 * starts with {@code audio/} (from {@code formats}, then {@code adaptiveFormats}) are handed to
 * the listener, each with its media id set, and the {@link StreamingData#getAudioYMedia()} choice
 * (last {@code audio/mp4} with {@code AUDIO_QUALITY_MEDIUM}) moved to the end, since callers use the
 * last element's URL. A failed request, a page without the marker or without
 * {@code streamingData}, or no audio format ends in {@code onExtractionGoesWrong}.
 * The listener is called on the main thread.
 */
public class YExtractor {

    /**
     * One cached pool is shared with the multi extractors. Idle threads are reused, and because
     * they are daemons they never keep the process alive.
     */
    static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "extractor");
        t.setDaemon(true);
        return t;
    });
    /**
     * A single shared client lets every extraction reuse its connection pool.
     */
    static final OkHttpClient HTTP = new OkHttpClient();
    static final String PLAYER_MARKER = "ytInitialPlayerResponse";

    public interface ExtractorListner {
        /** Called before the page is fetched; the argument tells whether the default login is used. */
        void onStart(boolean defaultLogin);

        void onExtractionDone(List<YMedia> list);

        void onExtractionGoesWrong(ExtractorException e);
    }

    /** The part of the player data this extractor reads. */
    static class PlayerResponse {
        StreamingData streamingData;
    }

    private final ConfApp confApp;
    private final ExtractorListner listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Null until useDefaultLogin is called. It is read once at the start of each Extract.
     */
    private String cookies;

    public YExtractor(ConfApp confApp, ExtractorListner listener) {
        this.confApp = confApp;
        this.listener = listener;
    }

    /** Sends the configuration's cookies with the page request. */
    public YExtractor useDefaultLogin() {
        cookies = confApp != null ? confApp.getCookies() : null;
        return this;
    }

    public void Extract(final String mediaId) {
        // Captured once so that onStart and the fetch see the same value, even if useDefaultLogin
        // runs in between.
        final String login = cookies;
        // This is posted before the work is queued. The main-thread handler runs posts in order,
        // so onStart always comes before the result callback.
        handler.post(() -> listener.onStart(login != null));
        EXECUTOR.execute(() -> {
            try {
                final List<YMedia> list = extractAudio(mediaId, login);
                handler.post(() -> listener.onExtractionDone(list));
            } catch (final ExtractorException e) {
                handler.post(() -> listener.onExtractionGoesWrong(e));
            }
        });
    }

    /** GETs a page of the search-and-watch host; runs on a background thread. */
    static String fetch(String url, String cookies) throws ExtractorException {
        Request.Builder request = new Request.Builder().url(url);
        // A null or empty cookie string sends no Cookie header at all.
        if (cookies != null && !cookies.isEmpty()) {
            request.header("Cookie", cookies);
        }
        // try-with-resources closes the response on every path, including the throw for an HTTP
        // error. The body is read fully before that happens.
        try (Response response = HTTP.newCall(request.build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new ExtractorException("Request failed: HTTP " + response.code() + " for " + url);
            }
            return body.string();
        } catch (IOException | IllegalArgumentException e) {
            throw new ExtractorException("Request failed: " + e.getMessage());
        }
    }

    /** Reads the watch page of the media id and returns its audio formats, the chosen one last. */
    static List<YMedia> extractAudio(String mediaId, String cookies) throws ExtractorException {
        String page = fetch(JdkmdenJav.buildWatchUrl(mediaId), cookies);
        // Finds the marker, then the first '=' after it, then the first '{' after that. A miss at
        // any step leaves -1 and ends in the same error.
        int marker = page.indexOf(PLAYER_MARKER);
        int equals = marker < 0 ? -1 : page.indexOf('=', marker);
        int start = equals < 0 ? -1 : page.indexOf('{', equals);
        if (start < 0) {
            throw new ExtractorException("No player data for " + mediaId);
        }
        StreamingData data;
        List<YMedia> audio = new ArrayList<>();
        YMedia chosen;
        try {
            // Gson reads only the first JSON value from the substring, so the ";</script>" and the
            // rest of the page after the object are never parsed.
            PlayerResponse player = new Gson().fromJson(new JsonReader(new StringReader(page.substring(start))), PlayerResponse.class);
            data = player == null ? null : player.streamingData;
            if (data == null) {
                throw new ExtractorException("No stream data for " + mediaId);
            }
            addAudio(audio, data.getFormats());
            addAudio(audio, data.getAdaptiveFormats());
            // getAudioYMedia is called only when adaptiveFormats is present.
            chosen = data.getAdaptiveFormats() != null ? data.getAudioYMedia() : null;
        } catch (RuntimeException e) {
            throw new ExtractorException("Bad player data for " + mediaId + ": " + e.getMessage());
        }
        if (audio.isEmpty()) {
            throw new ExtractorException("No audio stream for " + mediaId);
        }
        // YMedia keeps Object identity equality, so remove takes out that exact object. If chosen
        // is not in the list, remove does nothing and it is still appended, so it is always last.
        if (chosen != null) {
            audio.remove(chosen);
            audio.add(chosen);
        }
        // The id is set on every kept format after the reorder, because the format JSON does not
        // carry it.
        for (YMedia media : audio) {
            media.setMediaId(mediaId);
        }
        return audio;
    }

    /**
     * Skips null entries, entries with a null mimeType, and non-audio types such as video/mp4. The
     * order of the array is kept.
     */
    private static void addAudio(List<YMedia> audio, YMedia[] formats) {
        if (formats == null) {
            return;
        }
        for (YMedia media : formats) {
            if (media != null && media.getMimeType() != null && media.getMimeType().startsWith("audio/")) {
                audio.add(media);
            }
        }
    }
}
