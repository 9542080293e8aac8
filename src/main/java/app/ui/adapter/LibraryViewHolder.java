/*
 * Holds the views of one item_mediaitem row, looked up once by id when the holder is created so
 * that each bind can reuse them. A view missing from the layout leaves its field null.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlevan.download.mp3juice.R;

public class LibraryViewHolder extends RecyclerView.ViewHolder{

    public TextView titleView, artistView, durationView, albumView;
    public ImageView downloadButton, moreButton, thumbnail;


    public LibraryViewHolder(View v) {
        super(v);
        thumbnail=(ImageView) v.findViewById(R.id.imageViewThumbnail);
        downloadButton=(ImageView) v.findViewById(R.id.iv_download);
        moreButton=(ImageView) v.findViewById(R.id.iv_more);
        durationView = (TextView) v.findViewById(R.id.tv_duration);
        titleView = (TextView) v.findViewById(R.id.tv_title);
        artistView = (TextView) v.findViewById(R.id.tv_artist);
        albumView = (TextView) v.findViewById(R.id.tv_album);
    }
}
