/*
 * Dialog dismiss listener that holds a PlayerActivity but has an empty onDismiss, so closing the
 * dialog causes no further action.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.lanlevan.musicdownloader.app.activity.PlayerActivity;

public class PlayerDismissListener implements DialogInterface.OnDismissListener {

    public final PlayerActivity activity;

    public PlayerDismissListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
