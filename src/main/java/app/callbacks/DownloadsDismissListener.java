/*
 * Dismiss listener for DownloadsActivity dialogs that keeps the activity but takes no action when
 * a dialog is dismissed.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.lanlevan.musicdownloader.app.activity.DownloadsActivity;

public class DownloadsDismissListener implements DialogInterface.OnDismissListener {

    private final DownloadsActivity activity;

    public DownloadsDismissListener(DownloadsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // nothing
    }
}
