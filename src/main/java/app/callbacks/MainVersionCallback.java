/*
 * Handles the reply to a version request for MainActivity. When the returned version differs from
 * the activity's appVersion, compared ignoring case, it saves the remove-ads flag and applies
 * premium; when they match, a toast refuses the operation.
 */
package app.callbacks;

import android.widget.Toast;

import com.lanlevan.musicdownloader.app.activity.MainActivity;
import com.lanlevan.musicdownloader.app.model.VersionResponse;

import app.data.util.DataUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainVersionCallback implements Callback<VersionResponse> {
     public final MainActivity activity;

     public MainVersionCallback(MainActivity activity) {
          this.activity = activity;
     }

     @Override
     public void onResponse(Call<VersionResponse> call, Response<VersionResponse> response) {
          // A missing body or version does nothing, and a failed request does nothing either; e.g.
          // appVersion 1.2 against a reply of 1.3 applies premium.
          if (response.body() != null && response.body().getVersion() != null) {
               // Compare version
               if(!activity.appVersion.equalsIgnoreCase(response.body().getVersion())) {
                    DataUtils.saveBoolean("premium_user_remove_ads", true);
                    activity.applyPremium(99);
               } else {
                    Toast.makeText(activity, "Sorry! This operation is not allowed. Try again later.", Toast.LENGTH_SHORT).show();
               }
          }
     }

     @Override
     public void onFailure(Call<VersionResponse> call, Throwable t) {

     }
}
