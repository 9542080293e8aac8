/*
 * Relaunches the app's launcher activity in a fresh task, then ends the current process.
 */
package app.data.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * This listener when invoked will restart the app
 */
public final class RestartAppListener implements DialogInterface.OnClickListener {

    public final Context context;

    public RestartAppListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // If the package has no launch intent, getComponent on the next line throws
        // NullPointerException.
        Intent mStartActivity = context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName());
        Intent restartIntent = Intent.makeRestartActivityTask(mStartActivity.getComponent());
        context.startActivity(restartIntent);
        // Exiting right after the start request makes the relaunched activity run in a new
        // process.
        Runtime.getRuntime().exit(0);
    }
}
