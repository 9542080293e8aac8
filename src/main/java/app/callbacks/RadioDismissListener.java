/*
 * Dismiss handler for a dialog on the radio screen; dismissing the dialog triggers no action.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.lanlevan.musicdownloader.app.activity.RadioActivity;

public class RadioDismissListener implements DialogInterface.OnDismissListener {
    public final RadioActivity activity;

    public RadioDismissListener(final RadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
