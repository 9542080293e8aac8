/*
 * Runs the music search screen: it reads a query from the launching intent, then either asks one
 * of nine remote search backends or, when main search is off, looks titles up locally through
 * DataUtils. Each backend's results are cached in its own list, and the selected list is shown in
 * the RecyclerView through a fresh SearchAdapter. Taps on a result return through onItemAction,
 * which can play the item, start a download, toggle a favorite, open the playlist sheet or queue
 * the item. Playback goes through a bound AudioPlayerService. playQueue parks a request in
 * pendingQueue, queueItems and pendingIndex until onServiceConnected replays it. Downloads and
 * queue additions talk to the rest of the app through named broadcasts, and results come back
 * through downloadReceiver.
 */
package com.lanlevan.musicdownloader.app.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.rating.AppRateHelper;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdService;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.lanlevan.musicdownloader.app.api.ConfApp;
import com.lanlevan.musicdownloader.app.api.IpResponse;
import com.lanlevan.musicdownloader.app.api.RequestAPI;
import com.lanlevan.musicdownloader.app.api.SearchSuggestionsApi;
import com.lanlevan.musicdownloader.app.api.SearchSuggestionsResponse;
import com.lanlevan.musicdownloader.app.ext.ExtractorException;
import com.lanlevan.musicdownloader.app.ext.YExtractor;
import com.lanlevan.musicdownloader.app.ext.YMultiItemExtractor;
import com.lanlevan.musicdownloader.app.ext.model.YMedia;
import com.lanlevan.musicdownloader.app.ext.utils.LogUtils;
import com.lanlevan.musicdownloader.app.model.MediaItem;
import com.lanlevan.musicdownloader.app.model.PlaylistPost;
import com.lanlevan.musicdownloader.app.model.SearchResponse;
import com.lanlevan.musicdownloader.app.service.AudioPlayerService;
import com.lanlevan.musicdownloader.app.utils.JdkmdenJav;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.chip.Chip;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import app.callbacks.SearchUnityAdsListener;
import app.callbacks.SearchAdCallback;
import app.callbacks.SearchAdLoadListener;
import app.callbacks.SearchPlayerEventListener;
import app.callbacks.RadioAutoplayExtractorListener;
import app.callbacks.SearchDownloadExtractorListener;
import app.callbacks.SearchDismissListener;
import app.callbacks.SearchCreatePlaylistClickListener;
import app.callbacks.SearchSuggestionClickListener;
import app.callbacks.SearchQueryListener;
import app.callbacks.SearchSuggestionsCallback;
import app.callbacks.SearchQueryCallback;
import app.callbacks.Server2SearchCallback;
import app.callbacks.Server3SearchCallback;
import app.callbacks.Server4SearchCallback;
import app.callbacks.SearchPlaylistCallback;
import app.callbacks.Server6SearchCallback;
import app.callbacks.Server7SearchCallback;
import app.callbacks.Server8SearchCallback;
import app.callbacks.Server9SearchCallback;
import app.ui.adapter.PlaylistDialogAdapter;
import app.ui.adapter.SearchAdapter;
import app.data.util.AppFlags;
import app.data.util.DataUtils;
import app.data.util.AppUtils;
import com.shared.text.util.ImageLoader;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import io.realm.RealmResults;

import okhttp3.ResponseBody;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * The activity is its own ServiceConnection, so bindService(..., this, ...) delivers the player
 * binder straight to onServiceConnected. Most state is public because the static helpers at the
 * bottom, such as searchServer, read and write it through an activity reference rather than
 * through this.
 */
public class SearchActivity extends AppCompatActivity implements ServiceConnection {
    public SearchView searchView;
    public RecyclerView recyclerView;
    public TextView noDataView;
    /**
     * Renders the cursor column "itemName" into text1 of a simple list row. It is created without
     * a cursor, so the suggestion dropdown stays empty until a cursor is supplied to this adapter.
     */
    public SimpleCursorAdapter suggestionsAdapter;
    /**
     * Remote configuration read once in onCreate. Every ad decision and the choice between remote
     * and local search test this object, and a null config takes the local-lookup path.
     */
    public ConfApp appConfig;
    public Toolbar toolbar;
    public SearchAdapter resultsAdapter;
    /**
     * onCreate overwrites this with the intent's "query" extra, which can be null. In that case
     * none of the chip listeners are installed and no search runs.
     */
    public String searchQuery = "";
    /**
     * When non-null, the main search, the recommendation path and the scraped fallback use it to
     * adjust track URLs: through getTrackUrl(ipResponse), or by appending getURLEncoded().
     */
    public IpResponse ipResponse;
    /**
     * One chip per backend. A click makes its server current and either fetches its results or
     * shows the ones already cached.
     */
    public Chip chipServer1, chipServer2, chipServer3, chipServer4, chipServer5, chipServer6,
            chipServer7, chipServer8, chipServer9;
    /**
     * Per-backend result cache. An empty list means "not fetched yet", so a chip click sends a
     * network request only while the list is empty. The show methods replace the list object with
     * a de-duplicated copy, so code must read the field again rather than keep an old reference.
     */
    public List<MediaItem> server1Items = new ArrayList<>();
    public List<MediaItem> server2Items = new ArrayList<>();
    public List<MediaItem> server3Items = new ArrayList<>();
    public List<MediaItem> server4Items = new ArrayList<>();
    public List<MediaItem> server5Items = new ArrayList<>();
    public List<MediaItem> server6Items = new ArrayList<>();
    public List<MediaItem> server7Items = new ArrayList<>();
    public List<MediaItem> server8Items = new ArrayList<>();
    public List<MediaItem> server9Items = new ArrayList<>();
    /**
     * Holds exactly "Server 1" to "Server 9" and is compared case-insensitively. It decides
     * whether the bulk and settings icons show, whether bulk download is offered, and which mode
     * string playQueue passes to the service.
     */
    public String selectedServer = "Server 1";
    /**
     * Set when the bulk downloader is launched with server1Items. onResume then refreshes the
     * Server 1 list, so download state changed by that screen is redrawn.
     */
    public boolean bulkPending = false;
    /**
     * Placeholders until onCreate reads PackageInfo. Every backend search sends both values. If
     * the lookup throws, appVersion becomes "0.0" and packageName keeps its initial text.
     */
    public String packageName = "emptypackageName";
    public String appVersion = "emptyappVersion";
    public ImageView bulkDownloadView, settingsView;
    public PlayerView playerView;
    public AudioPlayerService audioService;
    /**
     * True between onServiceConnected and onServiceDisconnected. playQueue uses it to choose
     * between playing now and deferring until the binder arrives.
     */
    public boolean serviceBound = false;
    public TextView titleView;
    public ImageView thumbnailView;
    /**
     * The ExoPlayer owned by the service. It is reassigned on connect, in playQueue and in
     * onResume; the activity never creates one.
     */
    public SimpleExoPlayer player;
    /**
     * A deferred playQueue request. Only the latest one is kept, because each deferral overwrites
     * queueItems and pendingIndex. onServiceConnected clears the flag before replaying it.
     */
    public boolean pendingQueue = false;
    /**
     * The play queue handed to the service. onItemAction appends to it on every "play", so it
     * grows for the life of the activity.
     */
    public ArrayList<MediaItem> queueItems = new ArrayList<>();
    public int pendingIndex = 0;
    /**
     * The item most recently started through the "play" action.
     */
    public MediaItem currentItem;
    /**
     * playerListener and listenedPlayer are kept as a pair. The listener can then be removed from
     * the exact player it was added to, even after the player field points to a new instance.
     */
    private SearchPlayerEventListener playerListener;
    private SimpleExoPlayer listenedPlayer;

    public AdView adView;
    public AdRequest adBannerHolder;
    public InterstitialAd interstitialAd;
    // Startapp banner
    public Banner startAppBanner;
    // Unity Banner
    public BannerView unityBanner;
    /**
     * Holds the Unity banner. loadUnityBanner empties it before adding a new banner view.
     */
    public RelativeLayout unityBannerContainer;
    //Applovin
    public AppLovinAd appLovinAd;
    static {
        // Loads the named native library when the class is first initialised. If the library is
        // missing, an UnsatisfiedLinkError is thrown and the activity class cannot be used at all.
        System.loadLibrary("realm-lib-sok");
    }

    /**
     * Binds with BIND_AUTO_CREATE, so the service is created if it is not running. It is called
     * from onStart, onResume and a deferred playQueue. Exceptions from bindService only produce a
     * toast; serviceBound stays false and playback waits.
     */
    public final void bindAudioService() {
        try {
            Intent playerIntent = new Intent(this, AudioPlayerService.class);
            bindService(playerIntent, this, BIND_AUTO_CREATE);
        } catch (Exception e){
            Toast.makeText(SearchActivity.this, "An error occured while running a service", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }

    /**
     * Adds the permission to permissionsNeeded when it is not granted (0 is PERMISSION_GRANTED).
     * The return value is true when the permission is granted, or when it is missing but the
     * system would show a rationale. It is false only when the permission is missing with no
     * rationale. Example: READ granted returns true with the list unchanged; WRITE denied with no
     * rationale adds WRITE to the list and returns false.
     */
    public boolean addMissingPermission(List<String> permissionsNeeded, String permission) {
        if (ContextCompat.checkSelfPermission(this, permission) != 0) {
            permissionsNeeded.add(permission);
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission))
                return false;
        }
        return true;
    }

    /**
     * Shows a dialog that cannot be cancelled by tapping outside it. OK requests whichever storage
     * permissions are missing under request code 124. No only shows a toast and requests nothing.
     */
    public void requestFilePermission(){
        AlertDialog.Builder dialog  = new MaterialAlertDialogBuilder(SearchActivity.this);
        dialog.setCancelable(false);
        dialog.setTitle("Enable file permission");
        dialog.setMessage("We need grant to write downloaded files to the storage. Enable file permission?");
        dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // permissionsStrings gathers the permission names to request. permissionsList gets
                // a human label for each missing permission that has no rationale.
                final List<String> permissionsList = new ArrayList<String>();
                final List<String> permissionsStrings = new ArrayList<String>();

                if(!addMissingPermission(permissionsStrings, android.Manifest.permission.READ_EXTERNAL_STORAGE))
                    permissionsList.add("Read Files");

                if(!addMissingPermission(permissionsStrings, android.Manifest.permission.WRITE_EXTERNAL_STORAGE))
                    permissionsList.add("Write Files");

                // The request is made only when at least one permission is missing, so a user with
                // both granted sees nothing after pressing OK.
                if(permissionsStrings.size()>0){
                    ActivityCompat.requestPermissions(SearchActivity.this, permissionsStrings.toArray(new String[permissionsStrings.size()]),124);
                }
            }
        });
        dialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(SearchActivity.this, "Please allow the files permission. Main features will not working properly.", Toast.LENGTH_SHORT).show();
            }
        });
        dialog.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 124) {
            if(resultCode == RESULT_OK){
                Toast.makeText(this, "Thanks. Permission granted", Toast.LENGTH_SHORT).show();
            } else if(resultCode == RESULT_CANCELED){
                requestFilePermission();
            } else  {
                Toast.makeText(this, "Please allow the files permission. Main features will not working properly.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.lanlevan.download.mp3juice.R.layout.activity_search);
        toolbar = findViewById(com.lanlevan.download.mp3juice.R.id.toolbar);
        searchView = findViewById(com.lanlevan.download.mp3juice.R.id.searchView);
        String[] from = {"itemName"};
        int[] to = {android.R.id.text1};
        // The last argument, 2, is CursorAdapter's flag for registering a content observer on the
        // cursor.
        suggestionsAdapter = new SimpleCursorAdapter(this, android.R.layout.simple_list_item_1, null, from, to, 2);
        searchView.setSuggestionsAdapter(suggestionsAdapter);
        // Keeps the search field expanded rather than collapsed to an icon. clearFocus stops it
        // from taking focus when the screen opens.
        searchView.setIconifiedByDefault(false);
        searchView.clearFocus();
        // Suggestion taps and query submissions are handled by helper classes that receive this
        // activity and act on its public fields.
        searchView.setOnSuggestionListener(new SearchSuggestionClickListener(this));
        searchView.setOnQueryTextListener( new SearchQueryListener(this));
        recyclerView = findViewById(com.lanlevan.download.mp3juice.R.id.recyclerView);
        noDataView = findViewById(com.lanlevan.download.mp3juice.R.id.textViewNoData);
        // appConfig and ipResponse are read once here; every later ad and URL decision uses these
        // cached values.
        appConfig = DataUtils.getConfApp();
        ipResponse = DataUtils.getIpResponse();
        chipServer1 = findViewById(com.lanlevan.download.mp3juice.R.id.chip_server1);
        chipServer2 = findViewById(com.lanlevan.download.mp3juice.R.id.chip_server2);
        chipServer3 = findViewById(com.lanlevan.download.mp3juice.R.id.chip_server3);
        chipServer4 = findViewById(com.lanlevan.download.mp3juice.R.id.chip_server4);
        chipServer5 = findViewById(com.lanlevan.download.mp3juice.R.id.chip_server5);
        chipServer6 = findViewById(com.lanlevan.download.mp3juice.R.id.chip_server6);
        chipServer7 = findViewById(com.lanlevan.download.mp3juice.R.id.chip_server7);
        chipServer8 = findViewById(com.lanlevan.download.mp3juice.R.id.chip_server8);
        chipServer9 = findViewById(com.lanlevan.download.mp3juice.R.id.chip_server9);
        bulkDownloadView = findViewById(com.lanlevan.download.mp3juice.R.id.iv_bulk_download);
        settingsView = findViewById(com.lanlevan.download.mp3juice.R.id.iv_settings);
        // Registration failures are swallowed. onResume registers again, and onPause and onDestroy
        // unregister inside try blocks.
        try {
            registerDownloadReceiver();
        } catch (Exception e){}
        playerView = findViewById(com.lanlevan.download.mp3juice.R.id.playerView);
        // The playlist bottom sheet is inflated once here and reused. showPlaylistDialog and the
        // "add_to_playlist" action only swap in a new adapter and show it.
        playlistDialog = new BottomSheetDialog(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(com.lanlevan.download.mp3juice.R.layout.layout_playlist_options_dialog, null);
        playlistDialog.setContentView(dialogLayout);
        Button newPlaylistDialog = dialogLayout.findViewById(com.lanlevan.download.mp3juice.R.id.btn_new_playlist);
        playlistRecyclerView = dialogLayout.findViewById(com.lanlevan.download.mp3juice.R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        playlistRecyclerView.setLayoutManager(layoutManager);
        playlistDialog.setOnDismissListener(new SearchDismissListener(this));
        newPlaylistDialog.setOnClickListener(new SearchCreatePlaylistClickListener(this));

        adView = findViewById(com.lanlevan.download.mp3juice.R.id.adView);
        startAppBanner = findViewById(com.lanlevan.download.mp3juice.R.id.startAppBanner);
        unityBannerContainer = findViewById(com.lanlevan.download.mp3juice.R.id.layout_parent_bottom_unity_ads);
        // Ad networks are set up only when a config exists, ads are enabled and the user is not
        // premium. Otherwise the else branch hides the AdMob and StartApp banners, and the Unity
        // banner if it exists.
        if (appConfig != null && appConfig.isAdEnabled() && !appConfig.isPremiumUser()){
            //Initialize sdk
            if (appConfig != null && appConfig.isAdTypeAdmobSecondActivity()) {
                DataUtils.sendMessage(SearchActivity.this, getString(com.lanlevan.download.mp3juice.R.string.google_admob_app_id));
            }else if (appConfig != null && appConfig.getAdTypeSecondActivity() != null && appConfig.getAdTypeSecondActivity().equalsIgnoreCase("STARTAPP")){
                // A StartApp id from the config is preferred; the id in string resources is used
                // only when the config has none.
                if (appConfig != null && appConfig.getAdSaId() != null){
                    StartAppSDK.init(this, appConfig.getAdSaId(), appConfig.getAdSaReturnEnabled());
                } else {
                    StartAppSDK.init(this, getResources().getString(com.lanlevan.download.mp3juice.R.string.startapp_app_id), appConfig.getAdSaReturnEnabled());
                }
                // The StartApp splash ad is turned off unless the config enables it.
                if (!appConfig.getAdSaSplashEnabled()){
                    StartAppAd.disableSplash();
                }
            } else if (appConfig != null && appConfig.getAdTypeSecondActivity() != null && appConfig.getAdTypeSecondActivity().equalsIgnoreCase("UNITY")){
                UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", new SearchUnityAdsListener(SearchActivity.this), AppFlags.debugEnabled);
            } else if (appConfig != null && appConfig.getAdTypeSecondActivity() != null && appConfig.getAdTypeSecondActivity().equalsIgnoreCase("APPLOVIN")) {
            }

            // Banner ad
            if (appConfig.isAdSearchEnabled()){
                if (appConfig != null && appConfig.isAdTypeAdmobSecondActivity()) {
                    adView.setVisibility(View.VISIBLE);
                    startAppBanner.hideBanner();
                    adBannerHolder = ImageLoader.buildAdRequest(startAppBanner, 8);
                    adView.loadAd(adBannerHolder);
                } else if (appConfig != null && appConfig.getAdTypeSecondActivity() != null && appConfig.getAdTypeSecondActivity().equalsIgnoreCase("STARTAPP")){
                    startAppBanner.showBanner();
                    startAppBanner.setVisibility(View.VISIBLE);
                    adView.setVisibility(View.GONE);
                    if (unityBanner != null){
                        unityBanner.setVisibility(View.GONE);
                    }
                } else if (appConfig != null && appConfig.getAdTypeSecondActivity() != null && appConfig.getAdTypeSecondActivity().equalsIgnoreCase("UNITY")){
                    // The Unity banner is created and loaded into its container here, and created
                    // again on each onResume for this network.
                    loadUnityBanner();
                    startAppBanner.hideBanner();
                    startAppBanner.setVisibility(View.GONE);
                    adView.setVisibility(View.GONE);
                } else if (appConfig != null && appConfig.getAdTypeSecondActivity() != null && appConfig.getAdTypeSecondActivity().equalsIgnoreCase("APPLOVIN")){
                    startAppBanner.hideBanner();
                    startAppBanner.setVisibility(View.GONE);
                    adView.setVisibility(View.GONE);
                    if (unityBanner != null){
                        unityBanner.setVisibility(View.GONE);
                    }
                    // The AppLovin banner is built in code and added to its own container. The
                    // height is 90 dp on tablets and 50 dp otherwise, converted to pixels, for
                    // example about 100 px on a 2x-density phone. The width fills the parent.
                    final AppLovinAdView smallBannerAdview1;
                    smallBannerAdview1 = new AppLovinAdView(AppLovinAdSize.BANNER, this);
                    ViewGroup layoutParentBottomApplovinAds = findViewById(com.lanlevan.download.mp3juice.R.id.layout_parent_bottom_applovin_ads);
                    layoutParentBottomApplovinAds.addView(smallBannerAdview1);
                    int heightDp = AppLovinSdkUtils.isTablet( this ) ? 90 : 50;
                    int heightPx = AppLovinSdkUtils.dpToPx( this, heightDp );
                    ViewGroup.LayoutParams	adViewParams = new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, heightPx );
                    smallBannerAdview1.setLayoutParams( adViewParams );
                    smallBannerAdview1.loadNextAd();
                }
            } else {
                adView.setVisibility(View.GONE);
                startAppBanner.hideBanner();
                startAppBanner.setVisibility(View.GONE);
                if (unityBanner != null){
                    unityBanner.setVisibility(View.GONE);
                }
            }

            // Setup Intersial
            if (appConfig.isAdIntersialSearchEnabled()){
                interstitialAd = new InterstitialAd(this);
                interstitialAd.setAdUnitId(getString(com.lanlevan.download.mp3juice.R.string.google_admob_intersial_id));
                ImageLoader.loadInterstitial(interstitialAd);
                interstitialAd.setAdListener(new SearchAdCallback(SearchActivity.this));

                if (appConfig != null && appConfig.getAdTypeSecondActivity() != null && appConfig.getAdTypeSecondActivity().equalsIgnoreCase("STARTAPP")){

                } else if (appConfig != null && appConfig.getAdTypeSecondActivity() != null && appConfig.getAdTypeSecondActivity().equalsIgnoreCase("UNITY")){

                } else if (appConfig != null && appConfig.getAdTypeSecondActivity() != null && appConfig.getAdTypeSecondActivity().equalsIgnoreCase("APPLOVIN")){
                    // For AppLovin, the next interstitial is requested in advance and the result
                    // goes to SearchAdLoadListener. showAppLovinAd later renders the ad held in
                    // appLovinAd.
                    AppLovinAdService appLovinAdService = AppLovinSdk.getInstance( this ).getAdService();
                    appLovinAdService.loadNextAd(AppLovinAdSize.INTERSTITIAL, new SearchAdLoadListener(this));
                }
            }
        } else {
            adView.setVisibility(View.GONE);
            startAppBanner.hideBanner();
            startAppBanner.setVisibility(View.GONE);
            if (unityBanner != null){
                unityBanner.setVisibility(View.GONE);
            }
        }

        // The query may be null; the branch at 417 handles that case.
        searchQuery = getIntent().getStringExtra("query");
        // Only fills the fields sent with backend searches. A lookup failure falls back to version
        // "0.0".
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            appVersion = info.versionName;
            packageName = getPackageName();
        } catch( Exception e) {
            appVersion = "0.0";
        }
        // The toolbar becomes the action bar with an up arrow and no title, so the search field
        // takes the space.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Fixed size is allowed because adapters are swapped whole and the list's own size does
        // not follow its content.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager resultsLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(resultsLayoutManager);

        if (searchQuery != null) {
            // Every chip follows the same steps: record the server, update both icons, check the
            // chip, then fetch results when the cache is empty or show the cached list. Any
            // exception, for example from a show method, is swallowed, so a failing tap leaves the
            // previous list visible.
            chipServer1.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    selectedServer = "Server 1";
                    updateBulkIcon();
                    updateSettingsIcon();
                    chipServer1.setChecked(true);
                    try {
                        if (server1Items.size() <= 0) {
                            searchServer(SearchActivity.this, searchQuery,"1");
                        }else {
                            showServer1Results();
                        }
                    }catch (Exception e){}
                }

            });
            // Same steps as Server 1, using server2Items and backend "2".
            chipServer2.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    selectedServer = "Server 2";
                    updateBulkIcon();
                    updateSettingsIcon();
                    chipServer2.setChecked(true);
                    try {
                        if (server2Items.size() <= 0) {
                            searchServer(SearchActivity.this, searchQuery,"2");
                        }else {
                            showServer2Results();
                        }
                    }catch (Exception e){}
                }

            });
            // Same steps, using server3Items and backend "3".
            chipServer3.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    selectedServer = "Server 3";
                    updateBulkIcon();
                    updateSettingsIcon();
                    chipServer3.setChecked(true);
                    try {
                        if (server3Items.size() <= 0) {
                            searchServer(SearchActivity.this, searchQuery,"3");
                        }else {
                            showServer3Results();
                        }
                    }catch (Exception e){}
                }

            });
            // Same steps, using server4Items and backend "4".
            chipServer4.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    selectedServer = "Server 4";
                    updateBulkIcon();
                    updateSettingsIcon();
                    chipServer4.setChecked(true);
                    try {
                        if (server4Items.size() <= 0) {
                            searchServer(SearchActivity.this, searchQuery,"4");
                        }else {
                            showServer4Results();
                        }
                    }catch (Exception e){}
                }

            });
            // Same steps, using server5Items and backend "5".
            chipServer5.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    selectedServer = "Server 5";
                    updateBulkIcon();
                    updateSettingsIcon();
                    chipServer5.setChecked(true);
                    try {
                        if (server5Items.size() <= 0) {
                            searchServer(SearchActivity.this, searchQuery,"5");
                        }else {
                            showServer5Results();
                        }
                    }catch (Exception e){}
                }

            });
            // Same steps, using server6Items and backend "6".
            chipServer6.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    selectedServer = "Server 6";
                    updateBulkIcon();
                    updateSettingsIcon();
                    chipServer6.setChecked(true);
                    try {
                        if (server6Items.size() <= 0) {
                            searchServer(SearchActivity.this, searchQuery,"6");
                        }else {
                            showServer6Results();
                        }
                    }catch (Exception e){}
                }

            });
            // Same steps, using server7Items and backend "7".
            chipServer7.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    selectedServer = "Server 7";
                    updateBulkIcon();
                    updateSettingsIcon();
                    chipServer7.setChecked(true);
                    try {
                        if (server7Items.size() <= 0) {
                            searchServer(SearchActivity.this, searchQuery,"7");
                        }else {
                            showServer7Results();
                        }
                    }catch (Exception e){}
                }

            });
            // Same steps, using server8Items and backend "8".
            chipServer8.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    selectedServer = "Server 8";
                    updateBulkIcon();
                    updateSettingsIcon();
                    chipServer8.setChecked(true);
                    try {
                        if (server8Items.size() <= 0) {
                            searchServer(SearchActivity.this, searchQuery,"8");
                        }else {
                            showServer8Results();
                        }
                    }catch (Exception e){}
                }

            });
            // Same steps, using server9Items and backend "9".
            chipServer9.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    selectedServer = "Server 9";
                    updateBulkIcon();
                    updateSettingsIcon();
                    chipServer9.setChecked(true);
                    try {
                        if (server9Items.size() <= 0) {
                            searchServer(SearchActivity.this, searchQuery,"9");
                        }else {
                            showServer9Results();
                        }
                    }catch (Exception e){}
                }

            });
            // Puts the query into the field without submitting it (false), so the query listener
            // does not fire a second search.
            searchView.setQuery(searchQuery, false);
            // Server 1 is the default selection, matching the initial value of selectedServer.
            chipServer1.setChecked(true);
            // Main search runs right away once an autoplay option is saved, otherwise asks for it first
            if (appConfig != null && appConfig.isMainSearch()){
                if (DataUtils.getStringPref("radio_autoplay_options") != null){
                    searchAllServers(searchQuery);
                } else showAutoplaySettings();
            } else {
                // Local path: the cache is replaced by a title lookup from DataUtils rather than
                // filled by a network request.
                server1Items.clear();
                server1Items = DataUtils.getMediaItemsByTitle(searchQuery);
                showServer1Results();
            }
        } else {
            try {
                // Without a query the screen stays empty and the chips do nothing, because no
                // listeners were attached.
                Toast.makeText(SearchActivity.this, "No query", Toast.LENGTH_SHORT).show();
            }catch (Exception e){}
        }
        // Bulk download requires main search, a non-empty current adapter and Server 1 as the
        // selected server. A copy of server1Items is sent as a parcelable list with source
        // "trending". bulkPending is set so onResume refreshes the list when the user returns.
        bulkDownloadView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (appConfig != null && appConfig.isMainSearch()) {
                    if (resultsAdapter != null && resultsAdapter.getItemCount() > 0) {
                        Intent intent = new Intent(SearchActivity.this, BulkdownloaderActivity.class);
                        if (selectedServer.equalsIgnoreCase("Server 1")) {
                            bulkPending = true;
                            intent.putExtra("source_download", "trending");
                            intent.putParcelableArrayListExtra("media_list", new ArrayList<>(server1Items));
                            startActivity(intent);
                        } else {
                            Toast.makeText(SearchActivity.this, "Bulk downloader is not available for " + selectedServer + ".", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(SearchActivity.this, "No data found.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(SearchActivity.this, "This feature currently is not available \u2639", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Opens the autoplay dialog. Its OK button also runs the first search when no preference
        // was saved before.
        settingsView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                showAutoplaySettings();
            }
        });

        // Sets the icons for the default "Server 1" selection, so both start visible.
        updateBulkIcon();
        updateSettingsIcon();
    }

    /**
     * On Android 13 and later the receiver is registered as not exported, so only broadcasts from
     * this app reach it. Older versions use the two-argument form.
     */
    private void registerDownloadReceiver() {
        IntentFilter filter = new IntentFilter("receive_download_file_mp3downloader_mp3juice_bajol");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(downloadReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(downloadReceiver, filter);
        }
    }

    /**
     * The bulk icon is visible only for Server 1, the only server the bulk button accepts.
     */
    public final void updateBulkIcon(){
        if (selectedServer.equalsIgnoreCase("Server 1")){
            bulkDownloadView.setVisibility(View.VISIBLE);
        } else bulkDownloadView.setVisibility(View.GONE);
    }

    /**
     * The autoplay settings icon also shows only for Server 1.
     */
    public final void updateSettingsIcon(){
        if (selectedServer.equalsIgnoreCase("Server 1")){
            settingsView.setVisibility(View.VISIBLE);
        } else settingsView.setVisibility(View.GONE);
    }

    /**
     * Redraws the current adapter in place. It does nothing before the first results are shown.
     */
    public void refreshList(){
        if (resultsAdapter!=null){
            resultsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        detachPlayerListener();
        try {
            unregisterReceiver(downloadReceiver);
        } catch (Exception e){}
    }

    @Override
    public void onPause(){
        super.onPause();
        unbindService(this);
        try {
            unregisterReceiver(downloadReceiver);
        } catch (Exception e){}
    }

    @Override
    public void onResume() {
        super.onResume();
        bindAudioService();
        try {
            registerDownloadReceiver();
        } catch (Exception e){}
        if (audioService != null && player != null) {
            player = audioService.getPlayer();
            if (player != null){
                try {
                    setupPlayerView();
                }catch (Exception e){
                    Toast.makeText(SearchActivity.this, "An error occured.", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // After returning from the bulk downloader, the Server 1 list is redrawn so items
        // downloaded there show their new state.
        if (selectedServer.equalsIgnoreCase("Server 1")){
            if (resultsAdapter != null && resultsAdapter.getItemCount() > 0){
                if (bulkPending){
                    resultsAdapter.notifyDataSetChanged();
                }
            }
        }
        // Rebuild AdView
        if (appConfig != null && appConfig.isAdEnabled() && !appConfig.isPremiumUser()) {
            // A Unity banner is created again on every resume, and loadUnityBanner clears the old
            // one first, so banners do not pile up.
            if (!appConfig.isAdTypeAdmobSecondActivity() && appConfig.isAdSearchEnabled()) {
                if ("UNITY".equalsIgnoreCase(appConfig.getAdTypeSecondActivity())) {
                    LogUtils.log("Reinitializing existing banner..");
                    loadUnityBanner();
                }
            }
        }

    }

    /**
     * Shows an interstitial only for StartApp, Unity or AppLovin; the AdMob type does nothing
     * here. Unity shows only when its "video" placement reports ready, otherwise nothing appears.
     */
    public void showInterstitialAd(){
        if (appConfig != null && appConfig.isAdEnabled() && !appConfig.isPremiumUser()) {
            if (appConfig != null && appConfig.isAdIntersialSearchEnabled()) {
                if (appConfig != null && appConfig.getAdTypeSecondActivity() != null && appConfig.getAdTypeSecondActivity().equalsIgnoreCase("STARTAPP")) {
                    StartAppAd.showAd(SearchActivity.this);
                } else if (appConfig != null && appConfig.getAdTypeSecondActivity() != null && appConfig.getAdTypeSecondActivity().equalsIgnoreCase("UNITY")) {
                    if (UnityAds.isReady("video")) {
                        UnityAds.show(SearchActivity.this, "video");
                    }
                } else if (appConfig != null && appConfig.getAdTypeSecondActivity() != null && appConfig.getAdTypeSecondActivity().equalsIgnoreCase("APPLOVIN")) {
                    showAppLovinAd();
                }
            }
        }
    }

    /**
     * Requests a new AdMob interstitial under the same checks that created interstitialAd in
     * onCreate, so the object exists whenever this reaches loadInterstitial.
     */
    public void loadAdMobInterstitial(){
        if (appConfig != null && appConfig.isAdEnabled() && !appConfig.isPremiumUser()) {
            if (appConfig != null && appConfig.isAdIntersialSearchEnabled()) {
                if (appConfig != null && appConfig.isAdTypeAdmobSecondActivity()) {
                    ImageLoader.loadInterstitial(interstitialAd);
                }
            }
        }
    }

    /**
     * An ad is tried only when the first coinFlip is true. With AdMob, a loaded interstitial is
     * shown; otherwise a new one is requested and a second coinFlip may open the rate dialog. If
     * both flips are even chances, that is 1 in 4 calls while no ad is loaded. PlayerActivity is
     * then always started.
     */
    public void openPlayer(){
        Boolean shouldAds = AppUtils.coinFlip();
        if(shouldAds) {
            if (appConfig != null && appConfig.isAdEnabled() && !appConfig.isPremiumUser()) {
                if (appConfig != null && appConfig.isAdIntersialSearchEnabled()) {
                    if (appConfig != null && appConfig.isAdTypeAdmobSecondActivity()) {
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        } else {
                            loadAdMobInterstitial();
                            if (AppUtils.coinFlip()) {
                                AppRateHelper.showRateDialog(this, appConfig);
                            }
                        }
                    } else if (appConfig != null && appConfig.getAdTypeSecondActivity() != null && appConfig.getAdTypeSecondActivity().equalsIgnoreCase("STARTAPP")) {
                        StartAppAd.showAd(SearchActivity.this);
                    } else if (appConfig != null && appConfig.getAdTypeSecondActivity() != null && appConfig.getAdTypeSecondActivity().equalsIgnoreCase("UNITY")) {
                        if (UnityAds.isReady("video")) {
                            UnityAds.show(SearchActivity.this, "video");
                        }
                    } else if (appConfig != null && appConfig.getAdTypeSecondActivity() != null && appConfig.getAdTypeSecondActivity().equalsIgnoreCase("APPLOVIN")) {
                        showAppLovinAd();
                    }
                }
            }
        }
        Intent intent = new Intent(SearchActivity.this, PlayerActivity.class);
        startActivity(intent);
        // Pushes the player's current state into the title and thumbnail, so they are current when
        // the user comes back from the player screen.
        updatePlaybackState(player.getPlaybackState());
    }


    /**
     * Fetches recommendations for the item's media id and queues at most four of them. If there
     * are more than four results, the first four are used; if there are one to four, all are used.
     * Example: 10 results give 4 items, 3 results give 3. A null item, an empty response or a
     * request failure does nothing.
     */
    public final void loadRecommendations(MediaItem item){
        if (item != null){
            RequestAPI requestAPI = ImageLoader.createApi(new Retrofit.Builder(), RequestAPI.class);
            String urlString = item.getMediaId();
            Call<SearchResponse> call = requestAPI.getRecommendation(urlString);
            call.enqueue(new Callback<SearchResponse>() {
                @Override
                public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
                    if (response.body() != null && response.body().getResults().size() > 0) {
                        if (response.body() != null && response.body().getResults().size() > 4){
                            List<MediaItem> copyList = new ArrayList<>();
                            for (int i = 0; i < 4; i++) {
                                // Results come back untyped and are cast to MediaItem. Each one is
                                // marked for fast download before extraction.
                                MediaItem copy = (MediaItem) response.body().getResults().get(i);
                                copy.setFastDl(true);
                                copyList.add(copy);
                            }
                            // The array holds titles, not ids. The multi-item extractor resolves
                            // each title into a MediaItem.
                            String[] mediaIds = extractTitles(SearchActivity.this, copyList);
                            YMultiItemExtractor mediaExtractor = new YMultiItemExtractor(ipResponse, new YMultiItemExtractor.ExtractorListner() {
                                @Override
                                public void onExtractionDone(final List<MediaItem> mediaItems) {
                                    for (final MediaItem item : mediaItems) {
                                        // The address is rewritten only if the encoded IP string
                                        // is not already in the track URL, so running this twice
                                        // does not append it twice.
                                        if (ipResponse != null && !item.getTrackUrl().contains(ipResponse.getURLEncoded())) {
                                            item.setFastDl(true);
                                            item.setTrackUrl(item.getTrackUrl(ipResponse));
                                        }
                                        // A second extraction resolves each item's stream URL. On
                                        // success the last media URL becomes both the track and
                                        // the fast download link.
                                        YExtractor ytEx = new YExtractor(appConfig, new YExtractor.ExtractorListner() {
                                            @Override
                                            public void onExtractionDone(List<YMedia> mediaList) {
                                                for (YMedia media : mediaList) {
                                                    item.setFastDl(true);
                                                    item.setTrackUrl(media.getUrl());
                                                    item.setDownloadLinkFast(media.getUrl());
                                                }
                                                // Queued without a toast, so recommendations are
                                                // added silently.
                                                broadcastAddToQueue(SearchActivity.this, item,false);
                                            }

                                            @Override
                                            public void onExtractionGoesWrong(ExtractorException e) {
                                                // An item whose extraction fails is still queued,
                                                // using whatever track URL it already had.
                                                broadcastAddToQueue(SearchActivity.this, item,false);
                                            }

                                            @Override
                                            public void onStart(boolean isCache) {
                                            }
                                        });
                                        ytEx.Extract(item.getMediaId());
                                    }
                                }

                                @Override
                                public void onExtractionGoesWrong(ExtractorException e) {
                                }
                            });
                            mediaExtractor.Extract(mediaIds);
                        } else {
                            // This is the 1–4 result case. It runs the same resolution chain as
                            // above over the whole list.
                            if (response.body() != null && response.body().getResults() != null && response.body().getResults().size() > 0) {
                                List<MediaItem> copyList = new ArrayList<>();
                                for (int i=0; i < response.body().getResults().size(); i++){
                                    MediaItem copy = (MediaItem) response.body().getResults().get(i);
                                    copy.setFastDl(true);
                                    copyList.add(copy);
                                }
                                String[] mediaIds = extractTitles(SearchActivity.this, copyList);
                                YMultiItemExtractor mediaExtractor = new YMultiItemExtractor(SearchActivity.this.ipResponse, new YMultiItemExtractor.ExtractorListner() {
                                    @Override
                                    public void onExtractionDone(final List<MediaItem> mediaItems) {
                                        for (final MediaItem item : mediaItems) {
                                            if (ipResponse != null && !item.getTrackUrl().contains(ipResponse.getURLEncoded())) {
                                                item.setFastDl(true);
                                                item.setTrackUrl(item.getTrackUrl(ipResponse));
                                            }
                                            YExtractor ytEx = new YExtractor(appConfig, new YExtractor.ExtractorListner() {
                                                @Override
                                                public void onExtractionDone(List<YMedia> mediaList) {
                                                    for (YMedia media : mediaList) {
                                                        item.setFastDl(true);
                                                        item.setDownloadLinkFast(media.getUrl());
                                                        item.setTrackUrl(media.getUrl());
                                                    }
                                                    broadcastAddToQueue(SearchActivity.this, item,false);
                                                }

                                                @Override
                                                public void onExtractionGoesWrong(ExtractorException e) {
                                                    broadcastAddToQueue(SearchActivity.this, item,false);
                                                }

                                                @Override
                                                public void onStart(boolean isCache) {
                                                }
                                            });
                                            ytEx.Extract(item.getMediaId());
                                        }
                                    }

                                    @Override
                                    public void onExtractionGoesWrong(ExtractorException e) {
                                    }
                                });
                                mediaExtractor.Extract(mediaIds);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SearchResponse> call, Throwable t) {
                }
            });
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        AudioPlayerService.MyBinder binder = (AudioPlayerService.MyBinder) service;
        audioService = binder.getService();
        serviceBound = true;
        player = audioService.getPlayer();
        setupPlayerView();
        if (pendingQueue && queueItems.size() > 0){
            pendingQueue = false;
            playQueue(queueItems, pendingIndex);
        }

    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        serviceBound = false;
        audioService = null;
    }

    /**
     * When bound, the service returns a player for the list starting at pos. The mode string is
     * "ysupport" for Server 1 and "elsesupport" otherwise. When not bound, the request is stored
     * and a bind is started; only the most recent unbound request survives.
     */
    public void playQueue(ArrayList<MediaItem> data, int pos){
        if (serviceBound) {
            playerView.setVisibility(View.VISIBLE);
            if (selectedServer.equalsIgnoreCase("Server 1")) player = audioService.getplayerInstance(data, pos, "ysupport");
            else player = audioService.getplayerInstance(data, pos, "elsesupport");
            playerView.setPlayer(player);
            // The listener is moved to the player just returned, which may be a new instance.
            attachPlayerListener();
            boolean shuffleEnabled = DataUtils.getBooleanPref("player_options_shuffle");
            // The stored shuffle flag and repeat mode are applied to every player handed out. The
            // int is passed straight to ExoPlayer: 0 is off, 1 repeats one item, 2 repeats all.
            player.setShuffleModeEnabled(shuffleEnabled);
            int repeatMode = DataUtils.getIntPref("player_options_repeat");
            player.setRepeatMode(repeatMode);
        } else {
            bindAudioService();
            pendingQueue = true;
            queueItems = data;
            pendingIndex = pos;
        }
    }

    @Override
    public void onStart(){
        super.onStart();
        bindAudioService();
    }

    /**
     * Sets up the mini-player: controls always shown and not hidden on touch, and the view hidden
     * when there is no player. The title and thumbnail both open the full player. audioService
     * must be non-null here, which holds for both callers: onServiceConnected and the guarded call
     * in onResume.
     */
    public final void setupPlayerView() {
        playerView.setUseController(true);
        playerView.showController();
        playerView.setControllerAutoShow(true);
        playerView.setControllerHideOnTouch(false);
        playerView.setPlayer(player);
        if (player == null) playerView.setVisibility(View.GONE);
        else playerView.setVisibility(View.VISIBLE);
        titleView = findViewById(com.lanlevan.download.mp3juice.R.id.textViewSongTitle);
        titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleView.setSelected(true);
        titleView.setSingleLine(true);
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPlayer();
            }
        });
        thumbnailView = findViewById(com.lanlevan.download.mp3juice.R.id.iv_thumbnail_playnow);
        thumbnailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPlayer();
            }
        });
        setNowPlayingTitle(audioService.getTitleSongNowPlaying());
        // The thumbnail uses the image of the item at the player's current window index in the
        // service's song list. With no player or an empty list, the bundled icon is used. Both are
        // cropped to a circle with a 100 ms cross-fade.
        if (player != null && audioService.currentSongList() != null && audioService.currentSongList().size() > 0) {
            // Glide errors are swallowed, for example an index past the end of the service list.
            try {
                ((RequestBuilder) ((RequestBuilder) Glide.with(this)
                        .load(audioService.currentSongList().get(player.getCurrentWindowIndex()).getImageUrl())
                        .placeholder(com.lanlevan.download.mp3juice.R.drawable.ic_musical_note)).transform(new CircleCrop())).transition(DrawableTransitionOptions.withCrossFade(100)).into(thumbnailView);
            } catch (Exception e){}
        } else {
            try {
                ((RequestBuilder) ((RequestBuilder) Glide.with(this)
                        .load(Integer.valueOf(com.lanlevan.download.mp3juice.R.drawable.iconmusic))
                        .placeholder(com.lanlevan.download.mp3juice.R.drawable.ic_musical_note)).transform(new CircleCrop())).transition(DrawableTransitionOptions.withCrossFade(100)).into(thumbnailView);
            } catch (Exception e){}

        }
        attachPlayerListener();
        setNowPlayingTitle(audioService.getTitleSongNowPlaying());
        // The shuffle and repeat preferences are applied again, so changes made on other screens
        // take effect when the view is rebuilt.
        if (player != null) {
            boolean shuffleEnabled = DataUtils.getBooleanPref("player_options_shuffle");
            player.setShuffleModeEnabled(shuffleEnabled);
            int repeatMode = DataUtils.getIntPref("player_options_repeat");
            player.setRepeatMode(repeatMode);
        }
    }

    /**
     * Detaches first, so at most one listener is ever attached, and only to one player. With a
     * null player it returns with nothing attached.
     */
    private void attachPlayerListener() {
        detachPlayerListener();
        if (player == null) return;
        playerListener = new SearchPlayerEventListener(SearchActivity.this);
        player.addListener(playerListener);
        listenedPlayer = player;
    }

    /**
     * Clears both fields even when there was nothing to remove, so a later attach starts clean.
     */
    private void detachPlayerListener() {
        if (listenedPlayer != null && playerListener != null) {
            listenedPlayer.removeListener(playerListener);
        }
        listenedPlayer = null;
        playerListener = null;
    }

    /**
     * READY sets the title and the current thumbnail. BUFFERING prefixes the title with
     * "Buffering..". IDLE shows a hint. Any other state, such as ENDED, shows "Player stopped.".
     * Every exception is swallowed, for example when audioService is null or the window index is
     * outside the service list.
     */
    public void updatePlaybackState(int playbackState) {
        try {
            if (playbackState == com.google.android.exoplayer2.Player.STATE_READY){
                setNowPlayingTitle(audioService.getTitleSongNowPlaying());
                ((RequestBuilder) ((RequestBuilder) Glide.with(this)
                        .load(audioService.currentSongList().get(player.getCurrentWindowIndex()).getImageUrl())
                        .placeholder(com.lanlevan.download.mp3juice.R.drawable.ic_musical_note)).transform(new CircleCrop())).transition(DrawableTransitionOptions.withCrossFade(100)).into(thumbnailView);
            } else if (playbackState == com.google.android.exoplayer2.Player.STATE_BUFFERING){
                titleView.setText("Buffering.. " + audioService.getTitleSongNowPlaying());
                ((RequestBuilder) ((RequestBuilder) Glide.with(this)
                        .load(audioService.currentSongList().get(player.getCurrentWindowIndex()).getImageUrl())
                        .placeholder(com.lanlevan.download.mp3juice.R.drawable.ic_musical_note)).transform(new CircleCrop())).transition(DrawableTransitionOptions.withCrossFade(100)).into(thumbnailView);
            } else if (playbackState == com.google.android.exoplayer2.Player.STATE_IDLE){
                if (titleView != null) titleView.setText("Player is idle. Try to play a song!");
            } else {
                if (titleView != null) titleView.setText("Player stopped.");
            }
        } catch (Exception e){}
    }

    /**
     * Removes duplicates through a LinkedHashSet, which keeps first-seen order and relies on
     * MediaItem equality. Example: [A, B, A] becomes [A, B] and the label reads "Found 2 items". A
     * new adapter is then bound. Without main search, chips 2 to 6 are hidden. Errors, such as a
     * null appConfig, are swallowed after the adapter is set.
     */
    public void showServer1Results(){
        try {
            if (server1Items.size() > 0) {
                Set<MediaItem> set = new LinkedHashSet<>(server1Items);
                server1Items = new ArrayList<>(set);
                noDataView.setVisibility(View.VISIBLE);
                noDataView.setText("Server 1: Found " + server1Items.size() + " items");
            } else {
                noDataView.setVisibility(View.VISIBLE);
                noDataView.setText("Currently, there is no data from server 1 \uD83D\uDE25");
            }
            recyclerView.setNestedScrollingEnabled(true);
            // The adapter is built on the de-duplicated list, so later changes to server1Items
            // made through this field show up after a refresh.
            resultsAdapter = new SearchAdapter(this, server1Items, "Server 1");
            recyclerView.setAdapter(resultsAdapter);
            if (!appConfig.isMainSearch()){
                chipServer2.setVisibility(View.GONE);
                chipServer3.setVisibility(View.GONE);
                chipServer4.setVisibility(View.GONE);
                chipServer5.setVisibility(View.GONE);
                chipServer6.setVisibility(View.GONE);
            }
        } catch (Exception e){}
    }

    /**
     * Same de-duplicate, label and bind steps as Server 1, but with no try block and no chip
     * hiding. Exceptions reach the caller, and the chip listeners catch them.
     */
    public void showServer2Results(){
        if (server2Items.size() > 0) {
            Set<MediaItem> set = new LinkedHashSet<>(server2Items);
            server2Items = new ArrayList<>(set);
            noDataView.setVisibility(View.VISIBLE);
            noDataView.setText("Server 2: Found " + server2Items.size() + " items");
        } else {
            noDataView.setVisibility(View.VISIBLE);
            noDataView.setText("Currently, there is no data from server 2 \uD83D\uDE25");
        }
        recyclerView.setNestedScrollingEnabled(true);
        resultsAdapter = new SearchAdapter(this, server2Items, "Server 2");
        recyclerView.setAdapter(resultsAdapter);
    }

    /**
     * Same steps for server3Items; an empty list shows the "no data" text with an empty adapter.
     */
    public void showServer3Results(){
        if (server3Items.size() > 0) {
            Set<MediaItem> set = new LinkedHashSet<>(server3Items);
            server3Items = new ArrayList<>(set);
            noDataView.setVisibility(View.VISIBLE);
            noDataView.setText("Server 3: Found " + server3Items.size() + " items");
        } else {
            noDataView.setVisibility(View.VISIBLE);
            noDataView.setText("Currently, there is no data from server 3 \uD83D\uDE25");
        }
        recyclerView.setNestedScrollingEnabled(true);
        resultsAdapter = new SearchAdapter(this, server3Items, "Server 3");
        recyclerView.setAdapter(resultsAdapter);
    }

    /**
     * Same steps for server4Items.
     */
    public void showServer4Results(){
        if (server4Items.size() > 0) {
            Set<MediaItem> set = new LinkedHashSet<>(server4Items);
            server4Items = new ArrayList<>(set);
            noDataView.setVisibility(View.VISIBLE);
            noDataView.setText("Server 4: Found " + server4Items.size() + " items");
        } else {
            noDataView.setVisibility(View.VISIBLE);
            noDataView.setText("Currently, there is no data from server 4 \uD83D\uDE25");
        }
        recyclerView.setNestedScrollingEnabled(true);
        resultsAdapter = new SearchAdapter(this, server4Items, "Server 4");
        recyclerView.setAdapter(resultsAdapter);
    }

    /**
     * Same steps for server5Items.
     */
    public void showServer5Results(){
        if (server5Items.size() > 0) {
            Set<MediaItem> set = new LinkedHashSet<>(server5Items);
            server5Items = new ArrayList<>(set);
            noDataView.setVisibility(View.VISIBLE);
            noDataView.setText("Server 5: Found " + server5Items.size() + " items");
        } else {
            noDataView.setVisibility(View.VISIBLE);
            noDataView.setText("Currently, there is no data from server 5 \uD83D\uDE25");
        }
        recyclerView.setNestedScrollingEnabled(true);
        resultsAdapter = new SearchAdapter(this, server5Items, "Server 5");
        recyclerView.setAdapter(resultsAdapter);
    }

    /**
     * Same steps for server6Items.
     */
    public void showServer6Results(){
        if (server6Items.size() > 0) {
            Set<MediaItem> set = new LinkedHashSet<>(server6Items);
            server6Items = new ArrayList<>(set);
            noDataView.setVisibility(View.VISIBLE);
            noDataView.setText("Server 6: Found " + server6Items.size() + " items");
        } else {
            noDataView.setVisibility(View.VISIBLE);
            noDataView.setText("Currently, there is no data from server 6 \uD83D\uDE25");
        }
        recyclerView.setNestedScrollingEnabled(true);
        resultsAdapter = new SearchAdapter(this, server6Items, "Server 6");
        recyclerView.setAdapter(resultsAdapter);
    }

    /**
     * Same steps for server7Items.
     */
    public void showServer7Results(){
        if (server7Items.size() > 0) {
            Set<MediaItem> set = new LinkedHashSet<>(server7Items);
            server7Items = new ArrayList<>(set);
            noDataView.setVisibility(View.VISIBLE);
            noDataView.setText("Server 7: Found " + server7Items.size() + " items");
        } else {
            noDataView.setVisibility(View.VISIBLE);
            noDataView.setText("Currently, there is no data from server 7 \uD83D\uDE25");
        }
        recyclerView.setNestedScrollingEnabled(true);
        resultsAdapter = new SearchAdapter(this, server7Items, "Server 7");
        recyclerView.setAdapter(resultsAdapter);
    }

    /**
     * Same steps for server8Items.
     */
    public void showServer8Results(){
        if (server8Items.size() > 0) {
            Set<MediaItem> set = new LinkedHashSet<>(server8Items);
            server8Items = new ArrayList<>(set);
            noDataView.setVisibility(View.VISIBLE);
            noDataView.setText("Server 8: Found " + server8Items.size() + " items");
        } else {
            noDataView.setVisibility(View.VISIBLE);
            noDataView.setText("Currently, there is no data from server 8 \uD83D\uDE25");
        }
        recyclerView.setNestedScrollingEnabled(true);
        resultsAdapter = new SearchAdapter(this, server8Items, "Server 8");
        recyclerView.setAdapter(resultsAdapter);
    }

    /**
     * Same steps for server9Items.
     */
    public void showServer9Results(){
        if (server9Items.size() > 0) {
            Set<MediaItem> set = new LinkedHashSet<>(server9Items);
            server9Items = new ArrayList<>(set);
            noDataView.setVisibility(View.VISIBLE);
            noDataView.setText("Server 9: Found " + server9Items.size() + " items");
        } else {
            noDataView.setVisibility(View.VISIBLE);
            noDataView.setText("Currently, there is no data from server 9 \uD83D\uDE25");
        }
        recyclerView.setNestedScrollingEnabled(true);
        resultsAdapter = new SearchAdapter(this, server9Items, "Server 9");
        recyclerView.setAdapter(resultsAdapter);
    }

    /**
     * Handles the download result broadcast. The list is always redrawn first, so the download
     * state of rows updates even when the message is not recognised. The message must equal
     * "success_mp3juice_bajol" or "failed_mp3juice_bajol", ignoring case, and an item must be
     * present to fill the dialog.
     */
    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent){
            final MediaItem item = intent.getParcelableExtra("media_item");
            String msg = intent.getStringExtra("message_mp3juice_bajol");
            if (resultsAdapter != null) {
                resultsAdapter.notifyDataSetChanged();
            }
            AlertDialog.Builder alertDialog = new MaterialAlertDialogBuilder(SearchActivity.this);
            if (msg != null && item != null && msg.equalsIgnoreCase("success_mp3juice_bajol")) {
                alertDialog.setIcon(com.lanlevan.download.mp3juice.R.drawable.ic_check_black_24dp);
                alertDialog.setTitle("Download Success");
                alertDialog.setCancelable(false);
                alertDialog.setMessage(item.getTitle() + " downloaded successfully.");
                alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // OK on the success dialog: on a true coinFlip it tries an interstitial.
                        // On a false flip it shows the rate dialog if "rating_options" is false,
                        // and otherwise tries the interstitial. An interstitial is attempted every
                        // time except when the flip is false and rating has not been recorded.
                        Boolean shouldAds = AppUtils.coinFlip();
                        if(shouldAds){
                            showInterstitialAd();
                        } else {
                            boolean ratingOptions = DataUtils.getBooleanPref("rating_options");
                            if (!ratingOptions){
                                AppRateHelper.showRateDialog(SearchActivity.this, appConfig);
                            } else {
                                showInterstitialAd();
                            }
                        }
                    }
                });
                // "Rate" skips the dialog and goes straight to rating the app.
                alertDialog.setNegativeButton("Rate", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        AppRateHelper.rateApp(SearchActivity.this, appConfig);
                    }
                });
                Toast.makeText(SearchActivity.this, "Download is successful.\n" + item.getTitle(), Toast.LENGTH_LONG).show();
            } else if (msg != null && item != null && msg.equalsIgnoreCase("failed_mp3juice_bajol")) {
                alertDialog.setIcon(com.lanlevan.download.mp3juice.R.drawable.ic_error_outline_black_24dp);
                alertDialog.setTitle("Download Failed");
                alertDialog.setMessage(item.getTitle());
                // "Try again" runs the whole extraction and download again with the same item from
                // the broadcast.
                alertDialog.setPositiveButton("Try again", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        startDownload(item);
                    }
                });
                alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
                Toast.makeText(SearchActivity.this, "Download is failed. Try again until success, please!\n" + item.getTitle(), Toast.LENGTH_LONG).show();
            }
            alertDialog.show();
        }
    };

    /**
     * Resolves a stream URL for the item, then broadcasts the start-download intent. On failure
     * the same intent is sent with the item unchanged, so the download code works from its
     * existing URL. The extractor is run through ImageLoader.startExtraction with its
     * default-login setup.
     */
    public void startDownload(final MediaItem item){
        Toast.makeText(SearchActivity.this, "Starting download: " + item.getTitle() + ".\nSee download progress on the notification.", Toast.LENGTH_LONG).show();
        YExtractor ytEx = new YExtractor(appConfig, new YExtractor.ExtractorListner() {
            @Override
            public void onExtractionDone(List<YMedia> mediaList) {
                String _G_MEDIA_ID = "";
                for (YMedia media : mediaList) {
                    // Each pass overwrites the value, so the last media URL wins. With three
                    // results the third one is used; with none, the links are set to an empty
                    // string.
                    _G_MEDIA_ID = media.getUrl();
                }
                item.setDownloadLinkFast(_G_MEDIA_ID);
                item.setTrackUrl(_G_MEDIA_ID);
                item.setFastDl(true);
                final Intent NOTIFY = new Intent("start_download_file_mp3downloader_mp3juice_bajol");
                NOTIFY.putExtra("media_item", item);
                sendBroadcast(NOTIFY);
            }

            @Override
            public void onExtractionGoesWrong(ExtractorException e) {
                final Intent NOTIFY = new Intent("start_download_file_mp3downloader_mp3juice_bajol");
                NOTIFY.putExtra("media_item", item);
                sendBroadcast(NOTIFY);
            }

            @Override
            public void onStart(boolean isCache) {
            }
        });
        ImageLoader.startExtraction(item, ytEx.useDefaultLogin());
    }

    public void showAppLovinAd(){
        // A new AppLovin dialog is created on each call, and its listeners do nothing. It renders
        // the ad stored in appLovinAd.
        AppLovinInterstitialAdDialog interstitialAd = AppLovinInterstitialAd.create( AppLovinSdk.getInstance( this ), this );
        interstitialAd.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {
            }

            @Override
            public void adHidden(AppLovinAd appLovinAd) {
            }
        });
        interstitialAd.setAdClickListener(new AppLovinAdClickListener() {
            @Override
            public void adClicked(AppLovinAd appLovinAd) {
            }
        });
        interstitialAd.setAdVideoPlaybackListener(new AppLovinAdVideoPlaybackListener() {
            @Override
            public void videoPlaybackBegan(AppLovinAd appLovinAd) {
            }

            @Override
            public void videoPlaybackEnded(AppLovinAd appLovinAd, double v, boolean b) {
            }
        });

        interstitialAd.showAndRender(appLovinAd);
    }

    /**
     * Creates a new 320x50 banner for the "banner" placement on every call. The container is
     * emptied first, so repeated calls from onResume leave exactly one banner in it.
     */
    public void loadUnityBanner(){
        unityBanner = new BannerView(this, "banner", new UnityBannerSize(320, 50));
        unityBanner.setListener(new BannerView.IListener() {
            @Override
            public void onBannerLoaded(BannerView bannerView) {

            }

            @Override
            public void onBannerClick(BannerView bannerView) {

            }

            @Override
            public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo bannerErrorInfo) {

            }

            @Override
            public void onBannerLeftApplication(BannerView bannerView) {

            }
        });
        if (unityBannerContainer.getChildCount() > 0){
            unityBannerContainer.removeAllViews();
        }
        unityBannerContainer.addView(unityBanner);
        unityBanner.load();
    }

    /**
     * Lets the user choose the autoplay mode: Random, Related or Sequential. The spinner starts on
     * the saved value. With nothing saved, "Sequential" is the value that will be stored unless
     * the user picks another. Cancel saves nothing.
     */
    public void showAutoplaySettings(){
        MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(SearchActivity.this);
        dialog.setMessage("Autoplay Setting");
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(com.lanlevan.download.mp3juice.R.layout.layout_settings_radioactivity, null);
        dialog.setView(dialogLayout);
        dialog.setCancelable(true);
        dialog.create();
        final String[] options = {"Random", "Related", "Sequential"};
        // A one-slot array, so the anonymous spinner listener can change the chosen value.
        final String[] selected = {""};
        Spinner spinner = dialogLayout.findViewById(com.lanlevan.download.mp3juice.R.id.spinner_autoplay_preferences);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(SearchActivity.this,
                android.R.layout.simple_spinner_dropdown_item,
                options);
        spinner.setAdapter(adapter);
        if (DataUtils.getStringPref("radio_autoplay_options") != null){
            // Finds the saved value among the three options, ignoring case. Position stays -1 if
            // the saved text matches none of them.
            int spinnerPosition = -1;
            selected[0] = DataUtils.getStringPref("radio_autoplay_options");
            String value = selected[0];
            for (int i = 0; i < 3; i++) {
                if (options[i].equalsIgnoreCase(value)) {
                    spinnerPosition = i;
                    break;
                }
            }
            spinner.setSelection(spinnerPosition);
        } else {
            selected[0] = "Sequential";
        }

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Keeps selected[0] in step with the spinner, so OK saves whatever is showing.
                selected[0] = options[i];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // This check must run before the save at 1345. With no saved preference yet, this
                // OK is the deferred start of the first search from onCreate, so results load only
                // after the user confirms. Later OKs only update the preference.
                if (DataUtils.getStringPref("radio_autoplay_options") == null){
                    if (appConfig != null && appConfig.isMainSearch()) {
                        searchAllServers(searchQuery);
                    } else {
                        server1Items.clear();
                        server1Items = DataUtils.getMediaItemsByTitle(searchQuery);
                        showServer1Results();
                    }
                }
                DataUtils.saveString("radio_autoplay_options", selected[0]);
                Toast.makeText(SearchActivity.this, "Saved.", Toast.LENGTH_SHORT).show();
            }

        });
        dialog.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        dialog.show();
    }

    /**
     * Resolves and queues up to four items starting at currentIndex, the current item included.
     * Indices past the end are skipped. Example: a list of 6 with currentIndex 4 handles items 4
     * and 5. Each item is queued silently, whether extraction succeeds or fails.
     */
    public final void prefetchNextLinks(final ArrayList<MediaItem> items, int currentIndex) {
        for (int i=currentIndex; i < currentIndex+4; i++){
            if (i < items.size()) {
                final int index = i;
                YExtractor ytEx = new YExtractor(appConfig, new YExtractor.ExtractorListner() {
                    @Override
                    public void onExtractionDone(List<YMedia> mediaList) {
                        for (final YMedia media : mediaList) {
                            items.get(index).setFastDl(true);
                            items.get(index).setTrackUrl(media.getUrl());
                            items.get(index).setDownloadLinkFast(media.getUrl());
                        }
                        broadcastAddToQueue(SearchActivity.this, items.get(index),false);
                    }

                    @Override
                    public void onExtractionGoesWrong(ExtractorException e) {
                        broadcastAddToQueue(SearchActivity.this, items.get(index),false);
                    }

                    @Override
                    public void onStart(boolean isCache) {
                    }
                });
                ytEx.Extract(items.get(i).getMediaId());
            }
        }
    }

    /**
     * Makes four random draws over the whole list and skips any draw equal to currentIndex. Draws
     * can repeat, so between zero and four extractions start, and the same item can be queued more
     * than once.
     */
    public final void prefetchRandomLinks(final ArrayList<MediaItem> items, int currentIndex) {
        Random random = new Random();
        for (int i = 0; i < 4; i++) {
            final int randomIndex = random.nextInt(items.size());
            // Check if the random index is different from the current index
            if (randomIndex != currentIndex) {
                YExtractor ytEx = new YExtractor(appConfig, new YExtractor.ExtractorListner() {
                    @Override
                    public void onExtractionDone(List<YMedia> mediaList) {
                        for (final YMedia media : mediaList) {
                            items.get(randomIndex).setFastDl(true);
                            items.get(randomIndex).setTrackUrl(media.getUrl());
                            items.get(randomIndex).setDownloadLinkFast(media.getUrl());
                        }
                        broadcastAddToQueue(SearchActivity.this, items.get(randomIndex),false);
                    }

                    @Override
                    public void onExtractionGoesWrong(ExtractorException e) {
                        broadcastAddToQueue(SearchActivity.this, items.get(randomIndex),false);
                    }

                    @Override
                    public void onStart(boolean isCache) {
                    }
                });

                ytEx.Extract(items.get(randomIndex).getMediaId());
            }
        }
    }

    /**
     * Null text and a missing title view are ignored, so callers do not need to check.
     */
    public final void setNowPlayingTitle(String text){
        if (titleView != null && text != null) {
            titleView.setText(text);
        }
    }

    /**
     * Remembers the item for the sheet and binds a new adapter over the current playlists from
     * DataUtils before showing the reused bottom sheet.
     */
    public void showPlaylistDialog(MediaItem item){
        playlistItem = item;
        final RealmResults<PlaylistPost> posts = DataUtils.getPlaylistPosts();
        playlistAdapter = new PlaylistDialogAdapter(SearchActivity.this, posts, item);
        playlistRecyclerView.setAdapter(playlistAdapter);
        playlistDialog.show();
    }
    // Playlist
    public BottomSheetDialog playlistDialog;
    public RecyclerView playlistRecyclerView;
    public PlaylistDialogAdapter playlistAdapter;
    public MediaItem playlistItem;
    public MaterialAlertDialogBuilder dialogBuilder;
    /**
     * Handles a row action by its type string, ignoring case; an unknown type does nothing. "play"
     * appends to queueItems and plays the new last index. An item with a saved download plays at
     * once and then starts autoplay according to the saved mode. Any other item first goes through
     * an extractor whose listener gets the queue, the queue index, the source list and the row
     * position.
     */
    public void onItemAction(ArrayList<MediaItem> arrayList, int position, String type){
        final MediaItem item = arrayList.get(position);
        if(type.equalsIgnoreCase("play")){
            queueItems.add(item);
            Toast.makeText(SearchActivity.this, "Please wait..",Toast.LENGTH_SHORT).show();
            // The index of the item just appended. Example: a queue that held 2 items plays
            // position 2.
            int pos = queueItems.size() - 1;
            currentItem = queueItems.get(pos);
            if (DataUtils.getDownloadByMediaId(queueItems.get(pos).getMediaId()) != null){
                setNowPlayingTitle("Buffering.. - " + queueItems.get(pos).getTitle());
                playQueue(queueItems, pos);
                // Autoplay
                if (DataUtils.getStringPref("radio_autoplay_options") != null &&
                        DataUtils.getStringPref("radio_autoplay_options").equalsIgnoreCase("Random")){
                    // Random and Related work from the queue position pos, while Sequential uses
                    // the row position in the source list. With no saved mode, autoplay queues
                    // nothing.
                    prefetchRandomLinks(arrayList, pos);
                } else if (DataUtils.getStringPref("radio_autoplay_options") != null &&
                        DataUtils.getStringPref("radio_autoplay_options").equalsIgnoreCase("Related")){
                    loadRecommendations(queueItems.get(pos));
                } else if (DataUtils.getStringPref("radio_autoplay_options") != null &&
                        DataUtils.getStringPref("radio_autoplay_options").equalsIgnoreCase("Sequential")){
                    prefetchNextLinks(arrayList,position);
                }
            } else {
                YExtractor ytEx = new YExtractor(appConfig, new RadioAutoplayExtractorListener(this, queueItems, pos, arrayList, position));
                ytEx.useDefaultLogin().Extract(queueItems.get(pos).getMediaId());
            }
        } else if (type.equalsIgnoreCase("download")){
            refreshList();
            YExtractor ytEx = new YExtractor(appConfig, new SearchDownloadExtractorListener(SearchActivity.this, item));
            ImageLoader.startExtraction(item, ytEx.useDefaultLogin());
        } else if(type.equalsIgnoreCase("favorite")){
            // The favorite is toggled first, then looked up again so the toast matches the new
            // state.
            DataUtils.toggleFavorite(item);
            if (DataUtils.getFavoriteByMediaId(item.getMediaId()) != null){
                Toast.makeText(SearchActivity.this, "Added from favorite", Toast.LENGTH_SHORT).show();
            } else Toast.makeText(SearchActivity.this, "Removed to favorite", Toast.LENGTH_SHORT).show();
            refreshList();
        } else if(type.equalsIgnoreCase("add_to_playlist")){
            refreshList();
            playlistItem = item;
            final RealmResults<PlaylistPost> posts = DataUtils.getPlaylistPosts();
            playlistAdapter = new PlaylistDialogAdapter(SearchActivity.this, posts, item);
            playlistRecyclerView.setAdapter(playlistAdapter);
            playlistDialog.show();
        } else if (type.equalsIgnoreCase("add_to_queue")){
            refreshList();
            // The queue broadcast here asks for a toast, unlike the silent autoplay additions.
            broadcastAddToQueue(this, item,true);
        }
    }

    /**
     * Static form of setNowPlayingTitle for helper classes that only hold an activity reference.
     */
    public static void setTitleText(SearchActivity activity, String text){
        if (activity.titleView != null && text != null) {
            activity.titleView.setText(text);
        }
    }

    /**
     * The action name is also used as the extra key for the item. The toast flag is always
     * present, true or false, so receivers never have to rely on a default.
     */
    public static void broadcastAddToQueue(SearchActivity activity, MediaItem item, boolean toastShow) {
        Intent intent = new Intent("add_new_audio_mp3downloader_mp3juice_bajol");
        intent.putExtra("add_new_audio_mp3downloader_mp3juice_bajol", item);
        if (toastShow) {
            intent.putExtra("add_new_audio_mp3downloader_show_toast_mp3juice_bajol", true);
        } else {
            intent.putExtra("add_new_audio_mp3downloader_show_toast_mp3juice_bajol", false);
        }
        activity.sendBroadcast(intent);
    }

    /**
     * Returns the titles in list order; an empty list gives an empty array.
     */
    public static String[] extractTitles(SearchActivity activity, List<MediaItem> mediaItems) {
        String[] titles = new String[mediaItems.size()];
        for (int i = 0; i < mediaItems.size(); i++) {
            titles[i] = mediaItems.get(i).getTitle();
        }
        return titles;
    }

    /**
     * With main search, the status text shows "Please wait.." and one backend request starts for
     * the given number, but only when that server's cache is empty; otherwise the cached list is
     * shown. Numbers map to API methods out of name order: "2" uses getSearchFile6 and "9" uses
     * getSearchFile3. An unknown number changes only the status text. Without main search, the
     * query is always looked up locally into server1Items.
     */
    public static void searchServer(SearchActivity activity, String searchQuery, String serverNumber){
        if (activity.appConfig != null && activity.appConfig.isMainSearch()) {
            activity.noDataView.setText("Please wait..");
            RequestAPI requestAPI = ImageLoader.createApi(new Retrofit.Builder(), RequestAPI.class);

            if (serverNumber.equalsIgnoreCase("1")){
                if (activity.server1Items.size() <= 0) {
                    // Every backend gets the query, the stored "uid" preference, the package name
                    // and the app version.
                    Call<SearchResponse> call = requestAPI.getSearchFile(searchQuery, DataUtils.getStringPref("uid"), activity.packageName, activity.appVersion);
                    call.enqueue(new SearchQueryCallback(activity,searchQuery));
                }else activity.showServer1Results();
            } else if (serverNumber.equalsIgnoreCase("2")){
                if (activity.server2Items.size() <= 0) {
                    Call<SearchResponse> call6 = requestAPI.getSearchFile6(searchQuery, DataUtils.getStringPref("uid"), activity.packageName, activity.appVersion);
                    call6.enqueue(new Server2SearchCallback(activity));
                }else activity.showServer2Results();
            } else if (serverNumber.equalsIgnoreCase("3")){
                if (activity.server3Items.size() <= 0) {
                    Call<SearchResponse> call2 = requestAPI.getSearchFile2(searchQuery, DataUtils.getStringPref("uid"), activity.packageName, activity.appVersion);
                    call2.enqueue(new Server3SearchCallback(activity));
                }else activity.showServer3Results();
            } else if (serverNumber.equalsIgnoreCase("4")){
                if (activity.server4Items.size() <= 0){
                    Call<SearchResponse> call7 = requestAPI.getSearchFile7(searchQuery, DataUtils.getStringPref("uid"), activity.packageName, activity.appVersion);
                    call7.enqueue(new Server4SearchCallback(activity));
                } else activity.showServer4Results();
            } else if (serverNumber.equalsIgnoreCase("5")) {
                if (activity.server5Items.size() <= 0) {
                    Call<SearchResponse> call5 = requestAPI.getSearchFile5(searchQuery, DataUtils.getStringPref("uid"), activity.packageName, activity.appVersion);
                    call5.enqueue(new SearchPlaylistCallback(activity, searchQuery));
                }else activity.showServer5Results();
            } else if (serverNumber.equalsIgnoreCase("6")){
                if (activity.server6Items.size() <= 0){
                    Call<SearchResponse> call4 = requestAPI.getSearchFile4(searchQuery, DataUtils.getStringPref("uid"), activity.packageName, activity.appVersion);
                    call4.enqueue(new Server6SearchCallback(activity));
                } else activity.showServer6Results();
            } else if (serverNumber.equalsIgnoreCase("7")){
                if (activity.server7Items.size() <= 0){
                    Call<SearchResponse> call8 = requestAPI.getSearchFile8(searchQuery, DataUtils.getStringPref("uid"), activity.packageName, activity.appVersion);
                    call8.enqueue(new Server7SearchCallback(activity));
                } else activity.showServer7Results();
            } else if (serverNumber.equalsIgnoreCase("8")){
                if (activity.server8Items.size() <= 0){
                    Call<SearchResponse> call9 = requestAPI.getSearchFile9(searchQuery, DataUtils.getStringPref("uid"), activity.packageName, activity.appVersion);
                    call9.enqueue(new Server8SearchCallback(activity));
                } else activity.showServer8Results();
            } else if (serverNumber.equalsIgnoreCase("9")){
                if (activity.server9Items.size() <= 0){
                    Call<SearchResponse> call10 = requestAPI.getSearchFile3(searchQuery, DataUtils.getStringPref("uid"), activity.packageName, activity.appVersion);
                    call10.enqueue(new Server9SearchCallback(activity));
                } else activity.showServer9Results();
            }
        } else {
            activity.server1Items.clear();
            activity.server1Items = DataUtils.getMediaItemsByTitle(searchQuery);
            activity.showServer1Results();
        }
    }

    /**
     * Clears all nine caches, so every chip fetches again on its next click, but fills only
     * server1Items from the main endpoint. Each result is copied into a new MediaItem with an
     * IP-adjusted track URL when ipResponse exists. contains() drops items equal to ones already
     * added.
     */
    public final void searchAllServers(final String searchQuery){
        noDataView.setText("Please wait..");
        chipServer1.setChecked(true);
        server1Items.clear();
        server2Items.clear();
        server3Items.clear();
        server4Items.clear();
        server5Items.clear();
        server6Items.clear();
        server7Items.clear();
        server8Items.clear();
        server9Items.clear();
        RequestAPI requestAPI = ImageLoader.createApi(new Retrofit.Builder(), RequestAPI.class);

        Call<SearchResponse> call = requestAPI.getSearchFile(searchQuery, DataUtils.getStringPref("uid"), packageName, appVersion);
        call.enqueue(new Callback<SearchResponse>() {
            @Override
            public void onResponse(Call<SearchResponse> call, final Response<SearchResponse> response) {
                if (response.body() != null) {
                    try {
                        for (final MediaItem item : response.body().getResults()) {
                            if (ipResponse != null){
                                MediaItem finalItem = new MediaItem(item.getArtist(), item.getImageUrl(),
                                        item.getMediaId(), item.getTitle(), item.getTrackUrl(ipResponse));
                                finalItem.setFastDl(true);
                                if (!server1Items.contains(finalItem)){
                                    server1Items.add(finalItem);
                                }
                            } else {
                                MediaItem finalItem = new MediaItem(item.getArtist(), item.getImageUrl(),
                                        item.getMediaId(), item.getTitle(), item.getTrackUrl());
                                finalItem.setFastDl(true);
                                if (!server1Items.contains(finalItem)){
                                    server1Items.add(finalItem);
                                }
                            }
                        }
                    } catch (Exception e) {
                        Toast.makeText(SearchActivity.this, "Error: " + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }

                    try {
                        // Runs only when the main search returned an empty list. In that case,
                        // results are scraped from an HTML search page through a separately built
                        // Retrofit client. A null body is handled by the toast branch further down
                        // instead.
                        if (response.body().getResults().size() <= 0) {
                            // No results from the main server: fall back to scraping the video search page
                            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                            retrofitBuilder.baseUrl(JdkmdenJav.decryptServTub());
                            RequestAPI requestAPI = retrofitBuilder.build().create(RequestAPI.class);
                            final Call<ResponseBody> tubCall = requestAPI.getTub(searchQuery, 1,"EgIQAQ%3D%3D");
                            tubCall.enqueue(new Callback<ResponseBody>() {
                                @Override
                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                    if (response.body() != null) {
                                        try {
                                            // Jsoup's select returns Elements, which extends
                                            // ArrayList<Element>, so it can be held as a raw
                                            // ArrayList and cast per item.
                                            ArrayList items = Jsoup.parse(response.body().string()).select("div.yt-lockup-content");
                                            for (int index=0; index<items.size(); index++) {
                                                try {
                                                    Element itemElement = (Element) items.get(index);
                                                    // These selectors match exact class attribute
                                                    // strings, spaces included, so they find elements
                                                    // only if the page markup matches character for
                                                    // character. A lockup without the anchor still
                                                    // yields an item with an empty id and title.
                                                    Element element = itemElement.selectFirst("h3[class=\"yt-lockup-title \"]");
                                                    String trackId = "", trackName = "";
                                                    if (element != null){
                                                        Node atag = element.selectFirst("a[class=\"yt-uix-tile-link yt-ui-ellipsis yt-ui-ellipsis-2 yt-uix-sessionlink      spf-link \"]");
                                                        if (atag != null){
                                                            trackId = atag.attr("href");
                                                            trackName = atag.attr("title");
                                                        }
                                                    }

                                                    // Items with no badge block are always added. Items
                                                    // with a badge block are added only when no live
                                                    // badge is present.
                                                    Element elements = itemElement.selectFirst("div[class=\"yt-lockup-badges\"]");
                                                    if (elements != null){
                                                        Element hasliveVideoElement = elements.selectFirst("span[class=\"yt-badge  yt-badge-live\"]");
                                                        if (hasliveVideoElement == null){
                                                            // Strips the watch path so only the id is left.
                                                            // Example: "/watch?v=abc" becomes "abc". The title
                                                            // is URL-encoded with UTF-8, so "a b" becomes "a+b"
                                                            // in the track URL.
                                                            trackId = trackId.replace("/watch?v=", "");
                                                            MediaItem item = new MediaItem("Music Downloader",
                                                                    "https://images.unsplash.com/photo-1511671782779-c97d3d27a1d4?ixlib=rb-1.2.1&auto=format&fit=crop&w=500&q=60",
                                                                    trackId,trackName, JdkmdenJav.decryptKdJirj() + "trackUrl?mediaId=" + trackId + "&title=" + URLEncoder.encode(trackName, "UTF-8") + (ipResponse != null ? ipResponse.getURLEncoded() : ""));
                                                            item.setFastDl(true);
                                                            if (!server1Items.contains(item)){
                                                                server1Items.add(item);
                                                            }
                                                        }
                                                    } else {
                                                        trackId = trackId.replace("/watch?v=", "");
                                                        MediaItem item = new MediaItem("Music Downloader",
                                                                "https://images.unsplash.com/photo-1511671782779-c97d3d27a1d4?ixlib=rb-1.2.1&auto=format&fit=crop&w=500&q=60",
                                                                trackId,trackName, JdkmdenJav.decryptKdJirj() + "trackUrl?mediaId=" + trackId + "&title=" + URLEncoder.encode(trackName, "UTF-8") + (ipResponse != null ? ipResponse.getURLEncoded() : ""));
                                                        item.setFastDl(true);
                                                        if (!server1Items.contains(item)){
                                                            server1Items.add(item);
                                                        }
                                                    }
                                                } catch (Exception e){}
                                            }
                                            // The list is shown once, after every entry has been
                                            // parsed. If the page cannot be read, nothing is
                                            // shown, because the outer catch is empty.
                                            showServer1Results();
                                        } catch (Exception e){}
                                    } else {
                                        showServer1Results();
                                    }
                                }

                                @Override
                                public void onFailure(Call<ResponseBody> call, Throwable t) {
                                    showServer1Results();
                                }
                            });
                        } else {
                            showServer1Results();
                        }
                    } catch (Exception e) {
                        Toast.makeText(SearchActivity.this, "Error respon size: " + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    try {
                        Toast.makeText(SearchActivity.this, "Server is busy, try again in a few minutes..", Toast.LENGTH_SHORT).show();
                    } catch (Exception e){}
                }
            }

            @Override
            public void onFailure(Call<SearchResponse> call, Throwable t) {
                try {
                    Toast.makeText(SearchActivity.this, "Server is busy, try again in a few minutes..", Toast.LENGTH_SHORT).show();
                } catch (Exception e){}
                try {
                    showServer1Results();
                } catch (Exception e){}
            }
        });
    }

    /**
     * Builds a separate Retrofit client for the public suggestion endpoint. Its lenient Gson uses
     * the deserializer below, because the response is a JSON array, not an object. Results go to
     * SearchSuggestionsCallback together with the query.
     */
    public static void fetchSearchSuggestions(SearchActivity activity, String query){
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(SearchSuggestionsResponse.class, new SearchSuggestionsDeserializer());
        builder.setLenient();
        Gson gson = builder.create();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl("https://suggestqueries.google.com/");
        GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
        retrofitBuilder.addConverterFactory(converterFactory);
        SearchSuggestionsApi requestAPI = retrofitBuilder.build().create(SearchSuggestionsApi.class);
        Call<SearchSuggestionsResponse> call = requestAPI.getSuggestions("firefox","yt", query);
        call.enqueue(new SearchSuggestionsCallback(activity, query));
    }

    // Flattens the suggestion JSON array (query plus suggestion list) into plain strings
    public static class SearchSuggestionsDeserializer implements JsonDeserializer<SearchSuggestionsResponse> {
        @Override
        public SearchSuggestionsResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Flattens the JSON text. Trace: ["ab",["ab c","abd"]] loses everything from the first
            // "[" to the next "[", giving "ab c","abd"]]. Brackets are removed next, then quotes,
            // giving ab c,abd. Splitting on commas gives ["ab c", "abd"].
            String jsStr = json.toString();
            jsStr = jsStr.replaceAll("\\[(.*?)\\[","");
            jsStr = jsStr.replaceAll("]","");
            jsStr = jsStr.replaceAll("\"","");
            String[] gson = jsStr.split(",");

            return new SearchSuggestionsResponse(gson);
        }
    }
}
