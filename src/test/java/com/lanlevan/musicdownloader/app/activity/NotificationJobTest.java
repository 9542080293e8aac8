/*
 * Checks the daily reminder and the notifications screen by driving the app through a stub device
 * against a stub server. A test first browses an artist or song, which stores a notification item;
 * a later start or a direct call to ReminderScheduler then sets an alarm whose intent carries that
 * item's id. Firing the alarm posts the reminder, and tapping it opens a search or a mix. Realm
 * and preferences persist across launch() calls within one test, so later launches see what
 * earlier ones stored. The notifications screen lists only opened items, newest first, and its
 * switch turns the alarms off and on.
 */
package com.lanlevan.musicdownloader.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.widget.Switch;

import com.lanlevan.musicdownloader.app.model.NotificationItem;
import com.lanlevan.musicdownloader.app.utils.ReminderNotificationBroadcast;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.data.util.DataUtils;
import app.data.util.ReminderScheduler;
import io.realm.Realm;
import stub.launcher.Device;
import stub.launcher.LauncherMain;
import stub.launcher.Start;

/** The daily reminder and the notifications screen, from the start, against the stub server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class NotificationJobTest {

    /**
     * Runs before each test so assertions that take the first recorded query only see requests
     * made by that test.
     */
    @Before
    public void clearRequests() {
        Start.prepare();
        Start.server().clearRequests();
    }

    /** Starts the app (again) and answers the storage question of the first start. */
    private static Device launch() {
        // Lets up to 60 virtual seconds pass, one second at a time, stopping as soon as
        // MainActivity is current; the method carries on even if it never appears.
        Device device = Device.launch(LauncherMain.launchIntent(null));
        for (int i = 0; i < 60 && !(device.current() instanceof MainActivity); i++) {
            device.waitFor(Duration.ofSeconds(1));
        }
        // The permission dialog may not come back on later starts, so OK is clicked only when its
        // text is on screen.
        if (device.texts().contains("Enable file permission")) {
            device.click("OK");
        }
        return device;
    }

    /** Opens an artist in Explore, which keeps the artist as a reminder for a later start. */
    private static void openAnArtist(Device device) {
        device.click("Explore").click("OK").click("chip_artists");
        // Each list loads from the stub server, so the next label is awaited, for up to 5 s,
        // before it is clicked.
        device.waitForText("Popular Artists", Duration.ofSeconds(5));
        device.click("Popular Artists");
        device.waitForText("Demo Band", Duration.ofSeconds(5));
        device.click("Demo Band");
    }

    /**
     * Returns the class of an activity counted back from the newest start: 0 is the newest and 1
     * the one before it. A missing class becomes an AssertionError so the test fails rather than
     * erroring.
     */
    private static Class<?> started(Device device, int fromLast) {
        List<Intent> started = device.startedActivities();
        try {
            return Class.forName(started.get(started.size() - 1 - fromLast).getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Other notifications, such as playback ones, are skipped; only one on the reminder channel
     * counts, and the first such one is returned.
     */
    private static Notification reminder(Device device) {
        for (Notification notification : device.notifications()) {
            if (notification.getChannelId().equals("music_downloader_reminder_notification_mp3juice_bajol")) {
                return notification;
            }
        }
        throw new AssertionError("No reminder is shown");
    }

    /**
     * Reads the intent saved in the PendingIntent of the earliest scheduled alarm through
     * Robolectric's shadow; when no alarm is pending, peekNextScheduledAlarm returns null.
     */
    private static Intent alarmIntent(Device device) {
        return shadowOf(device.alarms().peekNextScheduledAlarm().operation).getSavedIntent();
    }

    private static void openNotifications(Device device) {
        device.click("More").click("tv_notification");
    }

    @Test
    public void theDailyReminderShowsThePickedItemAndTappingItOpensItsSearch() {
        openAnArtist(launch());
        Device device = launch();
        // The alarm intent holds only the item id under "notification_item", so the expected title
        // and message are read back from storage by that id.
        NotificationItem item = DataUtils.getNotificationById(alarmIntent(device).getStringExtra("notification_item"));
        device.fireNextAlarm();

        Notification notification = reminder(device);
        assertEquals(item.getTitle(), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(item.getMessage(), notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Tapping starts MainActivity and then SearchActivity on top of it, so these are the
        // second-newest and newest starts. The query is the item's data plus " music", for example
        // "morning" becomes "morning music".
        device.tap(notification);
        assertEquals(MainActivity.class, started(device, 1));
        assertEquals(SearchActivity.class, started(device, 0));
        assertEquals(item.getData() + " music", device.current().getIntent().getStringExtra("query"));
        assertTrue(DataUtils.getNotificationById(item.getId()).isOpened());
    }

    @Test
    public void aSongReminderOpensItsMix() {
        Device device = launch();
        openAnArtist(device);
        device.waitForText("Morning Rain", Duration.ofSeconds(5));
        device.click("Morning Rain").waitFor(Duration.ofSeconds(3));
        device.click("Morning Rain").waitFor(Duration.ofSeconds(3));
        // Playing the song stores it as a notification item of the song type under its media id.
        NotificationItem song = DataUtils.getNotificationById("Rn7mTq2Wb4C");
        assertEquals(NotificationItem.NOTIFICATION_TYPE_SONG, song.getType());

        ReminderScheduler.scheduleReminder(device.current(), song);
        // Exactly one alarm may be pending after this call.
        assertEquals(1, device.alarms().getScheduledAlarms().size());
        device.fireNextAlarm().tap(reminder(device));
        assertTrue(device.current() instanceof BrowseplaylistsongsActivity);
        device.waitFor(Duration.ofSeconds(3));
        // The mix screen asks for recommendations with the song's id as mediaId; the first
        // recorded query is read.
        assertEquals("Rn7mTq2Wb4C", Start.server().queries("/api/recommendation").get(0).get("mediaId"));
        assertTrue(device.waitForText("Midnight Train", Duration.ofSeconds(5)));
    }

    @Test
    public void aKeywordReminderRingsAtItsHourOthersWithinTwoHours() {
        Device device = launch();
        openAnArtist(device);
        // A keyword item such as "daily_morning" rings at 07:00 of the current day, not at a
        // random offset.
        ReminderScheduler.scheduleReminder(device.current(), DataUtils.getNotificationById("daily_morning"));
        Calendar ring = Calendar.getInstance();
        ring.setTimeInMillis(device.alarms().peekNextScheduledAlarm().getTriggerAtMs());
        assertEquals(7, ring.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, ring.get(Calendar.MINUTE));
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), ring.get(Calendar.DAY_OF_YEAR));

        // The time is taken before scheduling, so the offset is not understated. Integer division
        // floors it, for example 45.9 minutes counts as 45, which must fall between 10 and 120.
        long now = System.currentTimeMillis();
        ReminderScheduler.scheduleReminder(device.current(), DataUtils.getNotificationById("demo-band"));
        long minutes = (device.alarms().peekNextScheduledAlarm().getTriggerAtMs() - now) / 60000;
        assertTrue(minutes >= 10 && minutes <= 120);
        assertEquals("demo-band", alarmIntent(device).getStringExtra("notification_item"));
    }

    @Test
    public void theScreenListsOpenedItemsNewestFirstAndOpensOne() {
        Device device = launch();
        openNotifications(device);
        assertTrue(device.texts().contains("No data."));
        device.back();

        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            // Each item is marked opened, with recentlyOpened set to 1000 ms for "daily_morning"
            // and 2000 ms for "daily_evening". The song added below gets 3000 ms, so newest first
            // the order is "Your mix", "Good evening!", "Good morning!".
            for (String id : new String[]{"daily_morning", "daily_evening"}) {
                NotificationItem item = DataUtils.getNotificationById(id);
                item.setOpened(true);
                item.setRecentlyOpened(new Date(id.equals("daily_morning") ? 1000L : 2000L));
                r.insertOrUpdate(item);
            }
            NotificationItem song = new NotificationItem("Rn7mTq2Wb4C", "Your mix", "Songs like Morning Rain", "Rn7mTq2Wb4C", NotificationItem.NOTIFICATION_TYPE_SONG);
            song.setOpened(true);
            song.setRecentlyOpened(new Date(3000L));
            r.insertOrUpdate(song);
        });
        openNotifications(device);
        List<String> texts = device.texts();
        assertTrue(texts.indexOf("Your mix") >= 0 && texts.indexOf("Your mix") < texts.indexOf("Good evening!")
                && texts.indexOf("Good evening!") < texts.indexOf("Good morning!"));
        // This item is never opened, so it must not appear in the list.
        assertFalse(texts.contains("Good afternoon!"));

        device.click("Your mix");
        // A song row opens a screen whose intent carries the whole item as a parcelable under
        // "notificationItemIntent".
        assertEquals("Rn7mTq2Wb4C", ((NotificationItem) device.current().getIntent().getParcelableExtra("notificationItemIntent")).getData());
        device.back().click("Good morning!");
        assertEquals(SearchActivity.class, started(device, 0));
        // A keyword row opens a search for its data plus " music".
        assertEquals("morning music", device.current().getIntent().getStringExtra("query"));
    }

    @Test
    public void theSwitchTurnsRemindersOffAndOn() {
        Device device = launch();
        openAnArtist(device);
        // The first start browses an artist and the second schedules the reminder, which is then
        // fired so the switch is seen with reminders active.
        device = launch();
        device.fireNextAlarm();
        openNotifications(device);
        device.menu("Settings");
        Switch enable = (Switch) device.find("switchEnable");
        assertTrue(enable.isChecked());
        device.click("switchEnable");
        // Each launch() returns a new device, and the old device still holds the settings switch,
        // so it is reused for the second click.
        assertFalse(DataUtils.getBooleanPref("is_notification_enable"));
        assertNull(launch().alarms().peekNextScheduledAlarm());

        device.click("switchEnable");
        assertTrue(DataUtils.getBooleanPref("is_notification_enable"));
        // Once reminders are on again, a fresh start schedules an alarm aimed at
        // ReminderNotificationBroadcast.
        assertEquals(ReminderNotificationBroadcast.class.getName(), alarmIntent(launch()).getComponent().getClassName());
    }
}
