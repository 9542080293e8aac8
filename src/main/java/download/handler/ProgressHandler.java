package download.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import download.ProgressEvent;
import download.ProgressListener;

/**
 * Delivers progress messages (what = 1, obj = ProgressEvent) to the listener on the main thread.
 */
public class ProgressHandler extends Handler {

    private final ProgressListener listener;

    public ProgressHandler(ProgressListener listener) {
        // Bound to the main looper, so messages sent from download threads are handled on the main
        // thread.
        super(Looper.getMainLooper());
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages with any other code are ignored.
        if (msg.what == 1 && listener != null) {
            listener.onProgress((ProgressEvent) msg.obj);
        }
    }
}
