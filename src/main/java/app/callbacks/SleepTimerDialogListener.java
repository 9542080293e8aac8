/*
 * Starts the player's sleep timer when the dialog is confirmed. The picked number of minutes is
 * shown in a toast and sent as an extra on an app-defined broadcast action, and the dialog is then
 * dismissed.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.NumberPicker;
import android.widget.Toast;

import com.lanlevan.musicdownloader.app.activity.PlayerActivity;

public class SleepTimerDialogListener implements DialogInterface.OnClickListener {
    public final PlayerActivity activity;
    public final NumberPicker picker;

    public SleepTimerDialogListener(PlayerActivity a, NumberPicker p) {
        activity = a;
        picker = p;
    }

    @Override public void onClick(DialogInterface dialogInterface, int id) {
        Toast.makeText(activity, "Timer set in " + picker.getValue() + " minutes", Toast.LENGTH_SHORT)
                .show();
        Intent in = new Intent();
        in.setAction("start_broadcast_timer_mp3juice_bajol");
        in.putExtra("timer_minute_value_mp3juice_bajol", picker.getValue());
        // An implicit broadcast reaches any receiver registered for this action, and the minute
        // count travels as an int extra.
        activity.sendBroadcast(in);
        dialogInterface.dismiss();
    }
}
