package download.core;

import download.connection.DefaultResponseSource;
import download.connection.ResponseSource;
import download.database.RecordStore;

/**
 * Holds the engine's settings and shared parts: defaults for requests, the record store and a
 * new connection per use.
 */
public class DownloadManager2 {

    /**
     * The one shared instance; Downloader.initialize writes databaseEnabled on it.
     */
    public static final DownloadManager2 manager = new DownloadManager2();

    /** Set from the config at start-up; without it nothing is recorded and nothing resumes. */
    public boolean databaseEnabled;

    private final RecordStore recordStore = new RecordStore();

    public int getBufferSize() {
        // 8192 bytes per read of the response body.
        return 8192;
    }

    /** Connect and read timeout in milliseconds. */
    public int getTimeout() {
        return 20000;
    }

    /**
     * A new object on every call, since each one holds its own connection and is closed after use.
     */
    public ResponseSource getSource() {
        return new DefaultResponseSource();
    }

    public RecordStore getRecordStore() {
        return recordStore;
    }
}
