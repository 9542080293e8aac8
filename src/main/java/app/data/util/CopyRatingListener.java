/*
 * On confirm, reads the rating at the index kept in selection[0], puts it on the clipboard with a
 * short toast, saves the rating_options flag and opens the store page for this package.
 */
package app.data.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.util.List;

/**
 * Copies the selected rating text and opens the store page
 */
public final class CopyRatingListener implements DialogInterface.OnClickListener {

    public final List ratings;
    /**
     * Shared one-slot array; the item listener writes index 0, and that value must be a valid
     * index into ratings when this runs.
     */
    public final int[] selection;
    public final Context context;

    public CopyRatingListener(List ratings, int[] selected, Context context) {
        this.ratings = ratings;
        this.selection = selected;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String rating = (String) ratings.get(selection[0]);

        // Clipboard failures are caught and ignored so the steps after this block always run.
        try {
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Rating", rating);
            if (clipboardManager != null) {
                clipboardManager.setPrimaryClip(clip);
                Toast.makeText(context, "Copied to clipboard", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }
        DataUtils.saveBoolean("rating_options", true);

        String url = "http://play.google.com/store/apps/details?id=" + context.getPackageName();
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(i);
    }
}
