package app.callbacks;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertController;

import com.lanlevan.download.mp3juice.R;
import com.lanlevan.musicdownloader.app.activity.ArtistActivity;

public class ArtistCreatePlaylistClickListener implements View.OnClickListener {
     public final ArtistActivity activity;

     public ArtistCreatePlaylistClickListener(ArtistActivity activity) {
          this.activity = activity;
     }

     @Override
     public void onClick(View v) {
          activity.dialogBuilder = new e.h.b.c.u.b(activity);
          View dialogView = activity.getLayoutInflater().inflate(R.layout.layout_playlist_create_new, null);
          activity.dialogBuilder.a(dialogView);
          activity.dialogBuilder.a.o = true;
          activity.dialogBuilder.a(R.string.text_add_new_playlist);
          final EditText name = (EditText) dialogView.findViewById(R.id.editText_playlist_title);
          // Positive and negative buttons are set directly on the dialog params
          AlertController.b params = activity.dialogBuilder.a;
          params.i = "Create";
          params.j = new ArtistPlaylistSaveListener(activity, name);
          params.k = "Cancel";
          params.l = new ArtistDialogClickListener(activity);
          activity.dialogBuilder.b();
     }
}
