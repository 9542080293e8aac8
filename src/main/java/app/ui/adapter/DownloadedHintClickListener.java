/*
 * Shows a long toast saying a bulk-download row's file is already downloaded; the adapter only
 * supplies the context for the toast.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.Toast;

public class DownloadedHintClickListener implements View.OnClickListener {

    public final BulkDownloadAdapter adapter;

    public DownloadedHintClickListener(BulkDownloadAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(adapter.context, "File already downloaded.", Toast.LENGTH_LONG).show();
    }
}
