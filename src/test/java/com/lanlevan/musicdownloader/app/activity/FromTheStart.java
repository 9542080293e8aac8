package com.lanlevan.musicdownloader.app.activity;

import static org.junit.Assert.assertTrue;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stub.launcher.Device;
import stub.launcher.LauncherMain;

/** The steps the job tests begin with: the launcher starts the app, and the user allows file access. */
final class FromTheStart {
    private FromTheStart() {
    }

    /** The main screen, once its storage question (asked within the given time) is answered with OK. */
    static Device mainScreen(Duration max) {
        Device device = Device.launch(LauncherMain.launchIntent(null));
        assertTrue(device.waitForText("Enable file permission", max));
        return device.click("OK");
    }

    /** The test's own purchase of "remove ads", which makes the user premium. */
    static void buyRemoveAds() throws Exception {
        BillingClient.setTestPurchases(new Purchase(
                "{\"productId\":\"remove_ads_mp3juice_bajol\",\"purchaseToken\":\"t1\",\"acknowledged\":true}", "sig"));
    }

    /**
     * The first "Downloading: " status a bulk download shows, then the status at the screen's next
     * turn, which still names the first song while the screen is free between songs.
     */
    static List<String> statusAtTheNextTurn(TextView status) {
        List<String> shown = new ArrayList<>();
        status.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence text, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence text, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable text) {
                if (shown.isEmpty() && text.toString().startsWith("Downloading: ")) {
                    shown.add(text.toString());
                    status.post(() -> shown.add(status.getText().toString()));
                }
            }
        });
        return shown;
    }
}
