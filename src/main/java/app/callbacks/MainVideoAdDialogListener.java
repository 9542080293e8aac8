/*
 * Answers the video-ad dialog button by showing an AdMob rewarded ad. This happens only when
 * config exists, ads are enabled, the user is not premium and main-screen ads are enabled.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.widget.Toast;

import com.lanlevan.musicdownloader.app.activity.MainActivity;

public class MainVideoAdDialogListener implements DialogInterface.OnClickListener{

    private final MainActivity activity;

    public MainVideoAdDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.activity.config != null
                && this.activity.config.isAdEnabled()
                && !this.activity.config.isPremiumUser()
                && this.activity.config.isAdMainEnabled()){
            // With a non-AdMob ad type nothing happens on the tap.
            if (this.activity.config.isAdTypeAdmob()){
                if (this.activity.rewardedAd.isLoaded()){
                    this.activity.rewardedAd.show();
                }else {
                    // If no rewarded ad is ready, a load is started and the user is told to retry;
                    // this tap itself shows no ad.
                    this.activity.loadRewardedAd();
                    Toast.makeText(this.activity
                            , "The video ads is not ready. Try again in a minute!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
