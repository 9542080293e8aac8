/*
 * The constructor takes the three required values, and the other public fields are set directly;
 * build then passes the whole builder to DownloadRequest's constructor.
 */
package download.request;

import download.RequestSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * Collects what a download needs; zero buffer size and timeout mean the manager's defaults.
 */
public class DownloadRequestBuilder {

    public String url;
    public String dirPath;
    public String fileName;
    /**
     * DefaultResponseSource sends every value in each list as a separate header.
     */
    public HashMap<String, List<String>> headers;
    public RequestSourceType meta;
    public Object extraData;
    public int bufferSize;
    public int timeout;
    public String label;

    public DownloadRequestBuilder(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest build() {
        return new DownloadRequest(this);
    }
}
