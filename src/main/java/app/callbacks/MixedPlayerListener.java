/*
 * ExoPlayer listener that keeps the mixed screen's controls in step with playback. Track changes,
 * state changes and completed seeks call the activity's updatePlayerState. A track change also
 * records a play for the song at the player's current window index in the bound service's song
 * list. When that list is null, a state change shows the service's now-playing title in
 * songTitleText instead.
 */
package app.callbacks;

import com.lanlevan.musicdownloader.app.activity.MixedActivity;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import app.data.util.DataUtils;

public class MixedPlayerListener implements Player.EventListener {
    public final MixedActivity activity;

    public MixedPlayerListener(MixedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object o, int i) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroupArray, TrackSelectionArray trackSelectionArray) {
        activity.updatePlayerState(activity.player.getPlaybackState());
        // The window index is used directly against the service's song list, so this requires a
        // non-null list in the same order as the player's windows.
        DataUtils.recordPlay(activity.boundService.currentSongList().get(activity.player.getCurrentWindowIndex()));
    }

    @Override
    public void onLoadingChanged(boolean b) {

    }

    @Override
    public void onPlayerStateChanged(boolean b, int state) {
        // Without a song list the state is not applied; only the title text is refreshed from the
        // service.
        if(activity.boundService.currentSongList() != null){
            activity.updatePlayerState(state);
        }else{
            activity.songTitleText.setText(activity.boundService.getTitleSongNowPlaying());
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
        // No state is passed with a seek, so it is read from the player; skipped when the service
        // has no song list.
        if(activity.boundService.currentSongList() != null){
            activity.updatePlayerState(activity.player.getPlaybackState());
        }
    }
}
