/*
 * Dialog button handler that opens the upgrade dialog on the main screen and stores
 * upgrade_premium_user as true. It then dismisses the dialog whose button was pressed.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.lanlevan.musicdownloader.app.activity.MainActivity;
import app.data.util.DataUtils;

public class MainUpgradePremiumListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public MainUpgradePremiumListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.showUpgradeProDialog();
        DataUtils.saveBoolean("upgrade_premium_user", true);
        dialog.dismiss();
    }

}
