/*
 * Stand-in for ExoPlayer 2's ui.PlayerView (ExoPlayer is not served): a real FrameLayout, inflatable from
 * XML, that keeps its player and controller settings. Its controller (shown while use_controller is on)
 * is the library's default one in plain views, kept to one small row: previous track, rewind, play / pause,
 * fast forward and next track buttons (named by their content descriptions, as in the library), the
 * position, a time bar (a SeekBar; a drag ends in a seek) and the duration. The buttons act on the player
 * as the library's do.
 */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;

import java.util.Locale;

/**
 * Unlike the library's PlayerView, which creates a surface for video along with subtitle and
 * artwork views and hands that surface to the player, this stub lays out only the controller row,
 * so setPlayer attaches no video output and only the controls are drawn.
 */
public class PlayerView extends FrameLayout {

    private static final long REWIND_MS = 5000;
    private static final long FAST_FORWARD_MS = 15000;
    /** Up to this position "previous track" goes to the previous window; later to the start of this one. */
    private static final long MAX_POSITION_FOR_SEEK_TO_PREVIOUS = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Player.EventListener playerListener = new Player.EventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            updateAll();
        }

        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            updateAll();
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            updateAll();
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
            updateAll();
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            updateAll();
        }
    };
    private final Runnable updateProgressAction = this::updateProgress;

    private final LinearLayout controller;
    private final ImageButton previousButton, rewindButton, playButton, pauseButton, fastForwardButton, nextButton;
    private final TextView positionView, durationView;
    private final SeekBar timeBar;
    private boolean scrubbing;

    private Player player;
    private boolean useController = true;
    private boolean controllerVisible;
    private boolean controllerAutoShow = true;
    private boolean controllerHideOnTouch = true;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        controller = new LinearLayout(context);
        controller.setGravity(android.view.Gravity.CENTER_VERTICAL);
        previousButton = button("Previous track", android.R.drawable.ic_media_previous, v -> previous());
        rewindButton = button("Rewind", android.R.drawable.ic_media_rew, v -> seekBy(-REWIND_MS));
        playButton = button("Play", android.R.drawable.ic_media_play, v -> play());
        pauseButton = button("Pause", android.R.drawable.ic_media_pause, v -> {
            if (player != null) {
                player.setPlayWhenReady(false);
            }
        });
        fastForwardButton = button("Fast forward", android.R.drawable.ic_media_ff, v -> seekBy(FAST_FORWARD_MS));
        nextButton = button("Next track", android.R.drawable.ic_media_next, v -> next());
        positionView = new TextView(context);
        timeBar = new SeekBar(context);
        timeBar.setPadding(0, 0, 0, 0);
        durationView = new TextView(context);
        controller.addView(positionView);
        controller.addView(timeBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        controller.addView(durationView);
        timeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    positionView.setText(format(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                scrubbing = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                scrubbing = false;
                if (player != null) {
                    player.seekTo(player.getCurrentWindowIndex(), seekBar.getProgress());
                }
            }
        });
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        controller.setVisibility(View.GONE);
        updateAll();
    }

    private ImageButton button(String description, int icon, View.OnClickListener listener) {
        ImageButton button = new ImageButton(getContext());
        button.setImageResource(icon);
        button.setContentDescription(description);
        button.setBackground(null);
        button.setPadding(0, 0, 0, 0);
        button.setScaleType(ImageButton.ScaleType.FIT_CENTER);
        button.setOnClickListener(listener);
        int size = Math.round(24 * getResources().getDisplayMetrics().density);
        controller.addView(button, new LinearLayout.LayoutParams(size, size));
        return button;
    }

    public void setPlayer(Player player) {
        if (this.player == player) {
            return;
        }
        if (this.player != null) {
            this.player.removeListener(playerListener);
        }
        this.player = player;
        if (player != null) {
            player.addListener(playerListener);
        }
        updateAll();
    }

    public Player getPlayer() {
        return player;
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
        if (!useController) {
            controllerVisible = false;
        }
        updateAll();
    }

    public void showController() {
        controllerVisible = useController;
        updateAll();
    }

    /**
     * This flag is stored but never read in this stub, so the controller never appears by itself
     * when playback starts, pauses or ends, as the library's does when auto show is on.
     */
    public void setControllerAutoShow(boolean controllerAutoShow) {
        this.controllerAutoShow = controllerAutoShow;
    }

    /**
     * This flag is also stored but unused, since the stub handles no touches: tapping neither
     * shows nor hides the controller, and it does not hide after a show timeout as the library's
     * does. Once shown, only setUseController(false) hides it.
     */
    public void setControllerHideOnTouch(boolean controllerHideOnTouch) {
        this.controllerHideOnTouch = controllerHideOnTouch;
    }

    private boolean isPlaying() {
        return player != null && player.getPlaybackState() != Player.STATE_ENDED
                && player.getPlaybackState() != Player.STATE_IDLE && player.getPlayWhenReady();
    }

    private void play() {
        if (player == null) {
            return;
        }
        if (player.getPlaybackState() == Player.STATE_ENDED) {
            player.seekTo(player.getCurrentWindowIndex(), C.TIME_UNSET);
        }
        player.setPlayWhenReady(true);
    }

    /**
     * The library also goes to the previous window, whatever the position, when the current window
     * is dynamic and not seekable. This stub decides by position alone.
     */
    private void previous() {
        if (player == null || player.getCurrentTimeline().isEmpty()) {
            return;
        }
        int previous = player.getPreviousWindowIndex();
        if (previous != C.INDEX_UNSET && player.getCurrentPosition() <= MAX_POSITION_FOR_SEEK_TO_PREVIOUS) {
            player.seekTo(previous, C.TIME_UNSET);
        } else {
            player.seekTo(player.getCurrentWindowIndex(), 0);
        }
    }

    private void next() {
        if (player == null || player.getCurrentTimeline().isEmpty()) {
            return;
        }
        int next = player.getNextWindowIndex();
        if (next != C.INDEX_UNSET) {
            player.seekTo(next, C.TIME_UNSET);
        }
    }

    private void seekBy(long offsetMs) {
        if (player == null || player.getCurrentTimeline().isEmpty()) {
            return;
        }
        long position = Math.max(0, player.getCurrentPosition() + offsetMs);
        long duration = player.getDuration();
        player.seekTo(player.getCurrentWindowIndex(), duration == C.TIME_UNSET ? position : Math.min(position, duration));
    }

    private void updateAll() {
        controller.setVisibility(useController && controllerVisible ? View.VISIBLE : View.GONE);
        boolean playing = isPlaying();
        playButton.setVisibility(playing ? View.GONE : View.VISIBLE);
        pauseButton.setVisibility(playing ? View.VISIBLE : View.GONE);
        boolean hasItems = player != null && !player.getCurrentTimeline().isEmpty();
        previousButton.setEnabled(hasItems);
        rewindButton.setEnabled(hasItems);
        fastForwardButton.setEnabled(hasItems);
        nextButton.setEnabled(hasItems && player.getNextWindowIndex() != C.INDEX_UNSET);
        updateProgress();
    }

    private void updateProgress() {
        handler.removeCallbacks(updateProgressAction);
        long duration = player == null || player.getDuration() == C.TIME_UNSET ? 0 : player.getDuration();
        long position = player == null ? 0 : player.getCurrentPosition();
        durationView.setText(format(duration));
        timeBar.setMax((int) duration);
        if (!scrubbing) {
            positionView.setText(format(position));
            timeBar.setProgress((int) position);
        }
        if (isPlaying() && isAttachedToWindow()) {
            handler.postDelayed(updateProgressAction, 1000 - position % 1000);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateProgress();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(updateProgressAction);
    }

    private static String format(long ms) {
        long seconds = Math.max(0, ms) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
