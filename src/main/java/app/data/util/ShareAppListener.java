/*
 * Saves the share_options flag, then sends a plain-text share intent holding the app name and this
 * package's store link through a system chooser.
 */
package app.data.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.lanlevan.download.mp3juice.R;

/**
 * Marks the share prompt as done and opens the share chooser with the store link
 */
public final class ShareAppListener implements DialogInterface.OnClickListener {

    public final Context context;

    public ShareAppListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The flag is saved first, so it is set even if the user cancels the chooser.
        DataUtils.saveBoolean("share_options", true);
        String url = "http://play.google.com/store/apps/details?id=" + context.getPackageName();
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        // Marks a reset point, so the share target's activities leave the task when it is reset
        // from the launcher.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        i.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.share_text));
        String sAux = "*Download this " + context.getResources().getString(R.string.app_name) + " App*\n\n" +
                "Like this App? Share to your friends NOW!\n\nDownload at : " +
                url;
        i.putExtra(Intent.EXTRA_TEXT, sAux);
        context.startActivity(Intent.createChooser(i, context.getResources().getString(R.string.share_text)));
    }
}
