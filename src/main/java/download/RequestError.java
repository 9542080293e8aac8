package download;

/**
 * Why a download failed: either the exception of a failed connection or write, or the server's
 * answer (response code and body) when it did not send the file.
 */
public class RequestError {

    public Exception connectionException;
    /**
     * Stays 0 when the failure was an exception rather than an answer.
     */
    public int responseCode;
    public String serverErrorMessage;

    public Exception getConnectionException() {
        return connectionException;
    }
}
