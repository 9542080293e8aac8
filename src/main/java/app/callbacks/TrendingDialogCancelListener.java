/*
 * Serves as the Cancel handler for the create-playlist dialog; its onClick does nothing itself,
 * and the dialog closes as button presses on such dialogs normally do.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.lanlevan.musicdownloader.app.activity.TrendingdetailActivity;

public class TrendingDialogCancelListener implements DialogInterface.OnClickListener{
    private final TrendingdetailActivity activity;

    public TrendingDialogCancelListener(TrendingdetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
