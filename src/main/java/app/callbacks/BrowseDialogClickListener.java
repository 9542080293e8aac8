/*
 * Dialog button listener for the browse screen that holds a reference to its activity and takes no
 * action on any button press.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.lanlevan.musicdownloader.app.activity.BrowseActivity;

public class BrowseDialogClickListener implements DialogInterface.OnClickListener {
    public final BrowseActivity activity;

    public BrowseDialogClickListener(BrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
