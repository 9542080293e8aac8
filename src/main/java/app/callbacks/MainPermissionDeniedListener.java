/*
 * Dialog button listener on the main screen that only shows a short toast warning that file access
 * was not granted; it requests nothing itself.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.widget.Toast;

import com.lanlevan.musicdownloader.app.activity.MainActivity;

public class MainPermissionDeniedListener implements DialogInterface.OnClickListener {
   public final MainActivity activity;

   public MainPermissionDeniedListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      Toast.makeText(this.activity, "Please allow the files permission. Main features will not working properly.", Toast.LENGTH_SHORT).show();
   }
}
