/*
 * Binds a playlist's media items to item_mediaitem rows for the browse-playlist screen. Each bind
 * loads a circle-cropped thumbnail, fills the title and artist, and chooses the download icon from
 * the download record returned by bindArtist. It then attaches menu, download and play listeners
 * that read this adapter's public fields: activity, items, context, ipResponse and notification.
 * The notification, which may be null, decides in the play listener whether playback is handled in
 * the activity directly or through onSongAction.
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
import com.lanlevan.musicdownloader.app.activity.BrowseplaylistsongsActivity;
import com.lanlevan.musicdownloader.app.api.IpResponse;
import app.data.util.DataUtils;
import com.lanlevan.musicdownloader.app.model.Download;
import com.lanlevan.musicdownloader.app.model.MediaItem;
import com.lanlevan.musicdownloader.app.model.NotificationItem;
import com.shared.text.util.ImageLoader;

import java.util.List;

public class PlaylistSongsAdapter extends RecyclerView.Adapter
{
    public Context context;
    /**
     * Read once at construction and passed to play logging.
     */
    public IpResponse ipResponse;
    public List<MediaItem> items;
    public BrowseplaylistsongsActivity activity;
    /**
     * Non-null selects the direct playback path on row taps; null sends taps through onSongAction.
     */
    public NotificationItem notification;

    public PlaylistSongsAdapter(Context context, List<MediaItem> items, NotificationItem notification) {
        this.context = context;
        this.items = items;
        this.ipResponse = DataUtils.getIpResponse();
        // The context must be a BrowseplaylistsongsActivity, or this cast throws when the adapter
        // is built.
        this.activity = (BrowseplaylistsongsActivity) context;
        this.notification = notification;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderOld, int position) {
        PlaylistSongViewHolder songHolder = (PlaylistSongViewHolder) holderOld;
        MediaItem item = items.get(position);
        ImageLoader.loadThumbnail(item, DataUtils.getAppComponent(this.context), R.drawable.musicicon_failed)
                .apply(RequestOptions.circleCropTransform())
                .into(songHolder.thumbnail);
        ImageLoader.bindTitle(item, item.getTitle(), songHolder.titleView);
        Download download = ImageLoader.bindArtist(item, songHolder.artistView);

        // The arrow shows only when there is no download record and the image URL lacks "offline".
        // If either condition fails, for example a record with a normal URL, the offline pin is
        // shown.
        if (download == null && !item.getImageUrl().contains("offline")) {
            ImageLoader.setIcon(this.context, R.drawable.ic_file_download_black_24dp, songHolder.downloadButton);
        } else {
            ImageLoader.setIcon(this.context, R.drawable.ic_offline_pin_black_24dp, songHolder.downloadButton);
        }
        songHolder.moreButton.setOnClickListener(new SimpleSongMenuClickListener(this, item, position));
        songHolder.downloadButton.setOnClickListener(new BrowseDownloadClickListener(this, download, item, position));
        // The position is captured at bind time and the listeners use it to index a copy of items,
        // so items must not shift before the row is rebound.
        songHolder.itemView.setOnClickListener(new BrowsePlayClickListener(this, position, item));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ImageLoader.inflate(parent, R.layout.item_mediaitem, parent, false);
        return new PlaylistSongViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter; it looks up the
     * row's views once by id.
     */
    public class PlaylistSongViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView, artistView, durationView, albumView;
        public ImageView downloadButton, moreButton, thumbnail;

        public PlaylistSongViewHolder(final View v) {
            super(v);
            this.thumbnail = (ImageView) v.findViewById(R.id.imageViewThumbnail);
            this.downloadButton = (ImageView) v.findViewById(R.id.iv_download);
            this.moreButton = (ImageView) v.findViewById(R.id.iv_more);
            this.durationView = (TextView) v.findViewById(R.id.tv_duration);
            this.titleView = (TextView) v.findViewById(R.id.tv_title);
            this.artistView = (TextView) v.findViewById(R.id.tv_artist);
            this.albumView = (TextView) v.findViewById(R.id.tv_album);
        }
    }
}
