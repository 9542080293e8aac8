package app.callbacks;

import androidx.appcompat.app.AlertController;

import com.lanlevan.musicdownloader.app.activity.MainActivity;
import com.lanlevan.musicdownloader.app.ext.utils.LogUtils;
import app.data.util.AppUtils;
import app.data.util.DataUtils;
import app.rate.AppRateHelper;

/**
 * Ad listener for the main screen's interstitial; most callbacks only log their event name.
 */
public class MainInterstitialAdListener extends e.h.b.b.a.b {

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
    public void a() {
        // Code to be executed when the user is about to return
        // to the app after tapping on an ad.
        activity.showInterstitialAd();
        // Only about half of the closings show a dialog, so one does not follow every ad.
        if (AppUtils.coinFlip()) {
            // Non-premium users are offered the upgrade, premium users get the rate dialog
            if (!DataUtils.getBoolean("upgrade_premium_user")) {
                d.b.k.g_2.a upgradeDialogBuilder = new e.h.b.c.u.b(activity);
                AlertController.b dialogParams = upgradeDialogBuilder.a;
                // Marks the dialog as cancelable, so it can also close with neither button
                // pressed.
                dialogParams.o = true;
                dialogParams.f = "Upgrade to Pro!";
                dialogParams.h = "Would you like to remove ads and unlock Pro features?";
                MainUpgradeConfirmListener confirmListener = new MainUpgradeConfirmListener(activity);
                AlertController.b positiveParams = upgradeDialogBuilder.a;
                positiveParams.i = "Yes";
                positiveParams.j = confirmListener;
                MainUpgradeCancelListener cancelListener = new MainUpgradeCancelListener(activity);
                AlertController.b negativeParams = upgradeDialogBuilder.a;
                negativeParams.k = "No";
                negativeParams.l = cancelListener;
                // Shows the dialog only after both buttons have been set on the shared params.
                upgradeDialogBuilder.b();
            } else {
                AppRateHelper.showRateDialog(activity, activity.config);
            }
        }

        LogUtils.log("onAdClosed");
    }

    @Override
    public void a(int errorCode) {
        // Code to be executed when an ad request fails.
        LogUtils.log("onAdFailedToLoad: " + errorCode);
    }

    @Override
    public void b() {
        // Code to be executed when an impression is recorded
        // for an ad.
        LogUtils.log("onAdImpression");
    }

    @Override
    public void c() {
        // Code to be executed when the user has left the app.
        LogUtils.log("onAdLeftApplication");
    }

    @Override
    public void d() {
        // Code to be executed when an ad finishes loading.
        LogUtils.log("onAdLoaded");
    }

    @Override
    public void e() {
        // Code to be executed when an ad opens an overlay that
        // covers the screen.
        LogUtils.log("onAdOpened");
    }
}
