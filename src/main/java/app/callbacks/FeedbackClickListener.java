/*
 * Opens a feedback dialog from the main screen. It first logs a SHOW_FEEDBACK_DIALOG event when
 * the activity holds an IP response, then inflates the feedback layout. The layout's name, email
 * and message fields go to FeedbackDialogListener for Send, while Cancel goes to
 * MainDialogListener. The names p, p2 and p3 all refer to the same builder.
 */
package app.callbacks;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.lanlevan.download.mp3juice.R;
import com.lanlevan.musicdownloader.app.activity.MainActivity;

public class FeedbackClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public FeedbackClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Logging is skipped when no IP response has arrived yet; the dialog opens either way.
        if (activity.ipResponse != null) {
            activity.logEvent(activity.ipResponse, "SHOW_FEEDBACK_DIALOG");
        }
        MainActivity x = activity;
        if (x == null) {
            throw null;
        }
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(x);
        builder.setCancelable(true);
        final View dialogView = x.getLayoutInflater().inflate(R.layout.layout_feedback, null);
        MaterialAlertDialogBuilder p = builder;
        p.setTitle("Send a Feedback");
        builder.setView(dialogView);
        p.setCancelable(true);
        // Both button texts and their listeners are set on the builder before show(), so they
        // must be assigned before that call.
        builder.create();
        // The Send listener receives these EditText views themselves rather than their current
        // text.
        EditText editTextName = (EditText) dialogView.findViewById(R.id.editText_name);
        EditText editTextEmail = (EditText) dialogView.findViewById(R.id.editText_email);
        EditText editTextMsg = (EditText) dialogView.findViewById(R.id.editText_message);
        FeedbackDialogListener feedbackDialogListener = new FeedbackDialogListener(x, editTextName, editTextEmail, editTextMsg);
        MaterialAlertDialogBuilder p2 = builder;
        p2.setPositiveButton("Send", feedbackDialogListener);
        MainDialogListener mainDialogListener = new MainDialogListener(x);
        MaterialAlertDialogBuilder p3 = builder;
        p3.setNegativeButton("Cancel", mainDialogListener);
        // show() creates a new dialog from the builder, so the buttons set after the earlier
        // create() call still appear.
        builder.show();
    }
}
