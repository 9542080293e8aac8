/*
 * A RecyclerView adapter for playlists on the playlist browse screen. Each card gets a random
 * color and the playlist title, and a tap goes to PlaylistClickListener, which reads this
 * adapter's activity, context and parent exploreItem. The context must be a
 * BrowseplaylistActivity.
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
import com.lanlevan.musicdownloader.app.activity.BrowseplaylistActivity;
import com.lanlevan.musicdownloader.app.model.ExploreItem;
import app.data.util.AppUtils;

import java.util.List;

public class PlaylistAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<ExploreItem> playlists;
    public BrowseplaylistActivity activity;
    public ExploreItem exploreItem;

    public PlaylistAdapter(Context context, List<ExploreItem> playlists, ExploreItem ei) {
        this.context = context;
        this.playlists = playlists;
        // This cast fails for other contexts, and PlaylistClickListener depends on
        // activity.config, interstitialAd, genre and appLovinAd.
        this.activity = (BrowseplaylistActivity) context;
        this.exploreItem = ei;
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PlaylistViewHolder viewHolder = (PlaylistViewHolder) holder;
        final ExploreItem p = playlists.get(position);

        // The card is recolored on each bind, so colors change as rows are recycled.
        viewHolder.cardView.setCardBackgroundColor(AppUtils.randomColor());
        viewHolder.titleText.setText(p.getTitle());
        // The listener holds the playlist captured for this position at bind time.
        viewHolder.itemView.setOnClickListener(new PlaylistClickListener(this, p));
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_browse_playlist, parent, false);

        return new PlaylistViewHolder(v);
    }

    @Override public int getItemCount() {
        // The list is used without a null check, so playlists must be set before the RecyclerView
        // asks for the count.
        return playlists.size();
    }

    public class PlaylistViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public CardView cardView;

        public PlaylistViewHolder(View itemView) {
            super(itemView);

            cardView = (CardView) itemView.findViewById(R.id.cardView);
            titleText = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
