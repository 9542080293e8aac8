/*
 * Click listener that ignores every click; the adapter passed to it is not kept.
 */
package app.ui.adapter;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener {

    public NoOpClickListener(final PlaylistDialogAdapter adapter) {
    }

    @Override
    public void onClick(final View view) {
    }
}
