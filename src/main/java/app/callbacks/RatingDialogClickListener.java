/*
 * Opens a rate-the-app dialog from the main screen, after logging a RATING_APP event when an IP
 * response exists. The rating stores from the config are listed as single-choice items, with one
 * chosen at random as preselected. A one-element index array is shared between
 * SelectedIndexTracker, which is given it for row picks, and CopyRatingStoreListener, which is
 * given it for the Rate Now button.
 */
package app.callbacks;

import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.lanlevan.download.mp3juice.R;
import com.lanlevan.musicdownloader.app.activity.MainActivity;

import app.data.util.CopyRatingStoreListener;
import app.data.util.NoOpListener;
import app.data.util.SelectedIndexTracker;
import app.rating.AppRateHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RatingDialogClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public RatingDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.ipResponse != null) {
            activity.logEvent(activity.ipResponse, "RATING_APP");
        }
        MainActivity x = activity;
        List<String> ratingStores = AppRateHelper.getRatingStores(x.config);
        // The cast requires getRatingStores to return an ArrayList; any other List type throws
        // ClassCastException here.
        ArrayList<String> fullRatingStores = (ArrayList) ratingStores;
        String[] asArray = new String[fullRatingStores.size()];
        fullRatingStores.toArray(asArray);
        Random rand = new Random();
        // the store preselected in the single-choice list is picked at random
        int storeIndex = rand.nextInt(ratingStores.size());
        final int[] storeItemSelectedIndex = {storeIndex};
        MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(x);
        dialog.setCancelable(true);
        String string = x.getResources().getString(R.string.rating_our_app);
        MaterialAlertDialogBuilder p = dialog;
        p.setTitle(string);
        dialog.create();
        CopyRatingStoreListener listener = new CopyRatingStoreListener(ratingStores, storeItemSelectedIndex, x);
        MaterialAlertDialogBuilder p2 = dialog;
        p2.setPositiveButton("Rate Now", listener);
        NoOpListener noOpListener = new NoOpListener();
        MaterialAlertDialogBuilder p3 = dialog;
        p3.setNeutralButton("Cancel", noOpListener);
        MaterialAlertDialogBuilder p4 = dialog;
        // storeIndex both marks the preselected row and seeds the shared slot, so pressing Rate
        // Now without touching the list uses that same store.
        p4.setSingleChoiceItems(asArray, storeIndex, new SelectedIndexTracker(storeItemSelectedIndex));
        dialog.show();
    }
}
