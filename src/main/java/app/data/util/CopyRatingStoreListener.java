/*
 * When clicked, looks up the rating chosen through selection[0], copies it as plain text with a
 * toast, then records rating_options and launches the store page of the running package.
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
public final class CopyRatingStoreListener implements DialogInterface.OnClickListener {

    public final List ratings;
    /**
     * Index 0 is filled by the dialog's item listener and must be in range for ratings, or get
     * throws.
     */
    public final int[] selection;
    public final Context context;

    public CopyRatingStoreListener(List ratings, int[] selected, Context context) {
        this.ratings = ratings;
        this.selection = selected;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String rating = (String) ratings.get(selection[0]);

        // Exceptions while copying are dropped, so saving the flag and opening the store page go
        // ahead.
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
