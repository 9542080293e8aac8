/*
 * Stand-in for ExoPlayer 2's util.Util (ExoPlayer is not served): the two helpers the app calls.
 */
package com.google.android.exoplayer2.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

public final class Util {

    private Util() {}

    /** "appName/versionName (Linux;Android release) ExoPlayerLib/version", as ExoPlayer sends it. */
    public static String getUserAgent(Context context, String applicationName) {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "?";
        }
        // The library version is fixed here, while ExoPlayer puts in the version of its own build.
        return applicationName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib/2.8.4";
    }

    /** Context.startForegroundService from API 26 on, startService before. */
    public static ComponentName startForegroundService(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= 26) {
            return context.startForegroundService(intent);
        }
        return context.startService(intent);
    }
}
