/*
 * Stand-in for ExoPlayer 2's offline.ProgressiveDownloadAction (2.8 API; ExoPlayer is not served): the
 * download of a plain (progressive) stream. The app only uses its DESERIALIZER.
 */
package com.google.android.exoplayer2.offline;

public final class ProgressiveDownloadAction extends DownloadAction {

    public static final Deserializer DESERIALIZER = new Deserializer("progressive", 0) {};

    private ProgressiveDownloadAction() {
    }
}
