/*
 * Backs the artist screen's song list in a RecyclerView. Each row shows a circle-cropped
 * thumbnail, title, artist and a download or offline icon, and gets fresh menu, download and play
 * listeners that carry the adapter, item and position. Those listeners reach back through the
 * public context, items, ipResponse and artistActivity fields. The adapter must be built with a
 * context that is an ArtistActivity, or the constructor's cast throws ClassCastException.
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
import com.lanlevan.musicdownloader.app.activity.ArtistActivity;
import com.lanlevan.musicdownloader.app.api.IpResponse;
import app.data.util.DataUtils;
import com.shared.text.util.ImageLoader;
import com.lanlevan.musicdownloader.app.model.Download;
import com.lanlevan.musicdownloader.app.model.MediaItem;

import java.util.List;

public class ArtistSongAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Listeners copy this list when calling the activity, and the positions bound into them index
     * it directly.
     */
    public List<MediaItem> items;
    /**
     * Fetched once at construction and reused for every play log made by this adapter's rows.
     */
    public IpResponse ipResponse;
    public ArtistActivity artistActivity;


    /**
     * Caches the row's views; durationText and albumText are looked up but not set in
     * onBindViewHolder.
     */
    public class SongViewHolder extends RecyclerView.ViewHolder {
        public TextView durationText;
        public ImageView downloadIcon;
        public TextView titleText;
        public TextView artistText;
        public TextView albumText;
        public ImageView moreIcon;
        public ImageView thumbnail;

        public SongViewHolder(View itemView) {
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

    public ArtistSongAdapter(Context context, List<MediaItem> items) {
        this.context = context;
        this.items = items;
        ipResponse = DataUtils.getIpResponse();
        artistActivity = (ArtistActivity) context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_mediaitem, viewGroup, false);
        return new SongViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SongViewHolder songHolder = (SongViewHolder) holder;
        final MediaItem item = items.get(position);
        // musicicon_failed is the drawable shown when the thumbnail cannot be loaded.
        ImageLoader.loadThumbnail(item, DataUtils.getAppComponent(context), R.drawable.musicicon_failed).apply(RequestOptions.circleCropTransform()).into(songHolder.thumbnail);
        ImageLoader.bindTitle(item, item.getTitle(), songHolder.titleText);
        // bindArtist fills the artist text and returns the item's Download record or null; that
        // one value both picks the icon and is handed to the download listener.
        Download download = ImageLoader.bindArtist(item, songHolder.artistText);
        // Either condition shows the offline pin. Example: a null record with an image URL
        // containing "offline" still gets the pin, but its download listener still sees a null
        // record.
        if (download != null || item.getImageUrl().contains("offline")) {
            ImageLoader.setIcon(context, R.drawable.ic_offline_pin_black_24dp, songHolder.downloadIcon);
        } else {
            ImageLoader.setIcon(context, R.drawable.ic_file_download_black_24dp, songHolder.downloadIcon);
        }

        // New listeners are set on every bind so a recycled row never acts on the previous item or
        // position.
        songHolder.moreIcon.setOnClickListener(new ArtistSongMenuClickListener(this, item, position));
        songHolder.downloadIcon.setOnClickListener(new ArtistDownloadClickListener(this, download, item, position));
        songHolder.itemView.setOnClickListener(new ArtistPlayClickListener(this, position, item));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
