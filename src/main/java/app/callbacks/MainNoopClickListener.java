/*
 * Dialog button handler for the main screen whose click does nothing; any closing of the dialog is
 * left to the dialog itself.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.lanlevan.musicdownloader.app.activity.MainActivity;

public class MainNoopClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public MainNoopClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
