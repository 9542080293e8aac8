/*
 * Builds the screen that lists the stored countries in a two-column grid and, when ads are on for
 * a non-premium user, sets up the ad network named in the app configuration. onCreate works in a
 * fixed order: it binds the views and toolbar, then sets up ads from DataUtils.getConfApp(), then
 * imports the countries once in a Realm transaction guarded by a boolean preference, then shows
 * either the adapter or the "No data." text. This activity is passed to the adapter and to each ad
 * callback object it creates. showInterstitialAd reloads the AdMob interstitial under the same
 * checks used at creation.
 */
package com.lanlevan.musicdownloader.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.InterstitialAd;
import com.lanlevan.download.mp3juice.R;
import com.lanlevan.musicdownloader.app.api.ConfApp;
import com.lanlevan.musicdownloader.app.model.Country;
import com.shared.text.util.ImageLoader;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.unity3d.ads.UnityAds;

import app.callbacks.TrendingAdLoadListener;
import app.callbacks.TrendingCountryLoader;
import app.callbacks.TrendingRefreshTask;
import app.callbacks.TrendingUnityAdsListener;
import app.data.util.AppFlags;
import app.data.util.DataUtils;
import app.ui.adapter.TrendingAdapter;

import io.realm.Realm;
import io.realm.RealmList;

/**
 * Country list; a picked country opens its trending songs (TrendingCountryClickListener).
 */
public class TrendingActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public TextView noDataText;
    public TrendingAdapter trendingAdapter;

    /**
     * May be null, and every ad branch tests it first, so a missing configuration leaves all ad
     * objects unset and no ad is loaded.
     */
    public ConfApp confApp;
    /**
     * Created only when AdMob is the ad type and trending interstitials are enabled; otherwise it
     * stays null, which showInterstitialAd checks before reusing it.
     */
    public InterstitialAd interstitialAd;
    /**
     * Not assigned in this class; the AppLovin load listener created in onCreate is given this
     * activity.
     */
    public AppLovinAd appLovinAd;

    @Override
    public boolean onSupportNavigateUp() {
        // Sends the toolbar Up arrow through the same back handling as the system back button;
        // returning true marks the event as handled.
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trending);

        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.recyclerView);
        noDataText = findViewById(R.id.textViewNoData);

        setSupportActionBar(toolbar);
        // Relies on setSupportActionBar having just installed the toolbar; calling these first
        // would use an action bar that may not exist yet.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle("Trending");

        confApp = DataUtils.getConfApp();

        // The interstitial shown by the country click is prepared here, for the configured network.
        if (confApp != null && confApp.isAdEnabled() && !confApp.isPremiumUser()) {
            // AdMob is checked first, so when isAdTypeAdmob is true the second-activity ad type is
            // ignored for both SDK setup and the interstitial.
            if (confApp.isAdTypeAdmob()) {
                DataUtils.sendMessage(this, getString(R.string.google_admob_app_id));
            } else if (confApp.getAdTypeSecondActivity() != null && confApp.getAdTypeSecondActivity().equalsIgnoreCase("STARTAPP")) {
                // The configured StartApp id is used when present; when it is null the id from the
                // app resources is used instead.
                if (confApp.getAdSaId() != null) {
                    StartAppSDK.init(this, confApp.getAdSaId(), confApp.getAdSaReturnEnabled());
                } else {
                    StartAppSDK.init(this, getResources().getString(R.string.startapp_app_id), confApp.getAdSaReturnEnabled());
                }
                if (!confApp.getAdSaSplashEnabled()) {
                    StartAppAd.disableSplash();
                }
            } else if (confApp.getAdTypeSecondActivity() != null && confApp.getAdTypeSecondActivity().equalsIgnoreCase("UNITY")) {
                UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", new TrendingUnityAdsListener(this), AppFlags.debugEnabled);
            }

            // An interstitial is loaded here only for AdMob or AppLovin; the StartApp and Unity
            // branches above initialize their SDK but load no interstitial.
            if (confApp.isAdIntersialTrendingEnabled()) {
                if (confApp.isAdTypeAdmob()) {
                    interstitialAd = new InterstitialAd(this);
                    interstitialAd.setAdUnitId(getString(R.string.google_admob_intersial_id));
                    interstitialAd.setAdListener(new TrendingRefreshTask(this));
                    ImageLoader.loadInterstitial(interstitialAd);
                } else if (confApp.getAdTypeSecondActivity() != null && confApp.getAdTypeSecondActivity().equalsIgnoreCase("APPLOVIN")) {
                    AppLovinSdk.getInstance(this).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new TrendingAdLoadListener(this));
                }
            }
        }

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setNestedScrollingEnabled(true);

        // countries.json is imported once, unless the splash already did it.
        if (!DataUtils.getBooleanPref("is_json_country_already_inserted")) {
            // The instance is opened only for the import, and the finally block closes it even
            // when the transaction throws.
            Realm realm = null;
            try {
                realm = Realm.getDefaultInstance();
                // executeTransaction commits when the loader returns; if the loader throws, Realm
                // cancels the transaction and rethrows, so onCreate fails after the instance is
                // closed.
                realm.executeTransaction(new TrendingCountryLoader(this));
            } finally {
                if (realm != null) {
                    realm.close();
                }
            }
        }

        // Sorted by name.
        RealmList<Country> countries = DataUtils.getAllCountries();
        // With no countries, no adapter is set and only the message is shown.
        if (countries.size() > 0) {
            trendingAdapter = new TrendingAdapter(this, countries);
            recyclerView.setAdapter(trendingAdapter);
            noDataText.setVisibility(View.GONE);
        } else {
            noDataText.setVisibility(View.VISIBLE);
            noDataText.setText("No data.");
        }
    }

    /** Loads the next AdMob interstitial (after one closed, or when none was ready). */
    public void showInterstitialAd() {
        // Repeats the creation-time conditions, so a user who is premium or has ads off gets no
        // reload.
        if (confApp != null && confApp.isAdEnabled() && !confApp.isPremiumUser() && confApp.isAdIntersialTrendingEnabled()) {
            if (confApp.isAdTypeAdmob() && interstitialAd != null) {
                // Reuses the single InterstitialAd built in onCreate rather than creating a new
                // one.
                ImageLoader.loadInterstitial(interstitialAd);
            }
        }
    }
}
