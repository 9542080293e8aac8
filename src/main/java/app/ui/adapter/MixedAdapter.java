/*
 * Binds media items for MixedActivity into rows with a circle-cropped thumbnail, title, artist,
 * download button and more button. The IP response is fetched once at construction and kept in a
 * public field, and the constructor casts the context to MixedActivity. Each bind gives the more
 * button, the download button and the whole row their own listener built from this adapter, the
 * item and its position. The download record found while binding both picks the download icon and
 * is handed to the download listener.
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
import com.lanlevan.musicdownloader.app.activity.MixedActivity;
import com.lanlevan.musicdownloader.app.api.IpResponse;
import com.lanlevan.musicdownloader.app.model.Download;
import com.lanlevan.musicdownloader.app.model.MediaItem;

import app.data.util.DataUtils;
import com.shared.text.util.ImageLoader;

import java.util.ArrayList;

public class MixedAdapter extends RecyclerView.Adapter<MixedAdapter.MixedViewHolder> {

    public IpResponse ipResponse;
    public Context context;
    public ArrayList<MediaItem> items;
    public MixedActivity activity;

    public MixedAdapter(Context context, ArrayList<MediaItem> items) {
        this.context = context;
        this.items = items;
        ipResponse = DataUtils.getIpResponse();
        activity = (MixedActivity) context;
    }

    @Override
    public MixedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View listItem = ImageLoader.inflate(parent, R.layout.item_mediaitem, parent, false);
        MixedViewHolder vh = new MixedViewHolder(listItem);
        return vh;
    }

    @Override
    public void onBindViewHolder(MixedViewHolder holder, int position) {
        final MediaItem item = items.get(position);
        ImageLoader.loadThumbnail(item, DataUtils.getAppComponent(context), R.drawable.musicicon_failed)
                .apply(RequestOptions.circleCropTransform())
                .into(holder.thumbnail);
        ImageLoader.bindTitle(item, item.getTitle(), holder.titleText);

        // bindArtist receives the artist view and returns the Download record for this item or
        // null; that value drives the icon below and is passed on to MixedDownloadClickListener.
        Download download = ImageLoader.bindArtist(item, holder.artistText);

        // Either test marks the row as downloaded. For example, an item with no record but an
        // image URL containing "offline" still gets the offline pin.
        if (download != null || (item.getImageUrl().contains("offline"))) {
            ImageLoader.setIcon(context, R.drawable.ic_offline_pin_black_24dp, holder.downloadButton);
        } else {
            ImageLoader.setIcon(context, R.drawable.ic_file_download_black_24dp, holder.downloadButton);
        }

        holder.moreButton.setOnClickListener(new MixedMenuClickListener(this, item, position));
        holder.downloadButton.setOnClickListener(new MixedDownloadClickListener(this, download, item, position));
        holder.itemView.setOnClickListener(new MixedPlayClickListener(this, position, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the row's views, found once per inflated item_mediaitem layout.
     */
    public class MixedViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail, downloadButton, moreButton;
        public TextView durationText, titleText, artistText, albumText;

        public MixedViewHolder(View v) {
            super(v);
            thumbnail = v.findViewById(R.id.imageViewThumbnail);
            downloadButton = v.findViewById(R.id.iv_download);
            moreButton = v.findViewById(R.id.iv_more);
            durationText = v.findViewById(R.id.tv_duration);
            titleText = v.findViewById(R.id.tv_title);
            artistText = v.findViewById(R.id.tv_artist);
            albumText = v.findViewById(R.id.tv_album);
        }
    }
}
