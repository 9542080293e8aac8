/*
 * Shows a two-column grid of playlists or artists for the ExploreItem passed in the launching
 * Intent under "genre", fetched by a Retrofit RequestAPI call that the item's type selects.
 * onCreate reads the stored ConfApp and IpResponse, sets up the toolbar, picks which ad network's
 * banner and interstitial to prepare, and then starts loadPlaylists. The refresh menu item runs
 * loadPlaylists again. Ads are set up only when the config enables them, the user is not premium
 * and the item is not of type "jx-artist-explore"; showInterstitialAd and onResume check that same
 * condition again. The config, ipInfo, packageName and appVersion fields that onCreate fills are
 * read later by the request and ad code.
 */
package com.lanlevan.musicdownloader.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.lanlevan.download.mp3juice.R;
import com.lanlevan.musicdownloader.app.api.ConfApp;
import com.lanlevan.musicdownloader.app.api.IpResponse;
import com.lanlevan.musicdownloader.app.api.RequestAPI;
import com.lanlevan.musicdownloader.app.ext.utils.LogUtils;
import com.lanlevan.musicdownloader.app.model.ExploreItem;
import com.lanlevan.musicdownloader.app.model.ExploreResponse;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.BrowsePlaylistAdLoadListener;
import app.callbacks.BrowsePlaylistCallback;
import app.callbacks.BrowseplaylistUnityAdsListener;
import app.data.util.AppFlags;
import app.data.util.DataUtils;
import com.shared.text.util.ImageLoader;
import app.ui.adapter.PlaylistAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class BrowseplaylistActivity extends AppCompatActivity {
    static {
        System.loadLibrary("realm-lib-sok");
    }

    public Toolbar toolbar;

    /**
     * Read once in onCreate from DataUtils; when it is null every ad branch is skipped and the
     * AdMob and StartApp banners are hidden.
     */
    public ConfApp config;
    /**
     * Its IP, unique id, country and key go with every request in loadPlaylists, so it must be
     * non-null before that method runs.
     */
    public IpResponse ipInfo;
    /**
     * getPackageName runs only after versionName is read, so if getPackageInfo throws, appVersion
     * becomes "0.0" and packageName keeps its placeholder.
     */
    public String packageName = "emptypackageName", appVersion = "emptyappVersion";

    public RecyclerView recyclerView;
    public PlaylistAdapter adapter;
    public TextView textViewNoData;

    public AdView adView;
    public AdRequest adRequest;

    /**
     * Null when the Intent carries no "genre" extra; then no request is made, the title is plain
     * "Playlists" and a toast is shown instead.
     */
    public ExploreItem genre;

    /**
     * Created only in the AdMob interstitial branch of onCreate and stays null for the other
     * networks.
     */
    public InterstitialAd interstitialAd;
    public Banner startAppBanner;

    // Unity Ads banner
    public BannerView unityBanner;
    /**
     * Holder for the Unity banner; loadUnityBanner empties it before each new banner is added.
     */
    public RelativeLayout bottomUnityAdsLayout;

    public AppLovinAd appLovinAd;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browseplaylist);

        Intent intent = getIntent();
        genre = intent.getParcelableExtra("genre");

        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.recyclerView);
        textViewNoData = findViewById(R.id.textViewNoData);

        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar has just installed the
        // toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);


        // For example, a title "Rock" with type "jx-artist-explore" gives "Rock Artists", and any
        // other type gives "Rock Playlists".
        if (genre != null) {
            if (genre.getType().equalsIgnoreCase("jx-artist-explore")) {
                toolbar.setTitle(genre.getTitle() + " Artists");
            } else {
                toolbar.setTitle(genre.getTitle() + " Playlists");
            }
        } else {
            toolbar.setTitle("Playlists");
        }


        config = DataUtils.getConfApp();
        ipInfo = DataUtils.getIpResponse();

        try {
            appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            packageName = getPackageName();
        } catch (Exception e) {
            appVersion = "0.0";
        }


        adView = findViewById(R.id.adView);
        startAppBanner = findViewById(R.id.startAppBanner);
        bottomUnityAdsLayout = findViewById(R.id.layout_parent_bottom_unity_ads);

        // Artist lists never get ads, while a null genre still does, so a missing extra still
        // counts as a playlist screen for ads.
        if (config != null && config.isAdEnabled() && !config.isPremiumUser() &&
                (genre == null || !genre.getType().equalsIgnoreCase("jx-artist-explore"))) {

            // AdMob is checked first; only when isAdTypeAdmob is false does
            // getAdTypeSecondActivity choose among STARTAPP, UNITY and APPLOVIN, ignoring case;
            // any other value starts no SDK.
            if (config != null && config.isAdTypeAdmob()) {

                DataUtils.sendMessage(this, getString(R.string.google_admob_app_id));

            } else if (config != null && config.getAdTypeSecondActivity() != null &&
                    config.getAdTypeSecondActivity().equalsIgnoreCase("STARTAPP")) {


                // The StartApp id comes from the config when set, otherwise from the string
                // resource; the return-ad flag comes from the config either way.
                if (config != null && config.getAdSaId() != null) {
                    StartAppSDK.init(this, config.getAdSaId(), config.getAdSaReturnEnabled());
                } else {
                    StartAppSDK.init(this, this.getResources().getString(R.string.startapp_app_id), config.getAdSaReturnEnabled());
                }


                // The StartApp splash is turned off unless the config asks for it.
                if (!config.getAdSaSplashEnabled()) {
                    StartAppAd.disableSplash();
                }

            } else if (config != null && config.getAdTypeSecondActivity() != null &&
                    config.getAdTypeSecondActivity().equalsIgnoreCase("UNITY")) {
                // The listener is bound to this activity, and debug mode follows
                // AppFlags.debugEnabled.
                UnityAds.initialize(this, "YOUR_UNITY_GAME_ID",
                        new BrowseplaylistUnityAdsListener(BrowseplaylistActivity.this),
                        AppFlags.debugEnabled);

            } else if (config != null && config.getAdTypeSecondActivity() != null &&
                    config.getAdTypeSecondActivity().equalsIgnoreCase("APPLOVIN")) {
                // AppLovinAdView will be initialised later
            }


            // Banner choice follows the same precedence as the SDK start-up above, so only one
            // network's banner is made visible.
            if (config.isAdExplorePlaylistEnabled()) {

                // Banner ads
                if (config != null && config.isAdTypeAdmob()) {

                    // The AdMob banner is shown and the StartApp banner hidden before the request
                    // from ImageLoader.buildAdRequest is loaded.
                    adView.setVisibility(View.VISIBLE);
                    startAppBanner.hideBanner();

                    adRequest = ImageLoader.buildAdRequest(startAppBanner, 8);

                    adView.loadAd(adRequest);

                } else if (config != null && config.getAdTypeSecondActivity() != null &&
                        config.getAdTypeSecondActivity().equalsIgnoreCase("STARTAPP")) {

                    startAppBanner.showBanner();
                    startAppBanner.setVisibility(View.VISIBLE);
                    adView.setVisibility(View.GONE);
                    // unityBanner is assigned only by loadUnityBanner, which has not run in this
                    // branch, so it may still be null.
                    if (unityBanner != null) {
                        unityBanner.setVisibility(View.GONE);
                    }

                } else if (config != null && config.getAdTypeSecondActivity() != null &&
                        config.getAdTypeSecondActivity().equalsIgnoreCase("UNITY")) {

                    // Builds the Unity banner into bottomUnityAdsLayout and hides the AdMob and
                    // StartApp banners.
                    loadUnityBanner();
                    startAppBanner.hideBanner();
                    startAppBanner.setVisibility(View.GONE);
                    adView.setVisibility(View.GONE);

                } else if (config != null && config.getAdTypeSecondActivity() != null &&
                        config.getAdTypeSecondActivity().equalsIgnoreCase("APPLOVIN")) {


                    startAppBanner.hideBanner();
                    startAppBanner.setVisibility(View.GONE);
                    adView.setVisibility(View.GONE);

                    if (unityBanner != null) {
                        unityBanner.setVisibility(View.GONE);
                    }

                    // Create AppLovinAdView and size it for phone or tablet
                    AppLovinAdView adView = new AppLovinAdView(AppLovinAdSize.BANNER, BrowseplaylistActivity.this);
                    ViewGroup placeHolderBottom = (ViewGroup) findViewById(R.id.layout_parent_bottom_applovin_ads);
                    placeHolderBottom.addView(adView);

                    // Width fills the parent; height is 90dp on tablets and 50dp otherwise, turned
                    // into pixels with AppLovinSdkUtils.dpToPx.
                    int adWidth = ViewGroup.LayoutParams.MATCH_PARENT;
                    int adHeight = AppLovinSdkUtils.dpToPx(BrowseplaylistActivity.this,
                            AppLovinSdkUtils.isTablet(BrowseplaylistActivity.this) ? 90 : 50);
                    ImageLoader.setLayoutSize(adWidth, adHeight, adView);

                }
            } else {
                // With explore banners off, the AdMob and StartApp banners are hidden and no Unity
                // banner is created here.
                adView.setVisibility(View.GONE);
                startAppBanner.hideBanner();
                startAppBanner.setVisibility(View.GONE);
            }


            // AdMob builds and loads an InterstitialAd and AppLovin asks its ad service for the
            // next interstitial through BrowsePlaylistAdLoadListener; the StartApp and Unity
            // branches prepare nothing.
            if (config.isAdIntersialExplorePlaylistEnabled()) {
                if (config != null && config.isAdTypeAdmob()) {
                    interstitialAd = new InterstitialAd(this);
                    interstitialAd.setAdUnitId(getString(R.string.google_admob_intersial_id));
                    ImageLoader.loadInterstitial(interstitialAd);
                    interstitialAd.setAdListener(new BrowsePlaylistCallback(this));

                } else if (config != null && config.getAdTypeSecondActivity() != null &&
                        config.getAdTypeSecondActivity().equalsIgnoreCase("STARTAPP")) {
                    //Startapp Ads

                } else if (config != null && config.getAdTypeSecondActivity() != null &&
                        config.getAdTypeSecondActivity().equalsIgnoreCase("UNITY")) {
                    // Unity

                } else if (config != null && config.getAdTypeSecondActivity() != null &&
                        config.getAdTypeSecondActivity().equalsIgnoreCase("APPLOVIN")) {

                    // Applovin
                    AppLovinSdk.getInstance(BrowseplaylistActivity.this).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new BrowsePlaylistAdLoadListener(BrowseplaylistActivity.this));

                }
            }
        } else {
            // Ads are off for this screen, so the AdMob and StartApp banners are hidden.
            adView.setVisibility(View.GONE);
            startAppBanner.hideBanner();
            startAppBanner.setVisibility(View.GONE);
        }


        recyclerView.setHasFixedSize(true);
        // Two columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(true);

        // This placeholder stays until a response either hides it or replaces it with the no-data
        // message.
        textViewNoData.setVisibility(View.VISIBLE);
        textViewNoData.setText("Please wait..");

        // An exception that loadPlaylists throws before it enqueues, such as one from a null
        // ipInfo, is swallowed so onCreate can finish, and "Please wait.." stays on screen.
        try {
            if (genre != null) {
                loadPlaylists(genre);
            } else {
                Toast.makeText(BrowseplaylistActivity.this, "No data for now, try again! \uD83D\uDE25", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }

    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts the same as the back button.
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Checks the onCreate ad condition again plus the interstitial flag. For AdMob it calls
     * ImageLoader.loadInterstitial on interstitialAd, which is non-null here because onCreate
     * created it under the same conditions; other networks do nothing here.
     */
    public void showInterstitialAd() {
        if (config != null && config.isAdEnabled() && !config.isPremiumUser() && config.isAdIntersialExplorePlaylistEnabled() &&
                (genre == null || !genre.getType().equalsIgnoreCase("jx-artist-explore"))) {

            if (config.isAdTypeAdmob()) {
                ImageLoader.loadInterstitial(interstitialAd);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs after onCreate on first start as well as on each return, and calls loadUnityBanner
        // only when the Unity banner path applies. The UNITY comparison is written the other way
        // round, so a null ad type simply fails the test.
        if (config != null && config.isAdEnabled() && !config.isPremiumUser() && !config.isAdTypeAdmob() &&
                config.isAdExplorePlaylistEnabled() && "UNITY".equalsIgnoreCase(config.getAdTypeSecondActivity()) &&
                (genre == null || !genre.getType().equalsIgnoreCase("jx-artist-explore"))) {
            LogUtils.log("Reinitializing existing banner..");
            loadUnityBanner();
        }

    }

    public void loadUnityBanner() {

        // Every call makes a new BannerView for placement "banner" at 320 by 50.
        unityBanner = new BannerView(this, "banner", new UnityBannerSize(320, 50));

        // The listener only logs, so a failed load is not retried until the next onResume.
        unityBanner.setListener(new BannerView.IListener() {
            @Override
            public void onBannerLoaded(BannerView bannerView) {
                LogUtils.log("Unity banner ads is loaded..");
            }

            @Override
            public void onBannerClick(BannerView bannerView) {
                LogUtils.log("Unity banner ads is clicked..");
            }

            @Override
            public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo) {
                LogUtils.log("Unity banner ads is failed to load.. error: " + errorInfo.errorCode + " - " + errorInfo.errorMessage);
            }

            @Override
            public void onBannerLeftApplication(BannerView bannerView) {
                LogUtils.log("Unity banner ads is onbannerleftapp..");
            }
        });


        // Removing the old children keeps only one banner attached, for example after the activity
        // resumes a second time.
        if (bottomUnityAdsLayout.getChildCount() > 0) {
            bottomUnityAdsLayout.removeAllViews();
        }

        bottomUnityAdsLayout.addView(unityBanner);
        // The banner is loaded only after it has been added to the layout.
        unityBanner.load();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_refresh, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        switch (id) {
            case R.id.action_refresh:
                // Refresh does nothing without a genre but still returns true, so the click counts
                // as handled.
                if (genre != null) {
                    textViewNoData.setVisibility(View.VISIBLE);
                    textViewNoData.setText("Loading..");
                    Toast.makeText(BrowseplaylistActivity.this, "Please wait. Refreshing data..", Toast.LENGTH_SHORT).show();
                    loadPlaylists(genre);
                }
                return true;
        }

        // Any other item, including the home button, goes to the superclass.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a RequestAPI, picks the call for the item's type and enqueues it asynchronously. The
     * callbacks then set a new PlaylistAdapter or show the no-data message. Each call, including
     * one from refresh, replaces the previous adapter.
     */
    public final void loadPlaylists(ExploreItem item) {
        // A fresh Retrofit.Builder is passed on every call, so a new API instance is made for each
        // load.
        RequestAPI requestAPI = ImageLoader.createApi(new Retrofit.Builder(), RequestAPI.class);
        Call<ExploreResponse> call = null;

        // The item's type picks the endpoint. Every endpoint gets the same title, id, device and
        // app fields. A type outside these four leaves call null, and no data is shown.
        if (item.getType().equalsIgnoreCase("jx-genre-explore")) {
            call = requestAPI.getGenrePlaylistsJX(item.getTitle(), item.getId(), ipInfo.getIp(), ipInfo.getUniqueId(),
                    packageName, appVersion, ipInfo.getCountry(), ipInfo.getJkey());
        } else if (item.getType().equalsIgnoreCase("sp-genre-explore")) {
            call = requestAPI.getGenrePlaylistsSP(item.getTitle(), item.getId(), ipInfo.getIp(), ipInfo.getUniqueId(),
                    packageName, appVersion, ipInfo.getCountry(), ipInfo.getJkey());
        } else if (item.getType().equalsIgnoreCase("az-genre-explore")) {
            call = requestAPI.getGenrePlaylistsAZ(item.getTitle(), item.getId(), ipInfo.getIp(), ipInfo.getUniqueId(),
                    packageName, appVersion, ipInfo.getCountry(), ipInfo.getJkey());
        } else if (item.getType().equalsIgnoreCase("jx-artist-explore")) {
            call = requestAPI.getArtistJX(item.getTitle(), item.getId(), ipInfo.getIp(), ipInfo.getUniqueId(),
                    packageName, appVersion, ipInfo.getCountry(), ipInfo.getJkey());
        }

        // With no matching type nothing is sent and only the text view is updated, with no toast.
        if (call == null) {
            textViewNoData.setVisibility(View.VISIBLE);
            textViewNoData.setText("No data for now, try again and refresh! \uD83D\uDE25");
            return;
        }
        // Only one of onResponse and onFailure runs for the enqueued call.
        call.enqueue(new Callback<ExploreResponse>() {
            @Override
            public void onResponse(Call<ExploreResponse> call, Response<ExploreResponse> response) {
                final Response<ExploreResponse> playLists = response;
                // Data is shown only for a non-null body with at least one result; a body with
                // zero results, or a null body, gets the toast and no-data text.
                if (playLists.body() != null && playLists.body().getResults().size() > 0) {
                    recyclerView.setNestedScrollingEnabled(true);
                    // The ExploreItem is passed along, so the adapter gets the parent type with
                    // the results.
                    adapter = new PlaylistAdapter(BrowseplaylistActivity.this, playLists.body().getResults(), item);
                    recyclerView.setAdapter(adapter);
                    textViewNoData.setVisibility(View.GONE);

                } else {
                    try {
                        Toast.makeText(BrowseplaylistActivity.this, "No data for now, try again! \uD83D\uDE25", Toast.LENGTH_SHORT).show();
                        textViewNoData.setVisibility(View.VISIBLE);
                        textViewNoData.setText("No data for now, try again and refresh! \uD83D\uDE25");
                    } catch (Exception e) {

                    }
                }
            }
            @Override
            public void onFailure(Call<ExploreResponse> call, Throwable t) {
                // A network or conversion failure shows the same message as an empty result, so
                // the user sees no difference.
                try {
                    Toast.makeText(BrowseplaylistActivity.this, "No data for now, try again! \uD83D\uDE25", Toast.LENGTH_SHORT).show();
                    textViewNoData.setVisibility(View.VISIBLE);
                    textViewNoData.setText("No data for now, try again and refresh! \uD83D\uDE25");
                } catch (Exception e) {

                }
            }
        });
    }

}
