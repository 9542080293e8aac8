/*
 * Sends the feedback form when the dialog button is pressed. All three text fields must be
 * non-empty. The entry is then submitted through RequestAPI.getFeedback with the stored uid plus
 * the package name and app version from the activity's ipResponse, and FeedbackCallback receives
 * the reply.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.lanlevan.musicdownloader.app.activity.MainActivity;
import com.lanlevan.musicdownloader.app.api.IpResponse;
import com.lanlevan.musicdownloader.app.api.RequestAPI;
import app.data.util.DataUtils;

public class FeedbackDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final EditText titleInput;
    public final EditText nameInput;
    public final EditText messageInput;

    public FeedbackDialogListener(MainActivity a, EditText t, EditText n, EditText m) {
        activity = a;
        titleInput = t;
        nameInput = n;
        messageInput = m;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        String title = titleInput.getText().toString();
        String name = nameInput.getText().toString();
        String message = messageInput.getText().toString();
        // Whitespace counts as content here, so a field that holds only spaces passes the isEmpty
        // check.
        if (!title.isEmpty() && !name.isEmpty() && !message.isEmpty()) {
            IpResponse response = activity.ipResponse;
            // If no ipResponse is available yet, nothing is sent and no message is shown, even
            // though the form was filled.
            if (response != null) {
                ((RequestAPI) com.shared.text.util.ImageLoader.createApi(new retrofit2.Retrofit.Builder(), RequestAPI.class))
                        .getFeedback(DataUtils.getStringPref("uid"), title, name, response.getPackageName(),
                                response.getAppVersion(), message)
                        .enqueue(new FeedbackCallback(activity));
            }
        } else {
            Toast.makeText(activity, "Please fill the form!", Toast.LENGTH_SHORT).show();
        }
    }
}
