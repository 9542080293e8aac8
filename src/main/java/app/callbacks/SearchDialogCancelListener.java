/*
 * Cancel button handler for a search-screen dialog. Its click callback takes no action beyond what
 * the dialog itself does.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.lanlevan.musicdownloader.app.activity.SearchActivity;

public class SearchDialogCancelListener implements DialogInterface.OnClickListener{
    private final SearchActivity activity;

    public SearchDialogCancelListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

}
