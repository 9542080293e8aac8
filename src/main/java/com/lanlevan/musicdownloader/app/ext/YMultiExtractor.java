package com.lanlevan.musicdownloader.app.ext;

import android.os.Handler;
import android.os.Looper;

import com.lanlevan.musicdownloader.app.api.ConfApp;
import com.lanlevan.musicdownloader.app.ext.model.YMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * The bulk form of {@link YExtractor}: reads the watch page of each non-null media id in turn and
 * keeps one audio stream per id (the one a single extraction lists last), with its media id set.
 * Ids that fail are skipped; the listener gets the list on the main thread, or
 * onExtractionGoesWrong when no id gave a stream.
 */
public class YMultiExtractor {

    public interface ExtractorListner {
        void onExtractionDone(List<YMedia> list);

        void onExtractionGoesWrong(ExtractorException e);
    }

    private final ConfApp confApp;
    private final ExtractorListner listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String cookies;

    public YMultiExtractor(ConfApp confApp, ExtractorListner listener) {
        this.confApp = confApp;
        this.listener = listener;
    }

    /** Sends the configuration's cookies with the page requests. */
    public YMultiExtractor useDefaultLogin() {
        cookies = confApp != null ? confApp.getCookies() : null;
        return this;
    }

    /**
     * Ids are extracted one after another on a single worker thread. The result keeps input order,
     * minus the ids that were skipped or failed.
     */
    public void Extract(final String[] mediaIds) {
        final String login = cookies;
        YExtractor.EXECUTOR.execute(() -> {
            final List<YMedia> medias = new ArrayList<>();
            ExtractorException lastError = null;
            for (String mediaId : mediaIds) {
                if (mediaId == null) {
                    continue;
                }
                try {
                    List<YMedia> audio = YExtractor.extractAudio(mediaId, login);
                    // extractAudio never returns an empty list, so the last element always exists.
                    // It is the chosen stream whenever there was one.
                    medias.add(audio.get(audio.size() - 1));
                } catch (ExtractorException e) {
                    // Only the last failure is kept. It is reported only when no id gave a stream.
                    lastError = e;
                }
            }
            if (medias.isEmpty()) {
                final ExtractorException e = lastError != null ? lastError : new ExtractorException("No stream found");
                handler.post(() -> listener.onExtractionGoesWrong(e));
            } else {
                handler.post(() -> listener.onExtractionDone(medias));
            }
        });
    }
}
