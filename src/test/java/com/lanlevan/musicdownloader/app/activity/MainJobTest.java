/*
 * Drives the app from its launcher through the main screen's jobs, each test on an emulated Device
 * and a local Start server whose recorded requests, config and test purchases the assertions read.
 * Most tests first call mainScreen, which launches, waits for MainActivity and grants storage;
 * shortcut tests launch with a shortcut name instead. The device field holds the current Device
 * for main() and until(), so it must be set before either is called. Settings a test changes (time
 * zone, test purchases, server config flags) are put back after each test so later tests start
 * from the same state.
 */
package com.lanlevan.musicdownloader.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;

import androidx.appcompat.widget.SearchView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.gson.JsonElement;
import com.lanlevan.musicdownloader.app.model.Country;
import com.lanlevan.musicdownloader.app.model.NotificationItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import app.data.util.DataUtils;
import app.data.util.ReminderScheduler;
import io.realm.Realm;
import stub.launcher.Device;
import stub.launcher.LauncherMain;
import stub.launcher.Start;

/** The main screen's jobs, from the launcher on. */
@RunWith(RobolectricTestRunner.class)
public class MainJobTest {
    private static final String STORE = "http://play.google.com/store/apps/details?id=com.lanlevan.download.mp3juice";
    /**
     * Default time zone captured when the test instance is built, so restore can undo atLocalHour.
     */
    private final TimeZone zone = TimeZone.getDefault();
    /**
     * Original values of the server config flags a test overrides, keyed by flag name; restore
     * writes each one back after the test.
     */
    private final Map<String, JsonElement> changedConfig = new HashMap<>();
    private Device device;

    @Before
    public void freshRequests() {
        // Prepares the launcher environment, then clears the server's request log so queries()
        // returns only requests made by this test; the checks on /api/logs, /complete/search and
        // /api/feedback depend on that.
        Start.prepare();
        Start.server().clearRequests();
    }

    @After
    public void restore() {
        TimeZone.setDefault(zone);
        // Called with no purchases, so the next test starts without any owned purchase.
        BillingClient.setTestPurchases();
        // Only flags recorded in changedConfig are written back; a config no test touched stays as
        // it is.
        changedConfig.forEach((key, value) -> Start.server().config().add(key, value));
    }

    @Test
    public void menuOpensEachScreenAndLogsIt() {
        mainScreen();
        String[][] entries = {{"Trending", "TrendingActivity"}, {"Explore", "BrowseActivity"},
                {"Library", "LibraryActivity"}, {"Mixed for You", "MixedActivity"}, {"Player", "PlayerActivity"},
                {"Radio", "RadioActivity"}, {"Downloads", "DownloadsActivity"}};
        for (String[] entry : entries) {
            device.click(entry[0]);
            assertEquals(entry[1], device.current().getClass().getSimpleName());
            // Backs out to the main menu before the next entry, at most five times so a screen
            // that never returns there cannot loop forever; the next click then fails instead.
            for (int i = 0; i < 5 && !(device.current() instanceof MainActivity); i++) {
                device.back();
            }
        }
        device.click("More");
        device.click("Notifications");
        assertEquals(NotificationActivity.class, device.current().getClass());
        // Only log messages starting with OPEN_ are compared, in the order sent, so each menu tap
        // must log exactly once and in tap order.
        assertEquals(List.of("OPEN_TRENDING_MENU", "OPEN_EXPLORE_MENU", "OPEN_LIBRARY_MENU", "OPEN_MIXED_MENU",
                "OPEN_MUSIC_PLAYER_MENU", "OPEN_RADIO_MENU", "OPEN_DOWNLOADS_MENU", "OPEN_NOTIFICATION_MENU"),
                Start.server().queries("/api/logs").stream().map(q -> q.get("message"))
                        .filter(m -> m.startsWith("OPEN_")).collect(Collectors.toList()));
    }

    @Test
    public void typingOffersSuggestionsAndATappedOneIsSearched() {
        mainScreen();
        device.type("searchView", "mor", false);
        // Suggestions load from the complete/search request, so the test polls until the adapter
        // holds a non-empty cursor.
        until(() -> main().suggestionsAdapter.getCursor() != null && main().suggestionsAdapter.getCursor().getCount() > 0);
        assertEquals("mor", last(Start.server().queries("/complete/search")).get("q"));
        // The service also names "Blue Morning"; only suggestions starting with the typed text are offered.
        List<String> offered = new ArrayList<>();
        Cursor cursor = main().suggestionsAdapter.getCursor();
        // Walks every row of the cursor, reading its itemName column.
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            offered.add(cursor.getString(cursor.getColumnIndex("itemName")));
        }
        assertEquals(List.of("Morning Light", "Morning Rain"), offered);

        // The user taps the second row of the suggestion list.
        SearchView.SearchAutoComplete box = main().searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        // Position 1 is the second offered row, so the search expected below is for Morning Rain,
        // not Morning Light.
        box.getOnItemClickListener().onItemClick(null, null, 1, 1);
        // Lets the started activity come up before its class is checked.
        device.settle();
        assertEquals(SearchActivity.class, device.current().getClass());
        assertEquals("Morning Rain", device.current().getIntent().getStringExtra("query"));
    }

    @Test
    public void submittedQueryOpensSearchButAnEmptyOneOpensNothing() {
        mainScreen();
        // Submitting empty text must leave the main screen in front.
        device.type("searchView", "", true);
        assertEquals(MainActivity.class, device.current().getClass());
        device.type("searchView", "City Lights", true);
        assertEquals(SearchActivity.class, device.current().getClass());
        assertEquals("City Lights", device.current().getIntent().getStringExtra("query"));
    }

    @Test
    public void searchShortcutArrivesAtSearch() {
        shortcutOpens("search", SearchActivity.class);
    }

    @Test
    public void trendingShortcutArrivesAtTrending() {
        shortcutOpens("trending", TrendingActivity.class);
    }

    @Test
    public void radioShortcutArrivesAtRadio() {
        shortcutOpens("radio", RadioActivity.class);
    }

    @Test
    public void dailyReminderIsScheduledAndItsNotificationOpensItsSearch() {
        // Local time is set to 3 o'clock before launch, so the greeting is the morning one and an
        // alarm is expected to be pending.
        atLocalHour(3);
        mainScreen();
        assertEquals("Good morning", device.texts().get(0));
        // Three notification items are stored at start, but only one alarm is scheduled.
        assertEquals(3, Realm.getDefaultInstance().where(NotificationItem.class).findAll().size());
        List<ScheduledAlarm> alarms = device.alarms().getScheduledAlarms();
        assertEquals(1, alarms.size());
        assertTrue(alarms.get(0).getTriggerAtMs() > System.currentTimeMillis());
        // The alarm's pending intent carries the stored item's id, which links the alarm to the
        // notification record read next.
        String id = shadowOf(alarms.get(0).operation).getSavedIntent().getStringExtra("notification_item");
        NotificationItem item = DataUtils.getNotificationById(id);

        // Firing the alarm posts the notification; tapping it must open a search and mark the item
        // opened with a time.
        device.fireNextAlarm();
        Notification shown = device.notifications().get(0);
        assertEquals(item.getTitle(), String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TITLE)));
        device.tap(shown);
        assertEquals(SearchActivity.class, device.current().getClass());
        // The query is the item's data followed by " music"; for example, data Jazz gives the
        // query "Jazz music".
        assertEquals(item.getData() + " music", device.current().getIntent().getStringExtra("query"));
        assertTrue(DataUtils.getNotificationById(id).isOpened());
        assertNotNull(DataUtils.getNotificationById(id).getRecentlyOpened());
    }

    @Test
    public void lateInTheEveningNoDailyReminderIsLeftButASongReminderOpensItsPlaylist() {
        // At 21 o'clock the three items are still stored and notifications stay enabled, yet no
        // alarm is scheduled.
        atLocalHour(21);
        mainScreen();
        assertEquals("Good evening", device.texts().get(0));
        assertEquals(3, Realm.getDefaultInstance().where(NotificationItem.class).findAll().size());
        assertTrue(DataUtils.getBooleanPref("is_notification_enable"));
        assertTrue(device.alarms().getScheduledAlarms().isEmpty());

        // A song played again is stored as a reminder (DataUtils.recordPlay) and scheduled.
        NotificationItem song = new NotificationItem("m-1", "Listen again", "Morning Rain", "m-1",
                NotificationItem.NOTIFICATION_TYPE_SONG);
        Realm.getDefaultInstance().executeTransaction(r -> r.insertOrUpdate(song));
        // Scheduling directly adds one alarm; fireNextAlarm returns the device, so the posted
        // notification can be tapped in the same statement.
        ReminderScheduler.scheduleReminder(main(), song);
        device.fireNextAlarm().tap(device.notifications().get(0));
        assertEquals(BrowseplaylistsongsActivity.class, device.current().getClass());
        // A song reminder arrives as the whole parcelable item rather than as a search query.
        NotificationItem arrived = device.current().getIntent().getParcelableExtra("notificationItemIntent");
        assertEquals("m-1", arrived.getId());
        assertTrue(DataUtils.getNotificationById("m-1").isOpened());
    }

    @Test
    public void feedbackIsSentToTheServer() {
        mainScreen();
        device.click("More").click("Send Feedback");
        device.type("editText_name", "Ann", false).type("editText_email", "ann@example.com", false)
                .type("editText_message", "Nice app", false).click("Send");
        // The success toast shows the request has finished, so the query log is read only after it
        // appears.
        until(() -> "Success sending a Feedback".equals(device.toast()));
        Map<String, String> sent = last(Start.server().queries("/api/feedback"));
        // The uniqueId sent must be the uid stored in the preferences.
        assertEquals(List.of("Ann", "ann@example.com", "Nice app", DataUtils.getStringPref("uid")),
                List.of(sent.get("name"), sent.get("email"), sent.get("message"), sent.get("uniqueId")));
    }

    @Test
    public void anIncompleteFeedbackFormIsNotSent() {
        mainScreen();
        device.click("More").click("Send Feedback");
        // Only the name is filled; the one-second wait gives a request time to appear if one were
        // sent, so the empty log below means something.
        device.type("editText_name", "Ann", false).click("Send").waitFor(Duration.ofSeconds(1));
        assertEquals("Please fill the form!", device.toast());
        assertTrue(Start.server().queries("/api/feedback").isEmpty());
    }

    @Test
    public void ratingCopiesTheStoreAndOpensTheStorePage() {
        mainScreen();
        device.click("More").click("Rate This App");
        assertTrue(device.texts().containsAll(List.of("Rate Our App", "Google Play")));
        device.click("Rate Now");
        // Rate Now must show this toast, set the rating_options preference and start a view intent
        // for the store page.
        assertEquals("Copied to clipboard", device.toast());
        assertTrue(DataUtils.getBooleanPref("rating_options"));
        // The last started activity is the store page view.
        Intent store = last(device.startedActivities());
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE, store.getDataString());
    }

    @Test
    public void shareOffersTheStoreLinkAndCreditsShowTheCredits() {
        mainScreen();
        device.click("More").click("Share This App");
        // The send intent is read from the started intent's EXTRA_INTENT, where the share intent
        // is wrapped.
        Intent share = last(device.startedActivities()).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(STORE));

        device.click("Credits");
        assertTrue(device.texts().contains("Credits"));
        // The credits body is matched by its opening words only.
        assertTrue(device.texts().stream().anyMatch(t -> t.startsWith("MP3 Juice is built with")));
    }

    @Test
    public void premiumAndRemoveAdsEndUnpaid() {
        mainScreen();
        device.click("Premium");
        assertTrue(device.texts().contains("Upgrade to Pro"));
        device.click("Remove Ads");
        assertEquals("The purchase was not completed.", device.toast());
        // Clears the recorded toasts so the second check cannot pass on the toast left from the
        // first tap.
        ShadowToast.reset();
        device.click("Remove Ads");
        assertEquals("The purchase was not completed.", device.toast());
        assertFalse(DataUtils.getConfApp().isPremiumUser());
    }

    @Test
    public void anOwnedPurchaseIsRestoredAtStart() throws Exception {
        // An acknowledged purchase is present before launch, so start-up alone must grant Pro.
        BillingClient.setTestPurchases(purchase("t1", true));
        mainScreen();
        assertTrue(DataUtils.getConfApp().isPremiumUser());
        device.click("Premium");
        assertEquals("You are a Pro User. Thanks", device.toast());
    }

    @Test
    public void anUnacknowledgedPurchaseIsConsumedAndOnlyAPaidFlowGrantsPro() throws Exception {
        // An unacknowledged purchase at start does not grant Pro and the first buy still fails;
        // once an acknowledged purchase is set, the next buy shows the thank-you dialog and grants
        // Pro.
        BillingClient.setTestPurchases(purchase("t1", false));
        mainScreen();
        assertFalse(DataUtils.getConfApp().isPremiumUser());
        device.click("Remove Ads");
        assertEquals("The purchase was not completed.", device.toast());

        BillingClient.setTestPurchases(purchase("t2", true));
        device.click("Remove Ads");
        assertTrue(device.texts().contains("Thank you!"));
        device.click("OK");
        assertTrue(DataUtils.getConfApp().isPremiumUser());
        assertEquals("You are a Pro User. Thanks", device.toast());
    }

    @Test
    public void adsGoThroughTheStandInsAndTheJobGoesOn() {
        // Each ad flag's original value is saved before it is set true, so restore can put it
        // back.
        for (String flag : new String[]{"isAdEnabled", "isAdTypeAdmob", "isAdMainEnabled", "isAdIntersialMainEnabled"}) {
            changedConfig.put(flag, Start.server().config().get(flag));
            Start.server().config().addProperty(flag, true);
        }
        mainScreen();
        // With ads on, the interstitial is not loaded and the video ad reports not ready, yet
        // navigation to Trending still works.
        assertFalse(main().interstitialAd.isLoaded());
        device.click("Premium").click("Watch Video");
        assertEquals("The video ads is not ready. Try again in a minute!", device.toast());
        device.click("Trending");
        assertEquals(TrendingActivity.class, device.current().getClass());
    }

    @Test
    public void storagePermissionIsAskedAndDecliningWarns() {
        // Launched directly rather than through mainScreen, so the permission dialog can be
        // declined with No.
        device = Device.launch(LauncherMain.launchIntent(null));
        until(() -> device.current() instanceof MainActivity);
        assertTrue(device.texts().contains("Enable file permission"));
        device.click("No");
        assertEquals("Please allow the files permission. Main features will not working properly.", device.toast());
        assertEquals(PackageManager.PERMISSION_DENIED, main().checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE"));
    }

    @Test
    public void trendingListsTheStoredCountriesAndOpensThePickedOne() {
        mainScreen();
        device.click("Trending");
        List<String> names = new ArrayList<>();
        for (Country country : DataUtils.getAllCountries()) {
            names.add(country.getName());
        }
        assertTrue(names.contains("Brazil"));
        // The first text is the screen's title; the rest must be the stored countries in stored
        // order.
        assertEquals(names, device.texts().subList(1, device.texts().size()));

        device.click("Brazil");
        assertEquals(TrendingdetailActivity.class, device.current().getClass());
        assertTrue(device.waitForText("Morning Rain", Duration.ofSeconds(5)));
        assertTrue(device.texts().contains("Trending in Brazil"));
        // The trending request for Brazil carries the region code BR.
        assertEquals("BR", last(Start.server().queries("/api/trendingRegion")).get("id"));
    }

    /** From the launcher to the menu, allowing storage when asked. */
    private void mainScreen() {
        // OK accepts the storage permission dialog; the assertion confirms the permission was
        // granted.
        device = Device.launch(LauncherMain.launchIntent(null));
        until(() -> device.current() instanceof MainActivity);
        device.click("OK");
        assertEquals(PackageManager.PERMISSION_GRANTED, main().checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE"));
    }

    private MainActivity main() {
        // Valid only while the current screen is MainActivity; otherwise the cast throws.
        return (MainActivity) device.current();
    }

    private void shortcutOpens(String shortcut, Class<?> screen) {
        device = Device.launch(LauncherMain.launchIntent(shortcut));
        // Waits for the shortcut's screen, then checks that MainActivity was also started, so the
        // shortcut passes through the main screen.
        until(() -> device.current().getClass() == screen);
        assertTrue(device.startedActivities().stream().anyMatch(i -> i.getComponent() != null
                && i.getComponent().getClassName().equals(MainActivity.class.getName())));
    }

    /** Sets the device's time zone so that the local time of day is the given hour. */
    private static void atLocalHour(int hour) {
        // Offset from UTC that makes the local hour equal hour, kept in -11..12. Example: at 20:xx
        // UTC, hour 3 gives floorMod(-17, 24) = 7, so UTC+7; at 14:xx UTC it gives 13, which
        // becomes -11, and 14 - 11 = 3.
        int offset = Math.floorMod(hour - ZonedDateTime.now(ZoneOffset.UTC).getHour(), 24);
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(offset > 12 ? offset - 24 : offset)));
    }

    private static Purchase purchase(String token, boolean acknowledged) throws Exception {
        // Builds a purchase from its JSON form, with the product id the app sells, the given token
        // and the acknowledged flag.
        return new Purchase("{\"productId\":\"remove_ads_mp3juice_bajol\",\"purchaseToken\":\"" + token
                + "\",\"acknowledged\":" + acknowledged + "}", "");
    }

    /** Waits, up to 30 s of the device's time, for the condition. */
    private void until(BooleanSupplier condition) {
        // 150 checks 200 ms apart give the 30 s; the final assert reports a timeout as a test
        // failure.
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            device.waitFor(Duration.ofMillis(200));
        }
        assertTrue(condition.getAsBoolean());
    }

    private static <T> T last(List<T> list) {
        // An empty list fails the test with an assertion instead of an index error.
        assertFalse(list.isEmpty());
        return list.get(list.size() - 1);
    }
}
