/*
 * Shows media items in the player screen's list. Each row gets a circle-cropped thumbnail, a
 * title, an artist and a download-state icon, plus three click handlers: OptionsClickListener on
 * the more icon, MediaDownloadClick on the download icon and MediaPlayClick on the row. The
 * constructor casts the context to PlayerActivity and stores the ipResponse from DataUtils once;
 * the click classes read both fields. Each bind gets the item's Download from
 * ImageLoader.bindArtist and passes that same value to the icon choice and the download handler.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import com.lanlevan.download.mp3juice.R;
import com.lanlevan.musicdownloader.app.activity.PlayerActivity;
import com.lanlevan.musicdownloader.app.api.IpResponse;
import com.lanlevan.musicdownloader.app.model.Download;
import com.lanlevan.musicdownloader.app.model.MediaItem;

import java.util.List;

import app.data.util.DataUtils;
import com.shared.text.util.ImageLoader;

public class MediaItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public PlayerActivity activity;
    public IpResponse ipResponse;
    public List<MediaItem> items;

    public MediaItemAdapter(Context context, List<MediaItem> items) {
        this.context = context;
        this.items = items;
        // Read once here; the click handlers log with this stored value instead of fetching it
        // again.
        ipResponse = DataUtils.getIpResponse();
        // A context that is not a PlayerActivity throws ClassCastException.
        activity = ((PlayerActivity)context);
    }

    @Override
    public MediaItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ImageLoader.inflate(parent, R.layout.item_mediaitem, parent, false);

        return new MediaItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MediaItemViewHolder itemHolder = (MediaItemViewHolder) holder;

        // The item is taken from the live list at bind time; the handlers below capture this item
        // and position.
        final MediaItem item = items.get(position);

        // load the thumbnail image
        ImageLoader.loadThumbnail(item, DataUtils.getAppComponent(context),
                R.drawable.musicicon_failed).apply(RequestOptions.circleCropTransform()).into(itemHolder.thumbnail);

        ImageLoader.bindTitle(item, item.getTitle(), itemHolder.titleView);

        // bindArtist is given the artist view and returns a Download that may be null. The same
        // value drives both the icon and MediaDownloadClick, so the two stay consistent.
        final Download download =
                ImageLoader.bindArtist(item, itemHolder.artistView);

        // Uses the same test as MediaDownloadClick. For example, an item whose image URL contains
        // "offline" shows the pin icon even without a Download record, and tapping it shows the
        // "already downloaded" toast.
        if (download != null || item.getImageUrl().contains("offline")) {
            ImageLoader.setIcon(context, R.drawable.ic_offline_pin_black_24dp, itemHolder.downloadIcon);
        } else {
            ImageLoader.setIcon(context, R.drawable.ic_file_download_black_24dp, itemHolder.downloadIcon);
        }

        itemHolder.moreIcon.setOnClickListener(new OptionsClickListener(this, item));
        itemHolder.downloadIcon.setOnClickListener(new MediaDownloadClick(this, download, item));
        // The position lets playback start at this row within a copy of the whole list.
        itemHolder.itemView.setOnClickListener(new MediaPlayClick(this, item, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the row's views, looked up once when the holder is created.
     */
    public class MediaItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ImageView downloadIcon;
        public ImageView moreIcon;
        public TextView durationView;
        public TextView titleView;
        public TextView artistView;
        public TextView albumView;

        public MediaItemViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.imageViewThumbnail);
            downloadIcon = (ImageView) itemView.findViewById(R.id.iv_download);
            moreIcon = (ImageView) itemView.findViewById(R.id.iv_more);
            durationView = (TextView) itemView.findViewById(R.id.tv_duration);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            artistView = (TextView) itemView.findViewById(R.id.tv_artist);
            albumView = (TextView) itemView.findViewById(R.id.tv_album);
        }
    }
}
