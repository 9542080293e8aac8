/*
 * Shows the user's music library in four tabs (history, favorites, playlists and local) as one
 * RecyclerView list, with a SearchView that filters whichever tab is current and a mini player
 * bound to AudioPlayerService. Tab chips and dialog buttons hand off to listener classes built
 * with this activity, and those classes and the static search helpers share the public fields:
 * currentTab, the item lists, adapter, selectedPlaylist and the player. onCreate builds the views,
 * picks one ad network from ConfApp and shows History first. onStart and onResume bind the
 * service, and onServiceConnected sets up the player and plays any request that arrived before
 * binding. A broadcast receiver reports finished or failed downloads, and startDownload resolves a
 * link through YExtractor before broadcasting a start request.
 */
package com.lanlevan.musicdownloader.app.activity;

import android.Manifest.permission;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.rating.AppRateHelper;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.lanlevan.download.mp3juice.R;
import app.ui.adapter.LibraryAdapter;
import app.ui.adapter.PlaylistDialogAdapter;
import app.ui.adapter.PlaylistSpinnerAdapter;
import com.lanlevan.musicdownloader.app.api.ConfApp;
import app.callbacks.HistoryClickListener;
import app.callbacks.FavoritesClickListener;
import app.callbacks.LibraryPlaylistsClickListener;
import app.callbacks.LibraryLocalClickListener;
import app.callbacks.LibraryRefreshClickListener;
import app.callbacks.LibraryDismissListener;
import app.callbacks.LibraryClickListener;
import app.callbacks.LibraryAdsListener;
import app.callbacks.LibraryTask;
import app.callbacks.LibraryAdLoadListener;
import app.callbacks.LibraryPlayerListener;
import com.lanlevan.musicdownloader.app.ext.ExtractorException;
import com.lanlevan.musicdownloader.app.ext.YExtractor;
import com.lanlevan.musicdownloader.app.ext.model.YMedia;
import com.lanlevan.musicdownloader.app.ext.utils.LogUtils;
import com.lanlevan.musicdownloader.app.model.Favorite;
import com.lanlevan.musicdownloader.app.model.History;
import com.lanlevan.musicdownloader.app.model.MediaItem;
import com.lanlevan.musicdownloader.app.model.PlaylistItem;
import com.lanlevan.musicdownloader.app.model.PlaylistPost;
import com.lanlevan.musicdownloader.app.service.AudioPlayerService;
import app.data.util.AppFlags;
import app.data.util.AppUtils;
import app.data.util.DataUtils;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.chip.Chip;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.shared.text.util.ImageLoader;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own ServiceConnection: bindAudioService and onPause pass this to bindService
 * and unbindService, and the binder comes back through onServiceConnected below. Most fields are
 * public, and the listener classes built with this activity in onCreate receive the whole
 * instance, so these fields can change from those classes as well as from the methods here.
 */
public class LibraryActivity extends AppCompatActivity implements ServiceConnection {

    static {
        // Runs once, when the class is first initialized and before any instance exists; if the
        // named native library cannot be found, System.loadLibrary throws UnsatisfiedLinkError and
        // the class cannot be used.
        System.loadLibrary("realm-lib-sok");
    }

    // UI COMPONENTS
    public Toolbar toolbar;
    /**
     * Its hint and query listener depend on currentTab. setupSearch sets both, and the listener
     * reads currentTab on every keystroke, so a tab change redirects queries even without another
     * call to setupSearch.
     */
    public SearchView searchView;
    public RecyclerView recyclerView;
    /**
     * Replaced by a new LibraryAdapter each time a list is shown or filtered. downloadReceiver
     * refreshes whichever instance is stored here, so code that shows a list must assign it to
     * this field and not only to the RecyclerView.
     */
    public LibraryAdapter adapter;
    /**
     * Shared status line that shows either an empty-tab message or a "Found: N items" count; most
     * methods that fill the list leave it visible.
     */
    public TextView noDataText;
    public Chip historyChip, favoriteChip, playlistChip, localChip;
    /**
     * Lists the playlists from DataUtils.getPlaylistPosts; its selection changes selectedPlaylist
     * and the items shown, but only while currentTab is "playlists".
     */
    public Spinner playlistSpinner;
    public LinearLayout spinnerLayout;
    public ImageView addPlaylistButton;

    // PLAYLIST DIALOG COMPONENTS
    public BottomSheetDialog playlistDialog;
    /**
     * List inside playlistDialog; showAddToPlaylistDialog gives it a new PlaylistDialogAdapter
     * each time the dialog opens.
     */
    public RecyclerView playlistRecyclerView;
    public PlaylistDialogAdapter playlistOptionsAdapter;
    /**
     * Rebuilt on every call to showCreatePlaylistDialog, so it only holds the most recent dialog
     * builder.
     */
    public MaterialAlertDialogBuilder createPlaylistDialog;

    // AD COMPONENTS
    public AdView adView;
    public AdRequest adRequest;
    /**
     * AdMob interstitial, created in onCreate whenever library interstitials are enabled, whatever
     * network is configured. openPlayerActivity and showInterstitialIfEligible use it without
     * creating it, so they depend on the same config flags being true.
     */
    public InterstitialAd interstitialAd;
    public Banner startAppBanner;
    public RelativeLayout unityAdsLayout;
    /**
     * Created only by loadUnityBanner, so it stays null until a Unity banner has been loaded; the
     * other banner branches check for null before hiding it.
     */
    public BannerView unityBanner;
    /**
     * Ad handed to showAndRender in showApplovinInterstitial; inside this class it is only read,
     * never assigned.
     */
    public AppLovinAd applovinAd;

    // DATA
    public ConfApp config;
    /**
     * Tab key compared case-insensitively against "history", "favorites", "playlists" and "local"
     * in setupSearch, the query listener and the spinner listener; any other value makes searching
     * do nothing.
     */
    public String currentTab = "";

    // tabs
    public List<MediaItem> historyItems = new ArrayList<>();
    /**
     * History and favorites are refilled from Realm lists by collectHistory and collectFavorites,
     * which clear the list first, so repeated loads never append duplicates.
     */
    public List<MediaItem> favoriteItems = new ArrayList<>();
    /**
     * Every item of the selected playlist, refilled by showPlaylistItems. searchPlaylist filters
     * from here into filteredPlaylistItems, so a search covers the whole playlist even after an
     * earlier search narrowed the view.
     */
    public List<MediaItem> playlistItems = new ArrayList<>();
    public List<MediaItem> filteredPlaylistItems = new ArrayList<>();
    // local
    public List<MediaItem> localItems = new ArrayList<>();
    /**
     * Result of searchLocal. localItems is only read in this class, and searchLocal copies the
     * matching entries here.
     */
    public List<MediaItem> filteredLocalItems = new ArrayList<>();
    
    /**
     * Playlist whose items and name appear on the playlists tab. It defaults to the first playlist
     * and stays null when none exist; every reader of its title checks for null and uses an empty
     * string instead.
     */
    public PlaylistPost selectedPlaylist = null;
    /**
     * Item the add-to-playlist dialog works on. showAddToPlaylistDialog stores it, and
     * showCreatePlaylistDialog reuses it to reopen that dialog after a playlist is created.
     */
    public MediaItem selectedItem;

    // PLAYER SERVICE & UI COMPONENTS
    public AudioPlayerService audioService;
    /**
     * Player obtained from audioService and reassigned by onServiceConnected, onResume and
     * playList. Listener removal therefore goes through playerListenerOwner, not through this
     * field.
     */
    public SimpleExoPlayer player;
    /**
     * Set true in onServiceConnected and false in onServiceDisconnected; playList reads it to
     * decide between playing at once and queuing the request.
     */
    public boolean serviceBound = false;
    public PlayerView playerView;
    public TextView nowPlayingTitle;
    public ImageView thumbnailView;
    public MediaItem currentItem;

    // PLAY FROM SAVED DATA
    public boolean pendingPlay = false;
    /**
     * Together with pendingPlay and pendingIndex, holds a playList request made before the service
     * was bound. onServiceConnected plays it once and clears pendingPlay, so a later reconnection
     * does not start it again. playList stores the caller's list object itself here.
     */
    public ArrayList<MediaItem> pendingList = new ArrayList<>();
    public int pendingIndex = 0;

    // listener attached by this activity and the player holding it
    private LibraryPlayerListener playerListener;
    /**
     * Player the current playerListener was added to. It is kept apart from player because that
     * field can point at a newer instance by the time the listener is removed, and removeListener
     * must be called on the player that actually holds it.
     */
    private SimpleExoPlayer playerListenerOwner;


    /**
     * Order matters below. Views are looked up first, and config is read before any ad decision.
     * currentTab is set before setupSearch so the history hint is used. loadHistory runs last,
     * after the RecyclerView has its layout manager.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_library);

        // Initialize views
        toolbar = findViewById(R.id.toolbar);
        searchView = findViewById(R.id.searchView);
        recyclerView = findViewById(R.id.recyclerView);
        noDataText = findViewById(R.id.textViewNoData);
        historyChip = findViewById(R.id.chip_history);
        favoriteChip = findViewById(R.id.chip_favorite);
        playlistChip = findViewById(R.id.chip_playlist);
        localChip = findViewById(R.id.chip_local);

        playlistSpinner = findViewById(R.id.spinner_playlists);
        spinnerLayout = findViewById(R.id.layout_spinner);
        addPlaylistButton = findViewById(R.id.iv_add_playlist);


        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was just called with
        // the toolbar; onSupportNavigateUp handles the up arrow it enables.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Config can be null. The ad section below tests it first, and a null config takes the
        // final branch that hides the banners.
        config = DataUtils.getConfApp();

        // get ip response
        DataUtils.getIpResponse();

        currentTab = "history";

        // Defaults the selection to the first playlist; when there is no first playlist the
        // exception is swallowed and selectedPlaylist stays null.
        try {
            selectedPlaylist = DataUtils.getPlaylistPosts().get(0);
        } catch (Exception e) {
        }

        // default showing item
        currentTab = "history";
        // Runs with currentTab already set to "history", so the initial hint is the history one;
        // the listener it installs keeps reading currentTab later.
        setupSearch();

        // Each chip listener receives this activity and works through its public fields and
        // methods; currentTab is only assigned in onCreate within this class.
        historyChip.setOnClickListener(new HistoryClickListener(this));
        favoriteChip.setOnClickListener(new FavoritesClickListener(this));
        playlistChip.setOnClickListener(new LibraryPlaylistsClickListener(this));
        localChip.setOnClickListener(new LibraryLocalClickListener(this));
        addPlaylistButton.setOnClickListener(new LibraryRefreshClickListener(this));

        // init dialog
        playlistDialog = new BottomSheetDialog(this);
        // Inflated without a parent because setContentView on the bottom sheet attaches it.
        View dialogView =
                getLayoutInflater().inflate(R.layout.layout_playlist_options_dialog, null);
        playlistDialog.setContentView(dialogView);
        Button newPlaylistButton = dialogView.findViewById(R.id.btn_new_playlist);
        playlistRecyclerView = dialogView.findViewById(R.id.recyclerView);

        // LinearLayout.VERTICAL has the same value, 1, as the RecyclerView vertical orientation,
        // so the list scrolls vertically; false keeps the first item at the top.
        LinearLayoutManager lm = new LinearLayoutManager(this, LinearLayout.VERTICAL, false);
        playlistRecyclerView.setLayoutManager(lm);

        // after dismiss listener
        playlistDialog.setOnDismissListener(new LibraryDismissListener(this));
        // The dismiss listener and the new-playlist button both get this activity, so those
        // listener classes decide what happens after the sheet closes or a playlist is requested.
        newPlaylistButton.setOnClickListener(new LibraryClickListener(this));

        // setup spinner
        setupPlaylistSpinner();

        playerView = findViewById(R.id.playerView);

        // window layout ads
        adView = findViewById(R.id.adView);
        startAppBanner = findViewById(R.id.startAppBanner);
        // Container that loadUnityBanner empties and refills each time it runs.
        unityAdsLayout = findViewById(R.id.layout_parent_bottom_unity_ads);

        // check config null-safe
        if(config != null && config.isAdEnabled()
                && !config.isPremiumUser()){

            // setup admob ads
            if(config != null && config.isAdTypeAdmobSecondActivity()){
                // AdMob path: only the app id string from resources is passed to
                // DataUtils.sendMessage here. AdMob is chosen by its own config flag and tested
                // before the networks named by getAdTypeSecondActivity, so it wins when both are
                // set.
                DataUtils.sendMessage(LibraryActivity.this,
                        getString(R.string.google_admob_app_id));
            }

            // setup startapp ads
            else if(config != null && config.getAdTypeSecondActivity() != null &&
                    config.getAdTypeSecondActivity().equalsIgnoreCase("STARTAPP")){

                // Startapp is initialized with the config's id when there is one, otherwise with
                // the id in resources; getAdSaReturnEnabled is passed in both cases.
                if(config != null && config.getAdSaId() != null)
                    StartAppSDK.init(this,
                            config.getAdSaId(), config.getAdSaReturnEnabled());
                else
                    StartAppSDK.init(this,
                            getResources().getString(R.string.startapp_app_id),
                            config.getAdSaReturnEnabled());

                // The Startapp splash is turned off unless the config enables it.
                if(!config.getAdSaSplashEnabled())
                    StartAppAd.disableSplash();
            }

            else if(config != null && config.getAdTypeSecondActivity() != null &&
                    config.getAdTypeSecondActivity().equalsIgnoreCase("UNITY")){

                // Unity initialization reports through LibraryAdsListener; the last argument,
                // AppFlags.debugEnabled, is the SDK's test-mode switch.
                UnityAds.initialize(LibraryActivity.this,
                        "YOUR_UNITY_GAME_ID", new LibraryAdsListener(this),
                        AppFlags.debugEnabled);
            }

            else if(config != null && config.getAdTypeSecondActivity() != null &&
                    config.getAdTypeSecondActivity().equalsIgnoreCase("APPLOVIN")){

            }

            // load banner ads
            if(config.isAdLibraryEnabled()){

                // admob type banner
                if(config != null && config.isAdTypeAdmobSecondActivity()){

                    // Only the chosen network's banner stays visible. Each branch shows its own
                    // view and hides the others, so adding a network means hiding its view in
                    // every other branch too.
                    adView.setVisibility(View.VISIBLE);
                    startAppBanner.hideBanner();

                    adRequest = ImageLoader
                            .buildAdRequest(startAppBanner, 8);
                    adView.loadAd(adRequest);
                }

                // startapp type banner
                else if(config != null && config.getAdTypeSecondActivity() != null &&
                        config.getAdTypeSecondActivity().equalsIgnoreCase("STARTAPP")){

                    startAppBanner.showBanner();
                    startAppBanner.setVisibility(View.VISIBLE);
                    adView.setVisibility(View.GONE);

                    // unityBanner is only created by loadUnityBanner, which has not run yet during
                    // onCreate, so this null check keeps the line from throwing.
                    if(unityBanner != null)
                        unityBanner.setVisibility(View.GONE);
                }

                // unity banner
                else if(config != null && config.getAdTypeSecondActivity() != null &&
                        config.getAdTypeSecondActivity().equalsIgnoreCase("UNITY")){

                    // loadUnityBanner creates, attaches and loads the banner; onResume repeats it
                    // under the same conditions.
                    loadUnityBanner();

                    startAppBanner.hideBanner();
                    startAppBanner.setVisibility(View.GONE);
                    adView.setVisibility(View.GONE);
                }

                // applovin banner
                else if(config != null && config.getAdTypeSecondActivity() != null &&
                        config.getAdTypeSecondActivity().equalsIgnoreCase("APPLOVIN")){

                    startAppBanner.hideBanner();
                    startAppBanner.setVisibility(View.GONE);
                    adView.setVisibility(View.GONE);

                    if(unityBanner != null)
                        unityBanner.setVisibility(View.GONE);

                    // The AppLovin banner is built in code and added to the bottom container
                    // rather than declared in the layout, one per onCreate.
                    AppLovinAdView banner = new AppLovinAdView(AppLovinAdSize.BANNER,
                            LibraryActivity.this);

                    ViewGroup bottomView = findViewById(
                            R.id.layout_parent_bottom_applovin_ads);
                    // Add the banner to our main view
                    bottomView.addView(banner);
                    
                    // size the banner for phones or tablets
                    int y = (AppLovinSdkUtils.isTablet(LibraryActivity.this))
                            ? 90
                            : 50;

                    // Height in dp, 90 on tablets and 50 on phones, converted to pixels for the
                    // layout params. A phone at density 3.0 gets 150 px, and a tablet at density
                    // 2.0 gets 180 px.
                    y = AppLovinSdkUtils.dpToPx(
                            LibraryActivity.this, y);

                    ImageLoader.setLayoutSize(
                            ViewGroup.LayoutParams.MATCH_PARENT, y, banner);
                }
            }

            // if ads not available, remove a view
            else{
                // Library banners are switched off here: the AdMob and Startapp views from the
                // layout are hidden, and no Unity or AppLovin views are created on this path.
                adView.setVisibility(View.GONE);
                startAppBanner.hideBanner();
                startAppBanner.setVisibility(View.GONE);
            }

            // load interstitial ads
            if(config.isAdIntersialLibraryEnabled()){

                // setup admob interstitial ads
                interstitialAd = new InterstitialAd(LibraryActivity.this);
                // The AdMob interstitial is created and loaded whenever library interstitials are
                // enabled, even when another network is selected, which keeps interstitialAd
                // non-null for openPlayerActivity and showInterstitialIfEligible.
                interstitialAd.setAdUnitId(getString(R.string.google_admob_intersial_id));
                ImageLoader.loadInterstitial(interstitialAd);
                // Ad events for this interstitial go to LibraryTask, built with this activity.
                interstitialAd.setAdListener(new LibraryTask(this));

                if(config != null && config.getAdTypeSecondActivity() != null &&
                        config.getAdTypeSecondActivity().equalsIgnoreCase("STARTAPP")){

                }

                else if(config != null && config.getAdTypeSecondActivity() != null &&
                        config.getAdTypeSecondActivity().equalsIgnoreCase("UNITY")){

                }

                else if(config != null && config.getAdTypeSecondActivity() != null &&
                        config.getAdTypeSecondActivity().equalsIgnoreCase("APPLOVIN")){

                    // The AppLovin interstitial is requested ahead of time. LibraryAdLoadListener
                    // receives the loaded ad, and showApplovinInterstitial later renders
                    // applovinAd.
                    AppLovinSdk
                            .getInstance(this)
                            .getAdService()
                            .loadNextAd(AppLovinAdSize.INTERSTITIAL, new LibraryAdLoadListener(
                                    this));
                }
            }
        }

        // disable ads
        else{
            // Reached when config is null, ads are off or the user is premium.
            adView.setVisibility(View.GONE);
            startAppBanner.hideBanner();
            startAppBanner.setVisibility(View.GONE);
        }

        // setHasFixedSize lets the RecyclerView skip measuring itself again when adapter contents
        // change.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayout.VERTICAL, false);
        recyclerView.setLayoutManager(llm);
        recyclerView.setNestedScrollingEnabled(true);

        // default page showing
        try{
            // History is the default tab. Any exception from loading it is swallowed so the
            // activity still opens, possibly with an empty list.
            loadHistory();
        } catch (Exception e) { }
    }

    // download receiver
    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        // Runs on the main thread for each broadcast with the action registered in onResume. It
        // refreshes the visible list, then builds a success or failure dialog from the
        // "media_item" and message extras.
        @Override
        public void onReceive(Context context, Intent intent) {
            MediaItem item = intent.getParcelableExtra("media_item");
            String msg = intent.getStringExtra(
                    "message_mp3juice_bajol");

            // refresh data
            RecyclerView.Adapter currentAdapter = adapter;
            // Refreshes whichever adapter is showing, since a finished download can change what
            // the current tab displays.
            if(currentAdapter != null){
                currentAdapter.notifyDataSetChanged();
            }

            // show dialog file is downloaded
            AlertDialog.Builder mBuilder = new MaterialAlertDialogBuilder(
                    LibraryActivity.this);
            // Success needs both a message and an item; if either is missing, neither branch runs.
            if(msg != null && item != null &&
                    msg.equalsIgnoreCase(
                            "success_mp3juice_bajol")){

                mBuilder.setIcon(R.drawable.ic_check_black_24dp);
                mBuilder.setTitle("Download Success");
                mBuilder.setCancelable(false);
                mBuilder.setMessage(
                        ImageLoader.appendTitle(item,
                                new StringBuilder(),
                                " downloaded successfully."));

                mBuilder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // show ads at random
                                if (AppUtils.coinFlip()) {
                                    // OK button: when AppUtils.coinFlip is true an interstitial is
                                    // shown. Otherwise the rate dialog appears while the
                                    // "rating_options" preference is false, and an interstitial
                                    // once it is true.
                                    showInterstitialAd();
                                } else {
                                    // show rating ads options
                                    if (!DataUtils.getBooleanPref(
                                            "rating_options")) {
                                        AppRateHelper.showRateDialog(
                                                LibraryActivity.this,
                                                config);
                                    }

                                    // show interstitial
                                    else {
                                        showInterstitialAd();
                                    }
                                }
                            }
                        });
                // show rating button
                mBuilder.setNegativeButton("Rate",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // open rate dialog
                                AppRateHelper.rateApp(
                                        LibraryActivity.this,
                                        config);
                            }
                        });

                // The toast repeats the result next to the dialog, with the title on a second
                // line.
                Toast.makeText(LibraryActivity.this,
                        ImageLoader.newBuilder(
                                "Download is successful.\n")
                                .append(item.getTitle())
                                .toString(), Toast.LENGTH_LONG).show();
            }

            else if(msg != null && item != null &&
                    msg.equalsIgnoreCase(
                            "failed_mp3juice_bajol")){
                // Failure branch: "Try again" calls startDownload with the same item, which runs
                // the link extraction again.
                mBuilder.setIcon(R.drawable.ic_error_outline_black_24dp);
                mBuilder.setTitle("Download Failed");
                mBuilder.setMessage(item.getTitle());
                mBuilder.setPositiveButton("Try again",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // start new download
                                startDownload(item);
                            }
                        });
                mBuilder.setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });

                Toast.makeText(LibraryActivity.this,
                        ImageLoader.newBuilder(
                                "Download is failed. " +
                                        "Try again until success, please!\n")
                                .append(item.getTitle())
                                .toString(), Toast.LENGTH_LONG).show();
            }
            mBuilder.show();
        }
    };

    // reload the playlist spinner
    public static void reloadPlaylists(LibraryActivity activity){
        // Static entry point for callers holding the activity; it rebuilds the spinner and resets
        // the selection to the first playlist.
        activity.setupPlaylistSpinner();
    }

    // fill the playlist spinner and show items of the selected playlist
    public final void setupPlaylistSpinner(){
        // set to enabled
        playlistSpinner.setEnabled(true);
        // show playlist
        if(DataUtils.getPlaylistPosts() != null){
            // Called in onCreate and again through reloadPlaylists. Each call resets
            // selectedPlaylist to the first entry, builds a new adapter and listener, and selects
            // position 0. With no playlists it empties the list instead.
            List<PlaylistPost> playlists = DataUtils.getPlaylistPosts();
            if(playlists.size() > 0){

                // default selected on first pos
                selectedPlaylist =
                        playlists.get(0);

                // pass data to spinner adapter
                final PlaylistSpinnerAdapter spinnerAdapter = new PlaylistSpinnerAdapter(
                        LibraryActivity.this, playlists);
                // The listener is installed before setAdapter so that the selection made below
                // reaches it; Spinner reports selections after layout, not during the setSelection
                // call.
                playlistSpinner.setOnItemSelectedListener(
                        new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView,
                                                       View view,
                                                       int position, long id) {
                                // The first selection arrives after onCreate has shown History: it belongs to the playlists tab only
                                if(!currentTab.equalsIgnoreCase("playlists")) return;
                                playlistSpinner.setSelection(position,
                                        true);
                                playlistSpinner.setSelected(true);
                                spinnerAdapter.notifyDataSetChanged();

                                // playlists is the list captured when this listener was built. A
                                // reload replaces the listener, so positions always index the list
                                // the adapter shows.
                                PlaylistPost selectedItem
                                        = playlists.get(position);
                                selectedPlaylist =
                                        selectedItem;

                                String title = "";

                                if(selectedPlaylist != null){
                                    title = selectedPlaylist.getTitle();
                                }

                                // set query hit to current playlist
                                searchView.setQueryHint(
                                        getResources().getString(
                                                R.string.search_music) + " on " + title);

                                // Items are shown most recently played first, sorted by the
                                // "recentlyPlayed" field; a failure while sorting or showing
                                // becomes a short toast.
                                try{
                                    // show playlist items
                                    showPlaylistItems(
                                            selectedItem
                                                    .getPlaylistItems()
                                                    .sort("recentlyPlayed", Sort.DESCENDING));
                                } catch (Exception e) {
                                    Toast.makeText(audioService,
                                            "An error is occured. \u2639",
                                            Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                // setSelection(0, true) after setAdapter leads to onItemSelected for the first
                // playlist, which only shows its items while the playlists tab is active.
                playlistSpinner.setAdapter(spinnerAdapter);
                playlistSpinner.setSelection(0, true);
                playlistSpinner.setSelected(true);

                String selectedTitle
                        = selectedPlaylist != null ?
                        selectedPlaylist.getTitle() : "";

                // The hint only changes while the playlists tab is showing, so reloading playlists
                // from another tab leaves that tab's hint alone.
                if(currentTab.equalsIgnoreCase("playlists")){
                    // set query hit to current playlist
                    searchView.setQueryHint(
                            getResources().getString(
                                    R.string.search_music) + " on " + selectedTitle);
                }

                spinnerAdapter.notifyDataSetChanged();
            }

            else{
                // No playlists: the list is emptied and the status text explains why;
                // selectedPlaylist keeps whatever value it had.
                recyclerView.setAdapter(null);
                noDataText.setText("There is no playlist. Try to create a one.");
            }
        }
    }

    // handle toolbar up navigation
    @Override
    public boolean onSupportNavigateUp() {
        // Routes the toolbar's up arrow through the back dispatcher so it behaves like the back
        // button; returning true marks the event as handled.
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }


    // setup media searcher
    public final void setupSearch(){
        // Shows the field expanded and without focus, then sets a hint for each tab.
        // setOnQueryTextListener replaces any listener from an earlier call, so calling this again
        // does not stack listeners.
        searchView.setIconifiedByDefault(false);
        searchView.clearFocus();

        if(currentTab.equalsIgnoreCase("history")){
            searchView.setQueryHint(
                    getResources()
                            .getString(R.string.search_music_history));
        }

        else if(currentTab.equalsIgnoreCase("favorites")){
            searchView.setQueryHint(
                    getResources()
                            .getString(R.string.search_music_favorites));
        }

        else if(currentTab.equalsIgnoreCase("playlists")){
            String currentPlaylist = "Playlist";

            // Starts as "Playlist" but becomes the selected title, or an empty string when none is
            // selected. With a playlist titled Road, the hint is the search_music text followed by
            // " on Road".
            try{
                currentPlaylist =
                        selectedPlaylist != null ?
                                selectedPlaylist.getTitle() : "";
            } catch (Exception e) {}

            searchView.setQueryHint(
                    getResources()
                            .getString(R.string.search_music) +
                            " on " + currentPlaylist);
        }

        else if(currentTab.equalsIgnoreCase("local")){
            searchView.setQueryHint(
                    getResources()
                            .getString(R.string.search_music_local));
        }

        // Typing and submitting dispatch the same way on the current tab: history and favorites
        // query the database by title, while playlists and local filter in memory. Submit also
        // clears focus.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {

                if(currentTab.equalsIgnoreCase("history")){
                    RealmList<History>
                            historyRealmList =
                            DataUtils.getHistoryByTitle(query);
                    showHistory(historyRealmList);
                }

                else if(currentTab.equalsIgnoreCase("favorites")){
                    RealmList<Favorite> favoriteRealmList =
                            DataUtils.getFavoritesByTitle(query);
                    showFavorites(favoriteRealmList);
                }

                else if(currentTab.equalsIgnoreCase("playlists")){
                    // search on playlists
                    searchPlaylist(
                            LibraryActivity.this, query);
                }

                else if(currentTab.equalsIgnoreCase("local")){
                    // search on local files
                    searchLocal(
                            LibraryActivity.this, query);
                }

                // Returning false leaves the SearchView's default handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {

                if(currentTab.equalsIgnoreCase("history")){
                    RealmList<History>
                            historyRealmList =
                            DataUtils.getHistoryByTitle(query);
                    showHistory(historyRealmList);
                }

                else if(currentTab.equalsIgnoreCase("favorites")){
                    RealmList<Favorite> favoriteRealmList =
                            DataUtils.getFavoritesByTitle(query);
                    showFavorites(favoriteRealmList);
                }

                else if(currentTab.equalsIgnoreCase("playlists")){
                    // search on playlists
                    searchPlaylist(
                            LibraryActivity.this, query);
                }

                else if(currentTab.equalsIgnoreCase("local")){
                    // search on local files
                    searchLocal(
                            LibraryActivity.this, query);
                }

                searchView.clearFocus();

                return false;
            }
        });
    }

    // search playlist
    public static void searchPlaylist(LibraryActivity activity, String query){

        // filter playlist
        activity.filteredPlaylistItems.clear();

        // filter by contains
        for(MediaItem item : activity.playlistItems){

            // show if contains
            if(item.getTitle().toLowerCase().contains(
                    query.toLowerCase())){
                // Reached when the lower-cased title contains the lower-cased query, so "LOVE"
                // matches "Lovely Day". An empty query matches every item and brings back the
                // whole playlist.
                activity.filteredPlaylistItems.add(item);
            }
        }

        // update UI
        if(activity.filteredPlaylistItems.size() <= 0){
            // No match: the message names the selected playlist, or nothing after "on" when none
            // is selected.
            activity.noDataText.setVisibility(View.VISIBLE);
            activity.noDataText.setText(
                    ImageLoader.newBuilder("Currently, there is no data on ")
                            .append(activity.selectedPlaylist != null ?
                                    activity.selectedPlaylist.getTitle() : "")
                            .append(". \ud83d\ude25 Try to add a song.")
                            .toString());
        }

        else{
            activity.noDataText.setVisibility(View.VISIBLE);
            TextView countView = activity.noDataText;
            StringBuilder countText = ImageLoader.newBuilder("Found: ");
            ImageLoader.showCount(activity.filteredPlaylistItems,
                    countText, " items", countView);
        }

        activity.recyclerView.setNestedScrollingEnabled(true);
        // A new adapter over the reused filteredPlaylistItems list is installed each time and
        // assigned to adapter so downloadReceiver can refresh it.
        activity.adapter = new LibraryAdapter(activity,
                activity.filteredPlaylistItems);
        activity.recyclerView.setAdapter(activity.adapter);
    }

    // search in local files
    public static void searchLocal(LibraryActivity activity, String query){

        // filter local files
        activity.filteredLocalItems.clear();

        // filter by contains
        for(MediaItem item : activity.localItems){
            // show if contains
            if(item.getMediaId().toLowerCase().contains(query.toLowerCase())){
                // Local items are matched on their media id, not their title, using the same
                // case-insensitive contains test as playlist search.
                activity.filteredLocalItems.add(item);
            }
        }

        // update UI
        if(activity.filteredLocalItems.size() <= 0){
            activity.noDataText.setVisibility(View.VISIBLE);
            activity.noDataText.setText("Not found..");
        }

        else{
            activity.noDataText.setVisibility(View.VISIBLE);
            TextView countView = activity.noDataText;
            StringBuilder countText = ImageLoader.newBuilder("Found: ");
            ImageLoader.showCount(activity.filteredLocalItems,
                    countText, " items", countView);
        }

        activity.recyclerView.setNestedScrollingEnabled(true);
        activity.adapter = new LibraryAdapter(activity,
                activity.filteredLocalItems);
        activity.recyclerView.setAdapter(activity.adapter);
    }

    // request admob interstitial when eligible
    public void showInterstitialIfEligible(){

        // Shows nothing; it only passes the AdMob interstitial to ImageLoader.loadInterstitial.
        // interstitialAd exists here because onCreate created it under the same ad and
        // interstitial flags.
        if(config != null && config.isAdEnabled()
                && !config.isPremiumUser()
                && config.isAdIntersialLibraryEnabled()){

            // admob interstitial
            if(config != null && config.isAdTypeAdmobSecondActivity()){
                ImageLoader.loadInterstitial(interstitialAd);
            }
        }
    }

    // show applovin interstitial ads
    public void showApplovinInterstitial(){

        // This local interstitialAd shadows the AdMob field of the same name, so every call below
        // refers to the AppLovin dialog; its listeners only log.
        final AppLovinInterstitialAdDialog interstitialAd = AppLovinInterstitialAd
                .create(AppLovinSdk.getInstance(this), LibraryActivity.this);

        // set listener on applovin interstitial
        interstitialAd.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {
                LogUtils.log("Applovin interstitial ads displayed..");
            }

            @Override
            public void adHidden(AppLovinAd appLovinAd) {
                LogUtils.log("Applovin interstitial ads hidden..");
            }
        });
        interstitialAd.setAdClickListener(new AppLovinAdClickListener() {
            @Override
            public void adClicked(AppLovinAd appLovinAd) {
                LogUtils.log("Applovin interstitial ads clicked..");
            }
        });
        interstitialAd.setAdVideoPlaybackListener(new AppLovinAdVideoPlaybackListener() {
            @Override
            public void videoPlaybackBegan(AppLovinAd appLovinAd) {
                LogUtils.log("Applovin interstitial ads video began..");
            }

            @Override
            public void videoPlaybackEnded(AppLovinAd appLovinAd, double v, boolean b) {
                LogUtils.log("Applovin interstitial ads video end..");
            }
        });
        // Renders the ad stored in applovinAd.
        interstitialAd.showAndRender(applovinAd);
    }

    // show interstitial ads
    public void showInterstitialAd(){

        // Shows an interstitial on the configured Startapp, Unity or AppLovin network. AdMob is
        // not among these branches; AdMob interstitials are shown from openPlayerActivity. Premium
        // users and disabled ads get nothing.
        if(config != null && config.isAdEnabled() &&
                !config.isPremiumUser()
                && config.isAdIntersialLibraryEnabled()){

            // startapp ads
            if(config != null && config.getAdTypeSecondActivity() != null &&
                    config.getAdTypeSecondActivity().equalsIgnoreCase("STARTAPP")){

                StartAppAd.showAd(LibraryActivity.this);
            }

            // unity ads
            else if(config != null && config.getAdTypeSecondActivity() != null &&
                    config.getAdTypeSecondActivity().equalsIgnoreCase("UNITY")){

                // Unity only shows the "video" placement once it is ready; otherwise nothing
                // happens and nothing is retried.
                if(UnityAds.isReady("video")){
                    UnityAds.show(LibraryActivity.this,
                            "video");
                }
            }

            else if(config != null && config.getAdTypeSecondActivity() != null &&
                    config.getAdTypeSecondActivity().equalsIgnoreCase("APPLOVIN")){
                showApplovinInterstitial();
            }
        }
    }

    // MediaPlayerService service bind action
    public final void bindAudioService(){
        // BIND_AUTO_CREATE starts the service if it is not running. This is called from onStart,
        // onResume and playList, so binding can be requested more than once; the connection
        // arrives through onServiceConnected.
        try {
            Intent intent = new Intent(LibraryActivity.this,
                    AudioPlayerService.class);
            bindService(intent, LibraryActivity.this,
                    BIND_AUTO_CREATE);
        } catch (Exception e) {
            Toast.makeText(LibraryActivity.this,
                    "An error occured while running a service",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // bind to mediaplayerservice
        bindAudioService();
    }

    // pause app lifecycle
    @Override
    public void onPause() {
        // Unbinds the service and stops listening for download results while the activity is in
        // the background; onResume restores both.
        super.onPause();

        // unbind mediaplayerservice service
        unbindService(LibraryActivity.this);

        // unregister downloader receiver
        try{
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, for example when registration failed in onResume; the catch absorbs
            // that.
            unregisterReceiver(downloadReceiver);
        } catch (Exception e){}
    }

    @Override
    public void onResume() {
        super.onResume();

        // bind mediaplayerservice
        bindAudioService();

        // register receiver
        try{
            // The action must match the one the download sender broadcasts. The receiver is
            // registered here and removed in onPause, so results are only handled while the
            // activity is resumed.
            IntentFilter downloadReceiverIntent =
                    new IntentFilter(
                            "receive_download_file_mp3downloader_mp3juice_bajol");
            // RECEIVER_NOT_EXPORTED, available from API 33, keeps broadcasts from other apps out;
            // older versions use the two-argument form.
            if (Build.VERSION.SDK_INT >= 33) {
                registerReceiver(downloadReceiver,
                        downloadReceiverIntent, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(downloadReceiver,
                        downloadReceiverIntent);
            }
        } catch (Exception e){}

        // check media player is ready
        if(audioService != null && player != null){

            // Only reached when a player was already set, which means on a resume after the
            // service connected. The player is read again from the service in case it changed
            // while paused, and the views are rebuilt.
            player = audioService.getPlayer();

            if(player != null){
                try {
                    setupPlayer();
                } catch (Exception e) {
                    Toast.makeText(LibraryActivity.this, "An error occured.", Toast.LENGTH_SHORT).show();
                }
            }
        }

        // unity ads
        if(config != null && config.isAdEnabled() &&
                !config.isPremiumUser()
                && !config.isAdTypeAdmobSecondActivity()
                && config.isAdLibraryEnabled()
                && config.getAdTypeSecondActivity() != null
                && config.getAdTypeSecondActivity().equalsIgnoreCase("UNITY")){
            // The Unity banner is reloaded on each resume under the same conditions as in
            // onCreate; loadUnityBanner removes the previous banner first.
            LogUtils.log("Reinitializing existing banner..");
            loadUnityBanner();
        }
    }

    // Service connected listener
    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // bind service
        AudioPlayerService.MyBinder binder =
                (AudioPlayerService.MyBinder) iBinder;
        // The binder is cast to AudioPlayerService.MyBinder, so this connection only works with
        // that service.
        audioService = binder.getService();
        // set bounding to true
        serviceBound = true;
        player = audioService.getPlayer();
        // setupPlayer runs before the pending request, so the views, shuffle and repeat exist
        // before playList sets the player.
        setupPlayer();

        // if anything to pending to play
        if (pendingPlay && pendingList.size() > 0) {
            // pendingPlay is cleared first so a later reconnection does not replay the queued
            // list.
            pendingPlay = false;
            playList(pendingList, pendingIndex);
        }
    }

    @Override
    public void onDestroy() {
        // Removes the listener from the player that received it, which was obtained from the
        // service, so that player stops calling into this finished activity. onPause has usually
        // unregistered the receiver already, and the catch absorbs the repeat.
        super.onDestroy();

        // detach the player listener held by this activity
        if(playerListenerOwner != null && playerListener != null)
            playerListenerOwner.removeListener(playerListener);
        
        // unregister downloader receiver
        try{
            unregisterReceiver(downloadReceiver);
        } catch (Exception e) {}
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        // set bounding to false
        serviceBound = false;
        // Android calls this when the connection to the service is lost unexpectedly, not after a
        // normal unbindService.
        audioService = null;
    }

    // load unity ads
    public void loadUnityBanner() {

        // Unity placement "banner" at a fixed 320 by 50 size. A new BannerView is built on every
        // call, and its listener only logs.
        unityBanner = new BannerView(this,
                "banner", new UnityBannerSize(320, 50));
        // set listener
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
            public void onBannerFailedToLoad(BannerView bannerView,
                                             BannerErrorInfo info) {
                LogUtils.log(ImageLoader.newBuilder(
                        "Unity banner ads is failed to load.. error: ")
                        .append(info.errorCode)
                        .append(" - ")
                        .append(info.errorMessage)
                        .toString());
            }

            @Override
            public void onBannerLeftApplication(BannerView bannerView) {
                LogUtils.log("Unity banner ads is onbannerleftapp..");
            }
        });

        // Banners added to the Unity layout by an earlier call are cleared before the new one is
        // added.
        if(unityAdsLayout.getChildCount() > 0){
            unityAdsLayout.removeAllViews();
        }

        unityAdsLayout.addView(unityBanner);
        // load ads
        unityBanner.load();
    }

    // setup audio player views
    public final void setupPlayer(){

        // Builds the mini player. The controls stay visible, the view is hidden when there is no
        // player, and the title and thumbnail open PlayerActivity; with a player, the listener,
        // title, shuffle and repeat are applied. It expects audioService to be set, and its
        // callers, onServiceConnected and onResume, only call it then.
        playerView.setUseController(true);
        playerView.showController();
        playerView.setControllerAutoShow(true);
        playerView.setControllerHideOnTouch(false);

        playerView.setPlayer(player);

        // When there is no player the player view is hidden and the player steps below are
        // skipped.
        if(player == null) playerView.setVisibility(View.GONE);
        else{
            playerView.setVisibility(View.VISIBLE);
        }
        // now playing title
        nowPlayingTitle = findViewById(R.id.textViewSongTitle);
        // Marquee scrolling on a TextView needs both single-line mode and the view being selected,
        // which is why all three calls are made.
        nowPlayingTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        nowPlayingTitle.setSelected(true);
        nowPlayingTitle.setSingleLine(true);
        nowPlayingTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPlayerActivity();
            }
        });

        // thumbnail Image View
        thumbnailView = findViewById(R.id.iv_thumbnail_playnow);
        setNowPlayingTitle(
                audioService.getTitleSongNowPlaying());

        // load the thumbnail of the current song
        if(player != null &&
                audioService.currentSongList() != null &&
                audioService.currentSongList().size() > 0){
            try{
                // The thumbnail is the image of the song at the player's current window index. Any
                // failure, such as that index falling outside the service's list, is swallowed and
                // the previous image stays.
                Glide.with(LibraryActivity.this)
                        .load(audioService
                                .currentSongList()
                                .get(player.getCurrentWindowIndex()).getImageUrl())
                        .placeholder(R.drawable.ic_musical_note)
                        .transform(new CircleCrop())
                        .transition(DrawableTransitionOptions.withCrossFade(100))
                        .into(thumbnailView);
            } catch (Exception e) { }
        }

        else{
            // default empty
            try{
                // No song list: the default music icon is shown, cropped to a circle like the song
                // thumbnails.
                Glide.with(LibraryActivity.this)
                        .load(R.drawable.iconmusic)
                        .placeholder(R.drawable.ic_musical_note)
                        .transform(new CircleCrop())
                        .transition(DrawableTransitionOptions.withCrossFade(100))
                        .into(thumbnailView);
            } catch (Exception e) { }
        }

        thumbnailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPlayerActivity();
            }
        });


        // exoplayer listener
        if(player == null) return;
        // attachPlayerListener removes the listener from its previous player first, so repeated
        // setupPlayer calls leave exactly one listener.
        attachPlayerListener();
        setNowPlayingTitle(audioService.getTitleSongNowPlaying());

        // set player shuffle
        boolean isShuffleEnabled = DataUtils.getBooleanPref(
                "player_options_shuffle");
        // Shuffle and repeat come from saved preferences, so the mini player restores options
        // chosen elsewhere.
        player.setShuffleModeEnabled(isShuffleEnabled);

        // set repeat mode
        int repeatMode = DataUtils.getIntPref(
                "player_options_repeat");
        // The stored int goes straight to ExoPlayer, whose repeat values are 0 off, 1 repeat one
        // and 2 repeat all.
        player.setRepeatMode(repeatMode);
    }


    // permission request on denied
    public void requestFilePermission(){

        // show dialog
        AlertDialog.Builder mBuilder = new MaterialAlertDialogBuilder(LibraryActivity.this);
        // Non-cancelable dialog. OK asks only for the storage permissions not yet granted, and No
        // shows a warning toast.
        mBuilder.setCancelable(false);
        mBuilder.setTitle("Enable file permission");
        mBuilder.setMessage("We need grant to write downloaded files to the storage. Enable file permission?");
        mBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // request file permission
                List<String> deniedPermissions = new ArrayList<>();
                List<String> permissionsNeeded = new ArrayList<>();

                // Each check adds its permission to permissionsNeeded when it is not granted.
                if (!checkAndCollectPermission(permissionsNeeded,
                        permission.READ_EXTERNAL_STORAGE))
                    deniedPermissions.add("Read Files");
                if (!checkAndCollectPermission(permissionsNeeded,
                        permission.WRITE_EXTERNAL_STORAGE))
                    deniedPermissions.add("Write Files");

                // permission needed is available
                if (permissionsNeeded.size() > 0) {
                    // Request code 124 identifies this request; nothing is requested when both
                    // permissions are already granted.
                    ActivityCompat.requestPermissions(LibraryActivity.this,
                            permissionsNeeded
                                    .toArray(new String[permissionsNeeded.size()]),
                            124);
                }
            }
        });
        mBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(LibraryActivity.this,
                        "Please allow the files permission. " +
                                "Main features will not working properly.",
                        Toast.LENGTH_SHORT).show();
            }
        });

        mBuilder.show();
    }

    // activity result methods
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request code 124: OK shows thanks, cancelled opens requestFilePermission again, and
        // any other result warns that main features need the permission.
        super.onActivityResult(requestCode, resultCode, data);
        // permission request activity result
        if (requestCode == 124) {
            if (resultCode == Activity.RESULT_OK) {
                // permission OK!
                Toast.makeText(LibraryActivity.this,
                        "Thanks. Permission granted",
                        Toast.LENGTH_SHORT).show();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                requestFilePermission();
            }
            else {
                // permission not granted
                Toast.makeText(LibraryActivity.this,
                        "Please allow the files permission. " +
                                "Main features will not working properly.",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    // collect permission
    public boolean checkAndCollectPermission(
            List<String> permissionsNeeded, String permissionString) {
        // Adds the permission to permissionsNeeded whenever it is not granted, and returns false
        // only when it is not granted and no rationale should be shown. Granted returns true with
        // nothing added; denied with rationale adds it and returns true; denied without rationale
        // adds it and returns false.
        if (ContextCompat.checkSelfPermission(
                LibraryActivity.this,
                permissionString) != PackageManager.PERMISSION_GRANTED) {
            permissionsNeeded.add(permissionString);
            if (!ActivityCompat
                    .shouldShowRequestPermissionRationale(LibraryActivity.this,
                            permissionString))
                return false;
        }
        return true;
    }

    // open player activity
    public void openPlayerActivity(){

        // show ads at random
        if(AppUtils.coinFlip()){
            // When AppUtils.coinFlip is true, an interstitial is tried first, only for non-premium
            // users with library interstitials on. With AdMob a loaded ad is shown; otherwise a
            // reload is requested and a second coin flip may show the rate dialog. The other
            // networks show their own ad.
            if(config != null && config.isAdEnabled() &&
                    !config.isPremiumUser()
                    && config.isAdIntersialLibraryEnabled()){

                if(config.isAdTypeAdmobSecondActivity()){
                    if(interstitialAd.isLoaded()) interstitialAd.show();
                    else{
                        // if interstitial is not loaded yet
                        showInterstitialIfEligible();
                        if(AppUtils.coinFlip()){
                            // show rating ads options
                            AppRateHelper.showRateDialog(
                                    LibraryActivity.this, config);
                        }
                    }
                }

                else if(config != null && config.getAdTypeSecondActivity() != null &&
                        config.getAdTypeSecondActivity().equalsIgnoreCase("STARTAPP")){
                    StartAppAd.showAd(LibraryActivity.this);
                }
                
                else if(config != null && config.getAdTypeSecondActivity() != null &&
                        config.getAdTypeSecondActivity().equalsIgnoreCase("UNITY")){
                    if(UnityAds.isReady("video")){
                        UnityAds.show(LibraryActivity.this,
                                "video");
                    }
                }
                
                else if(config != null && config.getAdTypeSecondActivity() != null &&
                        config.getAdTypeSecondActivity().equalsIgnoreCase("APPLOVIN")){
                    showApplovinInterstitial();
                }
            }
        }

        // starting new activity
        Intent open = new Intent(LibraryActivity.this, PlayerActivity.class);
        // PlayerActivity starts whatever the ad outcome; afterwards the title and thumbnail are
        // refreshed from the player's state, which needs player to be set.
        startActivity(open);

        // update title and thumbnail for the playback state
        updatePlaybackState(player.getPlaybackState());
    }

    // set now playing title
    public final void setNowPlayingTitle(String title){
        // A null title or a missing view is ignored and the previous text stays.
        if(nowPlayingTitle != null && title != null)
            nowPlayingTitle.setText(title);
    }

    // update audio buffer/player state
    public void updatePlaybackState(int playbackState){
        // playbackState uses ExoPlayer's codes: 1 idle, 2 buffering, 3 ready, 4 ended. Buffering
        // puts "Buffering.." before the title and loads the thumbnail, ready shows the plain title
        // and thumbnail, and idle shows a hint. Ended or any other value shows "Player stopped.",
        // and exceptions are swallowed, leaving the views as they were.
        try {
            // update ready, buffer or idle UI
            if(playbackState == 2){
                // buffering
                nowPlayingTitle.setText("Buffering.. " +
                        audioService.getTitleSongNowPlaying());

                Glide.with(LibraryActivity.this)
                        .load(audioService
                                .currentSongList()
                                .get(player.getCurrentWindowIndex()).getImageUrl())
                        .placeholder(R.drawable.ic_musical_note)
                        .transform(new CircleCrop())
                        .transition(DrawableTransitionOptions.withCrossFade(100))
                        .into(thumbnailView);
            }

            else if(playbackState == 3) {
                // player is playing
                setNowPlayingTitle(
                        audioService.getTitleSongNowPlaying());
                Glide.with(LibraryActivity.this)
                        .load(audioService
                                .currentSongList()
                                .get(player.getCurrentWindowIndex()).getImageUrl())
                        .placeholder(R.drawable.ic_musical_note)
                        .transform(new CircleCrop())
                        .transition(DrawableTransitionOptions.withCrossFade(100))
                        .into(thumbnailView);

            }

            // player is idle
            else if(playbackState == 1){
                if(nowPlayingTitle != null)
                nowPlayingTitle.setText("Player is idle. Try to play a song!");
            }

            else{
                if(nowPlayingTitle != null)
                nowPlayingTitle.setText("Player stopped.");
            }
        } catch (Exception e) {}
    }

    // collect history items
    public final void collectHistory(RealmList<History> history){
        // Clears first, so repeated calls never duplicate entries; the order follows the Realm
        // list.
        historyItems.clear();
        for(History item : history){
            historyItems.add(item.getMediaItem());
        }
    }

    // collect favorites items
    public final void collectFavorites(RealmList<Favorite> history){
        // Same pattern as collectHistory for favorites: clear, then copy each entry's media item
        // in order.
        favoriteItems.clear();
        for(Favorite item : history){
            favoriteItems.add(item.getMediaItem());
        }
    }

    // load history from database
    public void loadHistory(){
        // History comes from DataUtils.getRecentHistory, and a null result is treated as empty;
        // either way a fresh adapter over historyItems is installed.
        if(DataUtils.getRecentHistory() != null){
            RealmList<History>
                    historyRealmList =
                    DataUtils.getRecentHistory();
            collectHistory(historyRealmList);

            if(historyItems.size() <= 0){
                noDataText.setVisibility(View.VISIBLE);
                noDataText.setText("Currently, there is no data on History. \ud83d\ude25 Try to play a song.");
            }

            else{
                noDataText.setVisibility(View.VISIBLE);
                TextView countView = noDataText;
                StringBuilder countText = ImageLoader.newBuilder("Found: ");
                ImageLoader.showCount(historyItems,
                        countText, " items", countView);
            }

            adapter = new LibraryAdapter(LibraryActivity.this,
                    historyItems);
            recyclerView.setAdapter(adapter);
        }

        // set empty
        else{

            // clear data
            historyItems.clear();

            noDataText.setVisibility(View.VISIBLE);
            noDataText.setText("Currently, there is no data on History. \ud83d\ude25 Try to play a song.");

            adapter = new LibraryAdapter(LibraryActivity.this,
                    historyItems);
            recyclerView.setAdapter(adapter);
        }
    }

    // load favorites from database, most recently played first
    public void loadFavorites(){
        // Favorites are queried here from a Realm instance instead of through DataUtils. On any
        // failure the catch closes the instance and rethrows; on success it is closed after the
        // results are copied into a RealmList.
        RealmList<Favorite> favoriteRealmList1
                = null;
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            // query the favorite table
            RealmResults<Favorite> favoriteResults =
                    realm.where(Favorite.class).findAll();
            RealmResults<Favorite> favoriteRealmList =
                    favoriteResults.sort("recentlyPlayed", Sort.DESCENDING);

            // Left null when there are no favorites, which sends the code below to the empty
            // branch.
            if(favoriteRealmList.size() > 0){
                favoriteRealmList1
                        = new RealmList<>();
                // subList(0, size) takes every result, so the RealmList holds the whole sorted
                // set.
                favoriteRealmList1
                        .addAll(favoriteRealmList.
                                subList(0, favoriteRealmList.size()));
            }
        } catch (Throwable e) {
            if (realm != null) {
                realm.close();
            }
            throw e;
        }
        realm.close();

        // if favoriteRealmList not null, show data
        if(favoriteRealmList1 != null){
            // collect favorites
            collectFavorites(favoriteRealmList1);

            // update UI
            if(favoriteItems.size() <= 0){
                noDataText.setVisibility(View.VISIBLE);
                noDataText.setText("Currently, there is no data on Favorites. \ud83d\ude25 Try to favorite a song.");
            }

            else{
                noDataText.setVisibility(View.VISIBLE);
                TextView countView = noDataText;
                StringBuilder countText = ImageLoader.newBuilder("Found: ");
                ImageLoader.showCount(favoriteItems,
                        countText, " items", countView);
            }

            adapter = new LibraryAdapter(LibraryActivity.this,
                    favoriteItems);
            recyclerView.setAdapter(adapter);
        }

        // set empty
        else{
            favoriteItems.clear();
            noDataText.setVisibility(View.VISIBLE);
            noDataText.setText("Currently, there is no data on Favorites. \ud83d\ude25 Try to favorite a song.");

            adapter = new LibraryAdapter(LibraryActivity.this,
                    favoriteItems);
            recyclerView.setAdapter(adapter);
        }
    }

    // show history & collect to personal data
    public void showHistory(RealmList<History> historyRealmList){
        // Shows a history search result: status text first, then the list refill and a new
        // adapter. A null list throws on size, and the catch leaves the screen unchanged.
        try{
            // show history
            if(historyRealmList.size() <= 0){
                noDataText.setVisibility(View.VISIBLE);
                noDataText.setText("Currently, there is no data on History. \ud83d\ude25 Try to play a song.");
            }

            else{
                noDataText.setVisibility(View.VISIBLE);
                // The count comes straight from the list size, so 3 matches give "Found: 3 items".
                noDataText.setText("Found: " + historyRealmList.size() + " items");
            }

            collectHistory(historyRealmList);
            recyclerView.setNestedScrollingEnabled(true);
            adapter = new LibraryAdapter(LibraryActivity.this,
                    historyItems);
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {}
    }

    // show favorites & collect to personal data
    public void showFavorites(RealmList<Favorite> favoriteRealmList){
        // Unlike the other show methods, a non-empty result hides the status text instead of
        // showing a count.
        try{
            // show favorites
            if(favoriteRealmList.size() <= 0){
                noDataText.setVisibility(View.VISIBLE);
                noDataText.setText("Currently, there is no data on Favorites. \ud83d\ude25 Try to favorite a song.");
            }

            else{
                noDataText.setVisibility(View.GONE);
            }

            collectFavorites(favoriteRealmList);
            recyclerView.setNestedScrollingEnabled(true);
            adapter = new LibraryAdapter(LibraryActivity.this,
                    favoriteItems);
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {}
    }

    // show playlist & collect to personal data
    public void showPlaylistItems(RealmResults<PlaylistItem> playlistItemList){
        // Replaces playlistItems with the media items of a sorted playlist, which searchPlaylist
        // later filters.
        try{
            // show playlist items
            if(playlistItemList.size() <= 0){
                noDataText.setVisibility(View.VISIBLE);
                noDataText.setText("Currently, there is no data on this playlist. \ud83d\ude25 Try to add a song.");
            }

            else{
                noDataText.setVisibility(View.VISIBLE);
                noDataText.setText("Found: " + playlistItemList.size() + " items");
            }

            playlistItems.clear();

            for(PlaylistItem item : playlistItemList){
                playlistItems.add(item.getMediaItem());
            }

            recyclerView.setNestedScrollingEnabled(true);
            adapter = new LibraryAdapter(LibraryActivity.this,
                    playlistItems);
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {}
    }

    // save selected item and show current playlist on dialog
    public void showAddToPlaylistDialog(MediaItem item){
        // Stores the item, then lists every playlist in the bottom sheet with a fresh adapter that
        // receives the item.
        this.selectedItem = item;
        RealmResults<PlaylistPost> playlistPosts =
                DataUtils.getPlaylistPosts();
        playlistOptionsAdapter = new PlaylistDialogAdapter(
                LibraryActivity.this,
                playlistPosts,
                this.selectedItem);
        playlistRecyclerView.setAdapter(playlistOptionsAdapter);
        playlistDialog.show();
    }

    /**
     * With addToPlaylist false, the options sheet is closed after creation and reopened for
     * selectedItem, so the new playlist appears in it. With true, the spinner is reloaded and a
     * toast confirms. The title goes to DataUtils.addPlaylistPost as typed, even when it is empty.
     */
    public void showCreatePlaylistDialog(boolean addToPlaylist){
        // build alert
        createPlaylistDialog =
                new MaterialAlertDialogBuilder(LibraryActivity.this);

        View createView = getLayoutInflater().inflate(
                R.layout.layout_playlist_create_new, null);
        createPlaylistDialog.setView(createView);
        createPlaylistDialog.setCancelable(true);
        createPlaylistDialog.setTitle(R.string.text_add_new_playlist);

        final EditText playlistNameEditText =
                createView.findViewById(R.id.editText_playlist_title);
        createPlaylistDialog.setPositiveButton("Create",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String title = playlistNameEditText.getText().toString();
                        DataUtils.addPlaylistPost(title);
                        // add item to a playlist while creating a new
                        if(!addToPlaylist){
                            playlistDialog.dismiss();
                            showAddToPlaylistDialog(selectedItem);
                        }

                        // show created successfully
                        else{
                            // reload playlists on current page
                            reloadPlaylists(LibraryActivity.this);
                            Toast.makeText(LibraryActivity.this, title + " created successfully", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        createPlaylistDialog.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        createPlaylistDialog.show();
    }

    // Methods for Player delegation

    public void playList(ArrayList<MediaItem> collectedSong, int position){

        // With the service bound, the service builds the player for the list and start position,
        // the view is shown and the listener moves onto the new player. Otherwise binding is
        // requested and the request is queued for onServiceConnected; a second call before
        // connection overwrites the first.
        if(serviceBound){
            playerView.setVisibility(View.VISIBLE);

            // get player instance
            player =
                    audioService.getplayerInstance(collectedSong,
                            position, "elsesupport");
            playerView.setPlayer(player);
            // The previous listener is removed before a new one is attached.
            attachPlayerListener();
        }

        // queue until the service is bound
        else{
            bindAudioService();
            pendingPlay = true;
            pendingList = collectedSong;
            pendingIndex = position;
        }
    }

    // replace the activity's player listener with one on the current player
    private void attachPlayerListener(){
        // Removes the listener from the player that held it, creates a new one on player and
        // records player as its owner; it expects player to be non-null.
        if(playerListenerOwner != null && playerListener != null)
            playerListenerOwner.removeListener(playerListener);
        playerListener = new LibraryPlayerListener(LibraryActivity.this);
        player.addListener(playerListener);
        playerListenerOwner = player;
    }

    // media item & download link
    public void startDownload(final MediaItem mediaItem){

        // Shows a toast, then resolves a download link through YExtractor with the current config;
        // when extraction finishes, the item is broadcast to start the download.
        Toast.makeText(this,
                ImageLoader.newBuilder(
                        "Starting download: ")
                        .append(mediaItem.getTitle())
                        .append(".\n")
                        .append("See download progress on the notification.")
                        .toString(),
                Toast.LENGTH_LONG).show();

        // download using extractor
        final YExtractor extractor =
                new YExtractor(
                        config,
                        new YExtractor.ExtractorListner() {
                    @Override
                    public void onExtractionDone(List<YMedia> ySubList) {

                        // The last YMedia in the list wins; an empty list leaves the link as an
                        // empty string.
                        String dl = "";
                        for (YMedia media : ySubList)
                            dl = media.getUrl();

                        // set item to medialink
                        mediaItem.setDownloadLinkFast(dl);
                        // The same link is stored as both the download and the track URL, and the
                        // item is marked for fast download.
                        mediaItem.setTrackUrl(dl);
                        mediaItem.setFastDl(true);

                        // start download
                        Intent intent = new Intent(
                                "start_download_file_mp3downloader_mp3juice_bajol");
                        // setPackage limits the broadcast to receivers in this app.
                        intent.setPackage(getPackageName());
                        intent.putExtra("media_item", mediaItem);
                        sendBroadcast(intent);
                    }

                    @Override
                    public void onExtractionGoesWrong(ExtractorException e) {

                        // On extraction failure the same start broadcast is sent, with the item
                        // unchanged and no extracted link.
                        Intent intent = new Intent(
                                "start_download_file_mp3downloader_mp3juice_bajol");
                        intent.setPackage(getPackageName());
                        intent.putExtra("media_item", mediaItem);
                        sendBroadcast(intent);
                    }

                    @Override
                    public void onStart(boolean b) {}
                });
        ImageLoader.startExtraction(mediaItem, extractor.useDefaultLogin());
    }
}
