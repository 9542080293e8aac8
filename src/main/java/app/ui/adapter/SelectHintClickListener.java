/*
 * Shows a long toast telling the user to select items and tap the start button; it is attached to
 * the status button of bulk rows that have no download record.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.Toast;

public class SelectHintClickListener implements View.OnClickListener {
    public final BulkDownloadAdapter adapter;

    public SelectHintClickListener(BulkDownloadAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(adapter.context, "Select item and tap Start Download Button to start downloading!", Toast.LENGTH_LONG).show();
    }
}
