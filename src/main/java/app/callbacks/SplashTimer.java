/*
 * A countdown for the splash screen: each tick sets the loading text. When it finishes, it opens
 * PlayerDefaultActivity if the stored config has forUpdated set, otherwise the intent passed in,
 * and then finishes the splash activity.
 */
package app.callbacks;

import android.content.Intent;
import android.os.CountDownTimer;

import com.lanlevan.download.mp3juice.R;
import com.lanlevan.musicdownloader.app.activity.PlayerDefaultActivity;
import com.lanlevan.musicdownloader.app.activity.SplashActivity;
import com.lanlevan.musicdownloader.app.api.ConfApp;
import app.data.util.DataUtils;

public class SplashTimer extends CountDownTimer {

    public final Intent nextIntent;
    public final SplashActivity splashActivity;

    public SplashTimer(SplashActivity splashActivity, long millis, long countDownInterval, Intent nextIntent) {
        super(millis, countDownInterval);
        this.splashActivity = splashActivity;
        this.nextIntent = nextIntent;
    }

    @Override public void onFinish() {
        ConfApp c = DataUtils.getConfApp();
        // A null config (none stored yet) also falls through to nextIntent.
        if (c !=null && c.isForUpdated()) {
            splashActivity.startActivity(new Intent(splashActivity, PlayerDefaultActivity.class));
        } else {
            splashActivity.startActivity(nextIntent);
        }
        // finish runs after either start, so pressing back does not return to the splash screen.
        splashActivity.finish();
    }

    @Override public void onTick(long millisUntilFinished) {
        // The same text is set on every tick; ticks arrive every countDownInterval ms until millis
        // have elapsed.
        splashActivity.loadingText.setText(
                splashActivity.getResources().getText(R.string.ready_to_lauch));
    }
}
