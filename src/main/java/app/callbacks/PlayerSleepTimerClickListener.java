/*
 * Builds and shows the sleep timer dialog for the player. It inflates the timer layout into a new
 * dialog builder stored on the activity and limits the number picker to 1 through 3600. It then
 * wires the Set, Timer off and Cancel buttons to separate dialog listeners.
 */
package app.callbacks;

import android.view.View;
import android.widget.NumberPicker;

import com.lanlevan.download.mp3juice.R;
import com.lanlevan.musicdownloader.app.activity.PlayerActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class PlayerSleepTimerClickListener implements View.OnClickListener {
    public final PlayerActivity activity;

    public PlayerSleepTimerClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The builder, inflater and root view on the activity are replaced on every click, so each
        // press starts from a fresh layout and picker.
        activity.alertDialog = new MaterialAlertDialogBuilder(activity);
        activity.layoutInflater = activity.getLayoutInflater();
        activity.rootView = activity.layoutInflater.inflate(R.layout.layout_timer_player, null);
        activity.alertDialog.setView(activity.rootView);
        activity.alertDialog.setCancelable(true);
        activity.alertDialog.setTitle("Set timer");

        NumberPicker numberPicker = activity.rootView.findViewById(R.id.numberPicker);
        numberPicker.setMinValue(1);
        numberPicker.setMaxValue(3600);

        // The picker itself, not its current value, is handed to the Set listener.
        activity.alertDialog.setPositiveButton("Set", new SleepTimerDialogListener(activity, numberPicker));
        activity.alertDialog.setNegativeButton("Timer off", new PlayerStopDialogListener(activity));
        activity.alertDialog.setNeutralButton("Cancel", new PlayerDismissDialogListener(activity));
        activity.alertDialog.show();
    }

}
