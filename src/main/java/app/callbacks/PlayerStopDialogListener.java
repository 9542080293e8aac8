/*
 * Dialog button listener that sends a broadcast with a fixed action string through the
 * PlayerActivity, leaving any receiver registered for that action to react. Any exception thrown
 * while sending is swallowed.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.content.Intent;

import com.lanlevan.musicdownloader.app.activity.PlayerActivity;

public class PlayerStopDialogListener implements DialogInterface.OnClickListener {

    public final PlayerActivity activity;

    public PlayerStopDialogListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            Intent broadcastIntent = new Intent();
            // This string must match the action a receiver registers for, or the broadcast reaches
            // no one.
            broadcastIntent.setAction("stop_broadcast_timer_mp3juice_bajol");
            this.activity.sendBroadcast(broadcastIntent);
        } catch (Exception e) {
        }
    }
}
