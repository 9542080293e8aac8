/*
 * Switches the player screen to lyric mode, hiding the recommendation list and showing the lyric
 * scroll view. It then either shows the unavailable text or loads lyrics for the current song.
 */
package app.callbacks;

import android.view.View;

import com.lanlevan.musicdownloader.app.activity.PlayerActivity;

public class LyricTabClickListener implements View.OnClickListener {
    public final PlayerActivity activity;

    public LyricTabClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.playMode = "LYRIC";
        activity.recyclerView.setVisibility(View.GONE);
        activity.lyricScroll.setVisibility(View.VISIBLE);
        // Any exception, such as from a null song list or an out-of-range window index, is
        // swallowed, leaving the view switched but the lyric text unchanged.
        try {
            // Compares ignoring case, so a lastLyric of "Hello" with a current title of "hello"
            // shows the unavailable text instead of loading again.
            if (!activity.lastLyric.isEmpty() && activity.lastLyric.equalsIgnoreCase(activity.playerService.currentSongList().get(activity.player.getCurrentWindowIndex()).getTitle())) {
                activity.tvLyric.setText(activity.unavailableText);
            } else {
                PlayerActivity.loadLyric(activity, activity.playerService.currentSongList().get(activity.player.getCurrentWindowIndex()), activity.ipResponse);
            }
        } catch (Exception e) {
        }
    }
}
