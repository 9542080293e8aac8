/*
 * Dialog click handler tied to the player activity. Its onClick body is empty, so a press does
 * nothing beyond the dialog's default handling.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.lanlevan.musicdownloader.app.activity.PlayerActivity;

public class PlayerDialogClickListener2 implements DialogInterface.OnClickListener{

    public final PlayerActivity activity;

    public PlayerDialogClickListener2(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
