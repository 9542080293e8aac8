/*
 * Lists every playlist in a dialog, each with a checkbox showing whether the given media item's
 * PlaylistItem is in it, so one song can be added to or removed from several playlists. Each bind
 * looks up the PlaylistItem by media id and sets the box with its listener detached. It then
 * attaches a PlaylistCheckedChangeListener for that row's playlist.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlevan.download.mp3juice.R;
import app.data.util.DataUtils;
import com.lanlevan.musicdownloader.app.model.MediaItem;
import com.lanlevan.musicdownloader.app.model.PlaylistItem;
import com.lanlevan.musicdownloader.app.model.PlaylistPost;

import java.util.List;

public class PlaylistDialogAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * The position given to onBindViewHolder indexes this list.
     */
    public List<PlaylistPost> playlistPosts;
    /**
     * The one song whose membership every row shows.
     */
    public MediaItem mediaItem;

    public PlaylistDialogAdapter(Context context, List<PlaylistPost> playlistPosts, MediaItem mediaItem) {
        this.context = context;
        this.playlistPosts = playlistPosts;
        this.mediaItem = mediaItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        View view = layoutInflater.inflate(R.layout.item_playlist_dialog, viewGroup, false);
        return new PlaylistViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PlaylistViewHolder holder1 = (PlaylistViewHolder) holder;
        PlaylistPost post = playlistPosts.get(position);
        // Row taps are consumed without effect; only the checkbox changes membership.
        holder1.itemView.setOnClickListener(new NoOpClickListener(this));
        // Looked up again on every bind, so a toggle in one row shows in all rows after the next
        // rebind; may be null when nothing is stored for the media id.
        PlaylistItem playlistItem = DataUtils.getPlaylistItemByMediaId(mediaItem.getMediaId());
        // Detach the listener of a recycled row so setting the state does not toggle another playlist
        holder1.checkBox.setOnCheckedChangeListener(null);
        // contains compares with the PlaylistItem's equals, so the checked state depends on how
        // that type compares entries.
        if (post.getPlaylistItems().contains(playlistItem)) {
            holder1.checkBox.setChecked(true);
        } else {
            holder1.checkBox.setChecked(false);
        }
        // A new listener per bind ties the box to this row's playlist.
        holder1.checkBox.setOnCheckedChangeListener(new PlaylistCheckedChangeListener(this, post));
        holder1.titleText.setText(post.getTitle());
    }

    @Override
    public int getItemCount() {
        return playlistPosts.size();
    }

    public class PlaylistViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public CheckBox checkBox;

        public PlaylistViewHolder(View view) {
            super(view);
            checkBox = view.findViewById(R.id.checkBox_playlist_item);
            titleText = view.findViewById(R.id.tv_playlist_item);
        }
    }
}
