/*
 * Click handler for a dialog button that should do nothing on press.
 */
package app.data.util;

import android.content.DialogInterface;

public final class NoOpCancelListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // pass
    }
}
