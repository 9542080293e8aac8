package download.core;

import common.helper.AppRateHelper;

import download.RequestError;
import download.RequestState;
import download.database.DownloadRecord;
import download.executor.ExecutorHolder;
import download.handler.ProgressHandler;
import download.io.FileSink;
import download.request.CompleteRunnable;
import download.request.DownloadRequest;

import java.io.File;
import java.net.HttpURLConnection;

/**
 * Runs one request on the download executor: connects (resuming from a stored record when there
 * is one), writes the body to the target file, and reports the outcome on the main thread.
 */
public class RequestWorker implements Runnable {

    public final DownloadRequest request;

    public RequestWorker(DownloadRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        // Set before any work, so the state shows RUNNING while still connecting.
        request.state = RequestState.RUNNING;
        // The task holds the stream, file and connection so the finally block can release them
        // whatever fails.
        DownloadTask task = new DownloadTask(request);
        RequestError error;
        try {
            // Any exception, including the redirect limit, becomes a RequestError with only
            // connectionException set.
            error = transfer(task);
        } catch (Exception e) {
            error = new RequestError();
            error.connectionException = e;
        } finally {
            // Flushes and syncs the file (and the record's progress) and closes the connection.
            task.closeResources(task.fileSink);
        }
        // A failure leaves the record in place, so a later request can resume from its saved
        // progress.
        if (error != null) {
            request.fail(error);
        } else {
            if (task.persistent) {
                task.removeRecord();
            }
            // COMPLETED is set on this thread before the callback is posted to the main thread.
            request.state = RequestState.COMPLETED;
            ExecutorHolder.getInstance().supplier.callbackExecutor.execute(new CompleteRunnable(request));
        }
    }

    /**
     * @return null when the whole body was written, or the server's error
     */
    private RequestError transfer(DownloadTask task) throws Exception {
        // Read on each run, so changing databaseEnabled affects only downloads that start later.
        task.persistent = DownloadManager2.manager.databaseEnabled;
        task.filePath = AppRateHelper.getFilePath(request.dirPath, request.fileName);
        if (request.progressListener != null) {
            task.handler = new ProgressHandler(request.progressListener);
        }
        File file = new File(task.filePath);

        // A stored record whose partial file is still on disk is the point to resume from.
        DownloadRecord record = task.persistent ? task.findRecord() : null;
        if (record != null && file.exists()) {
            request.downloadedBytes = record.downloadedBytes;
            request.totalBytes = record.totalBytes;
        } else if (record != null) {
            // A record whose file is gone cannot be resumed, so it is dropped.
            task.removeRecord();
            record = null;
        }

        task.source = DownloadManager2.manager.getSource();
        task.source.connect(request);
        // The returned source may differ from the one connected above, so it replaces task.source.
        task.source = AppRateHelper.handleRedirects(task.source, request);
        task.responseCode = task.source.getResponseCode();
        task.etag = task.source.getResponseHeader("ETag");
        if (task.tryResume(record)) {
            task.etag = task.source.getResponseHeader("ETag");
        }

        // Redirects are resolved before this check, so a redirect code here is one that had no
        // Location header.
        if (task.responseCode < 200 || task.responseCode >= 300) {
            RequestError error = new RequestError();
            error.responseCode = task.responseCode;
            error.serverErrorMessage = task.readText(task.source.getErrorStream());
            return error;
        }
        // A server that ignores the Range header sends the whole file, so the download restarts.
        if (task.responseCode != HttpURLConnection.HTTP_PARTIAL && request.downloadedBytes != 0) {
            request.downloadedBytes = 0;
            request.totalBytes = 0;
        }
        // Only a download starting from byte 0 calls deleteFile; a resumed one keeps its partial
        // file.
        if (request.downloadedBytes == 0) {
            task.deleteFile();
        }
        // When resuming, the stored total is kept, because a 206 answer's length covers only the
        // remainder. Otherwise the length comes from this answer and may be -1.
        if (request.totalBytes == 0) {
            request.totalBytes = task.source.getContentLength();
        }
        task.fileLength = request.totalBytes;
        // Saved before any byte is written, so an interrupted download already has a record to
        // resume from.
        if (task.persistent) {
            task.saveRecord();
        }

        task.inputStream = task.source.getInputStream();
        // A bare file name has no parent, hence the null check.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        task.fileSink = new FileSink(file);
        // Seeks to the end of the bytes already on disk, matching the Range header sent by
        // connect.
        if (request.downloadedBytes != 0) {
            task.fileSink.randomFile.seek(request.downloadedBytes);
        }
        request.notifyStart();

        byte[] buffer = new byte[request.bufferSize];
        int read;
        while ((read = task.inputStream.read(buffer)) != -1) {
            task.fileSink.outputStream.write(buffer, 0, read);
            // Counted after the write, so progress never includes bytes not yet handed to the
            // file.
            request.downloadedBytes += read;
            task.notifyProgress();
            task.saveIfNeeded(task.fileSink);
        }
        // Reaching -1 counts as success; downloadedBytes is not compared with totalBytes here.
        return null;
    }
}
