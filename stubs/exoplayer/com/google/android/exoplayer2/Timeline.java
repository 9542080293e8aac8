/*
 * Stand-in for ExoPlayer 2's Timeline (ExoPlayer is not served): the structure of the playlist as the
 * player sees it. The stand-in only counts windows (one window = one stream of the playlist).
 */
package com.google.android.exoplayer2;

public abstract class Timeline {

    public static final Timeline EMPTY = new Timeline() {
        @Override
        public int getWindowCount() {
            return 0;
        }
    };

    public abstract int getWindowCount();

    public final boolean isEmpty() {
        return getWindowCount() == 0;
    }
}
