/*
 * Stand-in for ExoPlayer 2's TransferListener (ExoPlayer is not served). The app only passes null where
 * a factory takes one, so the stand-in calls nothing on it and it has no members.
 */
package com.google.android.exoplayer2.upstream;

public interface TransferListener {
}
