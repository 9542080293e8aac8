/*
 * Dialog click handler tied to the radio activity. Its onClick body is empty, so a press does
 * nothing beyond the dialog's default handling.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.lanlevan.musicdownloader.app.activity.RadioActivity;

public class RadioDialogClickListener implements DialogInterface.OnClickListener{

    public final RadioActivity activity;

    public RadioDialogClickListener(RadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
