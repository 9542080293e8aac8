/*
 * Cancel button handler for a downloads-screen dialog. Its click callback takes no action beyond
 * what the dialog itself does.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.lanlevan.musicdownloader.app.activity.DownloadsActivity;

public class DownloadsDialogCancelListener implements DialogInterface.OnClickListener {
  private final DownloadsActivity activity;

  public DownloadsDialogCancelListener(DownloadsActivity activity) {
     this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {

  }

}
