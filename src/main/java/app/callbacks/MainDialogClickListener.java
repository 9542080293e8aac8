/*
 * Dialog click listener that holds a MainActivity and ignores both the dialog and the pressed
 * button, so a press has no app-level effect.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.lanlevan.musicdownloader.app.activity.MainActivity;

public class MainDialogClickListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public MainDialogClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // do nothing
    }
}
