/*
 * Dialog click listener whose onClick ignores the dialog and the button index.
 */
package app.data.util;

import android.content.DialogInterface;

public final class NoOpListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // noop
    }
}
