/*
 * Turns on premium mode from a dialog button: it saves the remove-ads flag in preferences, marks
 * the activity's config as premium inside a Realm transaction, then applies premium to the
 * activity.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.lanlevan.musicdownloader.app.activity.MainActivity;

import app.data.util.DataUtils;

public class MainRemoveAdsClickListener implements DialogInterface.OnClickListener {
     public final MainActivity activity;

     public MainRemoveAdsClickListener(MainActivity activity) {
          this.activity = activity;
     }

     @Override
     public void onClick(DialogInterface dialog, int which) {
          try {
               DataUtils.saveBoolean("premium_user_remove_ads", true);
               activity.realm.executeTransaction(new io.realm.Realm.Transaction() {
                    @Override
                    public void execute(io.realm.Realm realm) {
                         activity.config.setPremiumUser(true);
                         realm.insertOrUpdate(activity.config);
                    }
               });
          } finally {
               // In finally, so the activity switches to premium even if the Realm write throws;
               // that exception still propagates afterwards.
               activity.applyPremium(99);
          }
     }
}
