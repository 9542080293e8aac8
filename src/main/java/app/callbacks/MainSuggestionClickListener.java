/*
 * Handles taps and selections in the main screen's suggestion list. Both paths read the text from
 * the cursor's "itemName" column and put it in the search box without submitting. They then show
 * the menu interstitial and open SearchActivity with that text, so selecting a suggestion
 * navigates just as clicking does.
 */
package app.callbacks;

import android.content.Intent;
import android.database.Cursor;

import androidx.appcompat.widget.SearchView;

import com.lanlevan.musicdownloader.app.activity.MainActivity;
import com.lanlevan.musicdownloader.app.activity.SearchActivity;

public class MainSuggestionClickListener implements SearchView.OnSuggestionListener {
    private final MainActivity activity;

    public MainSuggestionClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onSuggestionClick(int position) {
        Cursor c = (Cursor) activity.suggestionsAdapter.getItem(position);
        String txt = c.getString(c.getColumnIndex("itemName"));
        // Passing false as the submit flag keeps onQueryTextSubmit from firing too, so
        // SearchActivity is started once per suggestion.
        activity.searchView.setQuery(txt, false);
        activity.showMenuInterstitial();

        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("query", txt);
        activity.startActivity(intent);
        return false;
    }

    @Override
    public boolean onSuggestionSelect(int position) {
        Cursor c = (Cursor) activity.suggestionsAdapter.getItem(position);
        String txt = c.getString(c.getColumnIndex("itemName"));
        activity.searchView.setQuery(txt, false);
        activity.showMenuInterstitial();

        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("query", txt);
        activity.startActivity(intent);
        return false;
    }

}
