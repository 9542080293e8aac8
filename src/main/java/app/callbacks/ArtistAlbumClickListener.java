/*
 * Handles a click on the artist screen's album control. If the activity's ConfApp exists and
 * reports main search, it applies the "ALBUM" filter through ArtistActivity.applyAlbumFilter;
 * otherwise it shows a short toast.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import com.lanlevan.musicdownloader.app.activity.ArtistActivity;
import com.lanlevan.musicdownloader.app.api.ConfApp;

public class ArtistAlbumClickListener implements View.OnClickListener {

    public final ArtistActivity activity;

    public ArtistAlbumClickListener(ArtistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ConfApp confApp = activity.confApp;
        // A null confApp also falls to the toast branch.
        if (confApp != null && confApp.isMainSearch()) {
            ArtistActivity.applyAlbumFilter(activity, "ALBUM");
        } else {
            Toast.makeText(activity, "No data right now \u2639", Toast.LENGTH_SHORT).show();
        }
    }
}
