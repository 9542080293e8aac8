/*
 * Dialog click handler that takes no action for any button pressed.
 */
package app.data.util;

import android.content.DialogInterface;

public final class EmptyClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // pass
    }
}
