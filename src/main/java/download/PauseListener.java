/*
 * Callback interface with one no-argument method, onPause, for paused downloads.
 */
package download;

public interface PauseListener {

    void onPause();
}
