/*
 * Lists NotificationItem entries for NotificationActivity. Each row shows a title and message and
 * opens its target through NotificationClickListener when tapped. The constructor casts the
 * context to NotificationActivity, and the click listener relies on the public activity field to
 * reach ad configuration. The items list is kept by reference, so the caller's later changes to it
 * show once the adapter is notified.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlevan.download.mp3juice.R;
import com.lanlevan.musicdownloader.app.activity.NotificationActivity;
import com.lanlevan.musicdownloader.app.model.NotificationItem;

import com.shared.text.util.ImageLoader;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    public List<NotificationItem> items;

    public Context context;

    public NotificationActivity activity;

    public NotificationAdapter(Context context, List<NotificationItem> items) {
        this.context = context;
        this.items = items;
        activity = (NotificationActivity) context;
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View listItem = ImageLoader.inflate(parent, R.layout.item_notificationitem, parent, false);
        NotificationViewHolder vh = new NotificationViewHolder(listItem);
        return vh;
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {

        final NotificationItem item = items.get(position);

        holder.titleText.setText(item.getTitle());
        holder.messageText.setText(item.getMessage());

        // A new listener is made on every bind and captures the item at this position, so a
        // recycled row opens the item it currently shows.
        holder.itemView.setOnClickListener(new NotificationClickListener(this, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class NotificationViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView messageText;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_title);
            messageText = itemView.findViewById(R.id.tv_message);
        }
    }
}
