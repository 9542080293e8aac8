package download.connection;

import download.request.DownloadRequest;

import java.io.IOException;
import java.io.InputStream;

/**
 * One HTTP exchange for a download request.
 */
public interface ResponseSource {

    /**
     * Called before the getters; handleRedirects calls it on a fresh source for each hop.
     */
    void connect(DownloadRequest request) throws IOException;

    int getResponseCode() throws IOException;

    /** The length of the body, or -1 when the server did not send one. */
    long getContentLength();

    InputStream getInputStream() throws IOException;

    InputStream getErrorStream();

    String getResponseHeader(String name);

    void close();
}
