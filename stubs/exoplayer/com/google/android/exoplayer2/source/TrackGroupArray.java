/*
 * Stand-in for ExoPlayer 2's TrackGroupArray (ExoPlayer is not served). The app only names it in
 * Player.EventListener.onTracksChanged; the stand-in decodes nothing and reports no track groups.
 */
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {

    public static final TrackGroupArray EMPTY = new TrackGroupArray();

    public final int length = 0;

    private TrackGroupArray() {}
}
