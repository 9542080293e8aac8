/*
 * Opens the system share chooser with a plain-text invitation to install the app. When an
 * ipResponse exists, the click is first logged as a SHARE_APP event. The message combines the app
 * name from resources with a store listing address built from this package name. The subject and
 * the chooser title both use the share_text string.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.lanlevan.download.mp3juice.R;
import com.lanlevan.musicdownloader.app.activity.MainActivity;

public class ShareAppClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public ShareAppClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.ipResponse != null) {
            activity.logEvent(activity.ipResponse, "SHARE_APP");
        }
        String packageName;
        // Built from getPackageName(), so the shared address always matches the installed package.
        packageName = "http://play.google.com/store/apps/details?id="
                + activity.getPackageName();
        Intent sharing = new Intent(Intent.ACTION_SEND);
        sharing.setType("text/plain");
        // FLAG_ACTIVITY_NEW_DOCUMENT lets the share target open as its own entry in recents
        // instead of inside this task.
        sharing.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        sharing.putExtra(Intent.EXTRA_SUBJECT,
                activity.getResources().getString(R.string.share_text));
        sharing.putExtra(
                Intent.EXTRA_TEXT,
                "*Download this "
                        + activity.getResources().getString(
                        R.string.app_name)
                        + " App*"
                        + "\n\n"
                        + "Like this App? Share to your friends NOW!"
                        + "\n\n"
                        + "Download at : "
                        +  packageName
        );
        // Wrapping in createChooser makes the system show a picker each time rather than reuse a
        // default share app.
        activity.startActivity
                (Intent.createChooser(sharing, activity.getResources()
                        .getString(R.string.share_text)));
    }
}
