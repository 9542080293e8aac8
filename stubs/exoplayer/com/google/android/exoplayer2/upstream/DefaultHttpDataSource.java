/*
 * Stand-in for ExoPlayer 2's DefaultHttpDataSource (ExoPlayer is not served): an HTTP GET through
 * HttpURLConnection. With cross-protocol redirects allowed it follows redirects itself, so that a
 * redirect from http to https (or back) is followed too.
 */
package com.google.android.exoplayer2.upstream;

import com.google.android.exoplayer2.C;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class DefaultHttpDataSource implements DataSource {

    private static final int MAX_REDIRECTS = 20;

    private final String userAgent;
    private final int connectTimeoutMillis;
    private final int readTimeoutMillis;
    private final boolean allowCrossProtocolRedirects;
    private HttpURLConnection connection;
    private InputStream input;

    DefaultHttpDataSource(String userAgent, int connectTimeoutMillis, int readTimeoutMillis,
            boolean allowCrossProtocolRedirects) {
        this.userAgent = userAgent;
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.readTimeoutMillis = readTimeoutMillis;
        this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        URL url = new URL(dataSpec.uri.toString());
        for (int redirects = 0; ; redirects++) {
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(connectTimeoutMillis);
            connection.setReadTimeout(readTimeoutMillis);
            connection.setRequestProperty("User-Agent", userAgent);
            connection.setRequestProperty("Accept-Encoding", "identity");
            connection.setInstanceFollowRedirects(!allowCrossProtocolRedirects);
            int responseCode = connection.getResponseCode();
            if (allowCrossProtocolRedirects && responseCode >= 300 && responseCode <= 308
                    && responseCode != 304 && responseCode != 305 && responseCode != 306) {
                String location = connection.getHeaderField("Location");
                connection.disconnect();
                if (location == null || redirects >= MAX_REDIRECTS) {
                    throw new IOException("Bad redirect from " + url);
                }
                url = new URL(url, location);
                if (!"http".equals(url.getProtocol()) && !"https".equals(url.getProtocol())) {
                    throw new IOException("Unsupported protocol redirect: " + url);
                }
                continue;
            }
            if (responseCode < 200 || responseCode > 299) {
                connection.disconnect();
                // The library throws its InvalidResponseCodeException, an IOException subclass
                // that carries the response code and headers. Here a plain IOException holds the
                // code only in its message.
                throw new IOException("Response code: " + responseCode + " for " + url);
            }
            this.connection = connection;
            this.input = connection.getInputStream();
            long length = connection.getContentLengthLong();
            return length >= 0 ? length : C.LENGTH_UNSET;
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        int read = input.read(buffer, offset, readLength);
        return read == -1 ? C.RESULT_END_OF_INPUT : read;
    }

    @Override
    public void close() throws IOException {
        try {
            if (input != null) {
                input.close();
            }
        } finally {
            input = null;
            if (connection != null) {
                connection.disconnect();
                connection = null;
            }
        }
    }
}
