/*
 * Dialog dismiss listener that holds a LibraryActivity but has an empty onDismiss, so a dismissal
 * causes no further action.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.lanlevan.musicdownloader.app.activity.LibraryActivity;

public class LibraryDismissListener implements DialogInterface.OnDismissListener {

    public final LibraryActivity activity;

    public LibraryDismissListener(LibraryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
