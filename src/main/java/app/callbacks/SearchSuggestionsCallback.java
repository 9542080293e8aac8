/*
 * Retrofit callback that turns a suggestions response into a cursor for the search view's
 * suggestions adapter. It keeps only the entries that start with the query this callback was
 * created for.
 */
package app.callbacks;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.provider.BaseColumns;
import android.widget.Toast;

import com.lanlevan.musicdownloader.app.activity.SearchActivity;
import com.lanlevan.musicdownloader.app.api.SearchSuggestionsResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchSuggestionsCallback implements Callback<SearchSuggestionsResponse> {

    public final SearchActivity activity;
    public final String query;

    public SearchSuggestionsCallback(SearchActivity activity, String query) {
        this.activity = activity;
        this.query = query;
    }

    @Override
    public void onResponse(Call<SearchSuggestionsResponse> call, Response<SearchSuggestionsResponse> response) {
        try {
            // A null body becomes an empty array, so the adapter still receives a cursor, just
            // with no rows.
            String[] suggestions = response.body() != null ? response.body().getSuggestions() : new String[]{};
            // CursorAdapter needs the _id column; itemName holds the suggestion text.
            final MatrixCursor cursor = new MatrixCursor(new String[]{BaseColumns._ID, "itemName"});
            for (int i = 0; i < suggestions.length; i++) {
                // Case-insensitive prefix match with ids kept at original positions: query "ro"
                // against Rock, pop, Road adds rows 0 Rock and 2 Road.
                if (suggestions[i].toLowerCase().startsWith(query.toLowerCase())) {
                    cursor.addRow(new Object[]{i, suggestions[i]});
                }
            }

            // swapCursor returns the previous cursor without closing it, so it is closed here.
            Cursor oldCursor = this.activity.suggestionsAdapter.swapCursor(cursor);
            if (oldCursor != null) {
                oldCursor.close();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onFailure(Call<SearchSuggestionsResponse> call, Throwable t) {
        try {
            Toast.makeText(this.activity, "Unable to fetch data..", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {

        }
    }

}
