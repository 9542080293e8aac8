/*
 * Retrofit callback that turns the suggestions response for one query into the cursor behind the
 * main screen's suggestion list. Only terms that start with the query, ignoring case, are kept.
 * The new cursor replaces the adapter's old one, and the old one is then closed. A failed request
 * shows a short toast and leaves the current suggestions in place.
 */
package app.callbacks;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.widget.Toast;

import com.lanlevan.musicdownloader.app.activity.MainActivity;
import com.lanlevan.musicdownloader.app.api.SearchSuggestionsResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainSuggestionsCallback implements Callback<SearchSuggestionsResponse> {
    private final MainActivity activity;
    private final String query;

    public MainSuggestionsCallback(MainActivity activity, String query) {
        this.activity = activity;
        this.query = query;
    }

    @Override
    public void onResponse(Call<SearchSuggestionsResponse> call,
                           Response<SearchSuggestionsResponse> response) {

        String[] results;
        if (response.body() != null) {
            results = response.body().getSuggestions();
        } else {
            // A missing body gives an empty cursor, which clears the suggestions shown.
            results = new String[0];
        }

        final String[] columns = new String[]{"_id", "itemName"};
        final MatrixCursor mc = new MatrixCursor(columns);

        for (int i = 0; i < results.length; i++) {
            String term = results[i];
            if (term.toLowerCase().startsWith(query.toLowerCase())) {
                Object[] temp = new Object[2];
                // The _id is the term's position in the full response, so ids can skip. For
                // example, query "ro" over ["rock","pop","rome"] gives the rows (0,"rock") and
                // (2,"rome").
                temp[0] = i;
                temp[1] = results[i];
                mc.addRow(temp);
            }
        }

        final Cursor s = activity.suggestionsAdapter.swapCursor(mc);

        if (s != null) {
            s.close();
        }

    }

    @Override
    public void onFailure(Call<SearchSuggestionsResponse> call, Throwable t2) {
        try {
            Toast.makeText(activity, "Unable to fetch data..", Toast.LENGTH_SHORT).show();
        } catch (Exception ignored) {
        }
    }

}
