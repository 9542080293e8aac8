/*
 * A RecyclerView adapter for an artist's album list that reuses the generic media-item row. Each
 * bind loads a circular image through the loader from DataUtils.getAppComponent, with a fallback
 * drawable, then sets the title and artist, hides the more and download icons, and attaches an
 * AlbumClickListener. That listener reads this adapter's context, activity and exploreItem. The
 * context must be an ArtistActivity.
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
import com.lanlevan.musicdownloader.app.model.AlbumItem;
import com.lanlevan.musicdownloader.app.model.ExploreItem;
import app.data.util.DataUtils;

import java.util.List;

public class ArtistAlbumAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<AlbumItem> albums;
    public ArtistActivity activity;
    public ExploreItem exploreItem;

    public ArtistAlbumAdapter(Context context, List<AlbumItem> albums, ExploreItem ei) {
        this.context = context;
        this.albums = albums;
        DataUtils.getIpResponse();
        // This cast fails for any other context, and AlbumClickListener needs this field to call
        // showPlayerAd.
        this.activity = (ArtistActivity) context;
        this.exploreItem = ei;
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ArtistAlbumViewHolder viewHolder = (ArtistAlbumViewHolder) holder;
        final AlbumItem a = albums.get(position);

        // Each request targets the holder's thumbnail view, so binding the same holder again
        // replaces the earlier load; a failed load shows musicicon_failed.
        DataUtils.getAppComponent(context)
                .load(a.getArtistName())
                .error(R.drawable.musicicon_failed)
                .apply(RequestOptions.circleCropTransform())
                .into(viewHolder.thumbnail);

        viewHolder.titleText.setText(a.getTitle());
        // The artist line is made visible explicitly on each bind rather than relying on the
        // layout's default state.
        viewHolder.artistText.setVisibility(View.VISIBLE);
        viewHolder.artistText.setText(a.getArtistName());

        // INVISIBLE rather than GONE keeps the icons' space, so these rows keep the same layout as
        // rows that show the icons.
        viewHolder.moreIcon.setVisibility(View.INVISIBLE);
        viewHolder.downloadIcon.setVisibility(View.INVISIBLE);
        viewHolder.itemView.setOnClickListener(new AlbumClickListener(this, a));
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_mediaitem, parent, false);

        return new ArtistAlbumViewHolder(v);
    }

    @Override public int getItemCount() {
        return albums.size();
    }

    /**
     * Holds the views of one inflated item_mediaitem row, found once when the holder is created so
     * that binding does not repeat the lookups.
     */
    public class ArtistAlbumViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ImageView moreIcon;
        public ImageView downloadIcon;
        public TextView durationText;
        public TextView titleText;
        public TextView artistText;
        public TextView albumText;

        public ArtistAlbumViewHolder(View itemView) {
            super(itemView);

            thumbnail = (ImageView) itemView.findViewById(R.id.imageViewThumbnail);
            downloadIcon = (ImageView) itemView.findViewById(R.id.iv_download);
            moreIcon = (ImageView) itemView.findViewById(R.id.iv_more);
            durationText = (TextView) itemView.findViewById(R.id.tv_duration);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            artistText = (TextView) itemView.findViewById(R.id.tv_artist);
            albumText = (TextView) itemView.findViewById(R.id.tv_album);
        }
    }
}
