/*
 * Spinner listener that writes the chosen option string into a one-element array shared with its
 * creator, so the creator can read the latest choice.
 */
package app.callbacks;

import android.view.View;
import android.widget.AdapterView;

import com.lanlevan.musicdownloader.app.activity.BrowseplaylistsongsActivity;

public class BrowsePlaylistSongsSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final BrowseplaylistsongsActivity activity;
    /**
     * Shared holder; slot 0 is overwritten on each selection.
     */
    public final String[] selection;
    public final String[] options;

    public BrowsePlaylistSongsSpinnerListener(BrowseplaylistsongsActivity activity, String[] selection, String[] options) {
        this.activity = activity;
        this.selection = selection;
        this.options = options;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes options, so options must follow the spinner's entry order; a cleared
        // selection leaves the last value in place.
        selection[0] = options[i];
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
