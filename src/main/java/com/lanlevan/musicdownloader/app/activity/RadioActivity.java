/*
 * Shows two song feeds, a global chart taken from a radio-station endpoint and a trending list for
 * the user's country, and lets the user play, queue, download, favorite or file each song into a
 * playlist. Playback runs in AudioPlayerService: the activity binds to it on start and resume,
 * takes its player in onServiceConnected, and keeps any play request made before the bind in the
 * pending fields until the connection arrives. A song gets its playable link from YExtractor
 * before it is played or downloaded. After each play request, up to four more songs are fetched
 * and broadcast to the queue, chosen by the saved autoplay option (Random, Related or Sequential).
 * The field state ("stateGlobal" or "stateLocal") picks which cached list the play button, menu
 * actions and recommendations use, and ConfApp decides which ad network, if any, fills the banner
 * and interstitial slots.
 */
package com.lanlevan.musicdownloader.app.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.lanlevan.download.mp3juice.R;
import com.lanlevan.musicdownloader.app.api.ConfApp;
import com.lanlevan.musicdownloader.app.api.IpResponse;
import com.lanlevan.musicdownloader.app.api.RequestAPI;
import com.lanlevan.musicdownloader.app.ext.ExtractorException;
import com.lanlevan.musicdownloader.app.ext.YExtractor;
import com.lanlevan.musicdownloader.app.ext.YMultiItemExtractor;
import com.lanlevan.musicdownloader.app.ext.model.YMedia;
import com.lanlevan.musicdownloader.app.ext.utils.LogUtils;
import com.lanlevan.musicdownloader.app.model.MediaItem;
import com.lanlevan.musicdownloader.app.model.PlaylistPost;
import com.lanlevan.musicdownloader.app.model.RadioItem;
import com.lanlevan.musicdownloader.app.model.SearchResponse;
import com.lanlevan.musicdownloader.app.model.SongItem;
import com.lanlevan.musicdownloader.app.model.SongsResponse;
import com.lanlevan.musicdownloader.app.service.AudioPlayerService;
import com.lanlevan.musicdownloader.app.utils.JdkmdenJav;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.chip.Chip;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import app.callbacks.AdLoadListener;
import app.callbacks.CreatePlaylistClickListener;
import app.callbacks.RadioEventListener;
import app.callbacks.RadioDismissListener;
import app.callbacks.RadioRefreshTask;
import app.callbacks.RadioUnityAdsListener;

import app.ui.adapter.PlaylistDialogAdapter;
import app.ui.adapter.RadioAdapter;

import app.data.util.AppFlags;
import app.data.util.AppUtils;
import app.data.util.DataUtils;

import com.shared.text.util.ImageLoader;
import app.rating.AppRateHelper;

import io.realm.RealmResults;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The activity is its own ServiceConnection, so the same object is passed to bindService and
 * unbindService, and the two connection callbacks keep audioService and serviceBound in step with
 * the binding.
 */
public class RadioActivity extends AppCompatActivity implements ServiceConnection {

    /**
     * Set by playFromSongList to the song the user last asked to play; recommendRandom compares
     * candidate media ids against it.
     */
    public MediaItem currentItem;

    /**
     * Null until onServiceConnected and set back to null on disconnect; updateThumbnail and
     * setupPlayerView dereference it without a check, so they must run only after a connection.
     */
    public AudioPlayerService audioService;

    public Toolbar toolbar;
    public PlayerView playerView;
    /**
     * Comes from the service, either its current player or a new one returned by getplayerInstance
     * in playList; the activity only attaches views and listeners to it.
     */
    public SimpleExoPlayer player;
    public ImageView thumbnailView;
    public TextView songTitleText;
    public RecyclerView recyclerView;
    public TextView noDataText;

    public FloatingActionButton playFab;

    /**
     * Both defaults are replaced in onCreate from PackageManager; if that lookup throws,
     * appVersion becomes "0.0" and packageName keeps its default, because packageName is assigned
     * after the versionName read.
     */
    public String packageName = "emptypackageName";
    public String appVersion = "emptyappVersion";
    public ProgressBar loadingBar;

    /**
     * Holds "stateGlobal" or "stateLocal", compared case-insensitively everywhere, and is
     * persisted under the saved_radio_state preference so the chosen feed survives restarts.
     */
    public String state = "stateGlobal";

    /**
     * Per-feed caches: the loaders fetch only while a list is empty, and once filled a later load
     * just rebinds the cached list to a new adapter.
     */
    public List<MediaItem> globalSongs = new ArrayList<>();
    public List<MediaItem> localSongs = new ArrayList<>();

    public Chip globalChip, localChip;

    /**
     * The item the playlist bottom sheet was last opened for.
     */
    public MediaItem pendingItem;

    public RecyclerView playlistRecycler;
    public BottomSheetDialog playlistDialog;
    public PlaylistDialogAdapter playlistAdapter;

    /**
     * Set by playList when the service is not yet bound; onServiceConnected plays pendingQueue
     * from pendingIndex and clears the flag.
     */
    public boolean pendingPlay = false;
    /**
     * Also used by playSong's local branch as a growing list of every song the user chose to play;
     * playList may replace it with the caller's list.
     */
    public ArrayList<MediaItem> pendingQueue = new ArrayList<>();
    public int pendingIndex = 0;

    /**
     * A new adapter is built on every load, and updateAdapterItem writes directly into its items
     * list.
     */
    public RadioAdapter songAdapter;

    public boolean serviceBound = false;

    /**
     * Both are read from DataUtils once in onCreate; with config null, every ad path and every
     * feed load is skipped.
     */
    public ConfApp config;
    public IpResponse ipResponse;

    public MaterialAlertDialogBuilder alertBuilder;

    public AdView adView;
    public Banner startAppBanner;
    public RelativeLayout unityBannerLayout;
    public BannerView unityBanner;

    /**
     * Holds the AdMob AdRequest passed to adView.loadAd, despite the listener-like name.
     */
    public AdRequest bannerAdListener;
    public InterstitialAd interstitialAd;

    /**
     * The AppLovin ad handed to showAndRender by showAppLovinInterstitial.
     */
    public AppLovinAd appLovinAd;

    /**
     * One shared instance, so each attach can remove it first and avoid registering it twice on
     * the same player.
     */
    private final RadioEventListener playerEventListener = new RadioEventListener(this);

    static {
        // Runs once when the class is initialized; if the native library cannot be loaded, an
        // UnsatisfiedLinkError is thrown before any activity instance exists.
        System.loadLibrary("realm-lib-sok");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radio);

        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.recyclerView);

        noDataText = findViewById(R.id.textViewNoData);
        playFab = findViewById(R.id.fab_play);

        globalChip = (Chip) findViewById(R.id.chip_global);
        localChip = findViewById(R.id.chip_local);

        loadingBar = findViewById(R.id.progressBarLoading);
        playerView = findViewById(R.id.playerView);

        // The playlist bottom sheet is built once here and reused; showPlaylistDialog only swaps
        // its adapter and shows it.
        playlistDialog = new BottomSheetDialog(this);
        View playlistDialogView = getLayoutInflater().inflate(R.layout.layout_playlist_options_dialog, null);
        playlistDialog.setContentView(playlistDialogView);

        Button newPlaylistBtn = playlistDialogView.findViewById(R.id.btn_new_playlist);
        playlistRecycler = playlistDialogView.findViewById(R.id.recyclerView);
        LinearLayoutManager llm = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        playlistRecycler.setLayoutManager(llm);

        playlistDialog.setOnDismissListener(new RadioDismissListener(this));

        newPlaylistBtn.setOnClickListener(new CreatePlaylistClickListener(this));

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle(getResources().getString(R.string.radio_text));
        toolbar.setTitleTextColor(Color.WHITE);


        // Listens for download results sent with this action; onPause unregisters it and onResume
        // registers it again, and a failing registration is ignored.
        try {
            IntentFilter filter = new IntentFilter("receive_download_file_mp3downloader_mp3juice_bajol");
            registerReceiver(downloadReceiver, filter);
        } catch (Exception ignored) {
        }

        // First run: with no saved feed, global is chosen, its chip is checked and the choice is
        // stored. Otherwise the saved state is used, and its chip is checked later when the feed
        // loads.
        if (DataUtils.getStringPref("saved_radio_state") == null) {
            state = "stateGlobal";
            globalChip.setChecked(true);
            DataUtils.saveString("saved_radio_state", "stateGlobal");
        } else {
            state = DataUtils.getStringPref("saved_radio_state");
        }

        try {
            appVersion = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
            packageName = this.getPackageName();
        } catch (Exception e) {
            appVersion = "0.0";
        }

        config = DataUtils.getConfApp();
        ipResponse = DataUtils.getIpResponse();

        adView = findViewById(R.id.adView);
        startAppBanner = findViewById(R.id.startAppBanner);
        unityBannerLayout = findViewById(R.id.layout_parent_bottom_unity_ads);

        // All ad setup needs ads enabled and a non-premium user; the network is chosen by a
        // case-insensitive match on getAdTypeSecondActivity.
        if (config != null && config.isAdEnabled() && !config.isPremiumUser()) {

            // Set ads service
            if (config != null && config.isAdTypeAdmobSecondActivity()) {
                // Admob initialization
                DataUtils.sendMessage(RadioActivity.this,
                        getString(R.string.google_admob_app_id));



            } else if (config != null && config.getAdTypeSecondActivity() != null &&
                    config.getAdTypeSecondActivity().equalsIgnoreCase("STARTAPP")) {

                // StartApp API Initialization
                if (config != null && config.getAdSaId() != null)
                    StartAppSDK.init(this, config.getAdSaId(), config.getAdSaReturnEnabled());
                else
                    StartAppSDK.init(this, getResources().getString(R.string.startapp_app_id),
                            config.getAdSaReturnEnabled());

                // config is known non-null here because of the outer check, so only the splash
                // flag decides whether StartApp's splash is turned off.
                if (!config.getAdSaSplashEnabled())
                    StartAppAd.disableSplash();

            } else if (config != null && config.getAdTypeSecondActivity() != null &&
                    config.getAdTypeSecondActivity().equalsIgnoreCase("UNITY")) {
                // UnityAds
                UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", new RadioUnityAdsListener(this),
                        AppFlags.debugEnabled);

            } else if (config != null && config.getAdTypeSecondActivity() != null &&
                    config.getAdTypeSecondActivity().equalsIgnoreCase("APPLOVIN")) {

            }

            // Banner placement: the matching network's banner is shown and the others are hidden,
            // and AdMob uses a request built by ImageLoader.buildAdRequest.
            if (config.isAdExplorePlaylistSongEnabled()) {

                // Set Ads type
                if (config != null && config.isAdTypeAdmobSecondActivity()) {
                    adView.setVisibility(View.VISIBLE);
                    startAppBanner.hideBanner();

                    bannerAdListener = ImageLoader.buildAdRequest(startAppBanner, 8);

                    // Start loading ads here...
                    adView.loadAd(bannerAdListener);


                } else if (config != null && config.getAdTypeSecondActivity() != null &&
                        config.getAdTypeSecondActivity().equalsIgnoreCase("STARTAPP")) {
                    startAppBanner.showBanner();
                    startAppBanner.setVisibility(View.VISIBLE);
                    adView.setVisibility(View.GONE);

                    if (unityBanner != null)
                        unityBanner.setVisibility(View.GONE);

                } else if (config != null && config.getAdTypeSecondActivity() != null &&
                        config.getAdTypeSecondActivity().equalsIgnoreCase("UNITY")) {


                    // Builds a fresh Unity banner into its own layout, then hides the StartApp and
                    // AdMob banners.
                    loadUnityBanner();

                    startAppBanner.hideBanner();
                    startAppBanner.setVisibility(View.GONE);
                    adView.setVisibility(View.GONE);


                } else if (config != null && config.getAdTypeSecondActivity() != null &&
                        config.getAdTypeSecondActivity().equalsIgnoreCase("APPLOVIN")) {
                    startAppBanner.hideBanner();
                    startAppBanner.setVisibility(View.GONE);
                    adView.setVisibility(View.GONE);

                    if (unityBanner != null)
                        unityBanner.setVisibility(View.GONE);

                    // The AppLovin banner is created here and added to its own parent layout; it
                    // is not stored in a field.
                    AppLovinAdView appLovinAdView = new AppLovinAdView(AppLovinAdSize.BANNER, RadioActivity.this);
                    ViewGroup parentBottomAppLovinAds = (ViewGroup) findViewById(R.id.layout_parent_bottom_applovin_ads);
                    parentBottomAppLovinAds.addView(appLovinAdView);

                    // Making the banner's height responsive / compatible with this device.
                    int heightPx = AppLovinSdkUtils.isTablet(RadioActivity.this) ?
                            AppLovinSdkUtils.dpToPx(RadioActivity.this, 90) :
                            AppLovinSdkUtils.dpToPx(RadioActivity.this, 50);
                    // Width -1 equals LayoutParams.MATCH_PARENT; the height is 90dp in pixels on
                    // tablets and 50dp otherwise, so on a 2x-density phone it is 100 px.
                    ImageLoader.setLayoutSize(-1, heightPx, appLovinAdView);
                }
            } else {
                adView.setVisibility(View.GONE);
                startAppBanner.hideBanner();
                startAppBanner.setVisibility(View.GONE);
            }

            // Set Interstitial ads here
            if (config.isAdIntersialExplorePlaylistSongEnabled()) {
                // The AdMob interstitial is created and loaded whenever interstitials are enabled,
                // whatever the network type; openPlayer shows it only when AdMob is the chosen
                // type.
                interstitialAd = new InterstitialAd(RadioActivity.this);
                interstitialAd.setAdUnitId(getString(R.string.google_admob_intersial_id));

                // Start loading ads here...
                ImageLoader.loadInterstitial(interstitialAd);

                // RadioRefreshTask receives the interstitial's ad events with this activity.
                interstitialAd.setAdListener(new RadioRefreshTask(this));


                // Load interstitial
                if (config != null && config.getAdTypeSecondActivity() != null &&
                        config.getAdTypeSecondActivity().equalsIgnoreCase("STARTAPP")) {

                } else if (config != null && config.getAdTypeSecondActivity() != null &&
                        config.getAdTypeSecondActivity().equalsIgnoreCase("UNITY")) {

                } else if (config != null && config.getAdTypeSecondActivity() != null &&
                        config.getAdTypeSecondActivity().equalsIgnoreCase("APPLOVIN")) {
                    // Preload an ad
                    AppLovinSdk.getInstance(RadioActivity.this).getAdService().loadNextAd(
                            AppLovinAdSize.INTERSTITIAL,
                            new AdLoadListener(this));
                }


            }
        } else {
            adView.setVisibility(View.GONE);
            startAppBanner.hideBanner();
            startAppBanner.setVisibility(View.GONE);
        }

        // The song list uses a vertical linear layout; its adapter is attached later by
        // loadGlobalSongs or loadLocalSongs.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager songsLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(songsLayoutManager);

        recyclerView.setNestedScrollingEnabled(true);


        // Placeholder shown until a feed load finishes and hides it.
        noDataText.setVisibility(View.VISIBLE);
        noDataText.setText("Please wait..");


        try {
            // Feeds load only when config allows main search. If no autoplay option has been saved
            // yet, the settings dialog is shown first, and its OK button triggers the first global
            // load.
            if (config != null && config.isMainSearch()) {
                String autoplayPreferences = DataUtils.getStringPref("radio_autoplay_options");
                if (autoplayPreferences != null) {

                    // The saved state picks both the checked chip and the feed to load.
                    if (state.equalsIgnoreCase("stateGlobal")) {
                        globalChip.setChecked(true);
                        loadGlobalSongs();
                    } else { // local only
                        localChip.setChecked(true);
                        loadLocalSongs();
                    }
                } else {
                    noDataText.setVisibility(View.GONE);
                    showAutoplaySettings();
                }
            } else {
                Toast.makeText(this, "No data right now \u2639", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ignored) {
        }

        // Plays a random song from the current feed: nextInt(size) gives an index in [0, size), so
        // for 10 songs any of 0 to 9. A copy of the list is passed, so later changes to the copy
        // leave the cache untouched.
        playFab.setOnClickListener(v -> {
            if (state.equalsIgnoreCase("stateGlobal")) {

                if (globalSongs.size() > 0) {
                    Random r = new Random();
                    int i = r.nextInt(globalSongs.size());
                    playSong(new ArrayList<MediaItem>(globalSongs), i, "play");
                } else {
                    Toast.makeText(RadioActivity.this, "Please wait.. " + "The songs on Global are still not available.", Toast.LENGTH_SHORT).show();
                }
            } else {
                if (localSongs.size() > 0) {
                    Random r = new Random();
                    int i = r.nextInt(localSongs.size());
                    playSong(new ArrayList<MediaItem>(localSongs), i, "play");
                } else {
                    Toast.makeText(RadioActivity.this, "Please wait.. " + "The songs on Local are still not available.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Each chip stores the new state before loading, so the persisted choice changes even when
        // loading is not allowed.
        globalChip.setOnClickListener(v -> {
            state = "stateGlobal";
            DataUtils.saveString("saved_radio_state", "stateGlobal");
            if (config != null && config.isMainSearch()) {
                loadGlobalSongs();
            } else {
                Toast.makeText(RadioActivity.this, "No data right now \u2639", Toast.LENGTH_SHORT).show();
            }
        });


        localChip.setOnClickListener(v -> {
            state = "stateLocal";
            DataUtils.saveString("saved_radio_state", "stateLocal");
            if (config != null && config.isMainSearch()) {
                loadLocalSongs();
            } else {
                Toast.makeText(RadioActivity.this, "No data right now \u2639", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Static bridges that let callback objects outside this class refresh the now-playing art or
     * reload the global feed.
     */
    public static void refreshNowPlayingArt(RadioActivity activity) {
        activity.updateThumbnail();
    }

    public static void reloadGlobalSongs(RadioActivity activity) {
        activity.loadGlobalSongs();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_settings_refresh_download, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The player belongs to the service and outlives the activity, so the listener is removed
        // here to keep it from calling into a destroyed activity.
        if (player != null) {
            player.removeListener(playerEventListener);
        }

        // Unregistering fails if onPause already unregistered; that exception is ignored.
        try {
            unregisterReceiver(downloadReceiver);
        } catch (Exception ignored) {
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Bulk download: needs main search and a non-empty adapter. The current feed is sent as
        // media_list with source "explore_playlist" for global or "trending" for local.
        if (id == R.id.action_download) {
            if (config != null && config.isMainSearch()) {
                if (songAdapter != null && songAdapter.getItemCount() > 0) {

                    Intent intent = new Intent(this, BulkdownloaderActivity.class);

                    if (state.equalsIgnoreCase("stateGlobal")) {
                        if (globalSongs.size() > 0) {
                            intent.putExtra("source_download", "explore_playlist");
                            intent.putParcelableArrayListExtra("media_list", new ArrayList<MediaItem>(globalSongs));
                        }

                    } else if (state.equalsIgnoreCase("stateLocal")) {
                        if (localSongs.size() > 0) {
                            intent.putExtra("source_download", "trending");
                            intent.putParcelableArrayListExtra("media_list", new ArrayList<MediaItem>(localSongs));
                        }
                    }

                    // The intent is started even when the current feed list added no extras.
                    startActivity(intent);
                } else {
                    Toast.makeText(this, "No data found.", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "This feature currently is not available \u2639", Toast.LENGTH_SHORT).show();
            }
            return true;
        }

        // Refresh calls the same loaders, which fetch only while their cache is empty, so with
        // songs already cached it just rebinds the cached list.
        if (id == R.id.action_refresh) {

            if (config != null && config.isMainSearch()) {
                noDataText.setVisibility(View.VISIBLE);
                noDataText.setText("Loading..");

                Toast.makeText(this, "Please wait. Refreshing data..", Toast.LENGTH_SHORT).show();

                if (state.equalsIgnoreCase("stateGlobal")) {
                    loadGlobalSongs();
                } else {
                    loadLocalSongs();
                }
            } else {
                Toast.makeText(this, "No data right now \u2639", Toast.LENGTH_SHORT).show();
            }

            return true;
        }

        if (id == R.id.action_settings) {

            showAutoplaySettings();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the service binding made in onStart and onResume, so each visible period binds
        // again.
        unbindService(this);

        try {
            unregisterReceiver(downloadReceiver);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Binds again; audioService is still set from an earlier connection until the disconnect
        // callback runs.
        bindAudioService();

        try {
            IntentFilter filter = new IntentFilter("receive_download_file_mp3downloader_mp3juice_bajol");
            registerReceiver(downloadReceiver, filter);
        } catch (Exception ignored) {
        }

        // Runs only when both a service and an earlier player exist; the player is then fetched
        // again from the service and the view is rebuilt, and any failure shows a toast.
        if (audioService != null && player != null && (player = audioService.getPlayer()) != null) {
            try {
                setupPlayerView();
            } catch (Exception e) {
                Toast.makeText(this, "An error occured.", Toast.LENGTH_SHORT).show();
            }
        }

        // Set Ads
        if (config != null && config.isAdEnabled() && !config.isPremiumUser()
                && !config.isAdTypeAdmobSecondActivity() && config.isAdExplorePlaylistSongEnabled()
                && "UNITY".equalsIgnoreCase(config.getAdTypeSecondActivity())) {
            LogUtils.log("Reinitializing existing banner..");
            loadUnityBanner();
        }

    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // The binder is cast to the service's own binder type, which assumes AudioPlayerService
        // returns that class from onBind.
        AudioPlayerService.MyBinder binder = (AudioPlayerService.MyBinder) iBinder;
        audioService = binder.getService();
        serviceBound = true;
        //This is to get the player instance from the service so that we can attach the playerview
        player = audioService.getPlayer();
        // Attaches the view, title, thumbnail and listener to the service's player.
        setupPlayerView();

        // pendingPlay is reset here, so the queued request is played only on the first connect.
        if (pendingPlay && pendingQueue.size() > 0) {
            pendingPlay = false;
            playList(pendingQueue, pendingIndex);
        }

    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        // Only the reference is cleared; player and the view keep the last player instance.
        serviceBound = false;
        audioService = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Binds each time the activity starts; BIND_AUTO_CREATE in bindAudioService creates the
        // service if it is not running.
        bindAudioService();
    }

    public final void bindAudioService() {
        try {
            Intent serviceIntent = new Intent(this, AudioPlayerService.class);
            // A failing bind only shows a toast, so audioService stays null and play requests stay
            // pending.
            bindService(serviceIntent, this, BIND_AUTO_CREATE);
        } catch (Exception e) {
            Toast.makeText(this, "An error occured while running a service", Toast.LENGTH_SHORT).show();
        }
    }

    public final void setupPlayerView() {
        // The controller is always shown and stays up on touch, so the transport buttons remain
        // visible under the song list.
        playerView.setUseController(true);
        playerView.showController();
        playerView.setControllerAutoShow(true);
        playerView.setControllerHideOnTouch(false);
        playerView.setPlayer(player);
        // With no player, the view is hidden, but the title and thumbnail are still wired below.
        if (player == null) {
            playerView.setVisibility(View.GONE);
        } else {
            playerView.setVisibility(View.VISIBLE);
        }

        // The title scrolls as a single-line marquee; setSelected(true) is what makes a marquee
        // TextView move.
        songTitleText = findViewById(R.id.textViewSongTitle);
        songTitleText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        songTitleText.setSelected(true);
        songTitleText.setSingleLine(true);

        // Tapping the title or the thumbnail opens PlayerActivity through openPlayer, which may
        // show an interstitial first.
        songTitleText.setOnClickListener(v -> openPlayer());

        thumbnailView = findViewById(R.id.iv_thumbnail_playnow);
        thumbnailView.setOnClickListener(view -> openPlayer());
        updateThumbnail();
        updatePlayFabIcon();

        // Nothing is attached when no player is available.
        if (player == null) {
            return;
        }

        // The same event listener is attached on every call, including each resume and reconnect.
        player.removeListener(playerEventListener);
        player.addListener(playerEventListener);
        // The title comes from the service, not from any item held here.
        setSongTitle(audioService.getTitleSongNowPlaying());

        // Get saved player options data if present
        boolean isShuffleMode = DataUtils.getBooleanPref("player_options_shuffle");
        // Shuffle and repeat come from saved player options, and the stored int is passed straight
        // to setRepeatMode, so it must be an ExoPlayer repeat constant (0 off, 1 one, 2 all).
        player.setShuffleModeEnabled(isShuffleMode);

        int playerRepeatOptions = DataUtils.getIntPref("player_options_repeat");
        player.setRepeatMode(playerRepeatOptions);

    }

    /**
     * Starts playback of songList at position through the service, tagged "radio";
     * updatePlayFabIcon later checks for that tag to show the add-to-queue icon.
     */
    public void playList(ArrayList<MediaItem> songList, int position) {
        if (serviceBound) {
            LogUtils.log("mBound is true..");
            playerView.setVisibility(View.VISIBLE);
            if (player != null) {
                // The listener is taken off the old player before getplayerInstance may return a
                // different one.
                player.removeListener(playerEventListener);
            }
            player = audioService.getplayerInstance(songList, position, "radio");
            playerView.setPlayer(player);
            player.removeListener(playerEventListener);
            player.addListener(playerEventListener);

            boolean isShuffleMode = DataUtils.getBooleanPref("player_options_shuffle");
            player.setShuffleModeEnabled(isShuffleMode);

            int playerRepeatOptions = DataUtils.getIntPref("player_options_repeat");
            player.setRepeatMode(playerRepeatOptions);
        } else {
            // Play once the service is connected
            LogUtils.log("mBound is false..");
            // Binding is asynchronous, so the request is stored and replayed by
            // onServiceConnected; a second call before the connection overwrites the first
            // request.
            bindAudioService();
            pendingPlay = true;
            // The caller's list object itself is stored, not a copy.
            pendingQueue = songList;
            pendingIndex = position;
        }
    }

    /**
     * Receives ExoPlayer playback states through playerEventListener and openPlayer. Buffering and
     * ready both load the art of the service's current window item, idle asks the user to play
     * something, and any other state (ended) shows "Player stopped."
     */
    public void onPlaybackStateChanged(int playbackState) {
        try {
            if (playbackState == Player.STATE_BUFFERING) {
                songTitleText.setText("Buffering.. " + audioService.getTitleSongNowPlaying());
                // Art comes from the service's song list at the player's current window index, so
                // it matches what is playing even after shuffle or skip.
                Glide.with(RadioActivity.this)
                        .load(audioService.currentSongList().get(player.getCurrentWindowIndex()).getImageUrl())
                        .placeholder(R.drawable.ic_musical_note)
                        .transform(new CircleCrop())
                        .transition(DrawableTransitionOptions.withCrossFade(100))
                        .into(thumbnailView);

            } else if (playbackState == Player.STATE_READY) {
                setSongTitle(audioService.getTitleSongNowPlaying());

                Glide.with(RadioActivity.this)
                        .load(audioService.currentSongList().get(player.getCurrentWindowIndex()).getImageUrl())
                        .placeholder(R.drawable.ic_musical_note)
                        .transform(new CircleCrop())
                        .transition(DrawableTransitionOptions.withCrossFade(100))
                        .into(thumbnailView);

            } else if (playbackState == Player.STATE_IDLE) {
                if (songTitleText != null) {
                    songTitleText.setText("Player is idle. Try to play a song!");
                    updatePlayFabIcon();
                }
            } else {
                if (songTitleText != null) {
                    songTitleText.setText("Player stopped.");
                    updatePlayFabIcon();
                }
            }
        } catch (Exception ignored) {
        }
    }

    public void showPlaylistDialog(MediaItem item, int pos) {
        // The adapter row is refreshed before the sheet opens.
        updateAdapterItem(item, pos);
        this.pendingItem = item;

        // The sheet lists every stored playlist; PlaylistDialogAdapter gets the item so a tap can
        // add it.
        RealmResults<PlaylistPost> playlistPosts = DataUtils.getPlaylistPosts();
        this.playlistAdapter = new PlaylistDialogAdapter(this, playlistPosts, item);

        this.playlistRecycler.setAdapter(playlistAdapter);
        this.playlistDialog.show();
    }


    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the result broadcast sent with media_item and a status string:
            // "success_mp3juice_bajol" or "failed_mp3juice_bajol".
            MediaItem mp3Item = intent.getParcelableExtra("media_item");
            String message_downloader = intent.getStringExtra("message_mp3juice_bajol");

            if (songAdapter != null) {
                // Rows are redrawn so per-song download state shown by the adapter updates.
                songAdapter.notifyDataSetChanged();
            }

            AlertDialog.Builder alertBuilder = new MaterialAlertDialogBuilder(RadioActivity.this);
            if (message_downloader != null && mp3Item != null && message_downloader.equalsIgnoreCase("success_mp3juice_bajol")) {
                alertBuilder.setIcon(R.drawable.ic_check_black_24dp);
                alertBuilder.setTitle("Download Success");
                alertBuilder.setCancelable(false);
                alertBuilder.setMessage(mp3Item.getTitle() + " downloaded successfully.");
                alertBuilder.setPositiveButton("OK", (dialog, which) -> {
                    // After a success, either an ad is shown or, when AppUtils.coinFlip() is false
                    // and the rating preference is not yet set, the rating dialog is shown
                    // instead.
                    if (AppUtils.coinFlip()) {
                        showAd();
                    } else {
                        if (!DataUtils.getBooleanPref("rating_options")) {
                            AppRateHelper.showRateDialog(RadioActivity.this, config);
                        } else {
                            showAd();
                        }
                    }

                });

                alertBuilder.setNegativeButton("Rate", (dialog, which) -> {
                    AppRateHelper.rateApp(RadioActivity.this, config);
                });

                Toast.makeText(RadioActivity.this, new StringBuilder().append("Download is successful.\n").append(mp3Item.getTitle()).toString(), Toast.LENGTH_LONG).show();
            } else if (message_downloader != null && mp3Item != null && message_downloader.equalsIgnoreCase("failed_mp3juice_bajol")) {

                alertBuilder.setIcon(R.drawable.ic_error_outline_black_24dp);
                alertBuilder.setTitle("Download Failed");
                alertBuilder.setMessage(mp3Item.getTitle());
                // Retry repeats the whole extraction and download through downloadSong.
                alertBuilder.setPositiveButton("Try again", (thisDialog, i) -> downloadSong(mp3Item));
                alertBuilder.setNegativeButton("Cancel", (dialog, which) -> {

                });

                Toast.makeText(RadioActivity.this, new StringBuilder().append("Download is failed. Try again until success, please!\n").append(mp3Item.getTitle()).toString(), Toast.LENGTH_LONG).show();

            }
            alertBuilder.show();

        }
    };

    /**
     * Only loads the AdMob interstitial again, and only under the full AdMob gate; it does not
     * show it.
     */
    public void showInterstitialAd() {
        if (config != null && config.isAdEnabled() && !config.isPremiumUser() && config.isAdIntersialExplorePlaylistSongEnabled()
                && config.isAdTypeAdmobSecondActivity()) {
            ImageLoader.loadInterstitial(interstitialAd);
        }
    }

    public final void loadGlobalSongs() {

        // Fetches only while the cache is empty; with no ipResponse, it returns and leaves the
        // placeholder text up.
        if (globalSongs.size() < 1) {
            if (ipResponse == null) {
                return;
            }
            loadingBar.setVisibility(View.VISIBLE);
            globalSongs.clear();

            Retrofit.Builder httpBuilder = new Retrofit.Builder();
            RequestAPI api = ImageLoader.createApi(httpBuilder, RequestAPI.class);
            // ipResponse is checked above, as in loadLocalSongs.
            Call<SongsResponse> responseCall = api.getRadioStation(ipResponse.getPackageName(), ipResponse.getAppVersion(), ipResponse.getJkey());

            responseCall.enqueue(new Callback<SongsResponse>() {
                @Override
                public void onResponse(Call<SongsResponse> call, Response<SongsResponse> response) {
                    if (response.body() != null && response.body().getResults().size() > 0) {
                        for (SongItem result : response.body().getResults()) {
                            // Each chart entry becomes a MediaItem with the default artist, a
                            // fixed image, its title passed in both the id and title positions
                            // (per the argument order in loadLocalSongs) and an empty track URL.
                            // This is why global play first searches by title.
                            MediaItem item = new MediaItem(getResources().getString(R.string.default_artist),
                                    "https://images.unsplash.com/photo-1511671782779-c97d3d27a1d4?ixlib=rb-1.2.1&auto=format&fit=crop&w=500&q=60",
                                    result.getTitle(),
                                    result.getTitle(),
                                    "");
                            globalSongs.add(item);
                        }

                        // The fetched list is stored under "stateGlobal" so a later empty response
                        // or network failure can fall back to it.
                        DataUtils.saveRadioItems(globalSongs, RadioActivity.this, "stateGlobal");

                        recyclerView.setNestedScrollingEnabled(true);
                        songAdapter = new RadioAdapter(RadioActivity.this, globalSongs);
                        recyclerView.setAdapter(songAdapter);
                        noDataText.setVisibility(View.GONE);
                        loadingBar.setVisibility(View.GONE);
                    } else {
                        try {
                            // Empty response: the stored "stateGlobal" items are turned back into
                            // MediaItems; with none stored, the user is told to refresh.
                            List<RadioItem> radioItems = DataUtils.getRadioItemsByType("stateGlobal");
                            if (radioItems != null && radioItems.size() > 0) {
                                for (RadioItem result : radioItems) {
                                    MediaItem item = result.getMediaItem(RadioActivity.this);
                                    globalSongs.add(item);
                                }
                                recyclerView.setNestedScrollingEnabled(true);
                                songAdapter = new RadioAdapter(RadioActivity.this, globalSongs);
                                recyclerView.setAdapter(songAdapter);
                                noDataText.setVisibility(View.GONE);
                                loadingBar.setVisibility(View.GONE);
                            } else {
                                Toast.makeText(RadioActivity.this, "No data for now, try again! \uD83D\uDE25", Toast.LENGTH_SHORT).show();
                                noDataText.setVisibility(View.VISIBLE);
                                noDataText.setText("No data for now, try again and refresh! \uD83D\uDE25");
                                loadingBar.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {

                        }
                    }
                }


                @Override
                public void onFailure(Call<SongsResponse> call, Throwable t) {
                    try {
                        // Network failure takes the same stored-list fallback as an empty
                        // response.
                        List<RadioItem> radioItems = DataUtils.getRadioItemsByType("stateGlobal");
                        if (radioItems != null && radioItems.size() > 0) {
                            for (RadioItem result : radioItems) {
                                MediaItem item = result.getMediaItem(RadioActivity.this);
                                globalSongs.add(item);
                            }
                            recyclerView.setNestedScrollingEnabled(true);
                            songAdapter = new RadioAdapter(RadioActivity.this, globalSongs);
                            recyclerView.setAdapter(songAdapter);
                            noDataText.setVisibility(View.GONE);
                            loadingBar.setVisibility(View.GONE);
                        } else {
                            Toast.makeText(RadioActivity.this, "No data for now, try again! \uD83D\uDE25", Toast.LENGTH_SHORT).show();
                            noDataText.setVisibility(View.VISIBLE);
                            noDataText.setText("No data for now, try again and refresh! \uD83D\uDE25");
                            loadingBar.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {

                    }
                }

            });
        } else {
            // Cache hit: the adapter is rebuilt over the existing list without any network call.
            recyclerView.setNestedScrollingEnabled(true);
            songAdapter = new RadioAdapter(this, globalSongs);
            recyclerView.setAdapter(songAdapter);
            noDataText.setVisibility(View.GONE);
            loadingBar.setVisibility(View.GONE);
        }

    }

    public final void loadLocalSongs() {

        if (localSongs.size() < 1) {

            if (ipResponse != null) {

                // Country falls back to "US" when the IP lookup gave none.
                String country_code = "US";
                if (ipResponse.getCountry() != null) {
                    country_code = ipResponse.getCountry();
                }

                localSongs.clear();
                loadingBar.setVisibility(View.VISIBLE);

                Retrofit.Builder httpBuilder = new Retrofit.Builder();
                RequestAPI api = ImageLoader.createApi(httpBuilder, RequestAPI.class);
                Call<SearchResponse> responseCall = api.getTrendingByCountry(country_code);

                responseCall.enqueue(new Callback<SearchResponse>() {
                    @Override
                    public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
                        if (response.body() != null && response.body().getResults().size() > 0) {

                            for (MediaItem result : response.body().getResults()) {
                                // Trending items keep their own id, title, artist and art; the
                                // track URL is built by getTrackUrl from ipResponse, and fastDl is
                                // set on each.
                                MediaItem item = new MediaItem(result.getArtist(),
                                        result.getImageUrl(),
                                        result.getMediaId(),
                                        result.getTitle(),
                                        result.getTrackUrl(ipResponse));
                                item.setFastDl(true);
                                localSongs.add(item);
                            }

                            // Stored under "stateLocal", the key both fallbacks read.
                            DataUtils.saveRadioItems(localSongs, RadioActivity.this, "stateLocal");

                            recyclerView.setNestedScrollingEnabled(true);
                            songAdapter = new RadioAdapter(RadioActivity.this, localSongs);
                            recyclerView.setAdapter(songAdapter);
                            noDataText.setVisibility(View.GONE);
                            loadingBar.setVisibility(View.GONE);
                        } else {
                            try {
                                List<RadioItem> radioItems = DataUtils.getRadioItemsByType("stateLocal");
                                if (radioItems != null && radioItems.size() > 0) {
                                    for (RadioItem result : radioItems) {
                                        MediaItem item = result.getMediaItem(RadioActivity.this);
                                        // Fallback items get fastDl set again, since the value
                                        // read from storage is not relied on.
                                        item.setFastDl(true);
                                        localSongs.add(item);
                                    }

                                    recyclerView.setNestedScrollingEnabled(true);
                                    songAdapter = new RadioAdapter(RadioActivity.this, localSongs);
                                    recyclerView.setAdapter(songAdapter);
                                    noDataText.setVisibility(View.GONE);
                                    loadingBar.setVisibility(View.GONE);
                                } else {
                                    Toast.makeText(RadioActivity.this, "No data for now, try again! \uD83D\uDE25", Toast.LENGTH_SHORT).show();
                                    noDataText.setVisibility(View.VISIBLE);
                                    noDataText.setText("No data for now, try again and refresh! \uD83D\uDE25");
                                    loadingBar.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {

                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<SearchResponse> call, Throwable t) {
                        try {
                            List<RadioItem> radioItems = DataUtils.getRadioItemsByType("stateLocal");
                            if (radioItems != null && radioItems.size() > 0) {
                                for (RadioItem result : radioItems) {
                                    MediaItem item = result.getMediaItem(RadioActivity.this);
                                    item.setFastDl(true);
                                    localSongs.add(item);
                                }
                                recyclerView.setNestedScrollingEnabled(true);
                                songAdapter = new RadioAdapter(RadioActivity.this, localSongs);
                                recyclerView.setAdapter(songAdapter);
                                noDataText.setVisibility(View.GONE);
                                loadingBar.setVisibility(View.GONE);
                            } else {
                                Toast.makeText(RadioActivity.this, "No data for now, try again! \uD83D\uDE25", Toast.LENGTH_SHORT).show();
                                noDataText.setVisibility(View.VISIBLE);
                                noDataText.setText("No data for now, try again and refresh! \uD83D\uDE25");
                                loadingBar.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {

                        }

                    }
                });
            }
        } else {
            recyclerView.setNestedScrollingEnabled(true);
            songAdapter = new RadioAdapter(this, localSongs);
            recyclerView.setAdapter(songAdapter);
            noDataText.setVisibility(View.GONE);
            loadingBar.setVisibility(View.GONE);
        }

    }

    public final void updateThumbnail() {
        // Needs audioService non-null: the title is read from it before any check.
        setSongTitle(audioService.getTitleSongNowPlaying());

        // Art for the current window item only when a player exists and the service list is
        // non-empty; otherwise the app icon is loaded, and any Glide failure is ignored.
        if ((player != null) &&
                (audioService.currentSongList() != null && audioService.currentSongList().size() > 0)) {
            try {
                Glide.with(RadioActivity.this)
                        .load(audioService.currentSongList().get(player.getCurrentWindowIndex()).getImageUrl())
                        .placeholder(R.drawable.ic_musical_note)
                        .transform(new CircleCrop())
                        .transition(DrawableTransitionOptions.withCrossFade(100))
                        .into(thumbnailView);
            } catch (Exception e) {
            }
        } else {
            try {
                Glide.with(RadioActivity.this)
                        .load(R.drawable.iconmusic)
                        .placeholder(R.drawable.ic_musical_note)
                        .transform(new CircleCrop())
                        .transition(DrawableTransitionOptions.withCrossFade(100))
                        .into(thumbnailView);
            } catch (Exception e) {
            }
        }
    }

    public void showAd() {
        // Plays an interstitial from StartApp, Unity (only if its "video" placement is ready) or
        // AppLovin; the AdMob type has no branch here.
        if (config != null && config.isAdEnabled() && !config.isPremiumUser() && config.isAdIntersialExplorePlaylistSongEnabled()) {
            if (config != null && config.getAdTypeSecondActivity() != null &&
                    config.getAdTypeSecondActivity().equalsIgnoreCase("STARTAPP")) {
                StartAppAd.showAd(RadioActivity.this);
            } else if (config != null && config.getAdTypeSecondActivity() != null &&
                    config.getAdTypeSecondActivity().equalsIgnoreCase("UNITY")) {
                if (UnityAds.isReady("video")) {
                    UnityAds.show(RadioActivity.this, "video");
                }
            } else if (config != null && config.getAdTypeSecondActivity() != null &&
                    config.getAdTypeSecondActivity().equalsIgnoreCase("APPLOVIN")) {
                showAppLovinInterstitial();
            }
        }
    }

    public void openPlayer() {
        // An ad is tried only when AppUtils.coinFlip() is true. For AdMob, a loaded interstitial
        // is shown; otherwise a load starts for a later call.
        if (AppUtils.coinFlip()) {
            if (config != null && config.isAdEnabled() && !config.isPremiumUser() && config.isAdIntersialExplorePlaylistSongEnabled()) {
                if (config.isAdTypeAdmobSecondActivity()) {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    } else {
                        showInterstitialAd();
                    }
                } else if (config != null && config.getAdTypeSecondActivity() != null &&
                        config.getAdTypeSecondActivity().equalsIgnoreCase("STARTAPP")) {
                    StartAppAd.showAd(RadioActivity.this);
                } else if (config != null && config.getAdTypeSecondActivity() != null &&
                        config.getAdTypeSecondActivity().equalsIgnoreCase("UNITY")) {
                    if (UnityAds.isReady("video")) {
                        UnityAds.show(RadioActivity.this, "video");
                    }
                } else if (config != null && config.getAdTypeSecondActivity() != null &&
                        config.getAdTypeSecondActivity().equalsIgnoreCase("APPLOVIN")) {
                    showAppLovinInterstitial();
                }
            }
        }


        // PlayerActivity opens whether or not an ad was shown, and the current playback state is
        // then pushed through onPlaybackStateChanged to refresh the title.
        startActivity(new Intent(RadioActivity.this, PlayerActivity.class));
        onPlaybackStateChanged(player.getPlaybackState());

    }

    public void showAutoplaySettings() {
        MaterialAlertDialogBuilder alertBuilder = new MaterialAlertDialogBuilder(this);
        alertBuilder.setMessage("Autoplay Setting");
        View dialogView = getLayoutInflater().inflate(R.layout.layout_settings_radioactivity, null);
        alertBuilder.setView(dialogView);
        alertBuilder.setCancelable(true);
        alertBuilder.create();

        // Labels double as stored values; the saved option is matched to them case-insensitively.
        String[] list = {"Random", "Related", "Sequential"};

        // A one-element array lets the lambdas and the anonymous listener change the choice, since
        // captured locals must be effectively final.
        String[] autoplayPref = {""};

        Spinner autoplayPreferences = dialogView.findViewById(R.id.spinner_autoplay_preferences);
        ArrayAdapter<String> adapter = new ArrayAdapter(this,
                android.R.layout.simple_spinner_dropdown_item, list);

        autoplayPreferences.setAdapter(adapter);

        if (DataUtils.getStringPref("radio_autoplay_options") != null) {
            autoplayPref[0] = DataUtils.getStringPref("radio_autoplay_options");
            // Finds the saved option's index in the list: "related" gives 1.
            int selectedIndex = -1;
            for (int i = 0; i < list.length; i++) {
                if (list[i].equalsIgnoreCase(autoplayPref[0])) {
                    selectedIndex = i;
                    break;
                }
            }
            autoplayPreferences.setSelection(selectedIndex);
        } else {
            autoplayPref[0] = "Sequential"; // default value
        }

        autoplayPreferences.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                autoplayPref[0] = list[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        alertBuilder.setPositiveButton("OK", (dialog, which) -> {
            // The check runs before the save, so only the first-ever OK loads the global feed,
            // completing the first-run path from onCreate.
            if (DataUtils.getStringPref("radio_autoplay_options") == null) {
                reloadGlobalSongs(RadioActivity.this);
            }
            // The spinner's last selection is stored and read back by playFromSongList on each
            // play request.
            DataUtils.saveString("radio_autoplay_options", autoplayPref[0]);
            Toast.makeText(this, "Saved.", Toast.LENGTH_SHORT).show();
        });

        alertBuilder.setNeutralButton("Cancel", (dialog, which) -> {

        });

        alertBuilder.show();
    }

    public void loadUnityBanner() {
        // A new 320x50 banner for the "banner" placement is created on every call; its listener
        // only logs.
        unityBanner = new BannerView(this, "banner", new UnityBannerSize(320, 50));

        // Set the listener for Banner events
        unityBanner.setListener(new BannerView.IListener() {
            @Override
            public void onBannerLoaded(BannerView bannerAdView) {
                LogUtils.log("Unity banner ads is loaded..");
            }

            @Override
            public void onBannerClick(BannerView bannerAdView) {
                LogUtils.log("Unity banner ads is clicked..");
            }

            @Override
            public void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo) {
                LogUtils.log("Unity banner ads is failed to load.. error: " + errorInfo.errorCode
                        + " - " + errorInfo.errorMessage);
            }

            @Override
            public void onBannerLeftApplication(BannerView bannerView) {
                LogUtils.log("Unity banner ads is onbannerleftapp..");
            }
        });

        // Banners added by earlier calls are removed from the layout.
        if (unityBannerLayout.getChildCount() > 0) {
            unityBannerLayout.removeAllViews();
        }


        unityBannerLayout.addView(unityBanner);

        // Load banner ads
        unityBanner.load();
    }



    public final void updatePlayFabIcon() {
        // The add-to-queue icon shows once the service has played something and its current state
        // is "radio" or "player"; otherwise the play icon shows.
        if ((audioService != null) && !audioService.isFirstPlay()) {
            if (audioService.getCurrentState().equalsIgnoreCase("radio") ||
                    audioService.getCurrentState().equalsIgnoreCase("player")) { // if has queue

                playFab.setImageDrawable(getResources().getDrawable(R.drawable.ic_music_add_white_24dp));

            } else { // do not have queue
                playFab.setImageDrawable(getResources().getDrawable(R.drawable.ic_play_arrow_white_24dp));
            }

        } else { // do not have queue
            playFab.setImageDrawable(getResources().getDrawable(R.drawable.ic_play_arrow_white_24dp));
        }
    }

    /**
     * Static bridge used by the recommendation callbacks to send a queue broadcast for this
     * activity.
     */
    public static void broadcastAddToQueue(RadioActivity activity, MediaItem mediaItem, boolean shouldShow) {
        activity.sendAddToQueue(mediaItem, shouldShow);
    }

    public void downloadSong(final MediaItem mediaItem) {
        // Resolves a download link and hands the item to the download broadcast; the result comes
        // back through downloadReceiver.
        Toast.makeText(RadioActivity.this, new StringBuilder().append("Starting download: ").append(mediaItem.getTitle()).append(".\nSee download progress on the notification.").toString(), Toast.LENGTH_LONG).show();
        ImageLoader.startExtraction(mediaItem, new YExtractor(config, new YExtractor.ExtractorListner() {
            @Override
            public void onStart(boolean newExtraction) {

            }

            @Override
            public void onExtractionDone(List<YMedia> urls) {
                // The last URL in the list wins: for [a, b] the link is b, and an empty list
                // leaves "".
                String dlLink = "";
                for (YMedia url : urls) {
                    dlLink = url.getUrl();
                }
                mediaItem.setDownloadLinkFast(dlLink);
                mediaItem.setTrackUrl(dlLink);
                mediaItem.setFastDl(true);

                Intent intent = new Intent("start_download_file_mp3downloader_mp3juice_bajol");
                intent.putExtra("media_item", mediaItem);
                sendBroadcast(intent);
            }

            @Override
            public void onExtractionGoesWrong(ExtractorException e) {
                // On failure, the same start broadcast is sent with the item unchanged, so the
                // receiver sees no new link.
                Intent intent = new Intent("start_download_file_mp3downloader_mp3juice_bajol");
                intent.putExtra("media_item", mediaItem);
                sendBroadcast(intent);
            }
        }).useDefaultLogin());
    }

    public final void sendAddToQueue(MediaItem mediaItem, boolean shouldShow) {

        // The item travels under an extra key equal to the action name; the boolean extra asks the
        // receiver to show a toast.
        Intent intent = new Intent("add_new_audio_mp3downloader_mp3juice_bajol");
        intent.putExtra("add_new_audio_mp3downloader_mp3juice_bajol", mediaItem);

        if (shouldShow) {
            intent.putExtra("add_new_audio_mp3downloader_show_toast_mp3juice_bajol", true);
        } else {
            intent.putExtra("add_new_audio_mp3downloader_show_toast_mp3juice_bajol", false);
        }

        sendBroadcast(intent);
    }

    /**
     * Queues songs following the current one. Local feed: extracts positions position to
     * position+3 that exist, including position itself, so with 10 songs at position 8 it tries 8
     * and 9. Each success is queued, and failures are dropped.
     */
    public final void recommendSequential(final ArrayList<MediaItem> songList, int position) {
        LogUtils.log("Getting recommendation without random..");
        LogUtils.log("Current state..: " + state);
        if (state.equalsIgnoreCase("stateLocal")) {
            for (int i = position; i < position + 4; i++) {
                if (i < songList.size()) {
                    final int pos = i;
                    YExtractor extractor = new YExtractor(config, new YExtractor.ExtractorListner() {
                        @Override
                        public void onStart(boolean newExtraction) {

                        }

                        @Override
                        public void onExtractionDone(List<YMedia> urls) {

                            String dlLink = "";

                            for (YMedia url : urls) {
                                dlLink = url.getUrl();
                                songList.get(pos).setFastDl(true);
                                songList.get(pos).setTrackUrl(dlLink);
                                songList.get(pos).setDownloadLinkFast(dlLink);
                            }
                            LogUtils.log("Success getting video data: " + songList.get(pos).getTitle());
                            broadcastAddToQueue(RadioActivity.this, songList.get(pos), false);

                        }

                        @Override
                        public void onExtractionGoesWrong(ExtractorException lastError) {

                        }
                    });

                    // Each extraction is started at once; callbacks may finish in any order, so
                    // the queue order can differ from the feed order.
                    extractor.Extract(songList.get(i).getMediaId());
                }
            }
        } else if (state.equalsIgnoreCase("stateGlobal")) {
            try {
                // Global feed: titles of the next four songs (position+1 to position+4) go into
                // four slots. With 3 songs at position 0, slots 0 and 1 get the titles at 1 and 2,
                // and the rest stay null.
                String[] selectedMediaIds = new String[4];

                if (4 < songList.size()) {

                    for (int i = 0; i < 4; i++) {
                        int plusIndex = position + 1;
                        if (plusIndex + i < songList.size()) { // artificial prevention of crashes.
                            int selectedIndex = plusIndex + i;
                            selectedMediaIds[i] = songList.get(selectedIndex).getTitle();
                        }
                    }
                } else {
                    for (int i = 0; i < songList.size(); i++) {
                        int plusIndex = position + 1;
                        if (plusIndex + i < songList.size()) { // artificial prevention of crashes.
                            int selectedIndex = plusIndex + i;
                            selectedMediaIds[i] = songList.get(selectedIndex).getTitle();
                        }
                    }
                }

                for (int i = 0; i < selectedMediaIds.length; i++) {
                    LogUtils.log("Candidate video data: " + selectedMediaIds[i]);
                }

                // Get corresponding video data for the candidate titles
                YMultiItemExtractor multiItemExtractor = new YMultiItemExtractor(ipResponse, new YMultiItemExtractor.ExtractorListner() {
                    @Override
                    public void onExtractionDone(List<MediaItem> videos) {
                        LogUtils.log("Success getting videos data..");

                        // Each resolved item gets an ipResponse-based track URL unless it already
                        // contains the encoded IP data; it is then extracted for a direct link and
                        // queued whether extraction works or not.
                        for (MediaItem item : videos) {

                            // Tracker URL
                            if (ipResponse != null &&
                                    !item.getTrackUrl().contains(ipResponse.getURLEncoded())) {
                                item.setFastDl(true);
                                item.setTrackUrl(
                                        item.getTrackUrl(ipResponse)
                                );
                            }

                            // Getting download link
                            YExtractor extractor = new YExtractor(config, new YExtractor.ExtractorListner() {
                                @Override
                                public void onStart(boolean newExtraction) {

                                }

                                @Override
                                public void onExtractionDone(List<YMedia> urls) {
                                    for (YMedia url : urls) {
                                        item.setFastDl(true);
                                        item.setTrackUrl(url.getUrl());
                                        item.setDownloadLinkFast(url.getUrl());
                                    }
                                    LogUtils.log("Success getting video data: " + item.getTitle());
                                    broadcastAddToQueue(RadioActivity.this, item, false);
                                }

                                @Override
                                public void onExtractionGoesWrong(ExtractorException lastError) {
                                    broadcastAddToQueue(RadioActivity.this, item, false);
                                }
                            });

                            extractor.Extract(item.getMediaId());
                        }

                    }

                    @Override
                    public void onExtractionGoesWrong(ExtractorException lastError) {

                    }
                });
                multiItemExtractor.Extract(selectedMediaIds);
            } catch (Exception e) {
                LogUtils.log("Error: " + e.getLocalizedMessage());
            }
        }
    }


    /**
     * Plays or queues songList[position]; feedSongList and feedSongPostion point at the same song
     * in the visible feed and drive the recommendations.
     */
    public void playFromSongList(ArrayList<MediaItem> songList,
                                 ArrayList<MediaItem> feedSongList,
                                 int position, int feedSongPostion) {

        this.currentItem = songList.get(position);

        if (state.equalsIgnoreCase("stateGlobal")) {
            // Global rows are refreshed at the feed position, which playSong's global branch may
            // have replaced with a searched item.
            updateAdapterItem(songList.get(position), feedSongPostion);
        }

        // A song already in the local database skips extraction and uses its stored URLs.
        if (DataUtils.getMediaItemById(songList.get(position).getMediaId()) != null) {

            // Once the service has played something, the song is queued instead of replacing
            // playback; the toast flag is true only when pendingQueue holds more than one song.
            if ((audioService != null) && !audioService.isFirstPlay()) {
                if (pendingQueue.size() > 1) {
                    Toast.makeText(RadioActivity.this, "Adding to queue..", Toast.LENGTH_SHORT).show();
                    sendAddToQueue(songList.get(position), true);
                } else {
                    Toast.makeText(RadioActivity.this, "Adding to queue..", Toast.LENGTH_SHORT).show();
                    sendAddToQueue(songList.get(position), false);
                }

                // The autoplay option picks the recommender; with no option saved, nothing more is
                // queued. Random gets position while Sequential gets feedSongPostion.
                if (DataUtils.getStringPref("radio_autoplay_options") != null &&
                        DataUtils.getStringPref("radio_autoplay_options").equalsIgnoreCase("Random")) {
                    // Get recommendation random
                    recommendRandom(feedSongList, position);
                } else if (DataUtils.getStringPref("radio_autoplay_options") != null &&
                        DataUtils.getStringPref("radio_autoplay_options").equalsIgnoreCase("Related")) {
                    recommendRelated(songList.get(position));
                } else if (DataUtils.getStringPref("radio_autoplay_options") != null &&
                        DataUtils.getStringPref("radio_autoplay_options").equalsIgnoreCase("Sequential")) {
                    recommendSequential(feedSongList, feedSongPostion);
                }
            } else { // NO queue
                setSongTitle("Buffering.. - " + songList.get(position).getTitle());
                // Nothing playing yet: the song list is started at the chosen index, through the
                // service or as a pending request.
                playList(songList, position);

                if (DataUtils.getStringPref("radio_autoplay_options") != null &&
                        DataUtils.getStringPref("radio_autoplay_options").equalsIgnoreCase("Random")) {
                    // Get recommendation random
                    recommendRandom(feedSongList, position);
                } else if (DataUtils.getStringPref("radio_autoplay_options") != null &&
                        DataUtils.getStringPref("radio_autoplay_options").equalsIgnoreCase("Related")) {
                    recommendRelated(songList.get(position));
                } else if (DataUtils.getStringPref("radio_autoplay_options") != null &&
                        DataUtils.getStringPref("radio_autoplay_options").equalsIgnoreCase("Sequential")) {
                    recommendSequential(feedSongList, feedSongPostion);
                }

            }

        } else {

            YExtractor extractor = new YExtractor(config, new YExtractor.ExtractorListner() {
                @Override
                public void onStart(boolean newExtraction) {
                    // The buffering title shows during extraction only while nothing has been
                    // played yet.
                    if ((audioService != null) && audioService.isFirstPlay()) {
                        setSongTitle("Buffering.. - " + songList.get(position).getTitle());
                    }
                }

                @Override
                public void onExtractionDone(List<YMedia> urls) {

                    // As in downloadSong, the last extracted URL is used as both the track and the
                    // download link.
                    String dlLink = "";
                    for (YMedia url : urls) {
                        dlLink = url.getUrl();
                    }

                    if ((audioService != null) && !audioService.isFirstPlay()) {
                        if (pendingQueue.size() > 1) {
                            songList.get(position).setFastDl(true);
                            songList.get(position).setTrackUrl(dlLink);
                            songList.get(position).setDownloadLinkFast(dlLink);
                            sendAddToQueue(songList.get(position), true);
                            Toast.makeText(RadioActivity.this, "Adding to queue..", Toast.LENGTH_SHORT).show();
                        } else {
                            songList.get(position).setFastDl(true);
                            songList.get(position).setTrackUrl(dlLink);
                            songList.get(position).setDownloadLinkFast(dlLink);
                            sendAddToQueue(songList.get(position), false);
                            Toast.makeText(RadioActivity.this, "Adding to queue..", Toast.LENGTH_SHORT).show();
                        }

                        if (DataUtils.getStringPref("radio_autoplay_options") != null &&
                                DataUtils.getStringPref("radio_autoplay_options").equalsIgnoreCase("Random")) {
                            // Get recommendation random
                            recommendRandom(feedSongList, position);
                        } else if (DataUtils.getStringPref("radio_autoplay_options") != null &&
                                DataUtils.getStringPref("radio_autoplay_options").equalsIgnoreCase("Related")) {
                            recommendRelated(songList.get(position));
                        } else if (DataUtils.getStringPref("radio_autoplay_options") != null &&
                                DataUtils.getStringPref("radio_autoplay_options").equalsIgnoreCase("Sequential")) {
                            recommendSequential(feedSongList, feedSongPostion);
                        }

                    } else { // NO queue

                        // set title when extraction is done.
                        setSongTitle("Buffering.. - " + songList.get(position).getTitle());

                        songList.get(position).setFastDl(true);
                        songList.get(position).setTrackUrl(dlLink);
                        songList.get(position).setDownloadLinkFast(dlLink);
                        playList(songList, position);

                        if (DataUtils.getStringPref("radio_autoplay_options") != null &&
                                DataUtils.getStringPref("radio_autoplay_options").equalsIgnoreCase("Random")) {
                            // Get recommendation random
                            recommendRandom(feedSongList, position);
                        } else if (DataUtils.getStringPref("radio_autoplay_options") != null &&
                                DataUtils.getStringPref("radio_autoplay_options").equalsIgnoreCase("Related")) {
                            recommendRelated(songList.get(position));
                        } else if (DataUtils.getStringPref("radio_autoplay_options") != null &&
                                DataUtils.getStringPref("radio_autoplay_options").equalsIgnoreCase("Sequential")) {
                            recommendSequential(feedSongList, feedSongPostion);
                        }

                    }
                }

                @Override
                public void onExtractionGoesWrong(ExtractorException e) {
                    LogUtils.log("Error: " + e.getLocalizedMessage());
                    // On extraction failure, the title and art go back to what the service is
                    // playing.
                    refreshNowPlayingArt(RadioActivity.this);
                }
            });

            // Extraction for playback uses the default login, as downloads do, while
            // recommendation extractions do not.
            extractor
                    .useDefaultLogin()
                    .Extract(songList.get(position).getMediaId());
        }
    }

    public void downloadSongWithPlaylist(final MediaItem mediaItem, int position) {
        // Same flow as downloadSong, with the feed row at position refreshed first.
        updateAdapterItem(mediaItem, position);

        Toast.makeText(RadioActivity.this, "Starting download: "
                + mediaItem.getTitle() + ".\nSee download progress on the notification.", Toast.LENGTH_LONG).show();
        ImageLoader.startExtraction(mediaItem, new YExtractor(config, new YExtractor.ExtractorListner() {
            @Override
            public void onStart(boolean newExtraction) {

            }

            @Override
            public void onExtractionDone(List<YMedia> urls) {

                String dlLink = "";
                for (YMedia url : urls) {
                    dlLink = url.getUrl();
                }

                mediaItem.setDownloadLinkFast(dlLink);
                mediaItem.setTrackUrl(dlLink);
                mediaItem.setFastDl(true);

                Intent intent = new Intent("start_download_file_mp3downloader_mp3juice_bajol");
                intent.putExtra("media_item", mediaItem);
                sendBroadcast(intent);
            }

            @Override
            public void onExtractionGoesWrong(ExtractorException e) {
                Intent intent = new Intent("start_download_file_mp3downloader_mp3juice_bajol");
                intent.putExtra("media_item", mediaItem);
                sendBroadcast(intent);
            }
        }).useDefaultLogin());

    }

    /**
     * Queues the item as it is, with no extraction, and asks for a toast.
     */
    public void queueSong(MediaItem item, int position) {
        updateAdapterItem(item, position);
        Intent intent = new Intent("add_new_audio_mp3downloader_mp3juice_bajol");
        intent.putExtra("add_new_audio_mp3downloader_mp3juice_bajol", item);
        intent.putExtra("add_new_audio_mp3downloader_show_toast_mp3juice_bajol", true);
        sendBroadcast(intent);
    }

    public void updateAdapterItem(MediaItem item, int position) {
        if (songAdapter != null) {
            // Replaces the adapter's element in place and redraws everything; position must be
            // inside the adapter's list or set throws.
            songAdapter.items.set(position, item);
            songAdapter.notifyDataSetChanged();
        }
    }

    public final void recommendRandom(final ArrayList<MediaItem> songList, int currentSongPosition) {
        LogUtils.log("Getting recommendation random..");
        // Local feed: four draws with replacement, so a song can be extracted and queued twice.
        // Draws equal to the current position are skipped: with 5 songs, current 0 and draws 2, 2,
        // 0, 4, song 2 is queued twice and song 4 once.
        if (state.equalsIgnoreCase("stateLocal")) {
            Random r = new Random();

            for (int i = 0; i < 4; i++) {
                final int selectedIndex = r.nextInt(songList.size());
                if (selectedIndex == currentSongPosition) {
                    continue; // prevent duplication
                }

                YExtractor extractor = new YExtractor(config, new YExtractor.ExtractorListner() {
                    @Override
                    public void onStart(boolean newExtraction) {

                    }

                    @Override
                    public void onExtractionDone(List<YMedia> urls) {

                        String dlLink = "";
                        for (YMedia url : urls) {
                            dlLink = url.getUrl();
                            songList.get(selectedIndex).setFastDl(true);
                            songList.get(selectedIndex).setTrackUrl(dlLink);
                            songList.get(selectedIndex).setDownloadLinkFast(dlLink);
                        }
                        LogUtils.log("Success getting video data: " + songList.get(selectedIndex).getTitle());
                        broadcastAddToQueue(RadioActivity.this, songList.get(selectedIndex), false);

                    }

                    @Override
                    public void onExtractionGoesWrong(ExtractorException lastError) {
                        // Failed extraction still queues the song with its existing track URL.
                        broadcastAddToQueue(RadioActivity.this, songList.get(selectedIndex), false);
                    }
                });

                extractor
                        .Extract(songList.get(selectedIndex)
                                .getMediaId());

            }
        } else if (state.equalsIgnoreCase("stateGlobal")) {

            try {
                // Set candidate song list
                String[] selectedMediaIds = new String[4];

                // Randomize result
                Random r = new Random();

                // Global feed: draw i fills slot i only when the song is absent from the service's
                // current list, so skipped draws leave null slots; with an empty service list, no
                // candidate is chosen.
                if (4 < songList.size()) {
                    for (int i = 0; i < 4; i++) {
                        final int selectedIndex = r.nextInt(songList.size());
                        if (selectedIndex == currentSongPosition) {
                            continue; // prevent duplication
                        }

                        MediaItem selectedItem = songList.get(selectedIndex);
                        if ((audioService.currentSongList() != null && audioService.currentSongList().size() > 0)
                                && audioService.currentSongList().indexOf(selectedItem) == -1) {
                            LogUtils.log("Selected songs: " + songList.get(selectedIndex).getTitle());
                            selectedMediaIds[i] = songList.get(selectedIndex).getTitle();
                        } else {
                            // A draw matching the current item's media id only shows "Already
                            // added to queue..".
                            if (currentItem.getMediaId().equalsIgnoreCase(selectedItem.getMediaId())) {
                                Toast.makeText(RadioActivity.this, "Already added to queue..", Toast.LENGTH_SHORT).show();
                            }
                        }

                    }
                } else {
                    // Lists of four songs or fewer draw once per song, which still fits the four
                    // slots.
                    for (int i = 0; i < songList.size(); i++) {
                        final int selectedIndex = r.nextInt(songList.size());
                        if (selectedIndex == currentSongPosition) {
                            continue; // prevent duplication
                        }

                        MediaItem selectedItem = songList.get(selectedIndex);
                        if ((audioService.currentSongList() != null && audioService.currentSongList().size() > 0)
                                && audioService.currentSongList().indexOf(selectedItem) == -1) {
                            LogUtils.log("Selected songs: " + songList.get(selectedIndex).getTitle());
                            selectedMediaIds[i] = songList.get(selectedIndex).getTitle();
                        } else {
                            if (currentItem.getMediaId().equalsIgnoreCase(selectedItem.getMediaId())) {
                                Toast.makeText(RadioActivity.this, "Already added to queue..", Toast.LENGTH_SHORT).show();
                            }
                        }

                    }
                }

                // Get corresponding video data for the candidate titles
                YMultiItemExtractor multiItemExtractor = new YMultiItemExtractor(ipResponse, new YMultiItemExtractor.ExtractorListner() {
                    @Override
                    public void onExtractionDone(List<MediaItem> videos) {
                        LogUtils.log("Success getting videos data..");


                        // Same steps as in recommendSequential: set the tracking URL, extract a
                        // direct link and queue the item either way.
                        for (MediaItem item : videos) {

                            // Tracker URL
                            if (ipResponse != null &&
                                    !item.getTrackUrl().contains(ipResponse.getURLEncoded())) {
                                item.setFastDl(true);
                                item.setTrackUrl(
                                        item.getTrackUrl(ipResponse)
                                );
                            }

                            // Getting download link
                            YExtractor extractor = new YExtractor(config, new YExtractor.ExtractorListner() {
                                @Override
                                public void onStart(boolean newExtraction) {

                                }

                                @Override
                                public void onExtractionDone(List<YMedia> urls) {
                                    for (YMedia url : urls) {
                                        item.setFastDl(true);
                                        item.setTrackUrl(url.getUrl());
                                        item.setDownloadLinkFast(url.getUrl());
                                    }
                                    LogUtils.log("Success getting video data: " + item.getTitle());
                                    broadcastAddToQueue(RadioActivity.this, item, false);

                                }

                                @Override
                                public void onExtractionGoesWrong(ExtractorException lastError) {
                                    broadcastAddToQueue(RadioActivity.this, item, false);
                                }
                            });

                            extractor.Extract(item.getMediaId());
                        }

                    }

                    @Override
                    public void onExtractionGoesWrong(ExtractorException lastError) {

                    }
                });
                // Any exception while picking or starting extraction is ignored, so no
                // recommendation is queued.
                multiItemExtractor.Extract(selectedMediaIds);
            } catch (Exception ignored) {
            }

        }
    }

    public final void recommendRelated(MediaItem mediaItem) {
        LogUtils.log("Getting recommendation related..");

        if (mediaItem != null) {
            Retrofit.Builder httpBuilder = new Retrofit.Builder();
            RequestAPI api = ImageLoader.createApi(httpBuilder, RequestAPI.class);

            // Recommendations are asked for by the played song's media id; a failed call is
            // ignored.
            Call<SearchResponse> responseCall = api.getRecommendation(mediaItem.getMediaId());
            responseCall.enqueue(new Callback<SearchResponse>() {
                @Override
                public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
                    // Get recommendation from server
                    if (response.body() != null && response.body().getResults().size() > 0) {
                        // More than four results keeps the first four, in server order.
                        if (response.body() != null && response.body().getResults().size() > 4) {
                            LogUtils.log("Response is OK more than 4");

                            List<MediaItem> list = new ArrayList<>();
                            for (int i = 0; i < 4; i++) {
                                MediaItem item = response.body().getResults().get(i);
                                item.setFastDl(true);
                                list.add(item);
                            }

                            // Titles, not ids, are sent to YMultiItemExtractor, which resolves
                            // each to a MediaItem.
                            String mediaIds[] = titlesOf(RadioActivity.this, list);

                            YMultiItemExtractor multiItemExtractor = new YMultiItemExtractor(ipResponse, new YMultiItemExtractor.ExtractorListner() {
                                @Override
                                public void onExtractionDone(List<MediaItem> videos) {
                                    LogUtils.log("Success getting videos list data from activity..");

                                    // Each resolved item gets an ipResponse tracking URL when it
                                    // lacks one, then a direct link, and is queued whether
                                    // extraction works or not.
                                    for (MediaItem item : videos) {

                                        // Tracker URL
                                        if (ipResponse != null &&
                                                !item.getTrackUrl().contains(ipResponse.getURLEncoded())) {
                                            item.setFastDl(true);
                                            item.setTrackUrl(
                                                    item.getTrackUrl(ipResponse)
                                            );
                                        }

                                        YExtractor extractor = new YExtractor(config, new YExtractor.ExtractorListner() {
                                            @Override
                                            public void onStart(boolean newExtraction) {

                                            }

                                            @Override
                                            public void onExtractionDone(List<YMedia> urls) {
                                                for (YMedia url : urls) {
                                                    item.setFastDl(true);
                                                    item.setTrackUrl(url.getUrl());
                                                    item.setDownloadLinkFast(url.getUrl());
                                                    LogUtils.log("Success getting single video data from activity: " + item.getTitle());

                                                }
                                                broadcastAddToQueue(RadioActivity.this, item, false);

                                            }

                                            @Override
                                            public void onExtractionGoesWrong(ExtractorException lastError) {
                                                broadcastAddToQueue(RadioActivity.this, item, false);

                                            }
                                        });

                                        extractor.Extract(item.getMediaId());


                                    }


                                }

                                @Override
                                public void onExtractionGoesWrong(ExtractorException lastError) {
                                    LogUtils.log("Failed getting videos list data from activity..");
                                }
                            });
                            multiItemExtractor.Extract(mediaIds);

                        } else if (response.body() != null && response.body().getResults() != null && response.body().getResults().size() > 0) {
                            LogUtils.log("Recommendation is not OK less than 3");

                            List<MediaItem> list = new ArrayList<>();
                            // One to four results: every result is used.
                            for (int i = 0; i < response.body().getResults().size(); i++) {
                                MediaItem item = response.body().getResults().get(i);
                                item.setFastDl(true);
                                list.add(item);
                            }

                            String mediaIds[] = titlesOf(RadioActivity.this, list);

                            YMultiItemExtractor multiItemExtractor = new YMultiItemExtractor(ipResponse, new YMultiItemExtractor.ExtractorListner() {
                                @Override
                                public void onExtractionDone(List<MediaItem> videos) {
                                    LogUtils.log("Success getting videos list data from activity..");
                                    for (MediaItem item : videos) {

                                        // Tracker URL
                                        if (ipResponse != null &&
                                                !item.getTrackUrl().contains(ipResponse.getURLEncoded())) {
                                            item.setFastDl(true);
                                            item.setTrackUrl(
                                                    item.getTrackUrl(ipResponse)
                                            );
                                        }

                                        YExtractor extractor = new YExtractor(config, new YExtractor.ExtractorListner() {
                                            @Override
                                            public void onStart(boolean newExtraction) {

                                            }

                                            @Override
                                            public void onExtractionDone(List<YMedia> urls) {
                                                for (YMedia url : urls) {
                                                    item.setFastDl(true);
                                                    item.setDownloadLinkFast(url.getUrl());
                                                    item.setTrackUrl(url.getUrl());
                                                }
                                                LogUtils.log("Success getting single video data from activity: " + item.getTitle());
                                                broadcastAddToQueue(RadioActivity.this, item, false);

                                            }

                                            @Override
                                            public void onExtractionGoesWrong(ExtractorException lastError) {
                                                broadcastAddToQueue(RadioActivity.this, item, false);

                                            }
                                        });

                                        extractor.Extract(item.getMediaId());

                                    }

                                }

                                @Override
                                public void onExtractionGoesWrong(ExtractorException lastError) {
                                    LogUtils.log("Failed getting videos list data from activity..");

                                }
                            });
                            multiItemExtractor.Extract(mediaIds);


                        } else {
                            LogUtils.log("Recommendation is not OK null or size is 0");
                        }
                    }

                }


                @Override
                public void onFailure(Call<SearchResponse> call, Throwable t) {

                }

            });

        }
    }

    /**
     * Returns titles in list order, one per element; an empty list gives an empty array.
     */
    public static String[] titlesOf(RadioActivity activity, List<MediaItem> list) {
        String[] array = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            array[i] = list.get(i).getTitle();
        }

        return array;
    }

    /**
     * Runs an action on a feed item: play, download, favorite, add_to_playlist or add_to_queue.
     * Local items are used directly. Global items are first searched by title, and the first
     * result is used.
     */
    public void playSong(ArrayList<MediaItem> songList, int position, String toPlayState) {
        // position must be a valid index into songList.
        MediaItem item = songList.get(position);

        if (state.equalsIgnoreCase("stateLocal")) { // local

            if (toPlayState.equalsIgnoreCase("play")) {
                // Local play appends to pendingQueue and plays its last index: a queue of 2 grows
                // to 3 and index 2 is played, while position still marks the song in the feed.
                pendingQueue.add(item);

                Toast.makeText(RadioActivity.this, "Please wait..", Toast.LENGTH_SHORT).show();

                playFromSongList(pendingQueue, songList, pendingQueue.size() - 1, position);


            } else if (toPlayState.equalsIgnoreCase("download")) {
                // The other actions run on the feed item directly, without a search.
                downloadSongWithPlaylist(item, position);
            } else if (toPlayState.equalsIgnoreCase("favorite")) {
                toggleFavorite(item, position);
            } else if (toPlayState.equalsIgnoreCase("add_to_playlist")) {
                showPlaylistDialog(item, position);
            } else if (toPlayState.equalsIgnoreCase("add_to_queue")) {
                queueSong(item, position);
            }
        } else { // global

            // The dialog stays up while the title search runs and is handed to the callback.
            ProgressDialog mLoading = new ProgressDialog(this);
            mLoading.setMessage("Please wait..");
            mLoading.show();

            Retrofit.Builder httpBuilder = new Retrofit.Builder();
            String serverURL = JdkmdenJav.decryptServTub();
            // The base URL comes from JdkmdenJav.decryptServTub() rather than from the shared API helper.
            httpBuilder.baseUrl(serverURL);

            Retrofit retrofit = httpBuilder.build();
            RequestAPI requestAPI = retrofit.create(RequestAPI.class);

            // Searches the service for the title plus " song", page 1, with a fixed encoded filter
            // parameter.
            Call<ResponseBody> callable = requestAPI.getTub(item.getTitle() + " song", 1, "EgIQAQ%3D%3D");
            // The first HTML result, or failing that api/song, becomes the item the action runs on.
            callable.enqueue(new RadioSongSearchCallback(this, mLoading, toPlayState, songList, position));
        }
    }


    public void toggleFavorite(MediaItem item, int position) {
        // Favorite state is toggled, then read back to pick the toast.
        DataUtils.toggleFavorite(item);

        if (DataUtils.getFavoriteByMediaId(item.getMediaId()) != null) {
            Toast.makeText(this, "Added from favorite", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Removed to favorite", Toast.LENGTH_SHORT).show();
        }

        // The row is redrawn so the favorite mark updates.
        updateAdapterItem(item, position);
    }


    public final void setSongTitle(String text) {
        // Ignores calls before setupPlayerView has found the title view, or with no text; each
        // update also refreshes the FAB icon.
        if ((songTitleText != null) && (text != null)) { // prevent any err
            songTitleText.setText(text);
            updatePlayFabIcon();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Toolbar up arrow acts like the back button.
        onBackPressed();
        return true;
    }

    public void showAppLovinInterstitial() {
        // A new dialog is built per call; its listeners only log.
        AppLovinInterstitialAdDialog interstitialAdDialog = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(RadioActivity.this), RadioActivity.this);
        interstitialAdDialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd ad) {
                LogUtils.log("Applovin interstitial ads displayed..");
            }

            @Override
            public void adHidden(AppLovinAd ad) {
                LogUtils.log("Applovin interstitial ads hidden..");
            }
        });

        interstitialAdDialog.setAdClickListener(new AppLovinAdClickListener() {
            @Override
            public void adClicked(AppLovinAd ad) {
                LogUtils.log("Applovin interstitial ads clicked..");
            }
        });

        interstitialAdDialog.setAdVideoPlaybackListener(new AppLovinAdVideoPlaybackListener() {
            @Override
            public void videoPlaybackBegan(AppLovinAd ad) {
                LogUtils.log("Applovin interstitial ads video began..");
            }

            @Override
            public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {
                LogUtils.log("Applovin interstitial ads video end..");
            }
        });

        // Shows whatever ad appLovinAd holds when called.
        interstitialAdDialog.showAndRender(appLovinAd);
    }

    public void showFilePermissionDialog() {
        AlertDialog.Builder builder = new MaterialAlertDialogBuilder(this);
        builder.setCancelable(false);
        builder.setTitle("Enable file permission");
        builder.setMessage("We need grant to write downloaded files to the storage. Enable file permission?");
        // On OK, storage permissions not yet granted are collected and requested with code 124.
        builder.setPositiveButton("OK", (dialog, which) -> {
            // Start request permission for Storage
            List<String> permissionList = new ArrayList<>();
            List<String> permissionNameList = new ArrayList<>();

            if (!checkPermissions(permissionList, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                permissionNameList.add("Read Files");
            }

            if (!checkPermissions(permissionList, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionNameList.add("Write Files");
            }

            // Nothing is requested when both permissions are already granted.
            if (permissionList.size() > 0) {
                // need for granting permissions
                ActivityCompat.requestPermissions(
                        this,
                        permissionList.toArray(new String[permissionList.size()]),
                        124);
            }

        });

        builder.setNegativeButton("No", (dialog, which) -> {
            Toast.makeText(this, "Please allow the files permission. Main" +
                    " features will not working properly.", Toast.LENGTH_SHORT).show();
        });
        builder.show();
    }

    public boolean checkPermissions(List<String> permissionList, String permission) {
        // Adds the permission to the list whenever it is not granted. Returns false only when it
        // is not granted and no rationale is due; true when granted or when a rationale should be
        // shown.
        int perResult = ContextCompat.checkSelfPermission(this, permission);

        if (perResult != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(permission);
            // Check for ActivityCompat#shouldShowRequestPermissionRationale
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                    permission)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 124 matches the request in showFilePermissionDialog: OK thanks the user, cancel
        // opens the dialog again, and any other result shows a warning.
        if (requestCode == 124) {
            if (resultCode == RESULT_OK) {
                Toast.makeText(this, "Thanks. Permission granted", Toast.LENGTH_SHORT).show();
            } else if (resultCode == RESULT_CANCELED) {
                showFilePermissionDialog();
            } else {
                Toast.makeText(this, "Please allow the files permission. Main" +
                        " features will not working properly.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
