/*
 * Stand-in for ExoPlayer 2's DataSpec (ExoPlayer is not served): what a DataSource is to read. The
 * stand-in always reads a whole stream, so only the URI is kept.
 */
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

public final class DataSpec {

    public final Uri uri;

    public DataSpec(Uri uri) {
        this.uri = uri;
    }
}
