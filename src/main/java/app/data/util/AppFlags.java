/*
 * Holds one compile-time switch, debugEnabled, fixed to false here.
 */
package app.data.util;

public class AppFlags {

    public static final Boolean debugEnabled = false;

}
