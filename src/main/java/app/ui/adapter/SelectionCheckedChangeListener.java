/*
 * Keeps a bulk-download row's checkbox and its item's selected flag in step. Each change writes
 * the new state to the item at the bind-time position and sets the holder's checkbox to match.
 */
package app.ui.adapter;

import android.widget.CompoundButton;

public class SelectionCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final BulkDownloadAdapter adapter;
    public final int position;
    public final BulkDownloadAdapter.BulkViewHolder holder;

    public SelectionCheckedChangeListener(BulkDownloadAdapter adapter, int position, BulkDownloadAdapter.BulkViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.adapter.items.get(this.position).setSelected(isChecked);
        // Setting the same checked value again does not fire another change, so this call does not
        // loop back into the listener.
        this.holder.checkBox.setChecked(isChecked);
    }
}
