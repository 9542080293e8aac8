/*
 * Dialog button listener for ArtistActivity that keeps a reference to the activity but does
 * nothing when any dialog button is clicked.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.lanlevan.musicdownloader.app.activity.ArtistActivity;

public class ArtistDialogClickListener implements DialogInterface.OnClickListener {

    private final ArtistActivity activity;

    public ArtistDialogClickListener(ArtistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
