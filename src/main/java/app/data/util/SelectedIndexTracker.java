package app.data.util;

import android.content.DialogInterface;

/**
 * Stores the clicked item position in the shared selection array
 */
public final class SelectedIndexTracker implements DialogInterface.OnClickListener {

    /**
     * Slot 0 is the only cell used; the array is shared by reference with the listener that reads
     * the choice.
     */
    public final int[] selection;

    public SelectedIndexTracker(int[] selected) {
        this.selection = selected;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        selection[0] = which;
    }
}
