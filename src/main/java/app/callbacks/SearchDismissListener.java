/*
 * Dismiss listener for SearchActivity dialogs that keeps the activity but takes no action when a
 * dialog is dismissed.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.lanlevan.musicdownloader.app.activity.SearchActivity;

public class SearchDismissListener implements DialogInterface.OnDismissListener {

    private final SearchActivity activity;

    public SearchDismissListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // nothing
    }
}
