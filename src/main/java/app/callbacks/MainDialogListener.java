/*
 * Dialog click listener bound to a MainActivity; onClick has an empty body, so a button press runs
 * none of this class's code.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.lanlevan.musicdownloader.app.activity.MainActivity;

public class MainDialogListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public MainDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
