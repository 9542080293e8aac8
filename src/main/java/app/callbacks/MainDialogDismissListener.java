/*
 * Closes the dialog whose button was pressed; every button index gives the same result, and the
 * main activity is not touched.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.lanlevan.musicdownloader.app.activity.MainActivity;

public class MainDialogDismissListener implements DialogInterface.OnClickListener{

    private final MainActivity activity;

    public MainDialogDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
