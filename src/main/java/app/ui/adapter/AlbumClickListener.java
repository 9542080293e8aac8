/*
 * Opens the songs screen for an album tapped in an artist's album list, passing the album and the
 * adapter's parent explore item as extras. When AppUtils.coinFlip returns true, the activity's
 * showPlayerAd is called first.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.lanlevan.musicdownloader.app.activity.BrowseplaylistsongsActivity;
import com.lanlevan.musicdownloader.app.model.AlbumItem;
import app.data.util.AppUtils;

public class AlbumClickListener implements View.OnClickListener {
    public final ArtistAlbumAdapter adapter;
    public final AlbumItem album;

    public AlbumClickListener(ArtistAlbumAdapter a, AlbumItem album) {
        adapter = a;
        this.album = album;
    }

    @Override public void onClick(View v) {
        if (AppUtils.coinFlip()) adapter.activity.showPlayerAd();
        Intent in = new Intent(adapter.context, BrowseplaylistsongsActivity.class);
        // This key, album_playlist, is different from the playlist key that PlaylistClickListener
        // uses for the same target activity.
        in.putExtra("album_playlist", album);
        in.putExtra("parentExploreItem", adapter.exploreItem);
        adapter.context.startActivity(in);
    }
}
