/*
 * Holds the per-download state for one DownloadRequest, plus the helpers a worker uses around the
 * transfer: restarting, saving progress, notifying a handler and closing streams. Progress reaches
 * the record store only when persistent is set. saveIfNeeded throttles flushes, so a sync and
 * store update happen only once both byte and time deltas pass their limits. Every record call
 * uses request.key, the same key DownloadRequest registers under, so find, save and remove all
 * address one entry.
 */
package download.core;

import common.helper.AppRateHelper;

import download.ProgressEvent;
import download.RequestState;
import download.connection.DefaultResponseSource;
import download.connection.ResponseSource;
import download.io.FileSink;
import download.database.DownloadRecord;
import download.handler.ProgressHandler;
import download.request.DownloadRequest;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Processes a single download request, including connection handling,
 * file writes, pause/resume support, and progress callbacks.
 */
public class DownloadTask {
    public final DownloadRequest request;
    /**
     * Replaced during a restart by a fresh source that has already followed redirects.
     */
    public ResponseSource source;
    public FileSink fileSink;
    public InputStream inputStream;
    /**
     * The last HTTP status from the source; a value of 416 makes tryResume restart the download.
     */
    public int responseCode;
    public long fileLength;
    /**
     * The server's current etag, compared against the etag in the stored record.
     */
    public String etag;
    /**
     * When false, flushAndSync still syncs the file but never writes progress to the record store.
     */
    public boolean persistent;
    /**
     * This field and lastSavedBytes record the time and byte count of the last throttled save, and
     * serve as the baselines for saveIfNeeded's deltas.
     */
    public long lastSaveTime;
    public long lastSavedBytes;
    public String filePath;
    /**
     * Receives progress messages; when it is null, progress is not reported.
     */
    public ProgressHandler handler;

    public DownloadTask(DownloadRequest request) {
        this.request = request;
    }

    /**
     * Discards the partial download and reconnects when the server answered 416
     * or the stored etag differs from the current one.
     *
     * @return true if the download was restarted from zero
     */
    public final boolean tryResume(DownloadRecord record) throws IOException, IllegalAccessException {
        // The download restarts only on a 416 status, or when both etags exist and differ. For
        // example, a stored etag A and a server etag B with status 200 restart; a stored null etag
        // returns false and keeps the partial file.
        if (this.responseCode != 416) {
            boolean eTagMismatch = this.etag != null && record != null && record.etag != null && !record.etag.equals(this.etag);
            if (!eTagMismatch) {
                return false;
            }
        }

        // The record is removed only when one was passed in, but the file is deleted either way.
        if (record != null) {
            this.removeRecord();
        }

        this.deleteFile();
        // Both counters are reset so that progress counts again from zero.
        this.request.downloadedBytes = 0L;
        this.request.totalBytes = 0L;
        this.source = DownloadManager2.manager.getSource();
        ((DefaultResponseSource) this.source).connect(this.request);
        // Redirects are followed on the new source, and its status code replaces the old one, so
        // the caller sees the fresh response.
        this.source = AppRateHelper.handleRedirects(this.source, this.request);
        this.responseCode = ((DefaultResponseSource) this.source).getResponseCode();
        return true;
    }

    public final void flushAndSync(FileSink sink) {
        boolean success = false;
        try {
            // Flush pushes the buffered bytes into the file, and sync forces them to the device.
            // The byte count stored afterwards is therefore backed by data on disk.
            sink.outputStream.flush();
            sink.fileDescriptor.sync();
            success = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If flush or sync threw, the store keeps the last synced value.
        if (success && this.persistent) {
            DownloadManager2.manager.getRecordStore().updateProgress(this.request.key, this.request.downloadedBytes, System.currentTimeMillis());
        }
    }

    public final DownloadRecord findRecord() {
        return DownloadManager2.manager.getRecordStore().find(this.request.key);
    }

    public final void removeRecord() {
        DownloadManager2.manager.getRecordStore().remove(this.request.key);
    }

    public final void notifyProgress() {
        // Cancelled requests get no further progress. The message uses what code 1 and carries the
        // bytes so far together with fileLength.
        if (this.request.state != RequestState.CANCELLED && this.handler != null) {
            this.handler.obtainMessage(1, new ProgressEvent(this.request.downloadedBytes, this.fileLength))
                    .sendToTarget();
        }
    }

    public final void saveIfNeeded(FileSink sink) {
        long downloaded = this.request.downloadedBytes;
        long now = System.currentTimeMillis();
        long deltaBytes = downloaded - this.lastSavedBytes;
        long deltaTime = now - this.lastSaveTime;
        // Both limits must be exceeded: more than 65536 bytes and more than 2000 ms since the last
        // save. For example, 100000 new bytes after 1.5 s do not save, but the same bytes after
        // 2.5 s do.
        if (deltaBytes > 65536L && deltaTime > 2000L) {
            this.flushAndSync(sink);
            // The baselines move only when a save has run, so small bursts add up until both
            // thresholds are passed.
            this.lastSavedBytes = downloaded;
            this.lastSaveTime = now;
        }
    }

    public final void deleteFile() {
        File file = new File(this.filePath);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Creates the store entry keyed by request.key with the current etag and byte counts;
     * totalBytes is taken from fileLength, not from request.totalBytes.
     */
    public final void saveRecord() {
        DownloadRecord record = new DownloadRecord();
        record.id = this.request.key;
        record.url = this.request.url;
        record.etag = this.etag;
        record.dirPath = this.request.dirPath;
        record.fileName = this.request.fileName;
        record.downloadedBytes = this.request.downloadedBytes;
        record.totalBytes = this.fileLength;
        record.lastModifiedAt = System.currentTimeMillis();
        DownloadManager2.manager.getRecordStore().insert(record);
    }

    /**
     * Closes the network source, then the input stream, then runs flushAndSync before closing the
     * output stream and the file. This order writes the buffered bytes and records progress before
     * the file handle is released.
     */
    public final void closeResources(FileSink sink) {
        if (this.source != null) {
            try {
                DefaultResponseSource connection = (DefaultResponseSource) this.source;
                connection.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (this.inputStream != null) {
            try {
                this.inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (sink != null) {
            try {
                this.flushAndSync(sink);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs in finally, so the file handles are closed even if the final sync throws.
                try {
                    sink.outputStream.close();
                    sink.randomFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Joins every line of the stream with the line breaks dropped. A null input returns an empty
     * string, and a read error returns whatever was read before it.
     */
    public final String readText(InputStream input) {
        StringBuilder sb = new StringBuilder();
        if (input != null) {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new InputStreamReader(input));
                String line;
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
            } catch (IOException e) {
                // Ignore
            } finally {
                try {
                    if (reader != null) {
                        reader.close();
                    }
                } catch (NullPointerException | IOException e) {
                    // Ignore
                }
            }
        }
        return sb.toString();
    }
}
