/*
 * Stand-in for ExoPlayer 2's TrackSelector (ExoPlayer is not served): chooses the tracks a player plays.
 * The stand-in player decodes nothing, so the selector has nothing to choose.
 */
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
