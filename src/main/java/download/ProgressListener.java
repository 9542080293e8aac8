/*
 * Takes ProgressEvent updates; ProgressHandler invokes onProgress on the main thread.
 */
package download;

public interface ProgressListener {

    void onProgress(ProgressEvent progress);
}
