/*
 * Retrofit callback for a ResponseLogs request from MainActivity that ignores both outcomes.
 * Neither the response nor a failure is read, so a failed log call has no visible effect.
 */
package app.callbacks;

import com.lanlevan.musicdownloader.app.activity.MainActivity;
import com.lanlevan.musicdownloader.app.api.ResponseLogs;

public class MainResponseLogsCallback implements retrofit2.Callback<ResponseLogs> {

    public final MainActivity activity;

    public MainResponseLogsCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(retrofit2.Call<ResponseLogs> call, retrofit2.Response<ResponseLogs> response) {
        // success. no need to do anything.
    }

    @Override
    public void onFailure(retrofit2.Call<ResponseLogs> call, Throwable t) {
        // fail. no need to do anything.
    }
}
