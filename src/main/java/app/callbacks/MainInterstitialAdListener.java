package app.callbacks;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdListener;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanlevan.musicdownloader.app.activity.MainActivity;
import com.lanlevan.musicdownloader.app.ext.utils.LogUtils;
import app.data.util.AppUtils;
import app.data.util.DataUtils;
import app.rating.AppRateHelper;

/**
 * Ad listener for the main screen's interstitial; most callbacks only log their event name.
 */
public class MainInterstitialAdListener extends AdListener {

    private final MainActivity activity;

    public MainInterstitialAdListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdClicked() {
        // Code to be executed when the user clicks on an ad.
        LogUtils.log("onAdClicked");
    }

    @Override
    public void onAdClosed() {
        // Code to be executed when the user is about to return
        // to the app after tapping on an ad.
        activity.showInterstitialAd();
        // Only about half of the closings show a dialog, so one does not follow every ad.
        if (AppUtils.coinFlip()) {
            // Non-premium users are offered the upgrade, premium users get the rate dialog
            if (!DataUtils.getBooleanPref("upgrade_premium_user")) {
                AlertDialog.Builder upgradeDialogBuilder = new MaterialAlertDialogBuilder(activity);
                // Marks the dialog as cancelable, so it can also close with neither button
                // pressed.
                upgradeDialogBuilder.setCancelable(true);
                upgradeDialogBuilder.setTitle("Upgrade to Pro!");
                upgradeDialogBuilder.setMessage("Would you like to remove ads and unlock Pro features?");
                MainUpgradePremiumListener confirmListener = new MainUpgradePremiumListener(activity);
                upgradeDialogBuilder.setPositiveButton("Yes", confirmListener);
                MainDialogDismissListener cancelListener = new MainDialogDismissListener(activity);
                upgradeDialogBuilder.setNegativeButton("No", cancelListener);
                // Shows the dialog only after both buttons have been set.
                upgradeDialogBuilder.show();
            } else {
                AppRateHelper.showRateDialog(activity, activity.config);
            }
        }

        LogUtils.log("onAdClosed");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Code to be executed when an ad request fails.
        LogUtils.log("onAdFailedToLoad: " + errorCode);
    }

    @Override
    public void onAdImpression() {
        // Code to be executed when an impression is recorded
        // for an ad.
        LogUtils.log("onAdImpression");
    }

    @Override
    public void onAdLeftApplication() {
        // Code to be executed when the user has left the app.
        LogUtils.log("onAdLeftApplication");
    }

    @Override
    public void onAdLoaded() {
        // Code to be executed when an ad finishes loading.
        LogUtils.log("onAdLoaded");
    }

    @Override
    public void onAdOpened() {
        // Code to be executed when an ad opens an overlay that
        // covers the screen.
        LogUtils.log("onAdOpened");
    }
}
