/*
 * Relays ExoPlayer events to DownloadsActivity so its UI follows the player. Track changes, seeks
 * and state changes call the activity's onPlayerStateChanged, but only while the audio service has
 * a current song list; without one, a state change just shows the service's now-playing title.
 * Track changes also record a play for the list entry at the player's current window index.
 */
package app.callbacks;

import com.lanlevan.musicdownloader.app.activity.DownloadsActivity;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import app.data.util.DataUtils;

public class DownloadsPlayerEventListener implements Player.EventListener {
     public final DownloadsActivity activity;

     public DownloadsPlayerEventListener(DownloadsActivity activity) {
          this.activity = activity;
     }

     @Override
     public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

     }

     @Override
     public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
          // A track change means a new item is playing, so the activity is refreshed and that item
          // is counted; e.g. window index 2 records the third entry of the service's list.
          activity.onPlayerStateChanged(activity.player.getPlaybackState());
          if (activity.audioService.currentSongList() != null) {
               DataUtils.recordPlay(activity.audioService.currentSongList().get(activity.player.getCurrentWindowIndex()));
          }
     }

     @Override
     public void onLoadingChanged(boolean isLoading) {

     }

     @Override
     public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
          if (activity.audioService.currentSongList() != null) {
               activity.onPlayerStateChanged(playbackState);
          } else {
               // With no list there is nothing to index, so only the title text is updated.
               activity.songTitleView.setText(activity.audioService.getTitleSongNowPlaying());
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

     @Override
     public void onSeekProcessed() {
          if (activity.audioService.currentSongList() != null) {
               activity.onPlayerStateChanged(activity.player.getPlaybackState());
          }
     }
}
