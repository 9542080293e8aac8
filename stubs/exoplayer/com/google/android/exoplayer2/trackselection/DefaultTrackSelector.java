/*
 * Stand-in for ExoPlayer 2's DefaultTrackSelector (ExoPlayer is not served); see TrackSelector.
 */
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector extends TrackSelector {

    public DefaultTrackSelector() {
    }
}
