/*
 * Shows trending media items for TrendingdetailActivity, reusing the item_mediaitem row layout.
 * Each bind loads a circle-cropped thumbnail, title and artist, picks a pin or download icon from
 * the item's Download state, and attaches OptionsButtonListener, TrendingDownloadClick and
 * TrendingPlayClick. The constructor casts the context to TrendingdetailActivity and stores the
 * ipResponse from DataUtils once, and the click classes read both fields. Play and menu actions go
 * to the activity through handleMediaAction, together with a position into this adapter's items.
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
import com.lanlevan.musicdownloader.app.activity.TrendingdetailActivity;
import com.lanlevan.musicdownloader.app.api.IpResponse;
import com.lanlevan.musicdownloader.app.model.Download;
import com.lanlevan.musicdownloader.app.model.MediaItem;

import java.util.List;

import app.data.util.DataUtils;
import com.shared.text.util.ImageLoader;

public class TrendingMediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public TrendingdetailActivity activity;
    public IpResponse ipResponse;
    public List<MediaItem> items;

    public TrendingMediaAdapter(Context context, List<MediaItem> items) {
        this.context = context;
        this.items = items;
        // Stored once at construction and read by the download and play handlers for logging.
        ipResponse = DataUtils.getIpResponse();
        // A context that is not a TrendingdetailActivity throws ClassCastException.
        activity = ((TrendingdetailActivity)context);
    }

    @Override
    public TrendingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ImageLoader.inflate(parent, R.layout.item_mediaitem, parent, false);

        return new TrendingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TrendingViewHolder itemHolder = (TrendingViewHolder) holder;

        // The item is read from the live list at bind time; the handlers capture it along with the
        // position.
        final MediaItem item = items.get(position);

        // load the thumbnail image
        ImageLoader.loadThumbnail(item, DataUtils.getAppComponent(context),
                R.drawable.musicicon_failed).apply(RequestOptions.circleCropTransform()).into(itemHolder.thumbnail);

        ImageLoader.bindTitle(item, item.getTitle(), itemHolder.titleView);

        // bindArtist is given the artist view and returns a possibly null Download. That one value
        // feeds both the icon choice and TrendingDownloadClick.
        final Download download =
                ImageLoader.bindArtist(item, itemHolder.artistView);

        // An item with a Download record or an image URL containing "offline" gets the pin icon;
        // every other item gets the download icon.
        if (download != null || item.getImageUrl().contains("offline")) {
            ImageLoader.setIcon(context, R.drawable.ic_offline_pin_black_24dp, itemHolder.downloadIcon);
        } else {
            ImageLoader.setIcon(context, R.drawable.ic_file_download_black_24dp, itemHolder.downloadIcon);
        }

        // The menu handler receives the position, so menu actions refer to this row's index in the
        // list.
        itemHolder.moreIcon.setOnClickListener(new OptionsButtonListener(this, item, position));
        itemHolder.downloadIcon.setOnClickListener(new TrendingDownloadClick(this, download, item));
        // The position lets the activity start playback at this row within a copy of the list.
        itemHolder.itemView.setOnClickListener(new TrendingPlayClick(this, position, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the row's views, looked up once when the holder is created.
     */
    public class TrendingViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ImageView downloadIcon;
        public ImageView moreIcon;
        public TextView durationView;
        public TextView titleView;
        public TextView artistView;
        public TextView albumView;

        public TrendingViewHolder(View itemView) {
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
