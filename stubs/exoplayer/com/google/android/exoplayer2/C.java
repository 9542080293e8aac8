/*
 * Stand-in for ExoPlayer 2's com.google.android.exoplayer2.C (ExoPlayer is not served): the few
 * constants the app and the other stand-in classes use.
 */
package com.google.android.exoplayer2;

public final class C {

    /** A time or duration that is not known or not set. */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;
    /** An index that is not set, e.g. "no next window". */
    public static final int INDEX_UNSET = -1;
    /** A length that is not known, e.g. a stream of unknown size. */
    public static final int LENGTH_UNSET = -1;
    /** Returned by a DataSource read at the end of its input. */
    public static final int RESULT_END_OF_INPUT = -1;

    private C() {}
}
