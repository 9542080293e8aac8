/*
 * Stand-in for ExoPlayer 2's MediaSource (ExoPlayer is not served): something the player can play.
 * A prepared source tells its listener whenever its structure (its Timeline) changes.
 */
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Timeline;

public interface MediaSource {

    interface SourceInfoRefreshListener {
        void onSourceInfoRefreshed(MediaSource source, Timeline timeline, Object manifest);
    }

    void prepareSource(ExoPlayer player, boolean isTopLevelSource, SourceInfoRefreshListener listener);

    void releaseSource(SourceInfoRefreshListener listener);
}
