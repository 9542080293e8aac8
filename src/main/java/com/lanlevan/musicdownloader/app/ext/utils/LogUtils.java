/*
 * Both logging overloads accept a message and return without doing anything.
 */
package com.lanlevan.musicdownloader.app.ext.utils;

public class LogUtils {

    public static void log(int msg) {
    }
    public static void log(String msg) {
    }

}
