/*
 * Binds a list of countries to cards on the trending screen. Each card gets a colour from
 * AppUtils.randomColor and the country name, and a click listener opens that country's detail.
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
import com.lanlevan.musicdownloader.app.activity.TrendingActivity;
import app.data.util.AppUtils;
import com.lanlevan.musicdownloader.app.model.Country;

import java.util.List;

public class TrendingAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<Country> countries;
    public TrendingActivity activity;

    public TrendingAdapter(Context context, List<Country> countries) {
        this.context = context;
        this.countries = countries;
        // The context must be a TrendingActivity; otherwise the cast throws ClassCastException.
        activity = (TrendingActivity) context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_trending, parent, false);
        return new TrendingViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TrendingViewHolder v = (TrendingViewHolder) holder;
        final Country country = countries.get(position);

        // The colour comes from a new randomColor call on every bind and is not stored per
        // country, so a card that is bound again may get a different value.
        v.cardView.setCardBackgroundColor(AppUtils.randomColor());
        v.nameView.setText(country.getName());

        // The listener gets the country itself, not the position, so it stays tied to the item
        // that was bound.
        v.itemView.setOnClickListener(new TrendingCountryClickListener(this, country));
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    public class TrendingViewHolder extends RecyclerView.ViewHolder{

        public CardView cardView;
        public TextView nameView;

        public TrendingViewHolder(View itemView) {
            super(itemView);
            cardView = (CardView) itemView.findViewById(R.id.cardView);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
