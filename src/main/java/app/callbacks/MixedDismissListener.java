/*
 * Dismiss handler tied to the mixed activity. Its onDismiss body is empty, so closing the dialog
 * triggers no extra work here.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.lanlevan.musicdownloader.app.activity.MixedActivity;

public class MixedDismissListener implements DialogInterface.OnDismissListener {

    public final MixedActivity activity;

    public MixedDismissListener(MixedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
    }
}
