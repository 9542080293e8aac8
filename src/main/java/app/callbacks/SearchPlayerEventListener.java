/*
 * ExoPlayer event listener that keeps the search screen's playback display in step with the
 * player. Track changes, state changes and finished seeks refresh the display through
 * updatePlaybackState when the audio service has a song list. A track change also records a play
 * for the current item. A state change with no list just shows the service's now-playing title,
 * and all other events are ignored.
 */
package app.callbacks;

import com.lanlevan.musicdownloader.app.activity.SearchActivity;
import app.data.util.DataUtils;
import com.lanlevan.musicdownloader.app.model.MediaItem;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public class SearchPlayerEventListener implements Player.EventListener {

    public final SearchActivity activity;

    public SearchPlayerEventListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) { }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        activity.updatePlaybackState(activity.player.getPlaybackState());

        if (activity.audioService.currentSongList() != null) {
            // The player's current window index is used as an index into the service's song list,
            // so the list is expected to match the player's playlist order; a window index past
            // the list's end would make get throw.
            MediaItem mediaItem = activity.audioService.currentSongList().get(activity.player.getCurrentWindowIndex());
            DataUtils.recordPlay(mediaItem);
        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading) { }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (activity.audioService.currentSongList() != null) {
            activity.updatePlaybackState(playbackState);
        } else {
            activity.titleView.setText(activity.audioService.getTitleSongNowPlaying());
        }
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) { }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) { }

    @Override
    public void onPlayerError(ExoPlaybackException error) { }

    @Override
    public void onPositionDiscontinuity(int reason) { }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) { }

    @Override
    public void onSeekProcessed() {
        // The seek callback carries no state, so the current state is read back from the player.
        if (activity.audioService.currentSongList() != null) {
            activity.updatePlaybackState(activity.player.getPlaybackState());
        }
    }
}
