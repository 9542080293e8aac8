/*
 * Shows the notifications the user has already opened, newest first, and sets up banner and
 * interstitial ads according to a configuration object read through DataUtils. onCreate first
 * loads opened items from Realm, copies them out of the database before closing it, and either
 * hands them to NotificationAdapter or shows "No data.". It then reads ConfApp and, only when ads
 * are enabled and the user is not premium, initializes the ad network named by
 * getAdTypeSecondActivity and shows that network's banner while hiding the StartApp or AdMob
 * views. The confApp field is shared with showInterstitialAd and onResume, which both do nothing
 * while it is null, so they depend on onCreate having assigned it. A settings menu item opens a
 * dialog whose switch mirrors a stored boolean preference.
 */
package com.lanlevan.musicdownloader.app.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.lanlevan.download.mp3juice.R;
import app.ui.adapter.NotificationAdapter;
import com.lanlevan.musicdownloader.app.api.ConfApp;
import app.callbacks.NotificationAdLoadListener;
import app.callbacks.NotificationDialogCancelListener;
import app.callbacks.NotificationRefreshTask;
import app.callbacks.NotificationSwitchListener;
import app.callbacks.NotificationUnityAdsListener;
import com.lanlevan.musicdownloader.app.ext.utils.LogUtils;
import com.lanlevan.musicdownloader.app.model.NotificationItem;
import app.data.util.AppFlags;
import app.data.util.DataUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

public class NotificationActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public TextView noDataTextView;
    public RecyclerView recyclerView;
    public NotificationAdapter adapter;

    /**
     * AdMob banner taken from the layout; it stays in the view tree and is only shown when AdMob
     * is the chosen type.
     */
    public AdView adView;
    /**
     * Created in onCreate only when the notification interstitial flag is on, and
     * showInterstitialAd checks that same flag before using it.
     */
    public InterstitialAd interstitialAd;

    /**
     * Request built for the AdMob banner in onCreate and kept after it is passed to adView.loadAd.
     */
    public AdRequest bannerAd;
    public AppLovinAd applovinAd;

    public Banner startAppBanner;
    /**
     * Container for the Unity banner; loadUnityBanner empties it before adding a new banner.
     */
    public RelativeLayout bottomUnityAdLayout;
    /**
     * Replaced by a new BannerView on every loadUnityBanner call, and null until the first call.
     */
    public BannerView unityBanner;

    /**
     * Null when DataUtils has no configuration, in which case every ad branch is skipped.
     */
    public ConfApp confApp;


    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation is handled as a back press.
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }

    /**
     * Acts only when ads are on, the user is not premium, the notification interstitial flag is
     * set and AdMob is the selected type; otherwise it returns silently.
     */
    public void showInterstitialAd() {
        if (confApp != null && confApp.isAdEnabled() && !confApp.isPremiumUser() && confApp.isAdIntersialNotificationEnabled()) {
            if (confApp.isAdTypeAdmobSecondActivity()) {
                com.shared.text.util.ImageLoader.loadInterstitial(interstitialAd);
            }
        }
    }

    /**
     * Builds a 320x50 banner for the "banner" placement, puts it in bottomUnityAdLayout and starts
     * loading. It is called from onCreate and onResume, so bottomUnityAdLayout must already be
     * found; on first start both run, and the onResume call replaces the banner onCreate added.
     */
    public void loadUnityBanner() {
        unityBanner = new BannerView(this, "banner", new UnityBannerSize(320, 50));
        unityBanner.setListener(new BannerView.IListener() {
            // Every callback only logs, so a failed load leaves an empty banner view in the
            // layout.
            @Override
            public void onBannerLoaded(BannerView bannerView) {
                LogUtils.log("Unity banner ads is loaded..");
            }

            @Override
            public void onBannerClick(BannerView bannerView) {
                LogUtils.log("Unity banner ads is clicked..");
            }

            @Override
            public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo bannerErrorInfo) {
                LogUtils.log("Unity banner ads is failed to load.. error: "
                        + bannerErrorInfo.errorCode
                        + " - "
                        + bannerErrorInfo.errorMessage);
            }

            @Override
            public void onBannerLeftApplication(BannerView bannerView) {
                LogUtils.log("Unity banner ads is onbannerleftapp..");
            }
        });

        // Clearing first keeps repeated calls from stacking old banners under the new one.
        if (bottomUnityAdLayout.getChildCount() > 0) {
            bottomUnityAdLayout.removeAllViews();
        }

        bottomUnityAdLayout.addView(unityBanner);
        // Loading starts after the view is attached to the layout.
        unityBanner.load();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        toolbar = findViewById(R.id.toolbar);
        noDataTextView = findViewById(R.id.textViewNoData);
        recyclerView = findViewById(R.id.recyclerView);

        setSupportActionBar(toolbar);
        // setSupportActionBar just installed the toolbar, so getSupportActionBar is non-null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The title is set on the toolbar directly because the action bar title display was turned
        // off above.
        toolbar.setTitle("Notifications");

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(true);

        /**
         * Load opened notification.
         */
        Realm realm = null;
        RealmList<NotificationItem> notificationItems;
        // If the query throws, the exception leaves onCreate after the finally closes Realm, so
        // notificationItems is always assigned when the size check below runs.
        try {
            realm = Realm.getDefaultInstance();
            RealmQuery query = realm.where(NotificationItem.class);
            // Only notifications marked as opened are listed.
            query.equalTo("isOpened", Boolean.valueOf(true));
            // Sorting on recentlyOpened descending puts the most recently opened item at the top.
            RealmResults results = query.findAll().sort("recentlyOpened", Sort.DESCENDING);
            notificationItems = new RealmList<>();
            // copyFromRealm detaches the objects so the adapter can still read them after
            // realm.close in the finally block.
            notificationItems.addAll(realm.copyFromRealm(results));
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        // With zero items no adapter is attached and only the "No data." text is visible.
        if (notificationItems.size() > 0) {
            adapter = new NotificationAdapter(this, notificationItems);
            recyclerView.setAdapter(adapter);
            noDataTextView.setVisibility(View.GONE);
        } else {
            noDataTextView.setVisibility(View.VISIBLE);
            noDataTextView.setText("No data.");
        }


        confApp = DataUtils.getConfApp();
        // The returned value is not used here.
        DataUtils.getIpResponse();

        adView = findViewById(R.id.adView);
        startAppBanner = findViewById(R.id.startAppBanner);
        bottomUnityAdLayout = findViewById(R.id.layout_parent_bottom_unity_ads);

        if (confApp != null && confApp.isAdEnabled() && !confApp.isPremiumUser()) {
            // The AdMob flag is checked before the type string; the string comparisons ignore
            // case, so a type of "unity" selects the Unity branch.
            if (confApp != null && confApp.isAdTypeAdmobSecondActivity()) {
                DataUtils.sendMessage(this, getString(R.string.google_admob_app_id));
            } else if (confApp != null && confApp.getAdTypeSecondActivity() != null && confApp.getAdTypeSecondActivity().equalsIgnoreCase("STARTAPP")) {
                if (confApp != null && confApp.getAdSaId() != null) {
                    // The StartApp id comes from the configuration when present and falls back to
                    // the string resource otherwise.
                    StartAppSDK.init(this, confApp.getAdSaId(), confApp.getAdSaReturnEnabled());
                } else {
                    StartAppSDK.init(this, getResources().getString(R.string.startapp_app_id), confApp.getAdSaReturnEnabled());
                }
                // The StartApp splash is turned off unless the configuration enables it.
                if (!confApp.getAdSaSplashEnabled()) {
                    StartAppAd.disableSplash();
                }
            } else if (confApp != null && confApp.getAdTypeSecondActivity() != null && confApp.getAdTypeSecondActivity().equalsIgnoreCase("UNITY")) {
                // The listener receives this activity and the SDK runs in test mode when
                // AppFlags.debugEnabled is set.
                UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", new NotificationUnityAdsListener(this), AppFlags.debugEnabled);
            } else if (confApp != null && confApp.getAdTypeSecondActivity() != null && confApp.getAdTypeSecondActivity().equalsIgnoreCase("APPLOVIN")) {
            }

            // Banner setup uses the same type order as the SDK initialization above.
            if (confApp.isAdNotificationEnabled()) {
                if (confApp != null && confApp.isAdTypeAdmobSecondActivity()) {
                    adView.setVisibility(View.VISIBLE);
                    startAppBanner.hideBanner();

                    // The request comes from ImageLoader.buildAdRequest and is loaded into the
                    // AdMob view.
                    bannerAd = com.shared.text.util.ImageLoader.buildAdRequest(startAppBanner, 8);
                    adView.loadAd(bannerAd);
                } else if (confApp != null && confApp.getAdTypeSecondActivity() != null && confApp.getAdTypeSecondActivity().equalsIgnoreCase("STARTAPP")) {
                    startAppBanner.showBanner();
                    startAppBanner.setVisibility(View.VISIBLE);
                    adView.setVisibility(View.GONE);
                    // unityBanner is assigned only by loadUnityBanner, so on first creation it is
                    // still null here and the check skips it.
                    if (unityBanner != null) {
                        unityBanner.setVisibility(View.GONE);
                    }
                } else if (confApp != null && confApp.getAdTypeSecondActivity() != null && confApp.getAdTypeSecondActivity().equalsIgnoreCase("UNITY")) {
                    loadUnityBanner();
                    startAppBanner.hideBanner();
                    startAppBanner.setVisibility(View.GONE);
                    adView.setVisibility(View.GONE);
                } else if (confApp != null && confApp.getAdTypeSecondActivity() != null && confApp.getAdTypeSecondActivity().equalsIgnoreCase("APPLOVIN")) {
                    startAppBanner.hideBanner();
                    startAppBanner.setVisibility(View.GONE);
                    adView.setVisibility(View.GONE);
                    if (unityBanner != null) {
                        unityBanner.setVisibility(View.GONE);
                    }
                    // This local AppLovinAdView has the same name as the adView field, so the
                    // field keeps referring to the hidden AdMob banner.
                    AppLovinAdView adView = new AppLovinAdView(AppLovinAdSize.BANNER, this);
                    ViewGroup viewGroup = findViewById(R.id.layout_parent_bottom_applovin_ads);
                    viewGroup.addView(adView);

                    // Banner height is 90dp on tablets and 50dp otherwise, converted to pixels;
                    // -1, the value of ViewGroup.LayoutParams.MATCH_PARENT, is passed as the
                    // width.
                    int screenHeighInPx = AppLovinSdkUtils.isTablet(this) ? 90 : 50;
                    com.shared.text.util.ImageLoader.setLayoutSize(-1, AppLovinSdkUtils.dpToPx(this, screenHeighInPx), adView);
                }
            } else {
                // With notification banners off, the AdMob and StartApp views are hidden.
                adView.setVisibility(View.GONE);
                startAppBanner.hideBanner();
                startAppBanner.setVisibility(View.GONE);
            }


            if (confApp.isAdIntersialNotificationEnabled()) {
                // The interstitial object is always an AdMob one whatever the selected type;
                // NotificationRefreshTask is attached as its listener after the load call.
                interstitialAd = new InterstitialAd(this);
                interstitialAd.setAdUnitId(getString(R.string.google_admob_intersial_id));
                com.shared.text.util.ImageLoader.loadInterstitial(interstitialAd);
                interstitialAd.setAdListener(new NotificationRefreshTask(this));

                if (confApp != null && confApp.getAdTypeSecondActivity() != null && confApp.getAdTypeSecondActivity().equalsIgnoreCase("STARTAPP")) {
                } else if (confApp != null && confApp.getAdTypeSecondActivity() != null && confApp.getAdTypeSecondActivity().equalsIgnoreCase("UNITY")) {
                } else if (confApp != null && confApp.getAdTypeSecondActivity() != null && confApp.getAdTypeSecondActivity().equalsIgnoreCase("APPLOVIN")) {
                    // For AppLovin an AppLovin interstitial is also requested, and its result goes
                    // to NotificationAdLoadListener.
                    AppLovinSdk appLovinSdk = AppLovinSdk.getInstance(this);
                    appLovinSdk.getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new NotificationAdLoadListener(this));
                }
            }
        } else {
            // Ads disabled, premium user or no configuration: both banner views are hidden.
            adView.setVisibility(View.GONE);
            startAppBanner.hideBanner();
            startAppBanner.setVisibility(View.GONE);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The settings menu supplies the action_settings item handled below.
        getMenuInflater().inflate(R.menu.menu_settings, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
            builder.setCancelable(true);
            View dialogView = getLayoutInflater().inflate(R.layout.layout_notification_settings, null);
            builder.setTitle("Notification Settings");
            builder.setView(dialogView);
            builder.setCancelable(true);
            // The created dialog is not kept; show() below builds and displays its own dialog from
            // the builder.
            builder.create();

            Switch switchEnable = dialogView.findViewById(R.id.switchEnable);
            // The switch starts from the "is_notification_enable" preference, and
            // NotificationSwitchListener handles changes.
            switchEnable.setChecked(DataUtils.getBooleanPref("is_notification_enable"));
            switchEnable.setOnCheckedChangeListener(new NotificationSwitchListener(this));

            // Positive button text and its click listener.
            NotificationDialogCancelListener cancelListener = new NotificationDialogCancelListener(this);
            builder.setPositiveButton("OK", cancelListener);
            builder.show();

            return true;
        }

        // Any other item, including Up navigation, goes to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only the Unity banner is reloaded on resume; AdMob and StartApp banners are left as
        // onCreate set them up.
        if (confApp != null && confApp.isAdEnabled() && !confApp.isPremiumUser()) {
            if (!confApp.isAdTypeAdmobSecondActivity() && confApp.isAdNotificationEnabled()) {
                if (confApp.getAdTypeSecondActivity() != null && confApp.getAdTypeSecondActivity().equalsIgnoreCase("UNITY")) {
                    LogUtils.log("Reinitializing existing banner..");
                    loadUnityBanner();
                }
            }
        }
    }

}
