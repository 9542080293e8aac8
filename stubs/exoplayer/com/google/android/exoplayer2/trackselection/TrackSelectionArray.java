/*
 * Stand-in for ExoPlayer 2's TrackSelectionArray (ExoPlayer is not served). The app only names it in
 * Player.EventListener.onTracksChanged.
 */
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {

    public final int length;

    public TrackSelectionArray(TrackSelection... trackSelections) {
        this.length = trackSelections.length;
    }
}
