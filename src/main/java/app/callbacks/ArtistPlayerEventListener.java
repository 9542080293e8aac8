/*
 * Relays ExoPlayer events to the artist screen. Track changes, state changes and finished seeks
 * refresh the activity's playback controls, and a track change also records a play of the current
 * item. The handlers dereference the activity's player and playerService fields, so both must be
 * non-null whenever events arrive. All other events are ignored.
 */
package app.callbacks;

import com.lanlevan.musicdownloader.app.activity.ArtistActivity;
import com.lanlevan.musicdownloader.app.model.MediaItem;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import app.data.util.DataUtils;

public class ArtistPlayerEventListener implements Player.EventListener {
    private final ArtistActivity activity;

    public ArtistPlayerEventListener(ArtistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifestor, int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroupArray, TrackSelectionArray trackSelectionArray) {
        activity.updatePlaybackState(activity.player.getPlaybackState());

        // The player's current window index is used as an index into the service's song list, so
        // the two must stay in step. With no list, no play is recorded.
        if (activity.playerService.currentSongList() != null) {
            final MediaItem item = activity.playerService.currentSongList().get(activity.player.getCurrentWindowIndex());
            DataUtils.recordPlay(item);
        }
    }

    @Override
    public void onLoadingChanged(boolean b) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onPlayerStateChanged(boolean b, int i) {

        // Without a song list the state is not pushed to the controls; only the now-playing title
        // is refreshed from the service.
        if (activity.playerService.currentSongList() != null) {
            activity.updatePlaybackState(i);
        } else {
            activity.nowPlayingTitle.setText(activity.playerService.getTitleSongNowPlaying());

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
    public void onPositionDiscontinuity(int i) {

    }

    @Override
    public void onSeekProcessed() {

        if (activity.playerService.currentSongList() != null) {
            activity.updatePlaybackState(activity.player.getPlaybackState());

        }

    }
}
