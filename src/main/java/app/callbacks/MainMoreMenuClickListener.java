/*
 * Builds and shows the main screen's more-options dialog from the layout_more_menu layout. Each of
 * the four text rows gets its own listener bound to the main activity: notification, feedback,
 * rating and share. The dialog gets a Cancel button in the positive slot and a Credits button in
 * the neutral slot, and is cancelable by tapping outside or pressing back.
 */
package app.callbacks;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.lanlevan.download.mp3juice.R;
import com.lanlevan.musicdownloader.app.activity.MainActivity;

public class MainMoreMenuClickListener implements View.OnClickListener{

    private final MainActivity activity;

    public MainMoreMenuClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MaterialAlertDialogBuilder moreDialogBuilder = new MaterialAlertDialogBuilder(this.activity);
        // Inflated with a null parent; the builder's setView supplies the dialog container.
        View moreView = this.activity
                .getLayoutInflater().inflate(R.layout.layout_more_menu, null);
        moreDialogBuilder.setView(moreView);
        moreDialogBuilder.setCancelable(true);
        moreDialogBuilder.create();
        TextView tvNotification = moreView.findViewById(R.id.tv_notification);
        TextView tvFeedback = moreView.findViewById(R.id.tv_feedback);
        TextView tvRating = moreView.findViewById(R.id.tv_rating);
        TextView tvShare = moreView.findViewById(R.id.tv_share);

        // Rows must be wired before show so the tapped views already have their handlers.
        tvNotification.setOnClickListener(new MainNotificationClickListener(activity));
        tvFeedback.setOnClickListener(new FeedbackClickListener(activity));
        tvRating.setOnClickListener(new RatingDialogClickListener(activity));
        tvShare.setOnClickListener(new ShareAppClickListener(activity));

        MainDialogClickListener3 cancelListener = new MainDialogClickListener3(activity);
        // cancelParams and creditsParams refer to the same builder object, so both buttons end up
        // on the one dialog shown below.
        MaterialAlertDialogBuilder cancelParams = moreDialogBuilder;
        // The positive slot carries the Cancel label; what a press does is decided by
        // MainDialogClickListener3.
        cancelParams.setPositiveButton("Cancel", cancelListener);
        CreditsDialogListener creditsListener = new CreditsDialogListener(activity);
        MaterialAlertDialogBuilder creditsParams = moreDialogBuilder;
        creditsParams.setNeutralButton("Credits", creditsListener);

        moreDialogBuilder.show();
    }
}
