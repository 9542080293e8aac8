package app.callbacks;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertController;

import com.lanlevan.download.mp3juice.R;
import com.lanlevan.musicdownloader.app.activity.RadioActivity;

/**
 * Builds the new-playlist dialog on the activity's alertBuilder, with Create handled by
 * PlaylistCreateClickListener2 and Cancel by RadioDialogClickListener.
 */
public class CreatePlaylistClickListener implements View.OnClickListener {
    public final RadioActivity activity;

    public CreatePlaylistClickListener(RadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RadioActivity x = activity;
        if (x == null) {
            throw null;
        }
        // A new builder replaces any earlier one on the activity, so the listeners below attach to
        // this dialog only.
        x.alertBuilder = new e.h.b.c.u.b(x);
        final View dialogView = x.getLayoutInflater().inflate(R.layout.layout_playlist_create_new, null);
        x.alertBuilder.a(dialogView);
        x.alertBuilder.a.o = true;
        x.alertBuilder.a(R.string.text_add_new_playlist);
        EditText editTextPlaylistTitle = (EditText) dialogView.findViewById(R.id.editText_playlist_title);
        d.b.k.g_2.a appCompatDialogBuilder = x.alertBuilder;
        PlaylistCreateClickListener2 playlistCreateClickListener2 = new PlaylistCreateClickListener2(x, editTextPlaylistTitle);
        AlertController.b bVar = appCompatDialogBuilder.a;
        bVar.i = "Create";
        bVar.j = playlistCreateClickListener2;
        d.b.k.g_2.a appCompatDialogBuilder2 = x.alertBuilder;
        RadioDialogClickListener radioDialogClickListener = new RadioDialogClickListener(x);
        AlertController.b bVar2 = appCompatDialogBuilder2.a;
        bVar2.k = "Cancel";
        bVar2.l = radioDialogClickListener;
        x.alertBuilder.b();
    }
}
