package app.rating;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanlevan.download.mp3juice.R;
import com.lanlevan.musicdownloader.app.api.ConfApp;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.data.util.CopyRatingStoreListener;
import app.data.util.DataUtils;
import app.data.util.NoOpListener;
import app.data.util.SelectedIndexTracker;

/**
 * Asks the user to rate the app and opens the app's store page.
 */
public final class AppRateHelper {

    /**
     * Holds only static helpers and cannot be instantiated.
     */
    private AppRateHelper() {
    }

    /**
     * The stores offered in the rating prompt. Every rating link opens the Play Store listing, so
     * it is the only one.
     */
    public static ArrayList<String> getRatingStores(ConfApp confApp) {
        // confApp is not read, so the result is the same for any config.
        ArrayList<String> stores = new ArrayList<>();
        stores.add("Google Play");
        return stores;
    }

    /**
     * Shows the single-choice rating prompt with one store preselected at random; "Rate Now" marks
     * the prompt done and opens the store page.
     */
    public static void showRateDialog(Activity activity, ConfApp confApp) {
        List<String> ratingStores = getRatingStores(confApp);
        String[] asArray = ratingStores.toArray(new String[0]);
        // Kept in a one-element array so the listeners can update the choice from their callbacks.
        // nextInt(size) returns 0 to size minus 1, and with one store it is always 0.
        final int[] storeItemSelectedIndex = {new Random().nextInt(ratingStores.size())};
        new MaterialAlertDialogBuilder(activity)
                .setCancelable(true)
                .setTitle(activity.getResources().getString(R.string.rating_our_app))
                .setPositiveButton("Rate Now", new CopyRatingStoreListener(ratingStores, storeItemSelectedIndex, activity))
                .setNegativeButton("Cancel", new NoOpListener())
                .setSingleChoiceItems(asArray, storeItemSelectedIndex[0], new SelectedIndexTracker(storeItemSelectedIndex))
                .show();
    }

    /**
     * Marks the rating prompt done and opens this app's Play Store page.
     */
    public static void rateApp(Activity activity, ConfApp confApp) {
        // The flag is saved before the store opens, so it is set even if startActivity throws.
        DataUtils.saveBoolean("rating_options", true);
        String url = "http://play.google.com/store/apps/details?id=" + activity.getPackageName();
        // If nothing can handle the link this throws ActivityNotFoundException, which is not
        // caught here.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
