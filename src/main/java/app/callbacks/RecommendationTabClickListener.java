/*
 * Switches the player screen to recommendation mode, hiding the lyric view and showing the list.
 * It then either shows the recommendations already held or loads them for the current song's media
 * id.
 */
package app.callbacks;

import android.view.View;

import com.lanlevan.musicdownloader.app.activity.PlayerActivity;

public class RecommendationTabClickListener implements View.OnClickListener {
    public final PlayerActivity activity;

    public RecommendationTabClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.playMode = "RECOMMENDATION";
        activity.lyricScroll.setVisibility(View.GONE);
        activity.recyclerView.setVisibility(View.VISIBLE);
        int siz = activity.recommendations.size();
        // Exceptions while reading the current song are swallowed, leaving the list visible with
        // whatever it showed before.
        try {
            if (siz <= 0) {
                activity.loadRecommendations(activity.playerService.currentSongList().get(activity.player.getCurrentWindowIndex()).getMediaId());
            } else {
                PlayerActivity.showRecommendations(activity, activity.recommendations);
            }
        } catch (Exception e) {
        }
    }
}
