/*
 * When its dialog button is pressed in main-search mode, builds and shows a second dialog. That
 * dialog holds the inflated credits layout, a "Credits" message and an OK button handled by
 * MainDialogDismissListener. With a null config or any other mode, the click does nothing.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.lanlevan.download.mp3juice.R;
import com.lanlevan.musicdownloader.app.activity.MainActivity;

public class CreditsDialogListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public CreditsDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (activity.config != null) {
            if (activity.config.isMainSearch()) {
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
                // Inflated with no parent, so the view is attached only when the dialog sets it as
                // content.
                builder.setView(activity.getLayoutInflater().inflate(R.layout.layout_credits_dialog, null));
                // texts, buttons and listeners are set on the builder's params
                builder.setMessage("Credits");
                builder.setCancelable(true);
                builder.create();
                // The OK button is added before show(), so it is part of the dialog that is
                // displayed.
                builder.setPositiveButton("OK", new MainDialogDismissListener(activity));
                builder.show();
            }
        }
    }
}
