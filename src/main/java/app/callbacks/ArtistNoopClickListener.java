/*
 * Click listener that holds an ArtistActivity but has an empty onClick, so a view can accept
 * clicks with no effect.
 */
package app.callbacks;

import android.view.View;

import com.lanlevan.musicdownloader.app.activity.ArtistActivity;

public class ArtistNoopClickListener implements View.OnClickListener {

    public final ArtistActivity activity;

    public ArtistNoopClickListener(ArtistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
