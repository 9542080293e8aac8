/*
 * Dialog click listener bound to a BulkdownloaderActivity; onClick has an empty body, so a button
 * press runs none of this class's code.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.lanlevan.musicdownloader.app.activity.BulkdownloaderActivity;

public class BulkDialogListener implements DialogInterface.OnClickListener {

    public final BulkdownloaderActivity activity;

    public BulkDialogListener(BulkdownloaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
