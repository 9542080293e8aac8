/*
 * Holds one process-wide Context that init stores and CopytoClip later reads to put plain text on
 * the system clipboard and show a short "Copied" toast.
 */
package com.lanlevan.musicdownloader.app.ext.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

public class ContextUtils {
    public static Context context;
    /**
     * Needs init to have run first: while context is still null, the getSystemService call throws
     * NullPointerException.
     */
    public static void CopytoClip(String string){
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("clipboard", string);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show();
    }

    public static void init(Context context) {
        ContextUtils.context = context;
    }

}
