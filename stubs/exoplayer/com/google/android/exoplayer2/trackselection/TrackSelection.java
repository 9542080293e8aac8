/*
 * Stand-in for ExoPlayer 2's TrackSelection (ExoPlayer is not served): a selected track. The stand-in
 * selects no tracks, so it has no members.
 */
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {
}
