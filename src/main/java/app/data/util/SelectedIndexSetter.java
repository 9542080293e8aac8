/*
 * Writes each clicked position into index 0 of the shared array, replacing the earlier choice; a
 * later confirm listener reads it.
 */
package app.data.util;

import android.content.DialogInterface;

public final class SelectedIndexSetter implements DialogInterface.OnClickListener {

   public final int[] selection;

    public SelectedIndexSetter(int[] selected) {
        this.selection = selected;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        selection[0] = which;
    }
}
