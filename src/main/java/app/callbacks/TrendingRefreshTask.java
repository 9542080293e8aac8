package app.callbacks;

import com.lanlevan.musicdownloader.app.activity.TrendingActivity;

public class TrendingRefreshTask extends e.h.b.b.a.b {
     public final TrendingActivity activity;

     public TrendingRefreshTask(TrendingActivity activity) {
          this.activity = activity;
     }

     @Override
     public void a() {
          activity.showInterstitialAd();
     }
}
