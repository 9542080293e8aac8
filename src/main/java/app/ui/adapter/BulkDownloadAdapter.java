/*
 * Shows media items for bulk download in a RecyclerView. Each row has a circle-cropped thumbnail,
 * a title, a selection checkbox, a progress bar and a status button. Selection state is stored on
 * the MediaItem objects themselves, so getSelectedItems and setAllSelected read and write the same
 * list that onBindViewHolder draws from. The host activity's readyToStart flag decides whether
 * checkboxes are shown and whether rows without a download record show the progress bar. Rows that
 * already have a download record get the offline pin and a downloaded hint instead.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlevan.download.mp3juice.R;
import com.lanlevan.musicdownloader.app.activity.BulkdownloaderActivity;
import com.lanlevan.musicdownloader.app.ext.utils.LogUtils;
import com.lanlevan.musicdownloader.app.model.MediaItem;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.bumptech.glide.request.RequestOptions;

import app.data.util.DataUtils;
import com.shared.text.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BulkDownloadAdapter extends RecyclerView.Adapter<BulkDownloadAdapter.BulkViewHolder> {

    public Context context;
    public List<MediaItem> items = new ArrayList<>();
    public BulkdownloaderActivity activity;
    /**
     * Records the last value passed to setAllSelected.
     */
    public boolean allSelected = false;

    public BulkDownloadAdapter(Context context, List<MediaItem> items) {
        this.context = context;
        this.items = items;
        // The cast throws ClassCastException for any other kind of Context, so this adapter can
        // only be created from a BulkdownloaderActivity.
        activity = (BulkdownloaderActivity) context;
    }

    @Override
    public BulkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View listItem = ImageLoader.inflate(parent, R.layout.item_downloaditem, parent, false);
        BulkViewHolder vh = new BulkViewHolder(listItem);
        return vh;
    }

    @Override
    public void onBindViewHolder(BulkViewHolder holder, int position) {
        final MediaItem item = items.get(position);

        ImageLoader.loadThumbnail(item, DataUtils.getAppComponent(context), R.drawable.musicicon_failed)
                .apply(RequestOptions.circleCropTransform())
                .into(holder.thumbnail);
        holder.titleText.setText(item.getTitle());
        // The listener is attached before the setChecked calls below, so a checked-state change
        // made during binding also reaches it with this row's position and holder.
        holder.checkBox.setOnCheckedChangeListener(new SelectionCheckedChangeListener(this, position, holder));
        // While readyToStart is false the checkbox is hidden; once it is true, the box is shown
        // and its checked state mirrors item.isSelected().
        if (activity.readyToStart) {
            if (item.isSelected()) {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.checkBox.setChecked(false);
            }
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new LogSelectionClickListener(this, item));

        // A null lookup means no download record exists for this media id. Such rows show the
        // progress bar only while the activity is not readyToStart and offer the select hint; rows
        // with a record show the offline pin and the downloaded hint.
        if (DataUtils.getDownloadByMediaId(item.getMediaId()) == null) {
            if (!activity.readyToStart) {
                holder.progressBar.setVisibility(View.VISIBLE);
            } else {
                holder.progressBar.setVisibility(View.GONE);
            }
            holder.statusButton.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_file_download_black_24dp));
            holder.statusButton.setOnClickListener(new SelectHintClickListener(this));
        } else {
            holder.progressBar.setVisibility(View.GONE);
            holder.statusButton.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_offline_pin_black_24dp));
            holder.statusButton.setOnClickListener(new DownloadedHintClickListener(this));
        }
    }

    /**
     * Walks items in order and returns a new list of each item whose isSelected is true, logging
     * each id. The result is empty when nothing is selected or items is empty.
     */
    public ArrayList<MediaItem> getSelectedItems() {
        ArrayList<MediaItem> selectedItems = new ArrayList<>();
        for (MediaItem item : items) {
            if (item.isSelected()) {
                LogUtils.log("Found selected: " + item.getMediaId());
                selectedItems.add(item);
            }
        }
        return selectedItems;
    }

    /**
     * Sets every item's selected flag to the given value. It does not notify the adapter, so
     * visible checkboxes show the change only after the caller refreshes the list.
     */
    public void setAllSelected(boolean selected) {
        LogUtils.log("Set selected all: " + selected);
        if (selected) {
            allSelected = selected;
            for (int i = 0; i < getItemCount(); i++) {
                items.get(i).setSelected(true);
            }
        } else {
            allSelected = selected;
            for (int i = 0; i < getItemCount(); i++) {
                items.get(i).setSelected(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the row's child views, looked up once per inflated item_downloaditem layout so
     * binding does not search the view tree again.
     */
    public class BulkViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView titleText;
        public ProgressBar progressBar;
        public ImageButton statusButton;
        public MaterialCheckBox checkBox;

        public BulkViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.imageViewThumbnail);
            titleText = view.findViewById(R.id.tv_name);
            progressBar = view.findViewById(R.id.progress_horizontal);
            statusButton = view.findViewById(R.id.iv_button_status);
            checkBox = view.findViewById(R.id.checkbox_item);
        }
    }
}
