/*
 * Reacts to the premium button: a user who is not premium gets the upgrade dialog, and a premium
 * user gets a thank-you toast.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import com.lanlevan.musicdownloader.app.activity.MainActivity;

public class MainPremiumClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainPremiumClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When config is still null, neither branch runs and the click does nothing.
        if (activity.config != null && !activity.config.isPremiumUser()) {
            activity.showUpgradeProDialog();
        } else if (activity.config != null){
            Toast.makeText(activity, "You are a Pro User. Thanks", Toast.LENGTH_SHORT).show();
        }
    }
}
