package app.callbacks;

import com.lanlevan.musicdownloader.app.activity.MainActivity;
import com.lanlevan.musicdownloader.app.api.ResponseLogs;

/**
 * Callback for the logging request; both success and failure are ignored.
 */
public class MainResponseLogsCallback implements j.d_2<ResponseLogs> {

    public final MainActivity activity;

    public MainResponseLogsCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(j.b<ResponseLogs> call, j.x<ResponseLogs> response) {
        // success. no need to do anything.
    }

    @Override
    public void onFailure(j.b<ResponseLogs> call, Throwable t) {
        // fail. no need to do anything.
    }
}
