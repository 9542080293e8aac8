/*
 * Persists the notification switch. Each check change writes the new state to the
 * "is_notification_enable" boolean preference, for whatever code later reads that key.
 */
package app.callbacks;

import android.widget.CompoundButton;

import com.lanlevan.musicdownloader.app.activity.NotificationActivity;
import app.data.util.DataUtils;

public class NotificationSwitchListener implements CompoundButton.OnCheckedChangeListener{
    private final NotificationActivity activity;

    public NotificationSwitchListener(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        DataUtils.saveBoolean("is_notification_enable", isChecked);
    }
}
