/*
 * Binds media items for RadioActivity into item_mediaitem rows with a circle-cropped thumbnail,
 * title, artist, download button and more button. The constructor stores the list by reference,
 * fetches the IP response once into a public field and casts the context to RadioActivity. Each
 * bind attaches SongMenuClickListener to the more button, RadioDownloadClickListener to the
 * download button and RadioPlayClickListener to the row, each built with this adapter, the item
 * and its position.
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
import com.lanlevan.musicdownloader.app.activity.RadioActivity;
import com.lanlevan.musicdownloader.app.api.IpResponse;
import com.lanlevan.musicdownloader.app.model.Download;
import com.lanlevan.musicdownloader.app.model.MediaItem;

import app.data.util.DataUtils;
import com.shared.text.util.ImageLoader;

import java.util.List;

public class RadioAdapter extends RecyclerView.Adapter<RadioAdapter.RadioViewHolder> {
    public List<MediaItem> items;
    public Context context;
    public RadioActivity activity;
    public IpResponse ipResponse;

    public RadioAdapter(Context context, List<MediaItem> listdata) {
        this.context = context;
        this.items = listdata;
        ipResponse = DataUtils.getIpResponse();

        activity = (RadioActivity) context;
    }

    @Override
    public RadioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View listItem = ImageLoader.inflate(parent, R.layout.item_mediaitem, parent, false);
        RadioViewHolder vh = new RadioViewHolder(listItem);
        return vh;
    }

    @Override
    public void onBindViewHolder(RadioViewHolder holder, int position) {
        final MediaItem item = items.get(position);
        ImageLoader.loadThumbnail(item, DataUtils.getAppComponent(context), R.drawable.musicicon_failed)
                .apply(RequestOptions.circleCropTransform())
                .into(holder.thumbnail);
        ImageLoader.bindTitle(item, item.getTitle(), holder.titleText);

        // bindArtist receives the artist view and returns this item's Download record or null;
        // that value picks the icon and is passed to the download listener.
        Download download = ImageLoader.bindArtist(item, holder.artistText);
        // The offline pin shows when a record exists or the image URL contains "offline"; for
        // example, an item with no record and a plain URL gets the download icon.
        if (download != null || (item.getImageUrl().contains("offline"))) {
            ImageLoader.setIcon(context, R.drawable.ic_offline_pin_black_24dp, holder.downloadButton);
        } else {
            ImageLoader.setIcon(context, R.drawable.ic_file_download_black_24dp, holder.downloadButton);
        }
        holder.moreButton.setOnClickListener(new SongMenuClickListener(this, item, position));
        holder.downloadButton.setOnClickListener(new RadioDownloadClickListener(this, download, item, position));
        holder.itemView.setOnClickListener(new RadioPlayClickListener(this, position, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the row's views, found once per inflated item_mediaitem layout.
     */
    public class RadioViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail, downloadButton, moreButton;
        public TextView durationText, titleText, artistText, albumText;

        public RadioViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.imageViewThumbnail);
            downloadButton = itemView.findViewById(R.id.iv_download);
            moreButton = itemView.findViewById(R.id.iv_more);
            durationText = itemView.findViewById(R.id.tv_duration);
            titleText = itemView.findViewById(R.id.tv_title);
            artistText = itemView.findViewById(R.id.tv_artist);
            albumText = itemView.findViewById(R.id.tv_album);
        }
    }
}
