/*
 * Saves the radio auto-play choice when the dialog button is pressed: it stores selection[0] under
 * the key radio_autoplay_options and confirms with a toast.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.widget.Toast;

import com.lanlevan.musicdownloader.app.activity.BrowseActivity;
import app.data.util.DataUtils;

public class RadioOptionsClickListener implements DialogInterface.OnClickListener {
    public final BrowseActivity activity;
    public final String[] selection;


    public RadioOptionsClickListener(final BrowseActivity activity, final String[] selection) {
        this.activity = activity;
        this.selection = selection;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The shared array is read at click time, so the value saved is whatever was last written
        // into slot 0.
        DataUtils.saveString("radio_autoplay_options", selection[0]);
        Toast.makeText(activity, "Saved.", Toast.LENGTH_SHORT).show();
    }
}
