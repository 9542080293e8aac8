/*
 * A RecyclerView adapter that lists albums for the album/playlist browse screen. Each row shows
 * the title and artist on a card with a random background color, and a tap is handled by
 * AlbumItemClick, which receives this adapter and the album. The context must be a
 * BrowsealbumplaylistActivity because the constructor casts it.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlevan.download.mp3juice.R;
import com.lanlevan.musicdownloader.app.activity.BrowsealbumplaylistActivity;
import com.lanlevan.musicdownloader.app.model.AlbumItem;
import com.lanlevan.musicdownloader.app.model.ExploreItem;
import app.data.util.AppUtils;

import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<AlbumItem> albums;
    public BrowsealbumplaylistActivity activity;
    public ExploreItem exploreItem;

    public AlbumAdapter(Context context, List<AlbumItem> albums, ExploreItem ei) {
        this.context = context;
        this.albums = albums;
        // Any other context makes this cast throw ClassCastException, so only that activity can
        // create this adapter.
        this.activity = (BrowsealbumplaylistActivity) context;
        this.exploreItem = ei;
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AlbumViewHolder viewHolder = (AlbumViewHolder) holder;
        final AlbumItem a = albums.get(position);

        // A new color is picked on every bind, so a row's color changes whenever it scrolls away
        // and is bound again.
        viewHolder.cardView.setCardBackgroundColor(AppUtils.randomColor());
        viewHolder.titleText.setText(a.getTitle());
        viewHolder.subtitleText.setText(a.getArtistName());

        // A new listener per bind captures the album at this position, so a recycled view never
        // acts on an item it showed before.
        viewHolder.itemView.setOnClickListener(new AlbumItemClick(this, a));
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_browse_album_playlist, parent, false);

        return new AlbumViewHolder(v);
    }

    @Override public int getItemCount() {
        // The size is read straight from the list; code that changes albums must notify the
        // adapter itself.
        return albums.size();
    }

    /**
     * Being a non-static inner class, each holder keeps a reference to its enclosing adapter.
     */
    public class AlbumViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public CardView cardView;
        public TextView subtitleText;

        public AlbumViewHolder(View itemView) {
            super(itemView);

            cardView = (CardView) itemView.findViewById(R.id.cardView);
            titleText = (TextView) itemView.findViewById(R.id.tv_name);
            subtitleText = (TextView) itemView.findViewById(R.id.tv_name_sub);
        }
    }
}
