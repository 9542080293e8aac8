package download;

/**
 * The stages a download request goes through.
 */
public enum RequestState {
    QUEUED,
    /**
     * RequestWorker sets RUNNING when it starts and COMPLETED on success.
     */
    RUNNING,
    COMPLETED,
    CANCELLED,
    FAILED
}
