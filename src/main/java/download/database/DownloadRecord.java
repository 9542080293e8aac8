package download.database;

/**
 * The stored state of an unfinished download, keyed by the request's key.
 */
public class DownloadRecord {

    public int id;
    public String url;
    public String etag;
    public String dirPath;
    public String fileName;
    public long downloadedBytes;
    public long totalBytes;
    /**
     * Updated together with downloadedBytes by RecordStore.updateProgress.
     */
    public long lastModifiedAt;
}
