package app.callbacks;

import com.lanlevan.musicdownloader.app.activity.NotificationActivity;

public class NotificationRefreshTask extends e.h.b.b.a.b {
     public final NotificationActivity activity;

     public NotificationRefreshTask(NotificationActivity activity) {
          this.activity = activity;
     }

     @Override
     public void a() {
          activity.showInterstitialAd();
     }
}
