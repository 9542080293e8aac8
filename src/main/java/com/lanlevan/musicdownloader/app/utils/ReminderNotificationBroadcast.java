/*
 * Shows a reminder notification when its broadcast arrives. The "notification_item" extra is an id
 * that DataUtils looks up, and a found item's title and message are posted with a tap action that
 * opens MainActivity carrying the item. Nothing is posted when the lookup returns null.
 */
package com.lanlevan.musicdownloader.app.utils;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import com.lanlevan.download.mp3juice.R;
import com.lanlevan.musicdownloader.app.activity.MainActivity;
import com.lanlevan.musicdownloader.app.model.NotificationItem;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.data.util.DataUtils;

public class ReminderNotificationBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationItem item = DataUtils.getNotificationById(intent.getStringExtra("notification_item"));
        if (item != null) {
            Intent pendingIntent = new Intent(context, MainActivity.class);
            pendingIntent.putExtra("notificationItem", item);
            // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
            // request code, so tapping opens the latest item, not an earlier one.
            PendingIntent pi = PendingIntent.getActivity(context, 187623, pendingIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "music_downloader_reminder_notification_mp3juice_bajol");
            builder.setSmallIcon(R.drawable.ic_notification_music);
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.iconmusic));
            builder.setContentTitle(item.getTitle());
            builder.setContentText(item.getMessage());
            builder.setPriority(0);
            // The value 4 is the lights-only defaults bit, so no default sound or vibration is
            // requested.
            builder.setDefaults(4);
            builder.setContentIntent(pi);
            // 8 = only alert once, 16 = auto cancel
            builder.setOnlyAlertOnce(true);
            builder.setAutoCancel(true);

            // A pattern with one zero entry has no vibration time.
            long[] v = {0L};
            builder.setVibrate(v);

            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            // Because the notification id is fixed, each new reminder replaces the one already
            // shown instead of adding another.
            notificationManager.notify(187622, builder.build());
        }
    }
}
