/*
 * ExoPlayer listener that keeps the library screen's controls in step with playback. Track
 * changes, state changes and completed seeks call the activity's updatePlaybackState. A track
 * change also records a play for the song at the player's current window index in the audio
 * service's song list. When that list is null, a state change shows the service's now-playing
 * title instead.
 */
package app.callbacks;

import com.lanlevan.musicdownloader.app.activity.LibraryActivity;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import app.data.util.DataUtils;

public class LibraryPlayerListener implements Player.EventListener {
    public final LibraryActivity activity;

    public LibraryPlayerListener(LibraryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object o, int i) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroupArray, TrackSelectionArray trackSelectionArray) {
        activity.updatePlaybackState(activity.player.getPlaybackState());
        // The player's window index is used directly as an index into the service's song list, so
        // this requires a non-null list whose order matches the player's windows.
        DataUtils.recordPlay(activity.audioService.currentSongList().get(activity.player.getCurrentWindowIndex()));
    }

    @Override
    public void onLoadingChanged(boolean b) {

    }

    @Override
    public void onPlayerStateChanged(boolean b, int state) {
        // With no song list, only the title text is refreshed from the service, and the state is
        // not applied.
        if(activity.audioService.currentSongList() != null){
            activity.updatePlaybackState(state);
        }else{
            activity.nowPlayingTitle.setText(activity.audioService.getTitleSongNowPlaying());
        }
    }

    @Override
    public void onRepeatModeChanged(int i) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean b) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException e) {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onSeekProcessed() {
        // The seek callback carries no state, so it is read from the player; nothing happens when
        // no song list is loaded.
        if(activity.audioService.currentSongList() != null){
            activity.updatePlaybackState(activity.player.getPlaybackState());
        }
    }
}
