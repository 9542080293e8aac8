/*
 * Records a spinner pick for the browse screen by writing the chosen entry into slot 0 of a
 * one-element array that other code shares, so whoever holds that array reads the latest choice.
 */
package app.callbacks;

import android.view.View;
import android.widget.AdapterView;

import com.lanlevan.musicdownloader.app.activity.BrowseActivity;

public class BrowseSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final BrowseActivity activity;
    public final String[] selection;
    public final String[] items;

    public BrowseSpinnerListener(final BrowseActivity activity, final String[] selection, final String[] items) {
        this.activity = activity;
        this.selection = selection;
        this.items = items;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes items directly, so items must list the spinner's entries in the same
        // order.
        selection[0] = items[position];
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
