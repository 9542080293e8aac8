package download.request;

/**
 * Notifies the pause listener that the download was paused.
 */
public class PauseRunnable implements Runnable {

    /**
     * The request stays registered here; pausing does not release it.
     */
    public final DownloadRequest request;

    public PauseRunnable(DownloadRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        if (this.request.pauseListener != null) {
            this.request.pauseListener.onPause();
        }
    }
}
