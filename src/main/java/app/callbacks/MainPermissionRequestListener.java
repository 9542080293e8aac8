/*
 * Dialog button listener on the main screen that asks the system for read and write external
 * storage access. It uses the activity's addPermission helper to work out which of the two are
 * still needed.
 */
package app.callbacks;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.lanlevan.musicdownloader.app.activity.MainActivity;

import java.util.ArrayList;

public class MainPermissionRequestListener implements DialogInterface.OnClickListener {

   public final MainActivity activity;

   public MainPermissionRequestListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // Collect the storage permissions that are still missing and request them
      ArrayList<String> permissionsNeeded = new ArrayList<>();
      ArrayList<String> permissionsList = new ArrayList<>();
      // A false result from addPermission records a readable label; in this method permissionsList
      // is filled only through addPermission.
      if (!this.activity.addPermission(permissionsList, "android.permission.READ_EXTERNAL_STORAGE")) {
         permissionsNeeded.add("Read Files");
      }
      if (!this.activity.addPermission(permissionsList, "android.permission.WRITE_EXTERNAL_STORAGE")) {
         permissionsNeeded.add("Write Files");
      }
      // No request is made when the list is empty; 124 is the request code that the activity's
      // permission result callback receives.
      if (permissionsList.size() > 0) {
         ActivityCompat.requestPermissions(this.activity, permissionsList.toArray(new String[permissionsList.size()]), 124);
      }
   }

}
