/*
 * Dialog button handler for PlayerActivity whose onClick is empty, so the button does nothing
 * beyond the dialog's own dismissal.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.lanlevan.musicdownloader.app.activity.PlayerActivity;

public class PlayerDialogClickListener implements DialogInterface.OnClickListener {
     public final PlayerActivity activity;

     public PlayerDialogClickListener(PlayerActivity activity) {
          this.activity = activity;
     }

     @Override
     public void onClick(DialogInterface dialog, int which) {
     }
}
