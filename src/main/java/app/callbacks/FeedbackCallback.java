/*
 * Retrofit callback for a feedback request that reports the outcome to the user as a short toast
 * on the MainActivity.
 */
package app.callbacks;

import android.widget.Toast;

import com.lanlevan.musicdownloader.app.activity.MainActivity;
import com.lanlevan.musicdownloader.app.api.ResponseLogs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackCallback implements Callback<ResponseLogs> {

    public final MainActivity activity;

    public FeedbackCallback(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Retrofit calls onResponse whenever the server answered, so an HTTP error status also ends up
     * showing the success toast.
     */
    @Override
    public void onResponse(Call<ResponseLogs> call, Response<ResponseLogs> response) {
        Toast.makeText(this.activity, "Success sending a Feedback", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(Call<ResponseLogs> call, Throwable t) {
        // Reached when no response arrived, for example on a network failure.
        Toast.makeText(this.activity, "Failed sending a Feedback", Toast.LENGTH_SHORT).show();
    }
}
