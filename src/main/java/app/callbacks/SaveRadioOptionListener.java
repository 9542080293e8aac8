/*
 * On a dialog click, stores a radio auto-play option as a string preference and confirms it with a
 * "Saved." toast.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.widget.Toast;

import com.lanlevan.musicdownloader.app.activity.BrowseplaylistsongsActivity;
import app.data.util.DataUtils;

public class SaveRadioOptionListener implements DialogInterface.OnClickListener{

    public final BrowseplaylistsongsActivity activity;
    public final String[] options;

    public SaveRadioOptionListener(BrowseplaylistsongsActivity activity, String[] arr) {
        this.activity = activity;
        this.options = arr;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The stored value is options[0], whatever index i was clicked. An empty array throws
        // ArrayIndexOutOfBoundsException before the toast.
        DataUtils.saveString("radio_autoplay_options", options[0]);
        Toast.makeText(activity, "Saved.", Toast.LENGTH_SHORT).show(); }
}
