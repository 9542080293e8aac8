/*
 * Carries one download's settings, progress counters and listeners, and starts the download by
 * registering under a key and handing a RequestWorker to the download executor. The key is derived
 * from the url, directory and file name, so the same three values always give the same key, and a
 * second start replaces the earlier registry entry. Listener callbacks run on the callback
 * executor. release clears the listeners and unregisters the request, after which later callbacks
 * find no listener to call.
 */
package download.request;

import download.PauseListener;
import download.ProgressListener;
import download.RequestError;
import download.RequestListener;
import download.RequestSourceType;
import download.RequestState;
import download.StartOrResumeListener;
import download.core.DownloadManager2;
import download.core.RequestRegistry;
import download.core.RequestWorker;
import download.executor.ExecutorHolder;
import download.executor.ExecutorPool;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;

/**
 * Represents a single download request along with all callbacks and metadata.
 */
public class DownloadRequest {

    public String url;
    public String dirPath;
    public String fileName;
    public RequestListener listener;
    public ProgressListener progressListener;
    public StartOrResumeListener startListener;
    public PauseListener pauseListener;
    /**
     * The byte counters are updated during the transfer, and DownloadTask resets both to zero when
     * it restarts.
     */
    public long downloadedBytes;
    public long totalBytes;
    public int timeout;
    /**
     * Null until start sets QUEUED; once it is CANCELLED, fail and notifyStart do nothing.
     */
    public RequestState state;
    public HashMap<String, List<String>> headers;
    public Object extraData;
    public String label;
    public RequestSourceType meta;
    /**
     * An order number taken at start from the registry's shared counter.
     */
    public int sequenceId;
    /**
     * Set by start; the registry and DownloadTask's record store both use this key.
     */
    public int key;
    public int bufferSize;

    public DownloadRequest(DownloadRequestBuilder builder) {
        this.url = builder.url;
        this.dirPath = builder.dirPath;
        this.fileName = builder.fileName;
        this.headers = builder.headers;
        this.meta = builder.meta;
        this.extraData = builder.extraData;
        // A builder value of 0 means unset, so the manager's global buffer size and timeout are
        // used instead.
        this.bufferSize = builder.bufferSize != 0 ? builder.bufferSize : DownloadManager2.manager.getBufferSize();
        this.timeout = builder.timeout != 0 ? builder.timeout : DownloadManager2.manager.getTimeout();
        this.label = builder.label;
    }

    public void setOnStartOrResumeListener(StartOrResumeListener startListener) {
        this.startListener = startListener;
    }

    public void setOnPauseListener(PauseListener pauseListener) {
        this.pauseListener = pauseListener;
    }

    public void setOnProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * Registers the request and queues it on the download executor.
     *
     * @param listener callback notified of completion or failure
     * @return a hash code representing this request
     */
    public int start(RequestListener listener) {
        this.listener = listener;
        int hash;
        // The parts are joined with the platform separator, so a url U, directory D and name F
        // give U/D/F, and changing any one part changes the key.
        String rawKey = this.url + File.separator + this.dirPath + File.separator + this.fileName;
        try {
            // The MD5 digest becomes a 32-character lowercase hex string, and that string's
            // hashCode is the int key, so two different triples can still produce the same key.
            byte[] bKey = MessageDigest.getInstance("MD5").digest(rawKey.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(2 * bKey.length);
            for (byte b : bKey) {
                int v = b & 255;
                // Values below 16 get a leading zero so that each byte gives exactly two hex
                // digits; for example, 0x0A becomes 0a, not a.
                if (v < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(v));
            }
            hash = sb.toString().hashCode();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("NoSuchAlgorithmException", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UnsupportedEncodingException", e);
        }

        this.key = hash;
        RequestRegistry registry = RequestRegistry.getInstance();
        // The request goes into the registry before the worker is submitted; an entry already
        // under the same key is replaced.
        registry.requests.put(this.key, this);
        this.state = RequestState.QUEUED;
        this.sequenceId = registry.sequence.incrementAndGet();
        ((ExecutorPool) ExecutorHolder.getInstance().supplier).downloadExecutor.submit(new RequestWorker(this));
        return this.key;
    }

    /**
     * Marks the request as failed and reports the error to the listener.
     */
    public void fail(RequestError err) {
        // A cancelled request stays cancelled and gets neither an error callback nor a release
        // here.
        if (this.state != RequestState.CANCELLED) {
            this.state = RequestState.FAILED;
            ((ExecutorPool) ExecutorHolder.getInstance().supplier).callbackExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // The listener is read when the task runs on the callback executor, so if
                    // release ran first, no callback is made.
                    if (DownloadRequest.this.listener != null) {
                        DownloadRequest.this.listener.onError(err);
                    }
                    // release comes after onError, so the listener is called before the references
                    // are cleared.
                    DownloadRequest.release(DownloadRequest.this);
                }
            });
        }
    }

    /**
     * Notifies listeners that the download is starting (or resuming).
     */
    public void notifyStart() {
        // Start or resume notifications are skipped once the request is cancelled; this method
        // never changes the state.
        if (this.state != RequestState.CANCELLED) {
            ((ExecutorPool) ExecutorHolder.getInstance().supplier).callbackExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    if (DownloadRequest.this.startListener != null) {
                        DownloadRequest.this.startListener.onStartOrResume();
                    }
                }
            });
        }
    }

    /**
     * Clears listener references and unregisters the request.
     */
    public static void release(DownloadRequest request) {
        // Clears all four listeners, so the request no longer refers to caller objects, and then
        // removes the registry entry under this request's key.
        request.progressListener = null;
        request.listener = null;
        request.startListener = null;
        request.pauseListener = null;
        RequestRegistry.getInstance().requests.remove(Integer.valueOf(request.key));
    }
}
