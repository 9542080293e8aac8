/*
 * Binds the player screen's list of media items to rows. Each bind loads a circle-cropped
 * thumbnail, sets the title and artist, and picks a download or offline icon from the download
 * record and the image URL. It also hides the more button and attaches listeners for the download
 * icon and the row tap. The listeners read context, items, ipResponse and activity back from this
 * adapter.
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

import com.bumptech.glide.request.RequestOptions;

import com.lanlevan.download.mp3juice.R;
import com.lanlevan.musicdownloader.app.activity.PlayerDefaultActivity;
import com.lanlevan.musicdownloader.app.api.IpResponse;
import app.data.util.DataUtils;
import com.lanlevan.musicdownloader.app.model.Download;
import com.lanlevan.musicdownloader.app.model.MediaItem;

import com.shared.text.util.ImageLoader;

import java.util.List;

/**
 * Adapter class for {@link PlayerDefaultActivity} RecyclerView.
 */
public class PlayerAdapter extends RecyclerView.Adapter{

    public Context context;
    public List<MediaItem> items;
    public IpResponse ipResponse;
    public PlayerDefaultActivity activity;

    public PlayerAdapter(Context context, List<MediaItem> items){
        this.context = context;
        this.items = items;
        ipResponse = DataUtils.getIpResponse();
        // The context must be a PlayerDefaultActivity; otherwise the cast throws
        // ClassCastException.
        activity = (PlayerDefaultActivity) context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_mediaitem, parent, false);
        return new PlayerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PlayerViewHolder c = (PlayerViewHolder) holder;
        MediaItem m = items.get(position);

        // Download thumbnail image
        ImageLoader.loadThumbnail(m, DataUtils.getAppComponent(context), R.drawable.musicicon_failed)
                .apply(RequestOptions.circleCropTransform())
                .into(c.thumbnail);

        ImageLoader.bindTitle(m, m.getTitle(), c.titleView);
        // bindArtist fills the artist view and returns the item's download record or null. That
        // value drives both the icon choice and the download listener.
        Download download = ImageLoader.bindArtist(m, c.artistView);
        // The download icon shows only when there is no record and the image URL does not contain
        // offline. For example, an item whose URL contains offline shows the offline pin even
        // without a record.
        if(download == null && !m.getImageUrl().contains("offline")) {
            c.downloadIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_file_download_black_24dp));
        }else{
            c.downloadIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_offline_pin_black_24dp));
        }

        // hide more button
        c.moreButton.setVisibility(View.GONE);

        // The record from bind time is passed on, so with a record the button shows an already
        // downloaded toast instead of broadcasting.
        c.downloadIcon.setOnClickListener(new DownloadButtonListener(this, download, m));

        c.itemView.setOnClickListener(new PlayerItemClickListener(this, position, m));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class PlayerViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail, downloadIcon, moreButton;
        public TextView durationView, titleView, artistView, albumView;

        public PlayerViewHolder(View v) {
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
