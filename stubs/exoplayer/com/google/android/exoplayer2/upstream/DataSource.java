/*
 * Stand-in for ExoPlayer 2's DataSource (ExoPlayer is not served): reads the bytes of one URI.
 */
package com.google.android.exoplayer2.upstream;

import java.io.IOException;

/**
 * ExoPlayer's DataSource also declares getUri(); this stub does not.
 */
public interface DataSource {

    interface Factory {
        DataSource createDataSource();
    }

    /** Opens the source; returns its length in bytes, or C.LENGTH_UNSET if unknown. */
    long open(DataSpec dataSpec) throws IOException;

    /** Reads up to readLength bytes; returns C.RESULT_END_OF_INPUT at the end. */
    int read(byte[] buffer, int offset, int readLength) throws IOException;

    void close() throws IOException;
}
