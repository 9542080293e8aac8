package app.data.util;

import android.content.DialogInterface;

/**
 * Marks the share prompt as handled and dismisses the dialog
 */
public final class ShareDismissListener implements DialogInterface.OnClickListener {

    /**
     * Saves the flag before dismissing, so the prompt counts as handled even if the dialog is
     * gone.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        DataUtils.saveBoolean("share_options", true);
        dialog.dismiss();
    }
}
