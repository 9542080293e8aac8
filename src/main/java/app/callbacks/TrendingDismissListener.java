/*
 * Dismiss listener for a dialog on the trending detail screen; its callback body is empty, so
 * closing the dialog triggers nothing beyond the dismissal.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.lanlevan.musicdownloader.app.activity.TrendingdetailActivity;

public class TrendingDismissListener implements DialogInterface.OnDismissListener {

    public final TrendingdetailActivity activity;

    public TrendingDismissListener(TrendingdetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }

}
