/*
 * Binds library media items to rows of the item_mediaitem layout. Each bind loads a circle-cropped
 * thumbnail, fills the title and artist through ImageLoader, picks the download icon and attaches
 * three listeners that capture this item. The download record returned by bindArtist decides the
 * icon and is also the state given to the download listener. The constructor reads the IP response
 * once, for play logging.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import com.lanlevan.download.mp3juice.R;
import com.lanlevan.musicdownloader.app.activity.LibraryActivity;
import com.lanlevan.musicdownloader.app.api.IpResponse;
import app.data.util.DataUtils;
import com.lanlevan.musicdownloader.app.model.Download;
import com.lanlevan.musicdownloader.app.model.MediaItem;
import com.shared.text.util.ImageLoader;

import java.util.List;

public class LibraryAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<MediaItem> items;
    public IpResponse ipResponse;
    public LibraryActivity activity;

    public LibraryAdapter(Context context, List<MediaItem> items) {
        this.context = context;
        this.items = items;
        this.ipResponse = DataUtils.getIpResponse();
        // The context must be a LibraryActivity; any other context fails this cast with a
        // ClassCastException when the adapter is built.
        this.activity = (LibraryActivity) context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderOld, int position) {
        LibraryViewHolder holder = (LibraryViewHolder) holderOld;
        MediaItem item = items.get(position);

        ImageLoader.loadThumbnail(item, DataUtils.getAppComponent(this.context), R.drawable.musicicon_failed)
                .apply(RequestOptions.circleCropTransform())
                .into(holder.thumbnail);

        ImageLoader.bindTitle(item, item.getTitle(), holder.titleView);
        Download download = ImageLoader.bindArtist(item, holder.artistView);

        // The offline pin shows when a download record exists or the image URL contains "offline",
        // for example for an item with no record but a URL holding that word; otherwise the
        // download arrow is shown.
        if(download!=null || item.getImageUrl().contains("offline") ) {
            ImageLoader.setIcon(context, R.drawable.ic_offline_pin_black_24dp, holder.downloadButton);
        }else{
            ImageLoader.setIcon(context, R.drawable.ic_file_download_black_24dp, holder.downloadButton);
        }

        holder.moreButton.setOnClickListener(new LibrarySongMenuClickListener(this, item));
        holder.downloadButton.setOnClickListener(new LibraryDownloadClickListener(this, download, item));
        holder.itemView.setOnClickListener(new LibraryPlayClickListener(this, item, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ImageLoader.inflate(parent, R.layout.item_mediaitem, parent, false);
        return new LibraryViewHolder(view);
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }
}
