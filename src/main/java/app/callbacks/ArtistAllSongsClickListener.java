/*
 * Click handler for the artist screen that asks the activity to filter its songs with the
 * ALL_SONGS key, but only when a config is present and enables main search; otherwise it shows a
 * short toast.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import com.lanlevan.musicdownloader.app.activity.ArtistActivity;

public class ArtistAllSongsClickListener implements View.OnClickListener {

    public final ArtistActivity activity;

    public ArtistAllSongsClickListener(ArtistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The null check comes first, so isMainSearch is never called on a missing config.
        if (this.activity.confApp != null && this.activity.confApp.isMainSearch()) {
            this.activity.filterSongs("ALL_SONGS");
        } else {
            Toast.makeText(this.activity, "No data right now ☹", Toast.LENGTH_SHORT).show();
        }
    }
}
