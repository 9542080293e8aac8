/*
 * Stand-in for ExoPlayer 2's offline.DownloadAction (2.8 API; ExoPlayer is not served). The app only
 * hands a Deserializer to the DownloadManager, so only that is here.
 */
package com.google.android.exoplayer2.offline;

public abstract class DownloadAction {

    /** Names the kind of action (and its version) that the DownloadManager's action file may hold. */
    public abstract static class Deserializer {

        public final String type;
        public final int version;

        public Deserializer(String type, int version) {
            this.type = type;
            this.version = version;
        }
    }
}
