/*
 * Handles the answer to one artist's albums request. It appends the returned albums to the list
 * that ArtistActivity holds, then filters that list by artistKey and hides the loading bar. A
 * failed call, a null body or an empty list only shows a short toast and leaves the loading bar
 * visible.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import com.lanlevan.musicdownloader.app.activity.ArtistActivity;
import com.lanlevan.musicdownloader.app.model.AlbumsResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ArtistAlbumsCallback implements Callback<AlbumsResponse> {

    private final ArtistActivity artistActivity;
    private final String artistKey;

    public ArtistAlbumsCallback(ArtistActivity artistActivity, String artistKey) {
        this.artistActivity = artistActivity;
        this.artistKey = artistKey;
    }

    @Override
    public void onFailure(Call<AlbumsResponse> call, Throwable t) {
        // Any exception from building or showing the toast is swallowed, so a failed request never
        // throws out of this callback.
        try {
            Toast.makeText(artistActivity, "No data for now, try again! \uD83D\uDE25", Toast.LENGTH_SHORT).show();
        } catch (Exception ignored) {
            // ignored
        }
    }

    @Override
    public void onResponse(Call<AlbumsResponse> call, Response<AlbumsResponse> response) {
        // Retrofit returns a null body for non-success HTTP responses, so error statuses also end
        // up at the toast below.
        if (response.body() != null) {
            artistActivity.albums.addAll(response.body().getResults());
            // The size is checked after appending, so it also counts albums kept from earlier
            // responses. For example, 0 new results added to a list that already holds 3 still
            // takes the filter branch.
            if (artistActivity.albums.size() > 0) {
                ArtistActivity.applyAlbumFilter(artistActivity, artistKey);
                artistActivity.loadingBar.setVisibility(View.GONE);
            } else {
                Toast.makeText(artistActivity, "No data for now, try again! \uD83D\uDE25", Toast.LENGTH_SHORT).show();
            }
        } else {
            try {
                Toast.makeText(artistActivity, "No data for now, try again! \uD83D\uDE25", Toast.LENGTH_SHORT).show();
            } catch (Exception ignored) {
                // ignored
            }
        }
    }
}
