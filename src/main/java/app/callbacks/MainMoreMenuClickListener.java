package app.callbacks;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;

import com.lanlevan.download.mp3juice.R;
import com.lanlevan.musicdownloader.app.activity.MainActivity;

/**
 * Builds the "more" menu dialog and wires each row and button to its listener.
 */
public class MainMoreMenuClickListener implements View.OnClickListener{

    private final MainActivity activity;

    public MainMoreMenuClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        e.h.b.c.u.b moreDialogBuilder = new e.h.b.c.u.b(this.activity);
        View moreView = this.activity
                .getLayoutInflater().inflate(R.layout.layout_more_menu, null);
        moreDialogBuilder.a(moreView);
        moreDialogBuilder.a.o = true;
        // The dialog is configured before the row views are looked up. moreView is already
        // inflated, so findViewById works.
        moreDialogBuilder.a();
        TextView tvNotification = moreView.findViewById(R.id.tv_notification);
        TextView tvFeedback = moreView.findViewById(R.id.tv_feedback);
        TextView tvRating = moreView.findViewById(R.id.tv_rating);
        TextView tvShare = moreView.findViewById(R.id.tv_share);

        tvNotification.setOnClickListener(new MainNotificationClickListener(activity));
        tvFeedback.setOnClickListener(new FeedbackClickListener(activity));
        tvRating.setOnClickListener(new RatingDialogClickListener(activity));
        tvShare.setOnClickListener(new ShareAppClickListener(activity));

        MainDialogClickListener3 cancelListener = new MainDialogClickListener3(activity);
        // The positive slot is labelled "Cancel". The neutral slot holds "Credits".
        AlertController.b cancelParams = moreDialogBuilder.a;
        cancelParams.i = "Cancel";
        cancelParams.j = cancelListener;
        CreditsDialogListener creditsListener = new CreditsDialogListener(activity);
        AlertController.b creditsParams = moreDialogBuilder.a;
        creditsParams.m = "Credits";
        creditsParams.n = creditsListener;

        moreDialogBuilder.b();
    }
}
