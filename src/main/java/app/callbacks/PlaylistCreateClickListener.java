package app.callbacks;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertController;

import com.lanlevan.download.mp3juice.R;
import com.lanlevan.musicdownloader.app.activity.BrowseplaylistsongsActivity;

/**
 * Builds and shows the name-a-new-playlist dialog.
 */
public class PlaylistCreateClickListener implements View.OnClickListener {
    public final BrowseplaylistsongsActivity activity;

    public PlaylistCreateClickListener(final BrowseplaylistsongsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A new dialog is created on every click and replaces the one stored on the activity.
        activity.bottomSheetDialog = new e.h.b.c.u.b(activity);

        View createOption = activity.getLayoutInflater().inflate(R.layout.layout_playlist_create_new, null);
        activity.bottomSheetDialog.a(createOption);

        // Writes directly into the dialog's parameter object, whose field meaning is defined by
        // that library.
        activity.bottomSheetDialog.a.o = true;

        activity.bottomSheetDialog.a(R.string.text_add_new_playlist);

        // The listener reads this field when the user confirms, so it sees the text typed by then.
        EditText editText = createOption.findViewById(R.id.editText_playlist_title);

        // Button labels and listeners are written straight into the dialog params
        d.b.k.g_2.a positiveBuilder = activity.bottomSheetDialog;
        PlaylistCreateConfirmListener confirmListener = new PlaylistCreateConfirmListener(activity, editText);
        AlertController.b positiveParams = positiveBuilder.a;
        // Setting label and listener fields directly works only if done before the dialog is built
        // below.
        positiveParams.i = "Create";
        positiveParams.j = confirmListener;

        d.b.k.g_2.a negativeBuilder = activity.bottomSheetDialog;
        BrowsePlaylistSongsDialogClickListener cancelListener = new BrowsePlaylistSongsDialogClickListener(activity);
        AlertController.b negativeParams = negativeBuilder.a;
        negativeParams.k = "Cancel";
        negativeParams.l = cancelListener;

        // Builds the dialog from the parameters set above and shows it.
        activity.bottomSheetDialog.b();
    }
}
