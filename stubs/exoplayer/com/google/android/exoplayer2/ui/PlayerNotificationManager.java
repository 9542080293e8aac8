/*
 * Stand-in for ExoPlayer 2's ui.PlayerNotificationManager (2.8 API; ExoPlayer is not served). While its
 * player is not idle it posts a real notification (through NotificationManager) for the current item:
 * title, text, large icon and content intent from the MediaDescriptionAdapter, the small icon that was
 * set, previous / rewind / play-or-pause / fast-forward / next actions, then the CustomActionReceiver's
 * actions, then stop. The first post calls NotificationListener.onNotificationStarted, the cancel
 * onNotificationCancelled. The actions' broadcasts are handled by a receiver it registers meanwhile.
 * Standard action icons are the platform's media icons (the library's own drawables are not here).
 */
package com.google.android.exoplayer2.ui;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Drives one notification from player events. Any event while the player is not idle rebuilds and
 * reposts it through createNotification, and an idle state cancels it and unregisters the
 * receiver. Each setter reposts only once the notification is started. Each build without a bitmap
 * increments currentNotificationTag, so the manager ignores a BitmapCallback from an earlier build
 * when its icon arrives. The broadcast receiver turns the actions' intents back into player calls
 * and drops them while no player is set or nothing is shown.
 */
public class PlayerNotificationManager {

    /** Tells what the notification shows for the current item. */
    public interface MediaDescriptionAdapter {

        String getCurrentContentTitle(Player player);

        PendingIntent createCurrentContentIntent(Player player);

        String getCurrentContentText(Player player);

        /** The large icon, or null; a bitmap that arrives later can be handed to the callback. */
        Bitmap getCurrentLargeIcon(Player player, BitmapCallback callback);
    }

    /** Adds the app's own actions to the notification. */
    public interface CustomActionReceiver {

        /** The actions by name; called once, when the manager is made. */
        Map<String, NotificationCompat.Action> createCustomActions(Context context);

        /** The names of the actions to show now, in order. */
        List<String> getCustomActions(Player player);

        void onCustomAction(Player player, String action, Intent intent);
    }

    public interface NotificationListener {

        void onNotificationStarted(int notificationId, Notification notification);

        void onNotificationCancelled(int notificationId);
    }

    /** Takes a large icon that was loaded after the notification was built. */
    public final class BitmapCallback {

        private final int notificationTag;

        private BitmapCallback(int notificationTag) {
            this.notificationTag = notificationTag;
        }

        public void onBitmap(Bitmap bitmap) {
            if (bitmap != null) {
                mainHandler.post(() -> {
                    if (player != null && isNotificationStarted && notificationTag == currentNotificationTag) {
                        startOrUpdateNotification(bitmap);
                    }
                });
            }
        }
    }

    public static final String ACTION_PLAY = "com.google.android.exoplayer.play";
    public static final String ACTION_PAUSE = "com.google.android.exoplayer.pause";
    public static final String ACTION_PREVIOUS = "com.google.android.exoplayer.prev";
    public static final String ACTION_NEXT = "com.google.android.exoplayer.next";
    public static final String ACTION_FAST_FORWARD = "com.google.android.exoplayer.ffwd";
    public static final String ACTION_REWIND = "com.google.android.exoplayer.rewind";
    public static final String ACTION_STOP = "com.google.android.exoplayer.stop";

    /** Up to this position "previous" goes to the previous window; later it goes back to the start. */
    private static final long MAX_POSITION_FOR_SEEK_TO_PREVIOUS = 3000;

    private final Context context;
    private final String channelId;
    private final int notificationId;
    private final MediaDescriptionAdapter mediaDescriptionAdapter;
    private final CustomActionReceiver customActionReceiver;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final NotificationManagerCompat notificationManager;
    private final Map<String, NotificationCompat.Action> playbackActions;
    private final Map<String, NotificationCompat.Action> customActions;
    private final IntentFilter intentFilter = new IntentFilter();
    private final Player.EventListener playerListener = new PlayerListener();
    private final BroadcastReceiver notificationBroadcastReceiver = new NotificationBroadcastReceiver();

    private NotificationListener notificationListener;
    private Player player;
    private boolean isNotificationStarted;
    private int currentNotificationTag;
    private MediaSessionCompat.Token mediaSessionToken;
    private int smallIconResourceId = android.R.drawable.ic_media_play;
    private long fastForwardMs = 15000;
    private long rewindMs = 5000;
    private String stopAction = ACTION_STOP;

    public PlayerNotificationManager(Context context, String channelId, int notificationId,
            MediaDescriptionAdapter mediaDescriptionAdapter, CustomActionReceiver customActionReceiver) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.channelId = channelId;
        this.notificationId = notificationId;
        this.mediaDescriptionAdapter = mediaDescriptionAdapter;
        this.customActionReceiver = customActionReceiver;
        notificationManager = NotificationManagerCompat.from(this.context);
        playbackActions = createPlaybackActions(this.context);
        customActions = customActionReceiver != null
                ? customActionReceiver.createCustomActions(this.context)
                : Collections.emptyMap();
        for (String action : playbackActions.keySet()) {
            intentFilter.addAction(action);
        }
        for (String action : customActions.keySet()) {
            intentFilter.addAction(action);
        }
    }

    /** Shows the notification for this player (if it is not idle); null cancels the notification. */
    public final void setPlayer(Player player) {
        if (this.player == player) {
            return;
        }
        if (this.player != null) {
            this.player.removeListener(playerListener);
            if (player == null) {
                stopNotification();
            }
        }
        this.player = player;
        if (player != null) {
            player.addListener(playerListener);
            if (player.getPlaybackState() != Player.STATE_IDLE) {
                startOrUpdateNotification(null);
            }
        }
    }

    public final void setNotificationListener(NotificationListener notificationListener) {
        this.notificationListener = notificationListener;
    }

    /** A value of 0 or less hides the fast-forward action. */
    public final void setFastForwardIncrementMs(long fastForwardMs) {
        this.fastForwardMs = fastForwardMs;
        invalidate();
    }

    /** A value of 0 or less hides the rewind action. */
    public final void setRewindIncrementMs(long rewindMs) {
        this.rewindMs = rewindMs;
        invalidate();
    }

    /** ACTION_STOP, the name of a custom action, or null for no stop action. */
    public final void setStopAction(String stopAction) {
        this.stopAction = stopAction;
        invalidate();
    }

    /**
     * The token is only stored and triggers a repost; no MediaStyle is applied, so unlike the
     * library class the notification is not tied to the media session and has no compact-view
     * actions.
     */
    public final void setMediaSessionToken(MediaSessionCompat.Token token) {
        this.mediaSessionToken = token;
        invalidate();
    }

    public final void setSmallIcon(int smallIconResourceId) {
        this.smallIconResourceId = smallIconResourceId;
        invalidate();
    }

    private void invalidate() {
        if (isNotificationStarted && player != null) {
            startOrUpdateNotification(null);
        }
    }

    private void startOrUpdateNotification(Bitmap largeIcon) {
        Notification notification = createNotification(player, largeIcon);
        notificationManager.notify(notificationId, notification);
        if (!isNotificationStarted) {
            isNotificationStarted = true;
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(notificationBroadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(notificationBroadcastReceiver, intentFilter);
            }
            if (notificationListener != null) {
                notificationListener.onNotificationStarted(notificationId, notification);
            }
        }
    }

    private void stopNotification() {
        if (isNotificationStarted) {
            notificationManager.cancel(notificationId);
            isNotificationStarted = false;
            context.unregisterReceiver(notificationBroadcastReceiver);
            if (notificationListener != null) {
                notificationListener.onNotificationCancelled(notificationId);
            }
        }
    }

    private Notification createNotification(Player player, Bitmap largeIcon) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        for (String action : getActions(player)) {
            NotificationCompat.Action notificationAction = findAction(action);
            if (notificationAction != null) {
                builder.addAction(notificationAction);
            }
        }
        NotificationCompat.Action stop = stopAction != null ? findAction(stopAction) : null;
        if (stop != null) {
            builder.setDeleteIntent(stop.actionIntent);
        }
        int state = player.getPlaybackState();
        builder.setSmallIcon(smallIconResourceId)
                .setContentTitle(mediaDescriptionAdapter.getCurrentContentTitle(player))
                .setContentText(mediaDescriptionAdapter.getCurrentContentText(player))
                .setContentIntent(mediaDescriptionAdapter.createCurrentContentIntent(player))
                .setOngoing(player.getPlayWhenReady()
                        && (state == Player.STATE_BUFFERING || state == Player.STATE_READY))
                .setShowWhen(false)
                .setOnlyAlertOnce(true)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        if (largeIcon == null) {
            largeIcon = mediaDescriptionAdapter.getCurrentLargeIcon(player, new BitmapCallback(++currentNotificationTag));
        }
        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }
        return builder.build();
    }

    private List<String> getActions(Player player) {
        List<String> actions = new ArrayList<>();
        Timeline timeline = player.getCurrentTimeline();
        if (!timeline.isEmpty()) {
            actions.add(ACTION_PREVIOUS);
            if (rewindMs > 0) {
                actions.add(ACTION_REWIND);
            }
            actions.add(player.getPlayWhenReady() ? ACTION_PAUSE : ACTION_PLAY);
            if (fastForwardMs > 0) {
                actions.add(ACTION_FAST_FORWARD);
            }
            if (player.getNextWindowIndex() != C.INDEX_UNSET) {
                actions.add(ACTION_NEXT);
            }
        }
        if (customActionReceiver != null) {
            actions.addAll(customActionReceiver.getCustomActions(player));
        }
        if (ACTION_STOP.equals(stopAction)) {
            actions.add(ACTION_STOP);
        }
        return actions;
    }

    private NotificationCompat.Action findAction(String action) {
        NotificationCompat.Action playbackAction = playbackActions.get(action);
        return playbackAction != null ? playbackAction : customActions.get(action);
    }

    private static Map<String, NotificationCompat.Action> createPlaybackActions(Context context) {
        Map<String, NotificationCompat.Action> actions = new HashMap<>();
        actions.put(ACTION_PLAY, playbackAction(context, ACTION_PLAY, "Play", android.R.drawable.ic_media_play));
        actions.put(ACTION_PAUSE, playbackAction(context, ACTION_PAUSE, "Pause", android.R.drawable.ic_media_pause));
        actions.put(ACTION_PREVIOUS, playbackAction(context, ACTION_PREVIOUS, "Previous", android.R.drawable.ic_media_previous));
        actions.put(ACTION_NEXT, playbackAction(context, ACTION_NEXT, "Next", android.R.drawable.ic_media_next));
        actions.put(ACTION_FAST_FORWARD, playbackAction(context, ACTION_FAST_FORWARD, "Fast forward", android.R.drawable.ic_media_ff));
        actions.put(ACTION_REWIND, playbackAction(context, ACTION_REWIND, "Rewind", android.R.drawable.ic_media_rew));
        actions.put(ACTION_STOP, playbackAction(context, ACTION_STOP, "Stop", android.R.drawable.ic_menu_close_clear_cancel));
        return actions;
    }

    private static NotificationCompat.Action playbackAction(Context context, String action, String title, int icon) {
        Intent intent = new Intent(action).setPackage(context.getPackageName());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return new NotificationCompat.Action(icon, title, pendingIntent);
    }

    private void updateIfShown() {
        if (player != null && player.getPlaybackState() != Player.STATE_IDLE) {
            startOrUpdateNotification(null);
        }
    }

    private final class PlayerListener implements Player.EventListener {

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            if (playbackState == Player.STATE_IDLE) {
                stopNotification();
            } else {
                updateIfShown();
            }
        }

        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            updateIfShown();
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            updateIfShown();
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
            updateIfShown();
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            updateIfShown();
        }
    }

    private final class NotificationBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Player player = PlayerNotificationManager.this.player;
            if (player == null || !isNotificationStarted) {
                return;
            }
            String action = intent.getAction();
            int windowIndex = player.getCurrentWindowIndex();
            if (ACTION_PLAY.equals(action)) {
                if (player.getPlaybackState() == Player.STATE_ENDED) {
                    player.seekTo(windowIndex, C.TIME_UNSET);
                }
                player.setPlayWhenReady(true);
            } else if (ACTION_PAUSE.equals(action)) {
                player.setPlayWhenReady(false);
            } else if (ACTION_PREVIOUS.equals(action)) {
                int previous = player.getPreviousWindowIndex();
                if (previous != C.INDEX_UNSET && player.getCurrentPosition() <= MAX_POSITION_FOR_SEEK_TO_PREVIOUS) {
                    player.seekTo(previous, C.TIME_UNSET);
                } else {
                    player.seekTo(windowIndex, 0);
                }
            } else if (ACTION_NEXT.equals(action)) {
                int next = player.getNextWindowIndex();
                if (next != C.INDEX_UNSET) {
                    player.seekTo(next, C.TIME_UNSET);
                }
            } else if (ACTION_FAST_FORWARD.equals(action)) {
                long position = player.getCurrentPosition() + fastForwardMs;
                long duration = player.getDuration();
                player.seekTo(windowIndex, duration == C.TIME_UNSET ? position : Math.min(position, duration));
            } else if (ACTION_REWIND.equals(action)) {
                player.seekTo(windowIndex, Math.max(0, player.getCurrentPosition() - rewindMs));
            } else if (ACTION_STOP.equals(action)) {
                player.stop();
            } else if (customActionReceiver != null && customActions.containsKey(action)) {
                customActionReceiver.onCustomAction(player, action, intent);
            }
        }
    }
}
