package app.callbacks;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertController;

import com.lanlevan.download.mp3juice.R;
import com.lanlevan.musicdownloader.app.activity.MainActivity;

/**
 * Opens the feedback dialog with name, email and message fields; Send goes to
 * FeedbackDialogListener and Cancel to MainDialogListener.
 */
public class FeedbackClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public FeedbackClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The event is only logged once ipResponse has arrived; the dialog opens either way.
        if (activity.ipResponse != null) {
            activity.logEvent(activity.ipResponse, "SHOW_FEEDBACK_DIALOG");
        }
        MainActivity x = activity;
        if (x == null) {
            throw null;
        }
        e.h.b.c.u.b builder = new e.h.b.c.u.b(x);
        builder.a.o = true;
        final View dialogView = x.getLayoutInflater().inflate(R.layout.layout_feedback, null);
        AlertController.b p = builder.a;
        p.f = "Send a Feedback";
        builder.a(dialogView);
        p.o = true;
        // Both button texts and their listeners are set on builder.a before builder.b(), so they
        // must be assigned before that call.
        builder.a();
        EditText editTextName = (EditText) dialogView.findViewById(R.id.editText_name);
        EditText editTextEmail = (EditText) dialogView.findViewById(R.id.editText_email);
        EditText editTextMsg = (EditText) dialogView.findViewById(R.id.editText_message);
        FeedbackDialogListener feedbackDialogListener = new FeedbackDialogListener(x, editTextName, editTextEmail, editTextMsg);
        AlertController.b p2 = builder.a;
        p2.i = "Send";
        p2.j = feedbackDialogListener;
        MainDialogListener mainDialogListener = new MainDialogListener(x);
        AlertController.b p3 = builder.a;
        p3.k = "Cancel";
        p3.l = mainDialogListener;
        builder.b();
    }
}
