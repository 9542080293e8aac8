package download;

/**
 * Told on the main thread when a download completes or fails.
 */
public interface RequestListener {

    /**
     * Takes no arguments; the listener must keep its own reference to the request.
     */
    void onDownloadComplete();

    void onError(RequestError error);
}
