/*
 * Stand-in for ExoPlayer 2's SimpleExoPlayer (ExoPlayer is not served). A plain stand-in for the audio
 * device: it keeps the playlist of the MediaSource it is prepared with (a window per stream; streams
 * added to or removed from a ConcatenatingMediaSource later show up), the current window, play/pause,
 * the position (clock time while playing), repeat, shuffle and volume, and tells its listeners on its
 * Looper. To "play" a window it reads the stream's bytes to the end through the source's DataSource on a
 * background thread (state BUFFERING), then reports READY; it decodes no audio, so every stream lasts
 * STREAM_DURATION_MS. At the end of a window it moves on to the next one (repeat and shuffle apply) or
 * to ENDED. A failed read reports onPlayerError and goes to IDLE.
 */
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;

import java.io.IOException;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.function.Consumer;

public class SimpleExoPlayer implements ExoPlayer {

    /** The length of every stream: the stand-in decodes nothing, so it cannot know the real one. */
    private static final long STREAM_DURATION_MS = 30_000;

    /** What is known of one stream's read. */
    private static final class Load {
        boolean done;
        IOException error;
    }

    private final Handler handler;
    private final CopyOnWriteArraySet<Player.EventListener> listeners = new CopyOnWriteArraySet<>();
    private final Map<MediaSource, Load> loads = new IdentityHashMap<>();
    private final Random random = new Random();
    private final MediaSource.SourceInfoRefreshListener refreshListener =
            (source, timeline, manifest) -> onSourceInfoRefreshed();
    private final Runnable windowEndRunnable = this::onWindowEnded;
    private final Runnable sourceRefreshRunnable = this::applySourceRefresh;

    private MediaSource mediaSource;
    private List<MediaSource> windows = new ArrayList<>();
    private Timeline timeline = Timeline.EMPTY;
    private int[] shuffleOrder = new int[0];
    private boolean sourceRefreshPosted;
    private int timelineChangeReason = TIMELINE_CHANGE_REASON_DYNAMIC;
    /** Goes up on prepare, stop and release, so that reads started before are dropped. */
    private int generation;
    private int windowIndex;
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private int repeatMode = REPEAT_MODE_OFF;
    private boolean shuffleModeEnabled;
    private float volume = 1f;
    private long positionMs;
    private long positionBaseRealtimeMs;
    /** The window whose tracks were last reported through onTracksChanged. */
    private MediaSource tracksSource;
    private boolean released;

    /**
     * Both arguments are ignored: the library builds its renderers from the context and chooses
     * tracks through the selector, but this stub has neither.
     */
    SimpleExoPlayer(Context context, TrackSelector trackSelector) {
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    @Override
    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Player.EventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void prepare(MediaSource mediaSource) {
        if (this.mediaSource != null) {
            this.mediaSource.releaseSource(refreshListener);
        }
        generation++;
        loads.clear();
        tracksSource = null;
        this.mediaSource = mediaSource;
        windows = collectWindows(mediaSource, new ArrayList<>());
        shuffleOrder = newShuffleOrder(windows.size());
        timeline = timelineOf(windows.size());
        windowIndex = 0;
        setPosition(0);
        timelineChangeReason = TIMELINE_CHANGE_REASON_PREPARED;
        mediaSource.prepareSource(this, true, refreshListener);
        setPlaybackState(windows.isEmpty() ? STATE_ENDED : STATE_BUFFERING);
        loadCurrentWindow();
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        syncPosition();
        this.playWhenReady = playWhenReady;
        restartClock();
        notifyListeners(l -> l.onPlayerStateChanged(playWhenReady, playbackState));
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        if (this.repeatMode == repeatMode) {
            return;
        }
        this.repeatMode = repeatMode;
        notifyListeners(l -> l.onRepeatModeChanged(repeatMode));
    }

    @Override
    public int getRepeatMode() {
        return repeatMode;
    }

    @Override
    public void setShuffleModeEnabled(boolean shuffleModeEnabled) {
        if (this.shuffleModeEnabled == shuffleModeEnabled) {
            return;
        }
        this.shuffleModeEnabled = shuffleModeEnabled;
        if (shuffleModeEnabled) {
            shuffleOrder = newShuffleOrder(windows.size());
        }
        notifyListeners(l -> l.onShuffleModeEnabledChanged(shuffleModeEnabled));
    }

    @Override
    public boolean getShuffleModeEnabled() {
        return shuffleModeEnabled;
    }

    @Override
    public void seekTo(int windowIndex, long positionMs) {
        if (windowIndex < 0 || (!windows.isEmpty() && windowIndex >= windows.size())) {
            throw new IllegalStateException("Illegal seek position: window " + windowIndex + " of " + windows.size());
        }
        syncPosition();
        this.windowIndex = windowIndex;
        setPosition(positionMs == C.TIME_UNSET ? 0 : Math.max(0, positionMs));
        restartClock();
        notifyListeners(l -> l.onPositionDiscontinuity(DISCONTINUITY_REASON_SEEK));
        loadCurrentWindow();
        handler.post(() -> {
            if (!released) {
                notifyListeners(Player.EventListener::onSeekProcessed);
            }
        });
    }

    @Override
    public void stop() {
        generation++;
        loads.clear();
        tracksSource = null;
        setPlaybackState(STATE_IDLE);
    }

    @Override
    public void release() {
        released = true;
        generation++;
        handler.removeCallbacksAndMessages(null);
        if (mediaSource != null) {
            mediaSource.releaseSource(refreshListener);
        }
        listeners.clear();
        playbackState = STATE_IDLE;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public float getVolume() {
        return volume;
    }

    @Override
    public Timeline getCurrentTimeline() {
        return timeline;
    }

    @Override
    public int getCurrentPeriodIndex() {
        return windowIndex;
    }

    @Override
    public int getCurrentWindowIndex() {
        return windowIndex;
    }

    @Override
    public int getNextWindowIndex() {
        return neighbourWindowIndex(1, repeatMode == REPEAT_MODE_ONE ? REPEAT_MODE_OFF : repeatMode);
    }

    @Override
    public int getPreviousWindowIndex() {
        return neighbourWindowIndex(-1, repeatMode == REPEAT_MODE_ONE ? REPEAT_MODE_OFF : repeatMode);
    }

    /**
     * Unlike the library, whose duration comes from the prepared source's timeline, this stub
     * knows a duration only once the current window's whole stream was read without error, and it
     * is then always STREAM_DURATION_MS; before that, or after a failed read, the answer is
     * TIME_UNSET.
     */
    @Override
    public long getDuration() {
        Load load = windowIndex < windows.size() ? loads.get(windows.get(windowIndex)) : null;
        return load != null && load.done && load.error == null ? STREAM_DURATION_MS : C.TIME_UNSET;
    }

    @Override
    public long getCurrentPosition() {
        if (!isRunning()) {
            return positionMs;
        }
        long position = positionMs + SystemClock.elapsedRealtime() - positionBaseRealtimeMs;
        long duration = getDuration();
        return duration == C.TIME_UNSET ? position : Math.min(position, duration);
    }

    // The playlist.

    private static List<MediaSource> collectWindows(MediaSource source, List<MediaSource> out) {
        if (source instanceof ConcatenatingMediaSource) {
            ConcatenatingMediaSource concatenation = (ConcatenatingMediaSource) source;
            for (int i = 0; i < concatenation.getSize(); i++) {
                collectWindows(concatenation.getMediaSource(i), out);
            }
        } else if (source != null) {
            out.add(source);
        }
        return out;
    }

    private static Timeline timelineOf(int windowCount) {
        return new Timeline() {
            @Override
            public int getWindowCount() {
                return windowCount;
            }
        };
    }

    /**
     * The stub draws its own random order each time shuffle is switched on and whenever the
     * playlist changes size, instead of using the shuffle order a ConcatenatingMediaSource holds,
     * as the library does.
     */
    private int[] newShuffleOrder(int size) {
        int[] order = new int[size];
        for (int i = 0; i < size; i++) {
            int j = random.nextInt(i + 1);
            order[i] = order[j];
            order[j] = i;
        }
        return order;
    }

    private int neighbourWindowIndex(int step, int repeatMode) {
        int count = windows.size();
        if (count == 0 || windowIndex >= count) {
            return C.INDEX_UNSET;
        }
        int position = windowIndex;
        if (shuffleModeEnabled) {
            for (int i = 0; i < count; i++) {
                if (shuffleOrder[i] == windowIndex) {
                    position = i;
                }
            }
        }
        int target = position + step;
        if (target < 0 || target >= count) {
            if (repeatMode != REPEAT_MODE_ALL) {
                return C.INDEX_UNSET;
            }
            target = (target + count) % count;
        }
        return shuffleModeEnabled ? shuffleOrder[target] : target;
    }

    /** A source of the playlist changed (maybe on another thread): take it up on the player's Looper. */
    private void onSourceInfoRefreshed() {
        synchronized (sourceRefreshRunnable) {
            if (sourceRefreshPosted) {
                return;
            }
            sourceRefreshPosted = true;
        }
        handler.post(sourceRefreshRunnable);
    }

    private void applySourceRefresh() {
        synchronized (sourceRefreshRunnable) {
            sourceRefreshPosted = false;
        }
        if (released || mediaSource == null) {
            return;
        }
        int reason = timelineChangeReason;
        timelineChangeReason = TIMELINE_CHANGE_REASON_DYNAMIC;
        List<MediaSource> oldWindows = windows;
        List<MediaSource> newWindows = collectWindows(mediaSource, new ArrayList<>());
        boolean changed = oldWindows.size() != newWindows.size();
        for (int i = 0; !changed && i < newWindows.size(); i++) {
            changed = oldWindows.get(i) != newWindows.get(i);
        }
        if (!changed) {
            if (reason == TIMELINE_CHANGE_REASON_PREPARED) {
                notifyListeners(l -> l.onTimelineChanged(timeline, null, reason));
            }
            return;
        }
        MediaSource current = windowIndex < oldWindows.size() ? oldWindows.get(windowIndex) : null;
        int currentNewIndex = C.INDEX_UNSET;
        for (int i = 0; i < newWindows.size(); i++) {
            if (newWindows.get(i) == current) {
                currentNewIndex = i;
            }
        }
        windows = newWindows;
        if (newWindows.size() != oldWindows.size()) {
            shuffleOrder = newShuffleOrder(newWindows.size());
        }
        timeline = timelineOf(newWindows.size());
        Timeline newTimeline = timeline;
        if (currentNewIndex != C.INDEX_UNSET) {
            windowIndex = currentNewIndex;
            notifyListeners(l -> l.onTimelineChanged(newTimeline, null, reason));
        } else if (current == null || playbackState == STATE_IDLE) {
            windowIndex = Math.max(0, Math.min(windowIndex, newWindows.size() - 1));
            notifyListeners(l -> l.onTimelineChanged(newTimeline, null, reason));
        } else {
            // The current window was removed: go on with the window that took its place, if any.
            syncPosition();
            setPosition(0);
            restartClock();
            notifyListeners(l -> l.onTimelineChanged(newTimeline, null, reason));
            if (windowIndex < newWindows.size()) {
                notifyListeners(l -> l.onPositionDiscontinuity(DISCONTINUITY_REASON_INTERNAL));
                loadCurrentWindow();
            } else {
                windowIndex = Math.max(0, newWindows.size() - 1);
                setPlaybackState(STATE_ENDED);
            }
        }
    }

    // Reading the streams.

    private void loadCurrentWindow() {
        if (playbackState == STATE_IDLE || windowIndex >= windows.size()) {
            return;
        }
        MediaSource source = windows.get(windowIndex);
        // A read is kept per source until the next prepare or stop, so going back to a window
        // already read goes straight to READY or to its stored error without reading again, unlike
        // the library, which loads a revisited window's media anew.
        Load load = loads.get(source);
        if (load == null) {
            startLoad(source);
            setPlaybackState(STATE_BUFFERING);
        } else if (!load.done) {
            setPlaybackState(STATE_BUFFERING);
        } else if (load.error != null) {
            reportError(load.error);
        } else {
            enterReady(source);
        }
    }

    private void startLoad(MediaSource source) {
        Load load = new Load();
        loads.put(source, load);
        int loadGeneration = generation;
        notifyListeners(l -> l.onLoadingChanged(true));
        // Each read gets its own daemon thread and is reported only once the whole stream has been
        // read, while the library loads in chunks and becomes READY once enough is buffered.
        Thread thread = new Thread(() -> {
            IOException error = null;
            try {
                // Only ExtractorMediaSource windows can be read here; any other kind of source
                // always ends in a source error, though the library plays other sources as well.
                if (!(source instanceof ExtractorMediaSource)) {
                    throw new IOException("Unsupported media source: " + source);
                }
                ((ExtractorMediaSource) source).loadStream();
            } catch (IOException e) {
                error = e;
            } catch (RuntimeException e) {
                error = new IOException(e);
            }
            IOException result = error;
            handler.post(() -> onLoadFinished(loadGeneration, source, load, result));
        }, "ExoPlayer:Loader");
        thread.setDaemon(true);
        thread.start();
    }

    private void onLoadFinished(int loadGeneration, MediaSource source, Load load, IOException error) {
        if (released || loadGeneration != generation) {
            return;
        }
        load.done = true;
        load.error = error;
        notifyListeners(l -> l.onLoadingChanged(false));
        if (playbackState != STATE_IDLE && windowIndex < windows.size() && windows.get(windowIndex) == source) {
            if (error != null) {
                reportError(error);
            } else {
                enterReady(source);
            }
        }
    }

    private void enterReady(MediaSource source) {
        if (tracksSource != source) {
            tracksSource = source;
            // Track groups and selections are reported empty, where the library would give the
            // stream's real tracks.
            notifyListeners(l -> l.onTracksChanged(TrackGroupArray.EMPTY, new TrackSelectionArray()));
        }
        setPlaybackState(STATE_READY);
        restartClock();
    }

    private void reportError(IOException error) {
        ExoPlaybackException exception = ExoPlaybackException.createForSource(error);
        notifyListeners(l -> l.onPlayerError(exception));
        setPlaybackState(STATE_IDLE);
    }

    // Playback state and clock.

    private void setPlaybackState(int state) {
        if (playbackState == state) {
            return;
        }
        syncPosition();
        playbackState = state;
        restartClock();
        notifyListeners(l -> l.onPlayerStateChanged(playWhenReady, state));
    }

    private boolean isRunning() {
        return playWhenReady && playbackState == STATE_READY;
    }

    private void setPosition(long positionMs) {
        this.positionMs = positionMs;
        positionBaseRealtimeMs = SystemClock.elapsedRealtime();
    }

    private void syncPosition() {
        setPosition(getCurrentPosition());
    }

    /** Takes the position from now on and, while playing, wakes up at the end of the window. */
    private void restartClock() {
        syncPosition();
        handler.removeCallbacks(windowEndRunnable);
        if (isRunning() && !released) {
            handler.postDelayed(windowEndRunnable, Math.max(0, STREAM_DURATION_MS - positionMs));
        }
    }

    private void onWindowEnded() {
        if (released || !isRunning()) {
            return;
        }
        if (repeatMode == REPEAT_MODE_ONE) {
            setPosition(0);
            restartClock();
            notifyListeners(l -> l.onPositionDiscontinuity(DISCONTINUITY_REASON_PERIOD_TRANSITION));
            return;
        }
        int next = neighbourWindowIndex(1, repeatMode);
        if (next == C.INDEX_UNSET) {
            setPosition(STREAM_DURATION_MS);
            setPlaybackState(STATE_ENDED);
            return;
        }
        windowIndex = next;
        setPosition(0);
        restartClock();
        notifyListeners(l -> l.onPositionDiscontinuity(DISCONTINUITY_REASON_PERIOD_TRANSITION));
        loadCurrentWindow();
    }

    private void notifyListeners(Consumer<Player.EventListener> event) {
        for (Player.EventListener listener : listeners) {
            event.accept(listener);
        }
    }
}
