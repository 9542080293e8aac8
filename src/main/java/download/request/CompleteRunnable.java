package download.request;

/**
 * Notifies the listener that the download completed and releases the request.
 */
public class CompleteRunnable implements Runnable {

    /**
     * Runs onDownloadComplete before release clears the listener; if the order were swapped the
     * callback would be skipped.
     */
    public final DownloadRequest request;

    public CompleteRunnable(DownloadRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        if (this.request.listener != null) {
            this.request.listener.onDownloadComplete();
        }
        DownloadRequest.release(this.request);
    }
}
