/*
 * Dialog button listener that closes the dialog it was clicked in; it does not use the held
 * PlayerActivity or the button index.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.lanlevan.musicdownloader.app.activity.PlayerActivity;

public class PlayerDismissDialogListener implements DialogInterface.OnClickListener {

    public final PlayerActivity activity;

    public PlayerDismissDialogListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
