/*
 * Runs the splash start-up from the launcher against the stub server and checks what it sets up:
 * the public IP and IP details, the app config and version check, the log entry of a new install,
 * starting coins, notification channels, first-run data in Realm, and which screen opens next.
 * Each test prepares the server and clears its request log; failing or erroring paths are set
 * before launch, and healServer clears them and restores the IP details' org afterwards. launch
 * waits six seconds so the splash's requests and its move to the next screen finish before checks
 * run.
 */
package com.lanlevan.musicdownloader.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Intent;

import com.lanlevan.musicdownloader.app.api.IpResponse;
import com.lanlevan.musicdownloader.app.model.Country;
import com.lanlevan.musicdownloader.app.model.MediaItem;
import com.lanlevan.musicdownloader.app.model.PlaylistPost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import app.data.util.DataUtils;
import io.realm.Realm;
import io.realm.RealmCache;
import stub.launcher.Device;
import stub.launcher.LauncherMain;
import stub.launcher.Start;

/** The splash job, from the start (the launcher), against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class SplashJobTest {

    @Before
    public void startServer() {
        Start.prepare();
        Start.server().clearRequests();
    }

    @After
    public void healServer() {
        Start.server().failPath(null);
        Start.server().errorPath(null);
        Start.server().ipDetails().addProperty("org", "Example Net");
    }

    private static Device launch() {
        Device device = Device.launch(LauncherMain.launchIntent(null));
        device.waitFor(Duration.ofSeconds(6));
        return device;
    }

    /**
     * The short class name of the newest started activity intent, i.e. where the splash went last.
     */
    private static String lastStarted(Device device) {
        List<Intent> started = device.startedActivities();
        return started.get(started.size() - 1).getComponent().getShortClassName();
    }

    @Test
    public void theSplashSetsUpTheAppAndOpensTheMainScreen() {
        Device device = launch();

        // The public IP the server reports is a loopback address.
        assertTrue(DataUtils.getStringPref("public_ip").startsWith("127.0.0."));
        assertFalse(Start.server().queries("/api/confAppYul").isEmpty());
        assertFalse(Start.server().queries("/api/versionPs").isEmpty());
        // The IP request carries the stored uid, and the first log message marks a new install.
        assertEquals(DataUtils.getStringPref("uid"), Start.server().queries("/api/getIp").get(0).get("uniqueId"));
        assertEquals("NEW", Start.server().queries("/api/logs").get(0).get("message"));
        assertEquals(20, DataUtils.getIntPref("my_coin"));
        NotificationManager notifications = device.application().getSystemService(NotificationManager.class);
        // The splash creates three notification channels.
        assertEquals(3, notifications.getNotificationChannels().size());

        Realm realm = Realm.getDefaultInstance();
        // Open: the app's, the main screen's and this one; the first-run import closes its own.
        RealmCache.invokeWithGlobalRefCount(realm.configuration, count -> assertEquals(3, count));
        assertTrue(DataUtils.getConfApp().isMainSearch());
        // The IP details are stored in Realm along with eight countries, a demo media item and a
        // first playlist.
        assertEquals("Springfield", realm.where(IpResponse.class).findFirst().getCity());
        assertEquals("stand-in-jkey", realm.where(IpResponse.class).findFirst().getJkey());
        assertEquals(8, realm.where(Country.class).findAll().size());
        assertNotNull(realm.where(MediaItem.class).equalTo("mediaId", "demo-0001").findFirst());
        assertEquals("Liked Songs", realm.where(PlaylistPost.class).findFirst().getTitle());
        assertTrue(lastStarted(device).endsWith(".MainActivity"));
        assertTrue(device.current() instanceof MainActivity);
    }

    @Test
    public void withoutIpAnswersItKeepsPlaceholdersAndStillGoesOn() {
        Start.server().failPath("/");
        Start.server().failPath("/api/getIp");
        Device device = launch();
        assertEquals("1.1.1.1", DataUtils.getStringPref("public_ip"));
        assertEquals("Ohiooo", DataUtils.getIpResponse().getCity());
        assertTrue(device.current() instanceof MainActivity);
    }

    @Test
    public void serverErrorsOnTheVersionAndTheIpDetailsStillOpenTheMainScreenOnce() {
        Start.server().errorPath("/api/versionPs");
        Start.server().errorPath("/api/getIp");
        Device device = launch();
        assertTrue(device.current() instanceof MainActivity);
        assertEquals(1, device.startedActivities().stream()
                .filter(intent -> intent.getComponent().getShortClassName().endsWith(".MainActivity")).count());
    }

    @Test
    public void withoutAConfigAnswerItStoresTheBuiltInConfig() {
        Start.server().failPath("/api/confAppYul");
        Device device = launch();
        assertEquals("1.6", DataUtils.getConfApp().getVersion());
        assertTrue(Start.server().queries("/api/versionPs").isEmpty());
        assertTrue(device.current() instanceof MainActivity);
    }

    @Test
    public void anIpOfAHostingProviderStoresTheLocalConfigAndOpensTheLocalPlayer() {
        Start.server().ipDetails().addProperty("org", "Google LLC");
        Device device = launch();
        assertTrue(DataUtils.getConfApp().isForUpdated());
        assertTrue(lastStarted(device).endsWith(".PlayerDefaultActivity"));
    }
}
