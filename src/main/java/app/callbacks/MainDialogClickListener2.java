/*
 * Dialog button handler for the main screen that does nothing; any closing of the dialog is left
 * to the dialog itself.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.lanlevan.musicdownloader.app.activity.MainActivity;

public class MainDialogClickListener2 implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public MainDialogClickListener2(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
