/*
 * Negative-button handler for the delete confirmation dialog; a click runs no code of its own.
 */
package app.ui.adapter;

import android.content.DialogInterface;

public class CancelDialogListener implements DialogInterface.OnClickListener {
    public CancelDialogListener(DownloadsAdapter downloadsAdapter) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        /* Nothing is needed here */
    }
}
