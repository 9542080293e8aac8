/*
 * Dialog click handler tied to the main activity. Its onClick body is empty, so a press does
 * nothing beyond the dialog's default handling.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.lanlevan.musicdownloader.app.activity.MainActivity;

public class MainDialogClickListener3 implements DialogInterface.OnClickListener{

    public final MainActivity activity;

    public MainDialogClickListener3(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
