/*
 * Supplies playlist rows to a spinner-style list, each with a title and a more icon. Tapping the
 * icon opens a dialog prefilled with the playlist's title. The dialog offers Edit
 * (PlaylistRenameListener), Cancel (NoOpDialogListener) and Delete (DeletePlaylistClickListener),
 * each given this adapter. The constructor casts the context to LibraryActivity, so any other
 * context throws ClassCastException.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlevan.download.mp3juice.R;
import com.lanlevan.musicdownloader.app.activity.LibraryActivity;
import com.lanlevan.musicdownloader.app.model.PlaylistPost;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.List;

public class PlaylistSpinnerAdapter extends BaseAdapter {
    public Context context;
    public List<PlaylistPost> playlistPosts;
    /**
     * Replaced each time an edit dialog is opened, so it holds only the most recent builder.
     */
    public MaterialAlertDialogBuilder dialogBuilder;
    public LibraryActivity libraryActivity;
    public LayoutInflater inflater;

    public PlaylistSpinnerAdapter(Context context, List<PlaylistPost> playlistPosts) {
        this.context = context;
        this.playlistPosts = playlistPosts;
        this.inflater = LayoutInflater.from(context);
        libraryActivity = (LibraryActivity) context;
    }

    @Override
    public int getCount() {
        return playlistPosts.size();
    }

    @Override
    public Object getItem(int i) {
        return playlistPosts.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are the positions themselves, so an id names a different playlist after the list
        // is reordered.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        View customView = inflater.inflate(R.layout.item_playlistpost_spinner, null);
        ImageView moreIcon = customView.findViewById(R.id.iv_more);
        TextView titleText = customView.findViewById(R.id.tv_playlistpost_title);
        titleText.setText(playlistPosts.get(position).getTitle());

        moreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The playlist is read by the captured position at click time, so it reflects the
                // list as it is when the icon is tapped.
                final PlaylistPost post = playlistPosts.get(position);
                dialogBuilder = new MaterialAlertDialogBuilder(context);
                View dialogView = inflater.inflate(R.layout.layout_playlist_create_new, null);
                dialogBuilder.setView(dialogView);
                dialogBuilder.setCancelable(true);
                dialogBuilder.setTitle(R.string.text_edit_playlist);
                // Prefilled with the current title; PlaylistRenameListener reads this same
                // EditText when Edit is pressed.
                final EditText editText = dialogView.findViewById(R.id.editText_playlist_title);
                editText.setText(post.getTitle());
                PlaylistRenameListener editListener = new PlaylistRenameListener(PlaylistSpinnerAdapter.this, editText, post);
                dialogBuilder.setPositiveButton("Edit", editListener);
                NoOpDialogListener cancelListener = new NoOpDialogListener(PlaylistSpinnerAdapter.this);
                dialogBuilder.setNegativeButton("Cancel", cancelListener);
                DeletePlaylistClickListener deleteListener = new DeletePlaylistClickListener(PlaylistSpinnerAdapter.this, post);
                dialogBuilder.setNeutralButton("Delete", deleteListener);
                dialogBuilder.show();
            }
        });


        return customView;
    }
}
