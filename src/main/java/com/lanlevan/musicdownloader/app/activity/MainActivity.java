/*
 * Runs the home screen and the services that live with it. onCreate loads the stored config,
 * falling back to a default, and starts DownloadService. It wires the search box and menu buttons
 * to listener objects that are each given this activity, connects billing, and prepares ads for
 * the configured network. It then asks for storage access, sets up daily reminders and routes the
 * launching intent. Those listeners work through the public fields and through helpers such as
 * showMenuInterstitial, fetchSuggestions and launchRemoveAdsPurchase. For a purchase,
 * launchRemoveAdsPurchase queries the products, MainBillingListener gets the details, and
 * onPurchasesUpdated confirms the result in a dialog. realm and billingClient live from onCreate
 * until onDestroy closes both.
 */
package com.lanlevan.musicdownloader.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.cursoradapter.widget.SimpleCursorAdapter;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.GsonBuilder;
import com.lanlevan.download.mp3juice.R;
import com.lanlevan.musicdownloader.app.api.ConfApp;
import com.lanlevan.musicdownloader.app.api.IpResponse;
import com.lanlevan.musicdownloader.app.api.RequestAPI;
import com.lanlevan.musicdownloader.app.api.SearchSuggestionsApi;
import com.lanlevan.musicdownloader.app.api.SearchSuggestionsResponse;
import com.lanlevan.musicdownloader.app.ext.utils.LogUtils;
import com.lanlevan.musicdownloader.app.model.NotificationItem;
import com.lanlevan.musicdownloader.app.service.DownloadService;
import com.shared.text.util.ImageLoader;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.unity3d.ads.UnityAds;

import app.callbacks.MainAdClickListener;
import app.callbacks.MainAdDisplayListener;
import app.callbacks.MainAdLoadListener;
import app.callbacks.MainAdVideoPlaybackListener;
import app.callbacks.MainBillingListener;
import app.callbacks.MainConfigLoadListener;
import app.callbacks.MainDailyNotificationCallback;
import app.callbacks.MainDialogClickListener;
import app.callbacks.MainDownloadsClickListener;
import app.callbacks.MainExploreClickListener;
import app.callbacks.MainInterstitialAdListener;
import app.callbacks.MainLibraryClickListener;
import app.callbacks.MainMixedMenuClickListener;
import app.callbacks.MainMoreMenuClickListener;
import app.callbacks.MainPermissionDeniedListener;
import app.callbacks.MainPermissionRequestListener;
import app.callbacks.MainPlayerMenuClickListener;
import app.callbacks.MainPremiumBillingListener;
import app.callbacks.MainPremiumClickListener;
import app.callbacks.MainRadioClickListener;
import app.callbacks.MainRemoveAdsClickListener;
import app.callbacks.MainResponseLogsCallback;
import app.callbacks.MainSearchQueryListener;
import app.callbacks.MainSuggestionClickListener;
import app.callbacks.MainSuggestionsCallback;
import app.callbacks.MainTrendingClickListener;
import app.callbacks.MainUnityAdsListener;
import app.callbacks.MainVideoAdDialogListener;
import app.data.util.AppFlags;
import app.data.util.DataUtils;
import app.data.util.ReminderScheduler;

import io.realm.Realm;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Home menu: the search box with suggestions and one entry per screen. It also receives the splash
 * shortcuts and a tapped reminder notification, and hands each to the screen it names.
 */
public class MainActivity extends AppCompatActivity implements PurchasesUpdatedListener {

    /**
     * Every use in this class checks config for null, because it can stay null when the stored
     * copy and the fallback transaction both leave none.
     */
    public ConfApp config;
    public IpResponse ipResponse;
    /**
     * Empty when the package lookup fails.
     */
    public String appVersion = "";
    // Cleared by every menu listener when it opens a screen.
    public boolean recommendationShown;

    /**
     * The config fallback, the reminders, the opened-reminder update and applyPremium all write
     * through this instance.
     */
    public Realm realm;
    public BillingClient billingClient;

    public InterstitialAd interstitialAd;
    public RewardedVideoAd rewardedAd;
    /**
     * Read by showMenuInterstitial, which shows nothing for AppLovin while it is null; this class
     * never assigns it.
     */
    public AppLovinAd appLovinAd;

    public SearchView searchView;
    public SimpleCursorAdapter suggestionsAdapter;
    public TextView greetingText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Opened before every other step, because the config fallback and the reminder set-up use
        // it right away.
        realm = Realm.getDefaultInstance();
        config = DataUtils.getConfApp();
        ipResponse = DataUtils.getIpResponse();
        try {
            appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            appVersion = "";
        }
        // Without a stored config (the splash reached no server) the default one is written.
        if (config == null) {
            realm.executeTransaction(new MainConfigLoadListener(this));
            // Read again after the transaction so config reflects what was stored; it can still be
            // null, which every later ad and purchase check allows for.
            config = DataUtils.getConfApp();
        }

        // The song screens ask for downloads by broadcast; DownloadService receives them while it
        // runs.
        startService(new Intent(this, DownloadService.class));

        greetingText = findViewById(R.id.tv_greeting);
        searchView = findViewById(R.id.searchView);
        String[] from = {"itemName"};
        int[] to = {android.R.id.text1};
        // Suggestion rows show the cursor's itemName column in the platform's one-line list item.
        // The adapter starts with no cursor, and flag 2 is
        // CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER.
        suggestionsAdapter = new SimpleCursorAdapter(this, android.R.layout.simple_list_item_1, null, from, to, 2);
        searchView.setSuggestionsAdapter(suggestionsAdapter);
        // Keeps the search field expanded, then drops focus so the keyboard does not open at
        // start.
        searchView.setIconifiedByDefault(false);
        searchView.clearFocus();
        searchView.setOnSuggestionListener(new MainSuggestionClickListener(this));
        searchView.setOnQueryTextListener(new MainSearchQueryListener(this));

        findViewById(R.id.btn_trending).setOnClickListener(new MainTrendingClickListener(this));
        findViewById(R.id.btn_explore).setOnClickListener(new MainExploreClickListener(this));
        findViewById(R.id.btn_library).setOnClickListener(new MainLibraryClickListener(this));
        findViewById(R.id.btn_mixed).setOnClickListener(new MainMixedMenuClickListener(this));
        findViewById(R.id.btn_player).setOnClickListener(new MainPlayerMenuClickListener(this));
        findViewById(R.id.btn_radio).setOnClickListener(new MainRadioClickListener(this));
        findViewById(R.id.btn_downloads).setOnClickListener(new MainDownloadsClickListener(this));
        findViewById(R.id.btn_premium).setOnClickListener(new MainPremiumClickListener(this));
        // The remove-ads button goes straight to the purchase flow, the same step as the positive
        // button in the upgrade dialog.
        findViewById(R.id.btn_remove_ads).setOnClickListener(v -> launchRemoveAdsPurchase());
        // Notifications, feedback, rating, share and credits are in the "more" dialog.
        findViewById(R.id.btn_more).setOnClickListener(new MainMoreMenuClickListener(this));

        // Billing: the setup listener restores earlier purchases, this activity hears new ones.
        billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
        // The connection starts at once; if the button is tapped before it is ready,
        // launchRemoveAdsPurchase restarts it.
        billingClient.startConnection(new MainPremiumBillingListener(this));

        // Fetched before the ad checks, so rewardedAd is never null for later callers, even when
        // ads are off.
        rewardedAd = MobileAds.getRewardedVideoAdInstance(this);
        // Ads are set up only with a config, ads switched on and no Pro state. Here AdMob is
        // chosen by isAdTypeAdmob, the other networks by the second-activity name, and null names
        // are skipped.
        if (config != null && config.isAdEnabled() && !config.isPremiumUser()) {
            if (config.isAdTypeAdmob()) {
                DataUtils.sendMessage(this, getString(R.string.google_admob_app_id));
            } else if (config.getAdTypeSecondActivity() != null && config.getAdTypeSecondActivity().equalsIgnoreCase("STARTAPP")) {
                if (config.getAdSaId() != null) {
                    // The StartApp id comes from the config, with the bundled resource as
                    // fallback; StartApp's splash ad is turned off unless the config enables it.
                    StartAppSDK.init(this, config.getAdSaId(), config.getAdSaReturnEnabled());
                } else {
                    StartAppSDK.init(this, getResources().getString(R.string.startapp_app_id), config.getAdSaReturnEnabled());
                }
                if (!config.getAdSaSplashEnabled()) {
                    StartAppAd.disableSplash();
                }
            } else if (config.getAdTypeSecondActivity() != null && config.getAdTypeSecondActivity().equalsIgnoreCase("UNITY")) {
                UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", new MainUnityAdsListener(this), AppFlags.debugEnabled);
            }

            // For AdMob the main interstitial's first load starts now; for AppLovin the next ad is
            // requested. StartApp and Unity ads are shown directly by showMenuInterstitial.
            if (config.isAdIntersialMainEnabled()) {
                if (config.isAdTypeAdmob()) {
                    interstitialAd = new InterstitialAd(this);
                    interstitialAd.setAdUnitId(getString(R.string.google_admob_intersial_id));
                    interstitialAd.setAdListener(new MainInterstitialAdListener(this));
                    ImageLoader.loadInterstitial(interstitialAd);
                } else if (config.getAdTypeSecondActivity() != null && config.getAdTypeSecondActivity().equalsIgnoreCase("APPLOVIN")) {
                    AppLovinSdk.getInstance(this).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new MainAdLoadListener(this));
                }
            }
            // The rewarded video is loaded only for AdMob with the main ad switch on.
            if (config.isAdMainEnabled() && config.isAdTypeAdmob()) {
                loadRewardedAd();
            }
        }

        // Storage for downloads and local songs: asked for when a permission is still missing.
        ArrayList<String> missingPermissions = new ArrayList<>();
        // Only the list matters here: any missing storage permission opens the explanation dialog,
        // whatever addPermission returns.
        addPermission(missingPermissions, "android.permission.READ_EXTERNAL_STORAGE");
        addPermission(missingPermissions, "android.permission.WRITE_EXTERNAL_STORAGE");
        if (missingPermissions.size() > 0) {
            showPermissionDialog();
        }

        // The daily reminders are stored once (reminders start switched on), then one is
        // scheduled on every start.
        if (!DataUtils.getBooleanPref("is_data_for_daily_notification_inserted")) {
            DataUtils.saveBoolean("is_notification_enable", true);
            realm.executeTransaction(new MainDailyNotificationCallback(this, dailyNotificationItems()));
        } else {
            refreshGreeting(this);
            pickDailyNotification();
        }

        // The launching intent is routed after all set-up, so a shortcut opens its screen over a
        // home screen that is already ready.
        openRequestedScreen(getIntent());
    }

    /** Hands a splash shortcut or a tapped reminder to the screen it names. */
    public void openRequestedScreen(Intent intent) {
        NotificationItem notificationItem = intent.getParcelableExtra("notificationItem");
        // The checks run in order, so a shortcut flag wins over a notification item in the same
        // intent; an intent with neither opens nothing.
        if (intent.getBooleanExtra("searchShortcut", false)) {
            startActivity(new Intent(this, SearchActivity.class));
        } else if (intent.getBooleanExtra("trendingShortcut", false)) {
            startActivity(new Intent(this, TrendingActivity.class));
        } else if (intent.getBooleanExtra("radioShortcut", false)) {
            startActivity(new Intent(this, RadioActivity.class));
        } else if (notificationItem != null) {
            // An opened reminder is listed on the notifications screen, newest first.
            notificationItem.setOpened(true);
            notificationItem.setRecentlyOpened(new Date());
            // insertOrUpdate replaces the stored object with the same primary key, so the opened
            // flag and time reach the stored reminder.
            realm.executeTransaction(r -> r.insertOrUpdate(notificationItem));
            // Song reminders open the playlist songs screen with the item itself. Any other type
            // becomes a search; for example, data "morning" searches for "morning music".
            if (notificationItem.getType().equalsIgnoreCase(NotificationItem.NOTIFICATION_TYPE_SONG)) {
                Intent songIntent = new Intent(this, BrowseplaylistsongsActivity.class);
                songIntent.putExtra("notificationItemIntent", notificationItem);
                startActivity(songIntent);
            } else {
                Intent queryIntent = new Intent(this, SearchActivity.class);
                queryIntent.putExtra("query", notificationItem.getData() + " music");
                startActivity(queryIntent);
            }
        }
    }

    /** The reminders stored on first start: one search keyword for each part of the day. */
    public ArrayList<NotificationItem> dailyNotificationItems() {
        ArrayList<NotificationItem> items = new ArrayList<>();
        // The last argument is the hour of day for the keyword reminder (7, 13 and 19), which
        // pickDailyNotification compares with the current hour.
        items.add(new NotificationItem("daily_morning", "Good morning!", "Start your day with fresh songs 👍", "morning", NotificationItem.NOTIFICATION_TYPE_PLAYLIST_KEYWORD, 7));
        items.add(new NotificationItem("daily_afternoon", "Good afternoon!", "Songs to keep you going 👍", "afternoon", NotificationItem.NOTIFICATION_TYPE_PLAYLIST_KEYWORD, 13));
        items.add(new NotificationItem("daily_evening", "Good evening!", "Relax with evening songs 👍", "evening", NotificationItem.NOTIFICATION_TYPE_PLAYLIST_KEYWORD, 19));
        return items;
    }

    /**
     * Schedules one stored reminder, picked at random, unless reminders are switched off. A
     * keyword reminder rings at its own hour today, so only those still ahead are picked.
     */
    public void pickDailyNotification() {
        if (!DataUtils.getBooleanPref("is_notification_enable")) {
            return;
        }
        // Example: at 14:20 hourNow is 14, so the morning (7) and afternoon (13) keyword reminders
        // are dropped and only the evening one (19) remains, along with any stored reminder of
        // another type. At 13:05 the afternoon one is already excluded, because the test is
        // strictly greater.
        int hourNow = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        ArrayList<NotificationItem> candidates = new ArrayList<>();
        for (NotificationItem item : realm.where(NotificationItem.class).findAll()) {
            // Items with a null type are never picked.
            if (item.getType() != null && (!item.getType().equalsIgnoreCase(NotificationItem.NOTIFICATION_TYPE_PLAYLIST_KEYWORD) || item.getHour() > hourNow)) {
                candidates.add(item);
            }
        }
        // After the last keyword hour, with only keyword reminders stored, the list is empty and
        // nothing is scheduled.
        if (candidates.size() > 0) {
            ReminderScheduler.scheduleReminder(this, candidates.get(new Random().nextInt(candidates.size())));
        }
    }

    public static void refreshGreeting(MainActivity activity) {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Hours 0 to 11 give morning, 12 to 17 afternoon and 18 to 23 evening.
        if (hour < 12) {
            activity.greetingText.setText("Good morning");
        } else if (hour < 18) {
            activity.greetingText.setText("Good afternoon");
        } else {
            activity.greetingText.setText("Good evening");
        }
    }

    /** Suggestions for the typed text, the same request as SearchActivity.fetchSearchSuggestions. */
    public static void fetchSuggestions(MainActivity activity, String query) {
        // A lenient Gson with SearchActivity's deserializer turns the suggestion service's reply
        // into a SearchSuggestionsResponse; a new Retrofit client is built on every call.
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(SearchSuggestionsResponse.class, new SearchActivity.SearchSuggestionsDeserializer());
        builder.setLenient();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl("https://suggestqueries.google.com/");
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(builder.create()));
        SearchSuggestionsApi requestAPI = retrofitBuilder.build().create(SearchSuggestionsApi.class);
        // The first two arguments are fixed and passed as they are; MainSuggestionsCallback also
        // receives the query that the reply belongs to.
        requestAPI.getSuggestions("firefox", "yt", query).enqueue(new MainSuggestionsCallback(activity, query));
    }

    /** Sends one event to api/logs. */
    public void logEvent(IpResponse ipResponse, String message) {
        RequestAPI requestAPI = ImageLoader.createApi(new Retrofit.Builder(), RequestAPI.class);
        // The user id comes from the uid preference; the name, package and version come from the
        // given ipResponse, which is dereferenced without a check.
        requestAPI.getLogs(DataUtils.getStringPref("uid"), ipResponse.getName(), ipResponse.getPackageName(),
                ipResponse.getAppVersion(), message).enqueue(new MainResponseLogsCallback(this));
    }

    /** Shows the main interstitial, when ads are on for this screen, before a menu screen opens. */
    public void showMenuInterstitial() {
        if (config != null && config.isAdEnabled() && !config.isPremiumUser() && config.isAdIntersialMainEnabled()) {
            if (config.isAdTypeAdmob()) {
                // When the AdMob ad is not loaded yet, a load starts and nothing is shown now, so
                // a later tap can show it.
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    showInterstitialAd();
                }
            } else if (config.getAdTypeSecondActivity() != null && config.getAdTypeSecondActivity().equalsIgnoreCase("STARTAPP")) {
                StartAppAd.showAd(this);
            } else if (config.getAdTypeSecondActivity() != null && config.getAdTypeSecondActivity().equalsIgnoreCase("UNITY")) {
                // Unity shows only when its video placement is ready; otherwise the screen opens
                // without an ad.
                if (UnityAds.isReady("video")) {
                    UnityAds.show(this, "video");
                }
            } else if (config.getAdTypeSecondActivity() != null && config.getAdTypeSecondActivity().equalsIgnoreCase("APPLOVIN")) {
                if (appLovinAd != null) {
                    // A new AppLovin dialog is built for each show, with display, click and
                    // playback events sent to the Main listeners.
                    AppLovinInterstitialAdDialog interstitialAdDialog = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);
                    interstitialAdDialog.setAdDisplayListener(new MainAdDisplayListener(this));
                    interstitialAdDialog.setAdClickListener(new MainAdClickListener(this));
                    interstitialAdDialog.setAdVideoPlaybackListener(new MainAdVideoPlaybackListener(this));
                    interstitialAdDialog.showAndRender(appLovinAd);
                }
            }
        }
    }

    /** Loads the next AdMob interstitial (after one closed, or when none was ready). */
    public void showInterstitialAd() {
        if (config != null && config.isAdEnabled() && !config.isPremiumUser() && config.isAdIntersialMainEnabled()) {
            // Only starts a load and never shows; the same conditions as showMenuInterstitial
            // guard it.
            if (config.isAdTypeAdmob() && interstitialAd != null) {
                ImageLoader.loadInterstitial(interstitialAd);
            }
        }
    }

    public void loadRewardedAd() {
        // Loads with the bundled rewarded unit id and a default request.
        rewardedAd.loadAd(getString(R.string.google_admob_rewarded_id), new AdRequest.Builder().build());
    }

    public void showUpgradeProDialog() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setCancelable(true);
        builder.setTitle("Upgrade to Pro");
        builder.setMessage("Remove all ads and unlock the Pro features.");
        // Remove Ads goes to the purchase flow; Watch Video and Cancel are handled by their
        // listeners.
        builder.setPositiveButton("Remove Ads", (dialog, which) -> launchRemoveAdsPurchase());
        builder.setNeutralButton("Watch Video", new MainVideoAdDialogListener(this));
        builder.setNegativeButton("Cancel", new MainDialogClickListener(this));
        builder.show();
    }

    /** Asks the store for the remove-ads product; MainBillingListener starts its purchase. */
    public void launchRemoveAdsPurchase() {
        // Without a ready client, the user sees a toast, a reconnect starts and nothing else
        // happens, so the purchase needs another tap.
        if (!billingClient.isReady()) {
            Toast.makeText(this, "Billing is not ready. Try again later.", Toast.LENGTH_SHORT).show();
            billingClient.startConnection(new MainPremiumBillingListener(this));
            return;
        }
        // The query always includes the fixed product id and adds the config's id only when it
        // differs. If both ids are equal, the list has one item.
        List<String> skuList = new ArrayList<>();
        skuList.add("remove_ads_mp3juice_bajol");
        if (config != null && config.getInAppPurchaseProductId() != null && !skuList.contains(config.getInAppPurchaseProductId())) {
            skuList.add(config.getInAppPurchaseProductId());
        }
        // Both ids are queried as one-time in-app products, and MainBillingListener receives the
        // details asynchronously.
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(BillingClient.SkuType.INAPP).build();
        billingClient.querySkuDetailsAsync(params, new MainBillingListener(this));
    }

    /** A paid remove-ads purchase is confirmed by the user; MainRemoveAdsClickListener applies it. */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // A code other than OK, and also OK with a null list, ends in the failure toast; a
        // cancelled store sheet is one such case.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                // The match uses contains on the purchase's product id, against the fixed id and
                // the config's id. Each matching purchase opens its own non-cancelable dialog, and
                // other purchases are passed over silently.
                if (purchase.getSku().contains("remove_ads_mp3juice_bajol")
                        || (config != null && config.getInAppPurchaseProductId() != null
                        && purchase.getSku().contains(config.getInAppPurchaseProductId()))) {
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
                    builder.setCancelable(false);
                    builder.setTitle("Thank you!");
                    builder.setMessage("Your purchase is complete. Ads will be removed.");
                    builder.setPositiveButton("OK", new MainRemoveAdsClickListener(this));
                    builder.show();
                }
            }
        } else {
            Toast.makeText(this, "The purchase was not completed.", Toast.LENGTH_SHORT).show();
        }
    }

    /** Consumes a purchase that was never acknowledged; it grants nothing. */
    public void consumePurchase(Purchase purchase, int requestCode) {
        // Only the purchase token is needed to consume; requestCode appears only in the log line
        // written when the store answers.
        ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        billingClient.consumeAsync(params, (result, token) ->
                LogUtils.log("Purchase consumed (" + requestCode + "): " + result.getResponseCode()));
    }

    /** Stores the Pro state in the config, so every screen skips its ads. */
    public void applyPremium(int source) {
        if (config != null) {
            // The setter runs inside the transaction because Realm allows changes to a managed
            // object only there; insertOrUpdate also stores a config that is not managed.
            realm.executeTransaction(r -> {
                config.setPremiumUser(true);
                r.insertOrUpdate(config);
            });
        }
        // With no config nothing is stored, yet the log line and the thank-you toast still appear.
        LogUtils.log("Pro user applied, source " + source);
        Toast.makeText(this, "You are a Pro User. Thanks", Toast.LENGTH_SHORT).show();
    }

    /** Returns false when the permission is missing (it is then added to the list) and no rationale is due. */
    public boolean addPermission(ArrayList<String> permissionsList, String permission) {
        // 0 is PackageManager.PERMISSION_GRANTED. A missing permission is always added to the
        // list, and the method returns false only when it is missing and the system gives no
        // rationale, for example before it has ever been asked.
        if (ContextCompat.checkSelfPermission(this, permission) != 0) {
            permissionsList.add(permission);
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                return false;
            }
        }
        return true;
    }

    public void showPermissionDialog() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        // The dialog can't be cancelled, so the user must choose: OK goes to
        // MainPermissionRequestListener and No to MainPermissionDeniedListener.
        builder.setCancelable(false);
        builder.setTitle("Enable file permission");
        builder.setMessage("We need grant to write downloaded files to the storage. Enable file permission?");
        builder.setPositiveButton("OK", new MainPermissionRequestListener(this));
        builder.setNegativeButton("No", new MainPermissionDeniedListener(this));
        builder.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the billing connection and closes the Realm opened in onCreate.
        billingClient.endConnection();
        realm.close();
    }
}
