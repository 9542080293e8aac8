package app.callbacks;

import com.lanlevan.musicdownloader.app.activity.MainActivity;

import app.data.util.DataUtils;

import java.util.List;

public class MainDailyNotificationCallback implements f.a.y.a {
     public final MainActivity activity;
     public final List items;

     public MainDailyNotificationCallback(MainActivity activity, List dailyNotificationList) {
          this.activity = activity;
          items = dailyNotificationList;
     }

     @Override
     public void a(f.a.y realm) {
          realm.a(items);
          DataUtils.saveBoolean("is_data_for_daily_notification_inserted", true);
          MainActivity.refreshGreeting(activity);
          activity.pickDailyNotification();
     }
}
