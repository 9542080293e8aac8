/*
 * Shows an explore screen that fetches genre, chart or artist lists from a remote API, stores them
 * in Realm and shows them in a two-column grid. onCreate binds the views, sets up the toolbar,
 * reads the stored app config and IP data, gives each chip its own listener, and then sets up one
 * ad network's banner and interstitial from the config flags. When no autoplay preference is
 * stored, it opens a dialog whose spinner and OK button share the chosen value through a
 * one-element array. It then shows the first genre list from stored items, or calls loadExplore,
 * whose async callback fills the adapter and sets a per-list flag. onResume reloads the AdMob or
 * Unity banner.
 */
package com.lanlevan.musicdownloader.app.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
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
import com.shared.text.util.ImageLoader;
import com.lanlevan.download.mp3juice.R;
import app.ui.adapter.ExploreAdapter;
import com.lanlevan.musicdownloader.app.api.ConfApp;
import com.lanlevan.musicdownloader.app.api.IpResponse;
import com.lanlevan.musicdownloader.app.api.RequestAPI;
import com.lanlevan.musicdownloader.app.ext.utils.LogUtils;
import app.callbacks.AzGenreClickListener;
import app.callbacks.BrowseAdCallback;
import app.callbacks.BrowseAdLoadListener;
import app.callbacks.BrowseDialogClickListener;
import app.callbacks.BrowseGenreClickListener;
import app.callbacks.BrowseSpinnerListener;
import app.callbacks.BrowseUnityAdsListener;
import app.callbacks.ChartsExploreClickListener;
import app.callbacks.ExploreArtistsClickListener;
import app.callbacks.GenreExploreClickListener;
import app.callbacks.RadioOptionsClickListener;
import com.lanlevan.musicdownloader.app.model.ExploreResponse;
import app.data.util.AppFlags;
import app.data.util.DataUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.chip.Chip;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import androidx.appcompat.app.AppCompatActivity;

import io.realm.Realm;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The fields are public, and the chip, dialog and ad listener classes are each built with this
 * activity as an argument.
 */
public class BrowseActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public AdView adView;
    public AdRequest adRequest;
    public RecyclerView recyclerView;
    public InterstitialAd interstitialAd;
    public ExploreAdapter exploreAdapter;
    public IpResponse ipResponse;
    public TextView noDataText;
    public Chip chipGenres1, chipGenres2, chipGenres3, chipCharts, chipArtists;
    public ConfApp appConfig;
    /**
     * These defaults stay only when the package lookup in onCreate fails. Because appVersion is
     * read first, a failure there leaves packageName as this text.
     */
    public String packageName = "emptypackageName";
    public String appVersion = "emptyappVersion";

    public Banner startAppBanner;
    public BannerView unityBanner;
    public RelativeLayout unityBannerContainer;
    public AppLovinAd appLovinAd;

    static {
        // Runs once when the class is first initialized, before any instance exists. If the native
        // library is missing, loadLibrary throws UnsatisfiedLinkError and the class cannot be
        // used.
        System.loadLibrary("realm-lib-sok");
    }

    /**
     * Picks one of five API calls by a case-insensitive match on requestType, and handles the
     * reply asynchronously. Every call sends the same six values: IP, unique id, package name, app
     * version, country and key.
     */
    public final void loadExplore(String requestType) {
        // The no-data text stays visible while the request runs, and only a successful, non-empty
        // reply hides it.
        noDataText.setVisibility(View.VISIBLE);

        // A new Retrofit.Builder is passed to ImageLoader.createApi on every call, so each load
        // gets its own service object.
        RequestAPI service = ImageLoader.createApi(new Retrofit.Builder(), RequestAPI.class);
        Call<ExploreResponse> call = null;
        if (requestType.equalsIgnoreCase("jx-genre-explore")) {
            call = service.getGenresJX(ipResponse.getIp(), ipResponse.getUniqueId(), packageName, appVersion, ipResponse.getCountry(), ipResponse.getJkey());
        } else if (requestType.equalsIgnoreCase("sp-genre-explore")) {
            call = service.getGenresSP(ipResponse.getIp(), ipResponse.getUniqueId(), packageName, appVersion, ipResponse.getCountry(), ipResponse.getJkey());
        } else if (requestType.equalsIgnoreCase("az-genre-explore")) {
            call = service.getGenresAZ(ipResponse.getIp(), ipResponse.getUniqueId(), packageName, appVersion, ipResponse.getCountry(), ipResponse.getJkey());
        } else if (requestType.equalsIgnoreCase("jx-chart-explore")) {
            call = service.getChartsCategoryJx(ipResponse.getIp(), ipResponse.getUniqueId(), packageName, appVersion, ipResponse.getCountry(), ipResponse.getJkey());
        } else if (requestType.equalsIgnoreCase("jx-artist-explore")) {
            call = service.getArtistsCategoryJX(ipResponse.getIp(), ipResponse.getUniqueId(), packageName, appVersion, ipResponse.getCountry(), ipResponse.getJkey());
        }

        // On Android, Retrofit runs these callbacks on the main thread, so they can touch views
        // directly.
        call.enqueue(new Callback<ExploreResponse>() {
            @Override
            public void onResponse(Call<ExploreResponse> call, Response<ExploreResponse> response) {
                // Success needs a body and at least one result. An empty result list takes the
                // same path as a network failure.
                if (response.body() != null && response.body().getResults().size() > 0) {
                    if (requestType.equalsIgnoreCase("jx-genre-explore")) {
                        // Each request type sets its own flag. For example, "sp-genre-explore"
                        // sets explore_genre1, which onCreate checks before deciding whether to
                        // fetch again. The final else covers the artist request.
                        DataUtils.saveBoolean("explore_genre2", true);
                    } else if (requestType.equalsIgnoreCase("sp-genre-explore")) {
                        DataUtils.saveBoolean("explore_genre1", true);
                    } else if (requestType.equalsIgnoreCase("az-genre-explore")) {
                        DataUtils.saveBoolean("explore_genre3", true);
                    } else if (requestType.equalsIgnoreCase("jx-chart-explore")) {
                        DataUtils.saveBoolean("explore_charts", true);
                    } else {
                        DataUtils.saveBoolean("explore_artists", true);
                    }

                    // store the results in the local database
                    Realm realmInst = null;
                    try {
                        realmInst = Realm.getDefaultInstance();
                        // executeTransaction runs the block on this thread and commits when it
                        // returns. insertOrUpdate replaces stored objects that share a primary
                        // key.
                        realmInst.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                try {
                                    // An insert error is caught inside the block, so
                                    // executeTransaction sees no exception and still commits.
                                    realm.insertOrUpdate(response.body().getResults());
                                } catch (Exception e) {
                                }
                            }
                        });
                    } finally {
                        // Runs even when the transaction throws. If Realm.getDefaultInstance() itself throws,
                        // realmInst is still null here and close raises a NullPointerException
                        // that replaces the first error.
                        realmInst.close();
                    }
                    recyclerView.setNestedScrollingEnabled(true);
                    // A new adapter is built for each successful reply, replacing whatever list
                    // the grid showed before.
                    exploreAdapter = new ExploreAdapter(BrowseActivity.this, response.body().getResults());
                    recyclerView.setAdapter(exploreAdapter);
                    noDataText.setVisibility(View.GONE);
                } else {
                    // Errors raised while showing the message are ignored. This is the same text
                    // that onFailure shows.
                    try {
                        Toast.makeText(BrowseActivity.this, "No data for now, try again! 😥", Toast.LENGTH_SHORT).show();
                        noDataText.setVisibility(View.VISIBLE);
                        noDataText.setText("No data for now, try again and refresh! 😥");
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(Call<ExploreResponse> call, Throwable t) {
                // Reached on network errors or when the reply cannot be converted. The user sees
                // the same message as for an empty result.
                try {
                    Toast.makeText(BrowseActivity.this, "No data for now, try again! 😥", Toast.LENGTH_SHORT).show();
                    noDataText.setVisibility(View.VISIBLE);
                    noDataText.setText("No data for now, try again and refresh! 😥");
                } catch (Exception e) {
                }
            }
        });
    }


    @Override
    public boolean onSupportNavigateUp() {
        // Sends the toolbar up arrow through the back dispatcher, so it behaves like a back press.
        // Returning true marks the event as handled.
        getOnBackPressedDispatcher().onBackPressed();

        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_browse);

        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.recyclerView);
        noDataText = findViewById(R.id.textViewNoData);
        chipGenres1 = findViewById(R.id.chip_genres1);
        chipGenres2 = findViewById(R.id.chip_genres2);
        chipGenres3 = findViewById(R.id.chip_genres3);
        chipCharts = findViewById(R.id.chip_charts);
        chipArtists = findViewById(R.id.chip_artists);


        // The toolbar must be installed as the action bar before getSupportActionBar() returns it for the display
        // options that follow.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle("Explore");

        // If appConfig is null, every ad block below is skipped and the explore list is not
        // loaded.
        appConfig = DataUtils.getConfApp();
        ipResponse = DataUtils.getIpResponse();
        try {
            // If this throws, the version becomes "0.0" and packageName is left at its default.
            appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            packageName = getPackageName();
        } catch (Exception e) {
            appVersion = "0.0";
        }

        // Each chip gets its own listener class, built with this activity.
        chipGenres1.setOnClickListener(new BrowseGenreClickListener(BrowseActivity.this));
        chipGenres2.setOnClickListener(new AzGenreClickListener(BrowseActivity.this));
        chipGenres3.setOnClickListener(new GenreExploreClickListener(this));
        chipCharts.setOnClickListener(new ChartsExploreClickListener(this));
        chipArtists.setOnClickListener(new ExploreArtistsClickListener(this));


        adView = findViewById(R.id.adView);
        startAppBanner = findViewById(R.id.startAppBanner);
        unityBannerContainer = findViewById(R.id.layout_parent_bottom_unity_ads);
        // Ads are set up only when a config exists, ads are enabled and the user is not premium.
        // The AdMob flag is checked before the second-activity network type, so it wins when both
        // are set.
        if (appConfig != null && appConfig.isAdEnabled()
                && !appConfig.isPremiumUser()) {
            if (appConfig != null && appConfig.isAdTypeAdmob()) {
                DataUtils.sendMessage(BrowseActivity.this, getString(R.string.google_admob_app_id));
            } else if (appConfig != null && appConfig.getAdTypeSecondActivity() != null && appConfig.getAdTypeSecondActivity().equalsIgnoreCase("STARTAPP")) {
                // The StartApp id comes from the config when present, or else from the string
                // resource. The return-ad setting comes from the config in both cases.
                if (appConfig != null && appConfig.getAdSaId() != null)
                    StartAppSDK.init(this, appConfig.getAdSaId(), appConfig.getAdSaReturnEnabled());
                else
                    StartAppSDK.init(this, getResources().getString(R.string.startapp_app_id), appConfig.getAdSaReturnEnabled());
                // The StartApp splash ad is turned off unless the config enables it.
                if (!appConfig.getAdSaSplashEnabled()) {
                    StartAppAd.disableSplash();
                }
            } else if (appConfig != null && appConfig.getAdTypeSecondActivity() != null && appConfig.getAdTypeSecondActivity().equalsIgnoreCase("UNITY")) {
                // The last argument is the test-mode switch, taken from AppFlags.debugEnabled.
                UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", new BrowseUnityAdsListener(this), AppFlags.debugEnabled);
            } else if (appConfig != null && appConfig.getAdTypeSecondActivity() != null && appConfig.getAdTypeSecondActivity().equalsIgnoreCase("APPLOVIN")) {
                // AppLovin needs no setup at this point
            }


            // The explore banner flag decides whether any banner is shown. Each branch shows one
            // network's view and hides the others.
            if (appConfig.isAdExploreEnabled()) {
                if (appConfig != null && appConfig.isAdTypeAdmob()) {
                    adView.setVisibility(View.VISIBLE);
                    startAppBanner.hideBanner();
                    // The request is built by ImageLoader.buildAdRequest from the StartApp banner
                    // view, and the AdMob view then loads it.
                    adRequest = ImageLoader.buildAdRequest(startAppBanner, 8);
                    adView.loadAd(adRequest);
                } else if (appConfig != null && appConfig.getAdTypeSecondActivity() != null && appConfig.getAdTypeSecondActivity().equalsIgnoreCase("STARTAPP")) {
                    startAppBanner.showBanner();
                    startAppBanner.setVisibility(View.VISIBLE);
                    adView.setVisibility(View.GONE);
                    // unityBanner is null until loadUnityBanner has run, so it is hidden only when
                    // it already exists.
                    if (unityBanner != null) {
                        unityBanner.setVisibility(View.GONE);
                    }
                } else if (appConfig != null && appConfig.getAdTypeSecondActivity() != null && appConfig.getAdTypeSecondActivity().equalsIgnoreCase("UNITY")) {
                    loadUnityBanner();
                    startAppBanner.hideBanner();
                    startAppBanner.setVisibility(View.GONE);
                    adView.setVisibility(View.GONE);
                } else if (appConfig != null && appConfig.getAdTypeSecondActivity() != null && appConfig.getAdTypeSecondActivity().equalsIgnoreCase("APPLOVIN")) {
                    startAppBanner.hideBanner();
                    startAppBanner.setVisibility(View.GONE);
                    adView.setVisibility(View.GONE);
                    if (unityBanner != null) {
                        unityBanner.setVisibility(View.GONE);
                    }

                    // This local adView hides the AdMob field of the same name inside this branch.
                    final AppLovinAdView adView = new AppLovinAdView(AppLovinAdSize.BANNER, this);
                    ViewGroup parentView = findViewById(R.id.layout_parent_bottom_applovin_ads);
                    parentView.addView(adView);
                    // Stretches the banner to full width. Its height is 90 dp on tablets and 50 dp
                    // otherwise, converted to pixels by AppLovinSdkUtils.dpToPx.
                    ImageLoader.setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, AppLovinSdkUtils.dpToPx(this, AppLovinSdkUtils.isTablet(this) ? 90 : 50), adView);
                }
            } else {
                // With the explore banner off, the AdMob and StartApp views are both hidden.
                adView.setVisibility(View.GONE);
                startAppBanner.hideBanner();
                startAppBanner.setVisibility(View.GONE);
            }


            // Interstitials are prepared only when the explore interstitial flag is set. The
            // network choice follows the same order as the banner block.
            if (appConfig.isAdIntersialExploreEnabled()) {
                if (appConfig != null && appConfig.isAdTypeAdmob()) {
                    // The interstitial is built with the AdMob unit id and loaded through
                    // ImageLoader.loadInterstitial. BrowseAdCallback, which gets this activity,
                    // receives its events.
                    interstitialAd = new InterstitialAd(this);
                    interstitialAd.setAdUnitId(getString(R.string.google_admob_intersial_id));
                    ImageLoader.loadInterstitial(interstitialAd);
                    interstitialAd.setAdListener(new BrowseAdCallback(this));
                } else if (appConfig != null && appConfig.getAdTypeSecondActivity() != null && appConfig.getAdTypeSecondActivity().equalsIgnoreCase("STARTAPP")) {
                    // no interstitial is preloaded for StartApp here
                } else if (appConfig != null && appConfig.getAdTypeSecondActivity() != null && appConfig.getAdTypeSecondActivity().equalsIgnoreCase("UNITY")) {
                    // no interstitial is preloaded for Unity here
                } else if (appConfig != null && appConfig.getAdTypeSecondActivity() != null && appConfig.getAdTypeSecondActivity().equalsIgnoreCase("APPLOVIN")) {
                    // Asks AppLovin to load the next interstitial asynchronously.
                    // BrowseAdLoadListener receives the result.
                    AppLovinSdk.getInstance(this).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new BrowseAdLoadListener(this));
                }
            }

        } else {
            // With ads off or premium on, the AdMob and StartApp views are hidden.
            adView.setVisibility(View.GONE);
            startAppBanner.hideBanner();
            startAppBanner.setVisibility(View.GONE);
        }


        // Tells the RecyclerView that adapter changes do not change its own size, so it can skip
        // layout passes.
        recyclerView.setHasFixedSize(true);
        // Two columns, so items fill the grid row by row, two at a time.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(BrowseActivity.this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setNestedScrollingEnabled(true);

        // Shown until a load succeeds, or replaced by the no-data message on failure.
        noDataText.setVisibility(View.VISIBLE);
        noDataText.setText("Please wait..");

        // The autoplay dialog opens on each visit while no "radio_autoplay_options" preference is
        // stored.
        if (DataUtils.getStringPref("radio_autoplay_options") == null) {
            MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this);
            // dialog title
            dialogBuilder.setMessage("Autoplay Setting");
            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.layout_settings_radioactivity, null);
            dialogBuilder.setView(dialogView);
            dialogBuilder.setCancelable(true);
            dialogBuilder.create();

            // The spinner labels double as the stored values. A saved preference is matched
            // against them without regard to case.
            String[] keys = {"Random", "Related", "Sequential"};
            // One array is passed to both the spinner listener and the OK listener, so a value
            // written to values[0] by one can be read by the other.
            final String[] values = {""};
            Spinner spinner = dialogView.findViewById(R.id.spinner_autoplay_preferences);
            ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, keys);
            spinner.setAdapter(arrayAdapter);

            if (DataUtils.getStringPref("radio_autoplay_options") != null) {
                values[0] = DataUtils.getStringPref("radio_autoplay_options");
                String selectedItem = values[0];
                // Stays -1 when no label matches. For example, a saved "related" matches "Related"
                // and gives position 1.
                int selectedPosition = -1;
                for (int i = 0; i < keys.length; i++) {
                    String currentID = keys[i];
                    if (currentID.equalsIgnoreCase(selectedItem)) {
                        selectedPosition = i;
                        break;
                    }
                }
                spinner.setSelection(selectedPosition);
            } else {
                // Without a saved preference, Sequential is the starting value passed to the
                // listeners.
                values[0] = "Sequential";
            }

            AdapterView.OnItemSelectedListener itemSelectedListener = new BrowseSpinnerListener(BrowseActivity.this, values, keys);
            spinner.setOnItemSelectedListener(itemSelectedListener);
            RadioOptionsClickListener radioDialogListener = new RadioOptionsClickListener(BrowseActivity.this, values);
            // positive button
            dialogBuilder.setPositiveButton("OK", radioDialogListener);
            // The Cancel button is a neutral button handled by BrowseDialogClickListener.
            BrowseDialogClickListener radioDialogListener2 = new BrowseDialogClickListener(this);
            // neutral button
            dialogBuilder.setNeutralButton("Cancel", radioDialogListener2);
            // show() builds the dialog from the builder and displays it.
            dialogBuilder.show();
        }

        // Any exception while loading the first list is caught and ignored, so onCreate still
        // finishes.
        try {
            // The first genre chip starts checked, since its list is the one loaded here.
            chipGenres1.setChecked(true);

            // The list loads only when the config enables main search. Otherwise a toast is shown
            // and the grid stays on "Please wait..".
            if (appConfig != null && appConfig.isMainSearch()) {
                // The network is used when explore_genre1 is unset. When it is set, the items from
                // DataUtils.getGenreExploreItems are shown if there are any, and the network is
                // used again if that list is empty.
                if (!DataUtils.getBooleanPref("explore_genre1")) {
                    loadExplore("sp-genre-explore");
                } else {
                    if (DataUtils.getGenreExploreItems().size() > 0) {
                        recyclerView.setNestedScrollingEnabled(true);
                        exploreAdapter = new ExploreAdapter(BrowseActivity.this, DataUtils.getGenreExploreItems());
                        recyclerView.setAdapter(exploreAdapter);
                        noDataText.setVisibility(View.GONE);
                    } else {
                        loadExplore("sp-genre-explore");
                    }

                }
            } else {
                Toast.makeText(BrowseActivity.this, "No data right now ☹", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Builds a new AdMob request on each resume for the explore banner. onResume also follows
        // onCreate on first start, so the banner gets a request here too.
        if (appConfig != null && appConfig.isAdEnabled()
                && !appConfig.isPremiumUser()
                && appConfig.isAdExploreEnabled()) {
            if (appConfig != null && appConfig.isAdTypeAdmob()) {
                adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }
        }

        // The Unity banner is rebuilt on resume only when AdMob is not the ad type and the
        // second-activity network is UNITY.
        if (appConfig != null && appConfig.isAdEnabled()
                && !appConfig.isPremiumUser()
                && !appConfig.isAdTypeAdmob()
                && appConfig.isAdExploreEnabled()) {
            if (appConfig.getAdTypeSecondActivity() != null
                    && appConfig.getAdTypeSecondActivity().equalsIgnoreCase("UNITY")) {
                LogUtils.log("Reinitializing existing banner..");
                loadUnityBanner();
            }
        }
    }

    /**
     * Under the same ad, premium and interstitial flags as onCreate, this calls
     * ImageLoader.loadInterstitial on the AdMob interstitial built there. Other networks do
     * nothing here.
     */
    public void showInterstitialAd() {
        if (appConfig != null && appConfig.isAdEnabled()
                && !appConfig.isPremiumUser()
                && appConfig.isAdIntersialExploreEnabled()) {
            if (appConfig != null && appConfig.isAdTypeAdmob()) {
                ImageLoader.loadInterstitial(interstitialAd);
            }
        }
    }

    public void loadUnityBanner() {
        // A new 320x50 Unity banner for the "banner" placement is created on each call and
        // replaces the field's earlier value.
        unityBanner = new BannerView(this, "banner", new UnityBannerSize(320, 50));
        // Set the listener for banner events:
        unityBanner.setListener(new BannerView.IListener() {
            @Override
            public void onBannerLoaded(BannerView bannerAdView) {
                LogUtils.log("Unity banner ads is loaded..");
            }

            @Override
            public void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo) {
                LogUtils.log("Unity banner ads is failed to load.. error: " + errorInfo.errorCode + " - " + errorInfo.errorMessage);
            }

            @Override
            public void onBannerClick(BannerView bannerAdView) {
                LogUtils.log("Unity banner ads is clicked..");
            }

            @Override
            public void onBannerLeftApplication(BannerView bannerView) {
                LogUtils.log("Unity banner ads is onbannerleftapp..");
            }
        });
        // Banners left from earlier resumes are cleared before the new one is added.
        if (unityBannerContainer.getChildCount() > 0) {
            unityBannerContainer.removeAllViews();
        }
        // The banner is added to its container before load() is called. Loading is asynchronous,
        // and its outcome reaches the listener above.
        unityBannerContainer.addView(unityBanner);
        unityBanner.load();
    }
}
