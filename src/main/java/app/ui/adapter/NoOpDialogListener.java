/*
 * Dialog button listener that does nothing, so pressing its button just closes the dialog; the
 * adapter argument is not kept.
 */
package app.ui.adapter;

import android.content.DialogInterface;

public class NoOpDialogListener implements DialogInterface.OnClickListener {

    public NoOpDialogListener(final PlaylistSpinnerAdapter adapter) {
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int i) {
    }
}
