/*
 * Shows the albums of one explore item, which arrives as the "genre" intent extra. onCreate binds
 * the views and reads the stored config and IP details. Unless the config is missing, ads are off
 * or the user is Pro, it sets up at most one ad network, one banner and one interstitial. It then
 * calls loadAlbums, which sends the item's title and id with device and app details and fills an
 * AlbumAdapter from the reply. A missing input, a failed call or an empty result all end in
 * showNoData, and showInterstitialAd reloads the AdMob interstitial under the same conditions used
 * in onCreate.
 */
package com.lanlevan.musicdownloader.app.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.lanlevan.download.mp3juice.R;
import com.lanlevan.musicdownloader.app.api.ConfApp;
import com.lanlevan.musicdownloader.app.api.IpResponse;
import com.lanlevan.musicdownloader.app.api.RequestAPI;
import com.lanlevan.musicdownloader.app.model.AlbumsResponse;
import com.lanlevan.musicdownloader.app.model.ExploreItem;
import com.shared.text.util.ImageLoader;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import app.callbacks.BrowseAlbumAdLoadListener;
import app.callbacks.BrowseAlbumPlaylistCallback;
import app.callbacks.BrowseAlbumUnityAdsListener;
import app.data.util.AppFlags;
import app.data.util.DataUtils;
import app.ui.adapter.AlbumAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Albums of an explore category (the item with id "99999"), from api/albumsjx, in a two-column
 * grid; a tap opens the album's songs (AlbumItemClick). Written from its callers, on the model of
 * BrowseplaylistActivity.
 */
public class BrowsealbumplaylistActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public TextView textViewNoData;
    public AlbumAdapter adapter;

    public ConfApp confApp;
    public IpResponse ipInfo;
    /**
     * Both values are sent with every album request. If the package lookup in onCreate throws,
     * appVersion becomes "0.0" and packageName keeps this default.
     */
    public String packageName = "emptypackageName", appVersion = "emptyappVersion";

    /**
     * Null when the intent lacks the extra, which leads to the generic title and to showNoData.
     */
    public ExploreItem genre;

    public AdView adView;
    public Banner startAppBanner;
    public RelativeLayout bottomUnityAdsLayout;
    /**
     * Created only for AdMob with the interstitial switch on, so it stays null otherwise and
     * showInterstitialAd then does nothing.
     */
    public InterstitialAd interstitialAd;
    /**
     * Not assigned in this class; BrowseAlbumAdLoadListener receives this activity when the
     * AppLovin interstitial is requested.
     */
    public AppLovinAd appLovinAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browsealbumplaylist);

        genre = getIntent().getParcelableExtra("genre");

        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.recyclerView);
        textViewNoData = findViewById(R.id.textViewNoData);
        adView = findViewById(R.id.adView);
        startAppBanner = findViewById(R.id.startAppBanner);
        bottomUnityAdsLayout = findViewById(R.id.layout_parent_bottom_unity_ads);

        // getSupportActionBar is non-null after setSupportActionBar, which the next three calls
        // rely on. The action-bar title is hidden, so the toolbar title set below is the one
        // shown.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle(genre != null ? genre.getTitle() : "Albums");

        // Either value can be null; a null ipInfo stops the album request below.
        confApp = DataUtils.getConfApp();
        ipInfo = DataUtils.getIpResponse();

        try {
            appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            packageName = getPackageName();
        } catch (Exception e) {
            appVersion = "0.0";
        }

        // All banners start hidden, so only the network chosen below becomes visible.
        adView.setVisibility(View.GONE);
        startAppBanner.hideBanner();
        startAppBanner.setVisibility(View.GONE);
        if (confApp != null && confApp.isAdEnabled() && !confApp.isPremiumUser()) {
            // A missing network name becomes the empty string, which matches none of the names, so
            // the equalsIgnoreCase calls never meet null.
            String secondType = confApp.getAdTypeSecondActivity() != null ? confApp.getAdTypeSecondActivity() : "";

            // Network set-up: AdMob first, else the second-activity network.
            if (confApp.isAdTypeAdmobSecondActivity()) {
                // AdMob wins whenever its second-activity flag is set, whatever the name says. The
                // StartApp id falls back to the bundled string resource when the config has none.
                DataUtils.sendMessage(this, getString(R.string.google_admob_app_id));
            } else if (secondType.equalsIgnoreCase("STARTAPP")) {
                StartAppSDK.init(this, confApp.getAdSaId() != null ? confApp.getAdSaId()
                        : getString(R.string.startapp_app_id), confApp.getAdSaReturnEnabled());
            } else if (secondType.equalsIgnoreCase("UNITY")) {
                UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", new BrowseAlbumUnityAdsListener(this), AppFlags.debugEnabled);
            }

            // Banner footer: one network only.
            if (confApp.isAdExploreAlbumPlaylistEnabled()) {
                // The banner follows the same priority as the set-up: AdMob first, then StartApp,
                // Unity or AppLovin by name; at most one banner is attached.
                if (confApp.isAdTypeAdmobSecondActivity()) {
                    adView.setVisibility(View.VISIBLE);
                    adView.loadAd(ImageLoader.buildAdRequest(startAppBanner, View.GONE));
                } else if (secondType.equalsIgnoreCase("STARTAPP")) {
                    startAppBanner.showBanner();
                    startAppBanner.setVisibility(View.VISIBLE);
                } else if (secondType.equalsIgnoreCase("UNITY")) {
                    // A fixed 320 by 50 banner is added to the Unity footer layout before load is
                    // called.
                    BannerView unityBanner = new BannerView(this, "banner", new UnityBannerSize(320, 50));
                    bottomUnityAdsLayout.addView(unityBanner);
                    unityBanner.load();
                } else if (secondType.equalsIgnoreCase("APPLOVIN")) {
                    AppLovinAdView appLovinAdView = new AppLovinAdView(AppLovinAdSize.BANNER, this);
                    ((ViewGroup) findViewById(R.id.layout_parent_bottom_applovin_ads)).addView(appLovinAdView);
                    // The AppLovin banner fills the width and is 90 dp tall on tablets and 50 dp
                    // elsewhere, converted to pixels for this device.
                    ImageLoader.setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT,
                            AppLovinSdkUtils.dpToPx(this, AppLovinSdkUtils.isTablet(this) ? 90 : 50), appLovinAdView);
                }
            }

            // Interstitial, shown by AlbumItemClick: AdMob is preloaded, AppLovin fetched.
            if (confApp.isAdIntersialExploreAlbumPlaylistEnabled()) {
                // AdMob gets an interstitial whose first load starts now and whose events go to
                // BrowseAlbumPlaylistCallback. For AppLovin, only the next interstitial ad is
                // requested.
                if (confApp.isAdTypeAdmobSecondActivity()) {
                    interstitialAd = new InterstitialAd(this);
                    interstitialAd.setAdUnitId(getString(R.string.google_admob_intersial_id));
                    interstitialAd.setAdListener(new BrowseAlbumPlaylistCallback(this));
                    ImageLoader.loadInterstitial(interstitialAd);
                } else if (secondType.equalsIgnoreCase("APPLOVIN")) {
                    AppLovinSdk.getInstance(this).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new BrowseAlbumAdLoadListener(this));
                }
            }
        }

        // Sets a two-column grid; setHasFixedSize tells the list that its own size does not change
        // with the adapter contents.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        // The wait text stays until a reply arrives; it is then either hidden or replaced by the
        // no-data message.
        textViewNoData.setVisibility(View.VISIBLE);
        textViewNoData.setText("Please wait..");
        // loadAlbums reads ipInfo's fields and the item's title and id, so both must be present
        // before it runs.
        if (genre != null && ipInfo != null) {
            loadAlbums(genre);
        } else {
            showNoData();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves exactly like the back button.
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }

    /** Requests a new AdMob interstitial, under the same conditions that prepared one in onCreate. */
    public void showInterstitialAd() {
        // Each check mirrors the onCreate branch that created interstitialAd, so a reload is only
        // requested for an AdMob interstitial that was set up.
        if (interstitialAd != null && confApp != null && confApp.isAdEnabled() && !confApp.isPremiumUser()
                && confApp.isAdIntersialExploreAlbumPlaylistEnabled() && confApp.isAdTypeAdmobSecondActivity()) {
            ImageLoader.loadInterstitial(interstitialAd);
        }
    }

    public void loadAlbums(ExploreItem item) {
        RequestAPI requestAPI = ImageLoader.createApi(new Retrofit.Builder(), RequestAPI.class);
        // The request carries the item's title and id plus the IP, unique id, package, version,
        // country and key. Retrofit on Android delivers the callback on the main thread, so the
        // views can be changed there.
        requestAPI.getAlbumPlaylistsJX(item.getTitle(), item.getId(), ipInfo.getIp(), ipInfo.getUniqueId(),
                packageName, appVersion, ipInfo.getCountry(), ipInfo.getJkey()).enqueue(new Callback<AlbumsResponse>() {
            @Override
            public void onResponse(Call<AlbumsResponse> call, Response<AlbumsResponse> response) {
                // A missing body, a null list and an empty list all count as no data. Only a
                // non-empty list installs a new adapter and hides the wait text.
                if (response.body() != null && response.body().getResults() != null && response.body().getResults().size() > 0) {
                    // The tapped explore item is handed to the adapter together with the albums.
                    adapter = new AlbumAdapter(BrowsealbumplaylistActivity.this, response.body().getResults(), item);
                    recyclerView.setAdapter(adapter);
                    textViewNoData.setVisibility(View.GONE);
                } else {
                    showNoData();
                }
            }

            @Override
            public void onFailure(Call<AlbumsResponse> call, Throwable t) {
                // Network and parse failures show the same message as an empty reply.
                showNoData();
            }
        });
    }

    private void showNoData() {
        // The message appears both as a short toast and in the text view, where it replaces the
        // wait text.
        Toast.makeText(this, "No data for now, try again! \uD83D\uDE25", Toast.LENGTH_SHORT).show();
        textViewNoData.setVisibility(View.VISIBLE);
        textViewNoData.setText("No data for now, try again! \uD83D\uDE25");
    }
}
