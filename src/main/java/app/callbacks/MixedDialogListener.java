/*
 * Dialog click listener bound to a MixedActivity; onClick has an empty body, so a button press
 * runs none of this class's code.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.lanlevan.musicdownloader.app.activity.MixedActivity;

public class MixedDialogListener implements DialogInterface.OnClickListener {

    public final MixedActivity activity;

    public MixedDialogListener(MixedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
