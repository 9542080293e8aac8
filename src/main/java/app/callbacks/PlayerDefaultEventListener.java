/*
 * Keeps PlayerDefaultActivity's player UI in step with ExoPlayer events. When the audio service
 * has a song list, track changes, state changes and processed seeks each push the current playback
 * state to updatePlayerState. A track change also records a play for the song at the player's
 * current window index. Without a song list, a state change shows the service's now-playing title
 * instead. The remaining callbacks are empty.
 */
package app.callbacks;

import com.lanlevan.musicdownloader.app.activity.PlayerDefaultActivity;
import app.data.util.DataUtils;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public class PlayerDefaultEventListener implements Player.EventListener {
    public final PlayerDefaultActivity activity;

    public PlayerDefaultEventListener(final PlayerDefaultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        if (activity.audioPlayerService.currentSongList() != null) {
            // This callback carries no playback state, so the state is read from the player.
            activity.updatePlayerState(activity.player.getPlaybackState());
            // Assumes player windows match the song list order; for example, window index 2
            // records the third song in the list.
            DataUtils.recordPlay(activity.audioPlayerService.currentSongList().get(activity.player.getCurrentWindowIndex()));
        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (activity.audioPlayerService.currentSongList() != null) {
            // Here the state comes from the callback argument rather than from the player.
            activity.updatePlayerState(playbackState);
        } else {
            activity.textViewSongTitle.setText(activity.audioPlayerService.getTitleSongNowPlaying());
        }
    }

    @Override
    public void onSeekProcessed() {
        if (activity.audioPlayerService.currentSongList() != null) {
            // After a seek, the UI is refreshed from the player's current state so the display
            // reflects the new position.
            activity.updatePlayerState(activity.player.getPlaybackState());
        }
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
