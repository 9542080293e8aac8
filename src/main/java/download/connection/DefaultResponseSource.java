/*
 * Each connect opens a fresh connection from the request's url, timeout, resume offset and
 * headers. RequestWorker takes a new instance from DownloadManager2.getSource for the first
 * connection and for each redirect hop.
 */
package download.connection;

import download.request.DownloadRequest;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * A GET over HttpURLConnection. A request that already has bytes asks only for the rest, with a
 * Range header. Redirects are not followed here; AppRateHelper.handleRedirects follows them.
 */
public class DefaultResponseSource implements ResponseSource {

    private static final String USER_AGENT = "PRDownloader";

    /**
     * Null until connect runs, and every getter except close assumes connect was called first.
     */
    private HttpURLConnection connection;

    @Override
    public void connect(DownloadRequest request) throws IOException {
        connection = (HttpURLConnection) new URL(request.url).openConnection();
        connection.setReadTimeout(request.timeout);
        // The one request timeout, in milliseconds, bounds both connecting and each read.
        connection.setConnectTimeout(request.timeout);
        connection.setInstanceFollowRedirects(false);
        connection.addRequestProperty("User-Agent", USER_AGENT);
        if (request.downloadedBytes != 0) {
            // Example: 5000 bytes already on disk send bytes=5000-, an open range to the end of
            // the file; RequestWorker restarts from zero if the answer is not 206.
            connection.addRequestProperty("Range", "bytes=" + request.downloadedBytes + "-");
        }
        if (request.headers != null) {
            for (Map.Entry<String, List<String>> header : request.headers.entrySet()) {
                // Each value is added as its own header line, so a key with two values sends two.
                for (String value : header.getValue()) {
                    connection.addRequestProperty(header.getKey(), value);
                }
            }
        }
        connection.connect();
    }

    @Override
    public int getResponseCode() throws IOException {
        return connection.getResponseCode();
    }

    @Override
    public long getContentLength() {
        // For a 206 answer this is the length of the remaining range, not of the whole file.
        return connection.getContentLengthLong();
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return connection.getInputStream();
    }

    @Override
    public InputStream getErrorStream() {
        return connection.getErrorStream();
    }

    @Override
    public String getResponseHeader(String name) {
        return connection.getHeaderField(name);
    }

    @Override
    public void close() {
        if (connection != null) {
            connection.disconnect();
        }
    }
}
