/*
 * Passes ExoPlayer events to the playlist-songs browse screen, reading the activity's player and
 * playerService fields directly. A track change refreshes the status display and records a play
 * for the song at the player's current window index. State changes and finished seeks refresh the
 * status too. When the service has no current song list, a state change shows the service's
 * now-playing title instead, and a finished seek does nothing. The other callbacks are empty.
 */
package app.callbacks;

import com.lanlevan.musicdownloader.app.activity.BrowseplaylistsongsActivity;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import app.data.util.DataUtils;

public class BrowsePlaylistPlayerListener implements Player.EventListener{
    private final BrowseplaylistsongsActivity activity;

    public BrowsePlaylistPlayerListener(BrowseplaylistsongsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        // A track change means a new window, so status is refreshed from the player's current
        // state before the play is recorded.
        activity.updatePlayerStatus(activity.player.getPlaybackState());
        // The player's window index is used directly as a position in the service's song list, so
        // window 0 must be the list's first song.
        DataUtils.recordPlay(activity.playerService.currentSongList().get(activity.player.getCurrentWindowIndex()));
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int state) {
        // With no song list there is no item to index, so the title text comes from the service
        // alone.
        if (activity.playerService.currentSongList()== null){
            activity.textViewSongTitle.setText(activity.playerService.getTitleSongNowPlaying());
        }else
            activity.updatePlayerStatus(state);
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

    @Override
    public void onSeekProcessed() {
        // A finished seek refreshes status only when a song list exists.
        if (activity.playerService.currentSongList()== null){
            return;
        }else
            activity.updatePlayerStatus(activity.player.getPlaybackState());
    }
}
