/*
 * Cancel button handler for a notification-screen dialog. Its click callback takes no action
 * beyond what the dialog itself does.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.lanlevan.musicdownloader.app.activity.NotificationActivity;

public class NotificationDialogCancelListener implements DialogInterface.OnClickListener {
  private final NotificationActivity activity;

  public NotificationDialogCancelListener(NotificationActivity activity) {
     this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {

  }

}
