/*
 * Stand-in for ExoPlayer 2's DefaultDataSourceFactory (ExoPlayer is not served): makes DataSources that
 * read local files and content: URIs themselves and give every other URI to the base (HTTP) source.
 */
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory implements DataSource.Factory {

    private final Context context;
    private final DataSource.Factory baseDataSourceFactory;

    public DefaultDataSourceFactory(Context context, String userAgent) {
        this(context, null, new DefaultHttpDataSourceFactory(userAgent));
    }

    public DefaultDataSourceFactory(Context context, TransferListener listener, DataSource.Factory baseDataSourceFactory) {
        // The listener is dropped here, while ExoPlayer passes it to each source it makes.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.baseDataSourceFactory = baseDataSourceFactory;
    }

    @Override
    public DataSource createDataSource() {
        return new DefaultDataSource(context, baseDataSourceFactory.createDataSource());
    }
}
