package com.lanlevan.musicdownloader.app.activity;

import static org.junit.Assert.assertTrue;

import java.time.Duration;

import stub.launcher.Device;
import stub.launcher.LauncherMain;

/** The steps the job tests begin with: the launcher starts the app, and the user allows file access. */
final class FromTheStart {
    /**
     * Static helpers only.
     */
    private FromTheStart() {
    }

    /** The main screen, once its storage question (asked within the given time) is answered with OK. */
    static Device mainScreen(Duration max) {
        Device device = Device.launch(LauncherMain.launchIntent(null));
        // Fails the test if the dialog does not appear within max.
        assertTrue(device.waitForText("Enable file permission", max));
        // click returns the device, so the main screen is returned ready to use.
        return device.click("OK");
    }
}
