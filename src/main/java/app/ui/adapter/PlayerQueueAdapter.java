/*
 * Backs the player's queue list in a RecyclerView, binding each item into a row with a
 * circle-cropped thumbnail, title, artist and a download or offline icon. Each bind attaches fresh
 * queue-menu, download and play listeners holding the adapter, item and position. Those listeners
 * reach the player screen through the public playerActivity field. The constructor casts the
 * context to PlayerActivity, so any other context throws ClassCastException.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import com.lanlevan.download.mp3juice.R;
import com.lanlevan.musicdownloader.app.activity.PlayerActivity;
import com.lanlevan.musicdownloader.app.api.IpResponse;
import app.data.util.DataUtils;
import com.shared.text.util.ImageLoader;
import com.lanlevan.musicdownloader.app.model.Download;
import com.lanlevan.musicdownloader.app.model.MediaItem;

import java.util.List;

public class PlayerQueueAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Positions handed to the row listeners index this list directly.
     */
    public List<MediaItem> items;
    /**
     * Read once when the adapter is created and shared by all rows.
     */
    public IpResponse ipResponse;
    public PlayerActivity playerActivity;

    /**
     * durationText and albumText are looked up but left untouched by onBindViewHolder.
     */
    public class QueueViewHolder extends RecyclerView.ViewHolder {
        public TextView durationText;
        public ImageView downloadIcon;
        public TextView titleText;
        public TextView artistText;
        public TextView albumText;
        public ImageView moreIcon;
        public ImageView thumbnail;

        public QueueViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.imageViewThumbnail);
            downloadIcon = itemView.findViewById(R.id.iv_download);
            moreIcon = itemView.findViewById(R.id.iv_more);
            durationText = itemView.findViewById(R.id.tv_duration);
            titleText = itemView.findViewById(R.id.tv_title);
            artistText = itemView.findViewById(R.id.tv_artist);
            albumText = itemView.findViewById(R.id.tv_album);
        }
    }

    public PlayerQueueAdapter(Context context, List<MediaItem> items) {
        this.context = context;
        this.items = items;
        ipResponse = DataUtils.getIpResponse();
        playerActivity = (PlayerActivity) context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_mediaitem, viewGroup, false);
        return new QueueViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QueueViewHolder queueHolder = (QueueViewHolder) holder;
        final MediaItem item = items.get(position);
        // musicicon_failed is shown if the thumbnail load fails.
        ImageLoader.loadThumbnail(item, DataUtils.getAppComponent(context), R.drawable.musicicon_failed).apply(RequestOptions.circleCropTransform()).into(queueHolder.thumbnail);
        ImageLoader.bindTitle(item, item.getTitle(), queueHolder.titleText);
        // Fills the artist text and returns the item's Download record or null; the result picks
        // the icon and is handed to DownloadClickListener.
        Download download = ImageLoader.bindArtist(item, queueHolder.artistText);
        // Example: a queued song with no record and an image URL without "offline" shows the
        // download arrow; if either condition is true, it shows the offline pin.
        if (download != null || item.getImageUrl().contains("offline")) {
            ImageLoader.setIcon(context, R.drawable.ic_offline_pin_black_24dp, queueHolder.downloadIcon);
        } else {
            ImageLoader.setIcon(context, R.drawable.ic_file_download_black_24dp, queueHolder.downloadIcon);
        }
        // New listeners on each bind keep a recycled row from acting on the previous item or
        // position.
        queueHolder.moreIcon.setOnClickListener(new QueueMenuClickListener(this, item, position));
        queueHolder.downloadIcon.setOnClickListener(new DownloadClickListener(this, download, item));
        queueHolder.itemView.setOnClickListener(new PlayClickListener(this, item, position));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
