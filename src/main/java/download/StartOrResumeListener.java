/*
 * Callback interface with one no-argument method, onStartOrResume, for download listeners.
 */
package download;

public interface StartOrResumeListener {

    void onStartOrResume();
}
