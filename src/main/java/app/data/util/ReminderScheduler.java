/*
 * Sets one wake-up alarm that later broadcasts to ReminderNotificationBroadcast with the item's
 * id. Artist, genre and song items fire after a random delay, keyword items at the top of their
 * stored hour today, and any other type sets nothing. Every branch uses the same request code with
 * FLAG_UPDATE_CURRENT, so a new call replaces the alarm still pending.
 */
package app.data.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.lanlevan.musicdownloader.app.model.NotificationItem;
import com.lanlevan.musicdownloader.app.utils.ReminderNotificationBroadcast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Random;

public class ReminderScheduler {

    public static String dateFormatPattern = "dd-MM-yyyy hh:mm";
    public static SimpleDateFormat dateFormat = new SimpleDateFormat(dateFormatPattern);


    public static void scheduleReminder(Context context, NotificationItem notificationItem) {
        // Delays in minutes, from 10 to 120; nextInt(9) picks one of the nine with equal chance.
        int[] repeatTimeArray = {10, 20, 30, 45, 60, 75, 90, 105, 120};
        Random random = new Random();

        // Type matching ignores case; a null type throws NullPointerException.
        if (notificationItem.getType().equalsIgnoreCase("notification_type_playlist_artist") ||
                notificationItem.getType().equalsIgnoreCase("notification_type_playlist_genre")) {
            Intent intentAlarm = new Intent(context, ReminderNotificationBroadcast.class);
            intentAlarm.putExtra("notification_item", notificationItem.getId());
            // The pending intent is matched on receiver and request code, not extras, so
            // FLAG_UPDATE_CURRENT refreshes the id instead of adding a second alarm.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 18992, intentAlarm, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // Example: index 3 gives 45 minutes, 45 * 1000 * 60 = 2,700,000 ms after now; the
            // largest, 120 minutes, is 7,200,000 and fits in an int.
            long time = System.currentTimeMillis() + (repeatTimeArray[random.nextInt(9)] * 1000 * 60);
            if (alarmManager != null) {
                alarmManager.set(AlarmManager.RTC_WAKEUP, time, pendingIntent);
            }
        } else if (notificationItem.getType().equalsIgnoreCase("notification_type_song")) {
            Intent intentAlarm = new Intent(context, ReminderNotificationBroadcast.class);
            intentAlarm.putExtra("notification_item", notificationItem.getId());
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 18992, intentAlarm, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            long time = System.currentTimeMillis() + (repeatTimeArray[random.nextInt(9)] * 1000 * 60);
            if (alarmManager != null) {
                alarmManager.set(AlarmManager.RTC_WAKEUP, time, pendingIntent);
            }
        } else if (notificationItem.getType().equalsIgnoreCase("notification_type_playlist_keyword")) {
            // The alarm is set at the start of the given hour today; the caller picks only hours
            // still ahead.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            // Example: hour 18 gives 18:00:00.000 on today's date; an hour already past yields a
            // time in the past, which the alarm system fires at once.
            calendar.set(Calendar.HOUR_OF_DAY, notificationItem.getHour());
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long time = calendar.getTimeInMillis();

            Intent intentAlarm = new Intent(context, ReminderNotificationBroadcast.class);
            intentAlarm.putExtra("notification_item", notificationItem.getId());
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 18992, intentAlarm, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null) {
                alarmManager.set(AlarmManager.RTC_WAKEUP, time, pendingIntent);
            }
        }
    }

}
