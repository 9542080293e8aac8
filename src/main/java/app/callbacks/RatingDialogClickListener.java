package app.callbacks;

import android.view.View;

import androidx.appcompat.app.AlertController;

import com.lanlevan.download.mp3juice.R;
import com.lanlevan.musicdownloader.app.activity.MainActivity;

import app.data.util.CopyRatingStoreListener;
import app.data.util.NoOpListener;
import app.data.util.SelectedIndexTracker;
import app.rating.AppRateHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Opens a single-choice rating dialog listing the configured stores, with one preselected at
 * random.
 */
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
        // This cast only works if getRatingStores returns an ArrayList; it throws for any other
        // List type.
        ArrayList<String> fullRatingStores = (ArrayList) ratingStores;
        String[] asArray = new String[fullRatingStores.size()];
        fullRatingStores.toArray(asArray);
        Random rand = new Random();
        // the store preselected in the single-choice list is picked at random
        int storeIndex = rand.nextInt(ratingStores.size());
        // A one-slot array so SelectedIndexTracker can update the choice that
        // CopyRatingStoreListener reads when Rate Now is pressed.
        final int[] storeItemSelectedIndex = {storeIndex};
        e.h.b.c.u.b dialog = new e.h.b.c.u.b(x);
        dialog.a.o = true;
        String string = x.getResources().getString(R.string.rating_our_app);
        AlertController.b p = dialog.a;
        p.f = string;
        dialog.a();
        CopyRatingStoreListener listener = new CopyRatingStoreListener(ratingStores, storeItemSelectedIndex, x);
        AlertController.b p2 = dialog.a;
        p2.i = "Rate Now";
        p2.j = listener;
        NoOpListener noOpListener = new NoOpListener();
        AlertController.b p3 = dialog.a;
        p3.m = "Cancel";
        p3.n = noOpListener;
        AlertController.b p4 = dialog.a;
        p4.s = asArray;
        p4.u = new SelectedIndexTracker(storeItemSelectedIndex);
        AlertController.b p5 = dialog.a;
        // The checked item must match the starting value of storeItemSelectedIndex, or the list
        // would show a different store from the one that gets used.
        p5.z = storeIndex;
        p5.y = true;
        dialog.b();
    }
}
