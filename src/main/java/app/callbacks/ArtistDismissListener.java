/*
 * Dismiss callback for a dialog over ArtistActivity; onDismiss is empty, so dismissing has no side
 * effect here.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.lanlevan.musicdownloader.app.activity.ArtistActivity;

public class ArtistDismissListener implements DialogInterface.OnDismissListener {
     public final ArtistActivity activity;

     public ArtistDismissListener(ArtistActivity activity) {
          this.activity = activity;
     }

     @Override
     public void onDismiss(DialogInterface dialog) {
     }
}
