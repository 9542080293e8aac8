/*
 * Builds a view intent for a store page on click and starts it with the stored context.
 */
package app.data.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.lanlevan.musicdownloader.app.api.ConfApp;

/**
 * Opens the play store page of the package given by the config's new url.
 */
public final class OpenStoreListener implements DialogInterface.OnClickListener {

    public final ConfApp app;
    public final Context context;

    public OpenStoreListener(ConfApp app, Context context) {
        this.app = app;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // getNew_url is appended as the id query value, so it must be a bare package name; a null
        // config throws NullPointerException here.
        String url = "http://play.google.com/store/apps/details?id=" + app.getNew_url();
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(i);
    }
}
