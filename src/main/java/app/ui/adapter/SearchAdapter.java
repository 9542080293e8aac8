/*
 * Binds search results to rows of the search screen. Each bind loads a circle-cropped thumbnail,
 * sets the title and artist, picks a download or offline icon, and attaches listeners for the more
 * button, the download icon and the row tap. The server name given at construction is kept in a
 * public field, and the row menu listener checks it to decide how actions run.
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
import com.lanlevan.musicdownloader.app.activity.SearchActivity;
import com.lanlevan.musicdownloader.app.api.IpResponse;
import app.data.util.DataUtils;
import com.lanlevan.musicdownloader.app.model.Download;
import com.lanlevan.musicdownloader.app.model.MediaItem;

import com.shared.text.util.ImageLoader;

import java.util.List;

/**
 * Adapter class for {@link SearchActivity} RecyclerView.
 */
public class SearchAdapter extends RecyclerView.Adapter{

    /**
     * Set from the constructor. SearchItemMenuListener compares it case-insensitively with Server
     * 1 to route menu actions to the activity.
     */
    public String server = "";
    public Context context;
    public List<MediaItem> items;
    public IpResponse ipResponse;
    public SearchActivity activity;

    public SearchAdapter(Context context, List<MediaItem> items, String server){
        this.context = context;
        this.items = items;
        ipResponse = DataUtils.getIpResponse();
        // The context must be a SearchActivity; otherwise the cast throws ClassCastException.
        activity = (SearchActivity) context;
        this.server = server;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_mediaitem, parent, false);
        return new SearchViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchViewHolder c = (SearchViewHolder) holder;
        MediaItem m = items.get(position);

        // Download thumbnail image
        ImageLoader.loadThumbnail(m, DataUtils.getAppComponent(context), R.drawable.musicicon_failed)
                .apply(RequestOptions.circleCropTransform())
                .into(c.thumbnail);

        ImageLoader.bindTitle(m, m.getTitle(), c.titleView);

        // bindArtist fills the artist view and returns the download record or null. The same value
        // feeds the icon choice and the download listener.
        Download download = ImageLoader.bindArtist(m, c.artistView);
        // The download icon appears only when there is no record and the image URL does not
        // contain offline. Either a record or offline in the URL gives the offline pin.
        if(download == null && !m.getImageUrl().contains("offline")) {
            c.downloadIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_file_download_black_24dp));
        } else {
            c.downloadIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_offline_pin_black_24dp));
        }

        // menu on item media more button
        c.moreButton.setOnClickListener(new SongOptionsClickListener(this, m, position));

        // add to download list
        c.downloadIcon.setOnClickListener(new DownloadClickListener2(this, download, m));

        c.itemView.setOnClickListener(new PlayClickListener2(this, position, m));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class SearchViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail, downloadIcon, moreButton;
        public TextView durationView, titleView, artistView, albumView;

        public SearchViewHolder(View v) {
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
