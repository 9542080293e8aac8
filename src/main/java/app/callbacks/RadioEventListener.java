/*
 * Keeps RadioActivity's player UI in step with ExoPlayer events. When the audio service has a song
 * list, state changes, processed seeks and track changes each pass the current playback state to
 * onPlaybackStateChanged. A track change also records a play for the song at the player's current
 * window index. Without a song list, a state change shows the service's now-playing title instead.
 * The remaining callbacks are empty.
 */
package app.callbacks;

import com.lanlevan.musicdownloader.app.activity.RadioActivity;
import app.data.util.DataUtils;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public class RadioEventListener implements Player.EventListener {
    public final RadioActivity activity;

    public RadioEventListener(final RadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (activity.audioService.currentSongList() != null) {
            // Here the state comes from the callback argument rather than from the player.
            activity.onPlaybackStateChanged(playbackState);
        } else {
            activity.songTitleText.setText(activity.audioService.getTitleSongNowPlaying());
        }
    }

    @Override
    public void onSeekProcessed() {
        if (activity.audioService.currentSongList() != null) {
            // The seek callback carries no state, so it is read from the player; without a song
            // list the seek is ignored.
            activity.onPlaybackStateChanged(activity.player.getPlaybackState());
        }
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        if (activity.audioService.currentSongList() != null) {
            activity.onPlaybackStateChanged(activity.player.getPlaybackState());
            // Assumes player windows line up with the song list; for example, window index 0
            // records the first song.
            DataUtils.recordPlay(activity.audioService.currentSongList().get(activity.player.getCurrentWindowIndex()));
        }
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }
}
