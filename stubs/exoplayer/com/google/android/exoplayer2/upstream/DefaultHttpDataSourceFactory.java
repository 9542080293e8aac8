/*
 * Stand-in for ExoPlayer 2's DefaultHttpDataSourceFactory (ExoPlayer is not served): makes HTTP data
 * sources with the given user agent, timeouts and redirect rule.
 */
package com.google.android.exoplayer2.upstream;

public final class DefaultHttpDataSourceFactory implements DataSource.Factory {

    private static final int DEFAULT_TIMEOUT_MILLIS = 8 * 1000;

    private final String userAgent;
    private final int connectTimeoutMillis;
    private final int readTimeoutMillis;
    private final boolean allowCrossProtocolRedirects;

    public DefaultHttpDataSourceFactory(String userAgent) {
        this(userAgent, null, DEFAULT_TIMEOUT_MILLIS, DEFAULT_TIMEOUT_MILLIS, false);
    }

    /**
     * The listener is dropped. The library hands it to each source it makes, which reports the
     * start, progress and end of each transfer to it.
     */
    public DefaultHttpDataSourceFactory(String userAgent, TransferListener listener, int connectTimeoutMillis,
            int readTimeoutMillis, boolean allowCrossProtocolRedirects) {
        this.userAgent = userAgent;
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.readTimeoutMillis = readTimeoutMillis;
        this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
    }

    @Override
    public DataSource createDataSource() {
        return new DefaultHttpDataSource(userAgent, connectTimeoutMillis, readTimeoutMillis, allowCrossProtocolRedirects);
    }
}
