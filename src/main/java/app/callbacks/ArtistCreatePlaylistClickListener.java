/*
 * Builds and shows a dialog for naming a new playlist when the bound view is clicked, and keeps
 * the builder in the activity's shared dialogBuilder field. The text field is looked up in this
 * same inflated view and handed to ArtistPlaylistSaveListener, which reads it only when Create is
 * pressed.
 */
package app.callbacks;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.lanlevan.download.mp3juice.R;
import com.lanlevan.musicdownloader.app.activity.ArtistActivity;

public class ArtistCreatePlaylistClickListener implements View.OnClickListener {
     public final ArtistActivity activity;

     public ArtistCreatePlaylistClickListener(ArtistActivity activity) {
          this.activity = activity;
     }

     @Override
     public void onClick(View v) {
          // A fresh builder replaces the activity's one on each click, so views and buttons from
          // an earlier dialog are not carried over.
          activity.dialogBuilder = new MaterialAlertDialogBuilder(activity);
          View dialogView = activity.getLayoutInflater().inflate(R.layout.layout_playlist_create_new, null);
          activity.dialogBuilder.setView(dialogView);
          activity.dialogBuilder.setCancelable(true);
          activity.dialogBuilder.setTitle(R.string.text_add_new_playlist);
          final EditText name = (EditText) dialogView.findViewById(R.id.editText_playlist_title);
          // Positive and negative buttons are set on the builder
          activity.dialogBuilder.setPositiveButton("Create", new ArtistPlaylistSaveListener(activity, name));
          activity.dialogBuilder.setNegativeButton("Cancel", new ArtistDialogClickListener(activity));
          activity.dialogBuilder.show();
     }
}
