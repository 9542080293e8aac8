/*
 * Stand-in for ExoPlayer 2's ext.mediasession.MediaSessionConnector (2.8 API; ExoPlayer is not served).
 * Minimal: it keeps the MediaSessionCompat and the player, publishes the player's state (and, through the
 * QueueNavigator, the queue) to the session, and passes the session's transport controls (play, pause,
 * seek, stop, skip) to the player.
 */
package com.google.android.exoplayer2.ext.mediasession;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;

/**
 * Links one player to the session. setPlayer swaps the session callback and the player listener.
 * Each event the listener hears rebuilds the whole PlaybackStateCompat: the base actions plus the
 * navigator's, the active queue item, the state and the position. Session commands reach the
 * player through the handler of the thread that built the connector, or through the main thread
 * when that thread has no looper.
 */
public final class MediaSessionConnector {

    /** Prepares the player when the session asks for playback while the player is idle. */
    public interface PlaybackPreparer {
        void onPrepare();
    }

    /** Keeps the session's queue and answers the session's skip commands. */
    public interface QueueNavigator {

        long getSupportedQueueNavigatorActions(Player player);

        void onTimelineChanged(Player player);

        void onCurrentWindowIndexChanged(Player player);

        long getActiveQueueItemId(Player player);

        void onSkipToPrevious(Player player);

        void onSkipToQueueItem(Player player, long id);

        void onSkipToNext(Player player);
    }

    private static final long BASE_ACTIONS = PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE
            | PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_SEEK_TO | PlaybackStateCompat.ACTION_STOP;

    public final MediaSessionCompat mediaSession;

    private final Handler handler;
    private final Player.EventListener playerListener = new PlayerListener();
    private final MediaSessionCompat.Callback sessionCallback = new SessionCallback();
    private Player player;
    private PlaybackPreparer playbackPreparer;
    private QueueNavigator queueNavigator;

    public MediaSessionConnector(MediaSessionCompat mediaSession) {
        this.mediaSession = mediaSession;
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public void setQueueNavigator(QueueNavigator queueNavigator) {
        this.queueNavigator = queueNavigator;
    }

    /** Connects the player (null disconnects it; the session is then left alone, it may be released). */
    public void setPlayer(Player player, PlaybackPreparer playbackPreparer) {
        if (this.player != null) {
            this.player.removeListener(playerListener);
            mediaSession.setCallback(null);
        }
        this.player = player;
        this.playbackPreparer = playbackPreparer;
        if (player != null) {
            mediaSession.setCallback(sessionCallback, handler);
            player.addListener(playerListener);
            if (queueNavigator != null) {
                queueNavigator.onTimelineChanged(player);
            }
            updatePlaybackState();
        }
    }

    private void updatePlaybackState() {
        if (player == null) {
            return;
        }
        long actions = BASE_ACTIONS;
        PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder();
        if (queueNavigator != null) {
            actions |= queueNavigator.getSupportedQueueNavigatorActions(player);
            builder.setActiveQueueItemId(queueNavigator.getActiveQueueItemId(player));
        }
        // The speed is reported as 1 or 0 from playWhenReady alone, whereas the library class
        // reports the player's own playback-parameters speed.
        builder.setActions(actions)
                .setState(sessionState(player), player.getCurrentPosition(), player.getPlayWhenReady() ? 1f : 0f);
        mediaSession.setPlaybackState(builder.build());
    }

    private static int sessionState(Player player) {
        switch (player.getPlaybackState()) {
            case Player.STATE_BUFFERING:
                return PlaybackStateCompat.STATE_BUFFERING;
            case Player.STATE_READY:
                return player.getPlayWhenReady() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
            case Player.STATE_ENDED:
                return PlaybackStateCompat.STATE_STOPPED;
            default:
                return PlaybackStateCompat.STATE_NONE;
        }
    }

    private final class PlayerListener implements Player.EventListener {

        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            if (queueNavigator != null) {
                queueNavigator.onTimelineChanged(player);
            }
            updatePlaybackState();
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            if (queueNavigator != null) {
                queueNavigator.onCurrentWindowIndexChanged(player);
            }
            updatePlaybackState();
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            updatePlaybackState();
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
            updatePlaybackState();
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            updatePlaybackState();
        }
    }

    private final class SessionCallback extends MediaSessionCompat.Callback {

        @Override
        public void onPrepare() {
            if (player != null && playbackPreparer != null) {
                playbackPreparer.onPrepare();
            }
        }

        @Override
        public void onPlay() {
            if (player == null) {
                return;
            }
            if (player.getPlaybackState() == Player.STATE_IDLE && playbackPreparer != null) {
                playbackPreparer.onPrepare();
            } else if (player.getPlaybackState() == Player.STATE_ENDED) {
                player.seekTo(player.getCurrentWindowIndex(), C.TIME_UNSET);
            }
            player.setPlayWhenReady(true);
        }

        @Override
        public void onPause() {
            if (player != null) {
                player.setPlayWhenReady(false);
            }
        }

        @Override
        public void onSeekTo(long positionMs) {
            if (player != null) {
                player.seekTo(player.getCurrentWindowIndex(), positionMs);
            }
        }

        @Override
        public void onStop() {
            if (player != null) {
                player.stop();
            }
        }

        @Override
        public void onSkipToNext() {
            if (player != null && queueNavigator != null) {
                queueNavigator.onSkipToNext(player);
            }
        }

        @Override
        public void onSkipToPrevious() {
            if (player != null && queueNavigator != null) {
                queueNavigator.onSkipToPrevious(player);
            }
        }

        @Override
        public void onSkipToQueueItem(long id) {
            if (player != null && queueNavigator != null) {
                queueNavigator.onSkipToQueueItem(player, id);
            }
        }
    }
}
