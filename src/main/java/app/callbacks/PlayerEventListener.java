/*
 * Passes ExoPlayer events to PlayerActivity, reading the current queue from the activity's
 * playerService. State changes, finished seeks and track changes are sent to
 * activity.onPlayerStateChanged. A track change also records a play for the queue item at the
 * player's current window index. Every other player event is ignored.
 */
package app.callbacks;

import com.lanlevan.musicdownloader.app.activity.PlayerActivity;
import com.lanlevan.musicdownloader.app.model.MediaItem;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import app.data.util.DataUtils;

import java.util.List;

public class PlayerEventListener implements Player.EventListener {

    private final PlayerActivity activity;

    public PlayerEventListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // With a queue, the new playback state goes to the activity. Without one, only the title
        // view is set from the service's now-playing title. playWhenReady is not used in either
        // case.
        if (activity.playerService.currentSongList() != null) {
            activity.onPlayerStateChanged(playbackState);
        } else {
            activity.songTitleView.setText(activity.playerService.getTitleSongNowPlaying());
        }
    }

    @Override
    public void onSeekProcessed() {
        if (activity.playerService.currentSongList() != null) {
            // After a seek, the current state is re-read from the player and re-sent, but only
            // when a queue exists.
            activity.onPlayerStateChanged(activity.player.getPlaybackState());
        }
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        // do nothing
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        // do nothing
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        // The state refresh runs on every track change, even when there is no queue.
        activity.onPlayerStateChanged(activity.player.getPlaybackState());

        List<MediaItem> mediaItems = activity.playerService.currentSongList();
        if (mediaItems != null) {
            // The current window index is used directly as the list position, so window 2 records
            // the third item. The queue must line up with the player's windows for this to hold.
            MediaItem mediaItem = mediaItems.get(activity.player.getCurrentWindowIndex());
            DataUtils.recordPlay(mediaItem);
        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        // do nothing
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        // do nothing
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // do nothing
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        // do nothing
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        // do nothing
    }
}
