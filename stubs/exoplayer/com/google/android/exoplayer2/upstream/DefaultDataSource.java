/*
 * Stand-in for ExoPlayer 2's DefaultDataSource (ExoPlayer is not served): a plain path or file: URI is
 * read from the file, a content: URI through the ContentResolver, anything else through the base source.
 */
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.C;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

final class DefaultDataSource implements DataSource {

    private final Context context;
    private final DataSource baseDataSource;
    private InputStream localInput;
    private boolean baseOpened;

    DefaultDataSource(Context context, DataSource baseDataSource) {
        this.context = context;
        this.baseDataSource = baseDataSource;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        Uri uri = dataSpec.uri;
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            File file = new File(uri.getPath());
            localInput = new FileInputStream(file);
            return file.length();
        }
        if ("content".equals(scheme)) {
            localInput = context.getContentResolver().openInputStream(uri);
            if (localInput == null) {
                throw new FileNotFoundException("Could not open " + uri);
            }
            return C.LENGTH_UNSET;
        }
        // The library's DefaultDataSource reads asset:, data: and rawresource: URIs itself. This
        // stub sends every scheme except file and content to the base source.
        baseOpened = true;
        return baseDataSource.open(dataSpec);
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        if (localInput != null) {
            int read = localInput.read(buffer, offset, readLength);
            return read == -1 ? C.RESULT_END_OF_INPUT : read;
        }
        return baseDataSource.read(buffer, offset, readLength);
    }

    @Override
    public void close() throws IOException {
        try {
            if (localInput != null) {
                localInput.close();
            }
        } finally {
            localInput = null;
            if (baseOpened) {
                baseOpened = false;
                baseDataSource.close();
            }
        }
    }
}
