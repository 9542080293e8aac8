/*
 * Supplies the two extra buttons, favorite and close, that an ExoPlayer PlayerNotificationManager
 * shows on the player notification, and handles taps on them. The manager calls
 * createCustomActions to get each button, built around a broadcast PendingIntent and keyed by its
 * action string. It calls getCustomActions to learn which keys to show and in what order, and
 * calls onCustomAction with the key that was tapped. Close becomes another app broadcast. Favorite
 * toggles the favourite state of the item at the player's current window index in mediaItems and
 * shows a toast, so that list must stay in the same order as the player's windows.
 */
package com.lanlevan.musicdownloader.app.service;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.lanlevan.download.mp3juice.R;
import com.lanlevan.musicdownloader.app.model.Favorite;
import com.lanlevan.musicdownloader.app.model.MediaItem;
import app.data.util.DataUtils;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomActionNotification implements PlayerNotificationManager.CustomActionReceiver {

    public NotificationCompat.Action favorite;
    public NotificationCompat.Action close;
    public static final String CONSTANTS_ACTION = "constant_action";
    public static final String STATIC_ACTION_FAVORITE = "Favorite";
    public static final String STATIC_ACTION_CLOSE = "Close";
    public static final int STATIC_ACTION_FAVORITE_REQUEST_CODE = 18992;
    public static final int STATIC_ACTION_CLOSE_REQUEST_CODE = 18982;
    public Context context;
    /**
     * The constructor replaces this empty default. Entries are looked up by the player's current
     * window index, so the list must hold one item per window, in window order.
     */
    public ArrayList<MediaItem> mediaItems = new ArrayList<>();


    public CustomActionNotification(Context context, ArrayList<MediaItem> mediaItems) {
        this.context = context;
        this.mediaItems = mediaItems;
    }

    @Override
    public Map<String, NotificationCompat.Action> createCustomActions(Context context) {
        // Replaces the constructor's context with the one the manager passes. onCustomAction later
        // uses this context for its broadcast and toasts.
        this.context = context;
        int iconFavoriteId = R.drawable.ic_favorite_black_24dp;
        // setPackage limits the broadcast to this app. FLAG_CANCEL_CURRENT cancels any existing
        // PendingIntent that matches, so every call hands out a fresh one.
        PendingIntent favoritePendingIntent =
                PendingIntent.getBroadcast(context, STATIC_ACTION_FAVORITE_REQUEST_CODE, 
                        new Intent(STATIC_ACTION_FAVORITE).setPackage(context.getPackageName()),
                        PendingIntent.FLAG_CANCEL_CURRENT);
        favorite = new NotificationCompat.Action(iconFavoriteId, STATIC_ACTION_FAVORITE, favoritePendingIntent);


        int iconCloseId = R.drawable.ic_close_black_24dp;
        PendingIntent closePendingIntent =
                PendingIntent.getBroadcast(context, STATIC_ACTION_CLOSE_REQUEST_CODE, 
                        new Intent(STATIC_ACTION_CLOSE).setPackage(context.getPackageName()),
                        PendingIntent.FLAG_CANCEL_CURRENT);
        close = new NotificationCompat.Action(iconCloseId, STATIC_ACTION_CLOSE, closePendingIntent);

        // The keys must equal the strings returned by getCustomActions, because the manager pairs
        // each listed name with its action through this map.
        Map<String, NotificationCompat.Action> actionMap = new HashMap<>();
        actionMap.put(STATIC_ACTION_FAVORITE, favorite);
        actionMap.put(STATIC_ACTION_CLOSE, close);
        return actionMap;

    }

    @Override
    public List<String> getCustomActions(Player player) {
        ArrayList<String> stringActions = new ArrayList<>();

        // The order of this list is the order in which the buttons appear on the notification.
        stringActions.add(STATIC_ACTION_FAVORITE);
        stringActions.add(STATIC_ACTION_CLOSE);
        return stringActions;
    }

    @Override
    public void onCustomAction(Player player, String action, Intent intent) {
        // Matching ignores case, so "close" and "Close" both stop playback. A null action would
        // throw here before either branch runs.
        if(action.equalsIgnoreCase(STATIC_ACTION_CLOSE)) {
            // Handle 'Close' action
            Intent intent2 = new Intent("stop_music_player_service_mp3downloader_mp3juice_bajol");
            context.sendBroadcast(intent2);

        }else if (action.equalsIgnoreCase(STATIC_ACTION_FAVORITE)) {
            // Handle 'Favorite' action
            MediaItem mediaItem = mediaItems.get(player.getCurrentWindowIndex());
            // The favourite record is read before the toggle, so it reflects the old state.
            // Non-null means the item was a favourite and the toggle just removed it, which
            // decides which toast is shown.
            Favorite favorite = DataUtils.getFavoriteByMediaId(mediaItem.getMediaId());
            DataUtils.toggleFavorite(mediaItems.get(player.getCurrentWindowIndex()));

            if(favorite != null) {
                Toast.makeText(context, mediaItem.getTitle() + " removed from Favorites", Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(context, mediaItem.getTitle() + " added to Favorites", Toast.LENGTH_SHORT).show();
            }

        }


    }
}
