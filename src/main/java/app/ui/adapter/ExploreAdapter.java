/*
 * Lists explore categories in a RecyclerView. Each row shows the item's title on a card with a
 * random background color, and a tap is handed to ExploreItemClick. The constructor casts the
 * context to BrowseActivity, so the adapter must be built from that activity; the click handler
 * reads the ad config through this field.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlevan.download.mp3juice.R;
import com.lanlevan.musicdownloader.app.activity.BrowseActivity;
import com.lanlevan.musicdownloader.app.model.ExploreItem;

import java.util.List;

import app.data.util.AppUtils;
import com.shared.text.util.ImageLoader;

public class ExploreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public BrowseActivity activity;
    public List<ExploreItem> items;

    public ExploreAdapter(Context context, List<ExploreItem> items) {
        this.context = context;
        this.items = items;
        // A context that is not a BrowseActivity throws ClassCastException here.
        activity = ((BrowseActivity)context);
    }

    @Override
    public ExploreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ImageLoader.inflate(parent, R.layout.item_browse, parent, false);

        return new ExploreViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ExploreViewHolder itemHolder = (ExploreViewHolder) holder;

        final ExploreItem item = items.get(position);

        // A new color is picked on every bind, so a row's color can change when it is rebound or
        // recycled.
        itemHolder.cardView.setCardBackgroundColor(AppUtils.randomColor());
        itemHolder.nameView.setText(item.getTitle());

        // A fresh listener on each bind captures the current item, so a recycled view never opens
        // the item it showed earlier.
        itemHolder.itemView.setOnClickListener(new ExploreItemClick(this, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the card and title views, looked up once when the row is created.
     */
    public class ExploreViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public TextView nameView;

        public ExploreViewHolder(View itemView) {
            super(itemView);
            cardView = (CardView) itemView.findViewById(R.id.cardView);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
