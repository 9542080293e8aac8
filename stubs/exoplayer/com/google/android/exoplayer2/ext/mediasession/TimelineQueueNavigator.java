/*
 * Stand-in for ExoPlayer 2's ext.mediasession.TimelineQueueNavigator (2.8 API; ExoPlayer is not served):
 * publishes the player's playlist as the session's queue (one item per window, id = window index, the
 * description from getMediaDescription) and skips within it.
 */
package com.google.android.exoplayer2.ext.mediasession;

import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;

import java.util.ArrayList;
import java.util.List;

public abstract class TimelineQueueNavigator implements MediaSessionConnector.QueueNavigator {

    /** Up to this position "previous" goes to the previous window; later it goes back to the start. */
    private static final long MAX_POSITION_FOR_SEEK_TO_PREVIOUS = 3000;

    private final MediaSessionCompat mediaSession;
    private long activeQueueItemId = MediaSessionCompat.QueueItem.UNKNOWN_ID;

    public TimelineQueueNavigator(MediaSessionCompat mediaSession) {
        this.mediaSession = mediaSession;
    }

    /** The description of the window at this index, shown as that queue item. */
    public abstract MediaDescriptionCompat getMediaDescription(Player player, int windowIndex);

    @Override
    public long getSupportedQueueNavigatorActions(Player player) {
        if (player.getCurrentTimeline().isEmpty()) {
            return 0;
        }
        return PlaybackStateCompat.ACTION_SKIP_TO_QUEUE_ITEM | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                | PlaybackStateCompat.ACTION_SKIP_TO_NEXT;
    }

    @Override
    public void onTimelineChanged(Player player) {
        int windowCount = player.getCurrentTimeline().getWindowCount();
        List<MediaSessionCompat.QueueItem> queue = new ArrayList<>();
        // Every window becomes a queue item, while ExoPlayer's navigator publishes at most
        // maxQueueSize items (10 by default) around the current window.
        for (int i = 0; i < windowCount; i++) {
            queue.add(new MediaSessionCompat.QueueItem(getMediaDescription(player, i), i));
        }
        mediaSession.setQueue(queue);
        activeQueueItemId = windowCount == 0 ? MediaSessionCompat.QueueItem.UNKNOWN_ID : player.getCurrentWindowIndex();
    }

    @Override
    public void onCurrentWindowIndexChanged(Player player) {
        if (!player.getCurrentTimeline().isEmpty()) {
            activeQueueItemId = player.getCurrentWindowIndex();
        }
    }

    @Override
    public long getActiveQueueItemId(Player player) {
        return activeQueueItemId;
    }

    @Override
    public void onSkipToPrevious(Player player) {
        int previous = player.getPreviousWindowIndex();
        if (previous != C.INDEX_UNSET && player.getCurrentPosition() <= MAX_POSITION_FOR_SEEK_TO_PREVIOUS) {
            player.seekTo(previous, C.TIME_UNSET);
        } else {
            player.seekTo(player.getCurrentWindowIndex(), 0);
        }
    }

    @Override
    public void onSkipToQueueItem(Player player, long id) {
        if (id >= 0 && id < player.getCurrentTimeline().getWindowCount()) {
            player.seekTo((int) id, C.TIME_UNSET);
        }
    }

    @Override
    public void onSkipToNext(Player player) {
        int next = player.getNextWindowIndex();
        if (next != C.INDEX_UNSET) {
            player.seekTo(next, C.TIME_UNSET);
        }
    }
}
