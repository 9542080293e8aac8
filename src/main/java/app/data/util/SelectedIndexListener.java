/*
 * Records the tapped item position in selection[0], the shared slot the copy-rating listeners read
 * when the user confirms.
 */
package app.data.util;

import android.content.DialogInterface;

public final class SelectedIndexListener implements DialogInterface.OnClickListener {

    public final int[] selection;

    public SelectedIndexListener(int[] selected) {
        this.selection = selected;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        selection[0] = which;
    }
}
