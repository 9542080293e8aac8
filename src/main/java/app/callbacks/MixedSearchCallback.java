/*
 * Adds up to three tracks from a search response to the mixed screen's list. Each of the first
 * three results that has a media id, and matches no existing entry by title or media id, is passed
 * to its own YExtractor. When extraction succeeds, the track gets its URLs, is appended to
 * activity.newItems, is saved through DataUtils.saveMixedItem, and the list is redrawn. The
 * progress bar is shown while extractions are pending and hidden when any one of them finishes or
 * fails.
 */
package app.callbacks;

import android.view.View;

import com.lanlevan.musicdownloader.app.activity.MixedActivity;
import app.data.util.DataUtils;
import com.lanlevan.musicdownloader.app.ext.ExtractorException;
import com.lanlevan.musicdownloader.app.ext.YExtractor;
import com.lanlevan.musicdownloader.app.ext.model.YMedia;
import com.lanlevan.musicdownloader.app.ext.utils.LogUtils;
import com.lanlevan.musicdownloader.app.model.MediaItem;
import com.lanlevan.musicdownloader.app.model.SearchResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MixedSearchCallback implements Callback<SearchResponse> {

    public final MixedActivity activity;
    public final MediaItem item;

    public MixedSearchCallback(MixedActivity activity, MediaItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
        // Null bodies and responses with four or fewer results are dropped without touching the
        // UI. For example, 5 results proceed and 4 do not.
        if (response.body() == null) {
            return;
        }
        if (response.body().getResults().size() <= 4) {
            return;
        }

        activity.progressBar.setVisibility(View.VISIBLE);
        // Only indices 0, 1 and 2 are examined, however many results arrive. The size check above
        // guarantees they exist.
        for (int i = 0; i < 3; i++ /* limit to 3 from each */) {
            final MediaItem track = response.body().getResults().get(i);
            if (track == null) {
                continue;
            }

            if (track.getMediaId() == null) {
                continue;
            }

            // skip tracks already in the list, matched by title or media id
            boolean check = false;
            // Matching uses the entries present when this loop runs. Tracks accepted earlier in
            // the same loop join newItems only once their extraction callback fires.
            for (int j = 0; j < activity.newItems.size(); j++) {
                if (track.getTitle().equalsIgnoreCase(activity.newItems.get(j).getTitle())
                        || track.getMediaId().equalsIgnoreCase(activity.newItems.get(j).getMediaId())) {
                    check = true;
                    break;
                }
            }

            if (!check) {
                activity.progressBar.setVisibility(View.VISIBLE);
                YExtractor yExtractor =
                        new YExtractor(activity.confApp,
                                new YExtractor.ExtractorListner() {
                                    @Override
                                    public void onStart(boolean b) {
                                        activity.progressBar.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onExtractionGoesWrong(ExtractorException e) {
                                        LogUtils.log("Failed getting single video data from activity..");
                                        activity.progressBar.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onExtractionDone(List<YMedia> list) {
                                        activity.progressBar.setVisibility(View.GONE);
                                        // Each extracted entry overwrites the track's URLs, so the
                                        // last one wins. An empty list skips setFastDl but still
                                        // adds the track with its existing URLs.
                                        for (YMedia file: list) {
                                            track.setFastDl(true);
                                            track.setTrackUrl(file.getUrl());
                                            track.setDownloadLinkFast(file.getUrl());
                                            LogUtils.log("Success getting single video data from activity: " + item.getTitle() +" - " + file.getUrl());
                                        }
                                        LogUtils.log("TrackUrl: " + track.getTitle() +" - " + track.getTrackUrl() + "");
                                        // The track is added, persisted and displayed only from
                                        // this success callback. A failed extraction leaves
                                        // newItems untouched.
                                        activity.newItems.add(track);
                                        DataUtils.saveMixedItem(track.getSavedMixed());
                                        activity.showNewItems(); }
                                });
                // One extractor is created per accepted track. Tracks are appended in the order
                // their success callbacks fire.
                yExtractor.Extract(track.getMediaId());
            }

        }
    }

    /**
     * A failed search call is ignored: the progress bar and list stay as they were.
     */
    @Override
    public void onFailure(Call<SearchResponse> call, Throwable t) {

    }
}
