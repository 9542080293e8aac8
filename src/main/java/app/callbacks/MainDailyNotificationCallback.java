/*
 * A Realm transaction that writes the daily notification entries, marks them as inserted in
 * preferences, then refreshes the greeting and picks a notification on MainActivity. All four
 * steps run inside execute, so they happen while the transaction is open.
 */
package app.callbacks;

import com.lanlevan.musicdownloader.app.activity.MainActivity;

import app.data.util.DataUtils;

import java.util.List;

public class MainDailyNotificationCallback implements io.realm.Realm.Transaction {
     public final MainActivity activity;
     public final List items;

     public MainDailyNotificationCallback(MainActivity activity, List dailyNotificationList) {
          this.activity = activity;
          items = dailyNotificationList;
     }

     @Override
     public void execute(io.realm.Realm realm) {
          realm.insertOrUpdate(items);
          DataUtils.saveBoolean("is_data_for_daily_notification_inserted", true);
          MainActivity.refreshGreeting(activity);
          activity.pickDailyNotification();
     }
}
