/*
 * Binds the list of downloaded media items to rows of the downloads screen. Each bind loads a
 * circle-cropped thumbnail, sets the title and artist, always shows the offline icon and attaches
 * new listeners for the more button and the row tap. The listeners read the public context, items,
 * ipResponse and activity fields back from this adapter, so those fields act as shared state for
 * the package.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlevan.download.mp3juice.R;
import com.lanlevan.musicdownloader.app.activity.DownloadsActivity;
import com.lanlevan.musicdownloader.app.api.IpResponse;
import app.data.util.DataUtils;
import com.lanlevan.musicdownloader.app.model.MediaItem;

import com.shared.text.util.ImageLoader;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * Adapter class for {@link DownloadsActivity} RecyclerView.
 */
public class DownloadsAdapter extends RecyclerView.Adapter{

    public Context context;
    /**
     * Backing list. The play listener copies it and indexes into it with the bound position, so it
     * should not change between a bind and a tap unless the rows are rebound.
     */
    public List<MediaItem> items;
    public IpResponse ipResponse;
    public DownloadsActivity activity;

    public DownloadsAdapter(Context context, List<MediaItem> items){
        this.context = context;
        this.items = items;
        // Fetched once here; the play listener later passes it to play logging.
        ipResponse = DataUtils.getIpResponse();
        // The context must be a DownloadsActivity; otherwise the cast throws ClassCastException.
        activity = (DownloadsActivity) context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_mediaitem, parent, false);
        return new DownloadsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DownloadsViewHolder c = (DownloadsViewHolder) holder;
        MediaItem m = items.get(position);

        // Download thumbnail image
        ImageLoader.loadThumbnail(m, DataUtils.getAppComponent(context), R.drawable.musicicon_failed)
                .apply(RequestOptions.circleCropTransform())
                .into(c.thumbnail);

        ImageLoader.bindTitle(m, m.getTitle(), c.titleView);
        c.artistView.setText(m.getArtist());

        // Every row in this list is a download, so the icon is always the offline pin, with no
        // per-item check.
        c.downloadIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_offline_pin_black_24dp));

        // menu on item media more button
        c.moreButton.setOnClickListener(new DownloadsOptionsClickListener(this, m, position));

        // The position is captured at bind time, and the play listener uses it as the start index
        // into a copy of items.
        c.itemView.setOnClickListener(new DownloadsPlayListener(this, m, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class DownloadsViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail, downloadIcon, moreButton;
        public TextView durationView, titleView, artistView, albumView;

        public DownloadsViewHolder(View v) {
            super(v);
            thumbnail = (ImageView) v.findViewById(R.id.imageViewThumbnail);
            downloadIcon = (ImageView) v.findViewById(R.id.iv_download);
            moreButton = (ImageView) v.findViewById(R.id.iv_more);
            durationView = (TextView) v.findViewById(R.id.tv_duration);
            titleView = (TextView) v.findViewById(R.id.tv_title);
            artistView = (TextView) v.findViewById(R.id.tv_artist);
            albumView = (TextView) v.findViewById(R.id.tv_album);
        }
    }
}
