package app.callbacks;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertController;

import com.lanlevan.download.mp3juice.R;
import com.lanlevan.musicdownloader.app.activity.TrendingdetailActivity;

/**
 * Builds the create-playlist dialog and stores the builder on the activity.
 */
public class TrendingCreatePlaylistClickListener implements View.OnClickListener{
    private final TrendingdetailActivity activity;

    public TrendingCreatePlaylistClickListener(TrendingdetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.newPlaylistBuilder = new e.h.b.c.u.b(activity);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.layout_playlist_create_new, null);
        activity.newPlaylistBuilder.a(dialogView);
        e.h.b.c.u.b builder = activity.newPlaylistBuilder;
        // This field of the controller params is set true before the dialog is shown, with the
        // same field used by the other dialog builders here.
        builder.a.o = true;
        builder.a(R.string.text_add_new_playlist);
        EditText titleInput = dialogView.findViewById(R.id.editText_playlist_title);
        TrendingPlaylistCreateListener createListener = new TrendingPlaylistCreateListener(activity, titleInput);
        // The positive button is labelled "Create" and saves the title typed in the EditText.
        AlertController.b createParams = activity.newPlaylistBuilder.a;
        createParams.i = "Create";
        createParams.j = createListener;
        TrendingDialogCancelListener cancelListener = new TrendingDialogCancelListener(activity);
        // The negative button is labelled "Cancel" and runs a listener that does nothing, so the
        // platform dismisses the dialog.
        AlertController.b cancelParams = activity.newPlaylistBuilder.a;
        cancelParams.k = "Cancel";
        cancelParams.l = cancelListener;
        // The dialog is shown only after both buttons have been set.
        activity.newPlaylistBuilder.b();
    }
}
