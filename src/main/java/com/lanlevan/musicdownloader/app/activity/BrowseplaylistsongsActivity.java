/*
 * Shows the songs of a browsed playlist, an album or a notification-driven recommendation set, and
 * turns taps on those rows into playback, downloads, favorites and playlist entries. onCreate
 * reads the intent extras, fixes sourceState, sets up banner and interstitial ads from the remote
 * config, then fetches songs over Retrofit into songList and a PlaylistSongsAdapter. Playback
 * resolves a stream URL with YExtractor and hands the list to the bound AudioPlayerService through
 * playQueue, which parks the request in pendingQueue until onServiceConnected if the service is
 * not bound yet. After playback starts, the saved autoplay preference decides whether random,
 * related or following items are resolved and broadcast for the service to append. Download
 * outcomes return through downloadReceiver, which is registered in onCreate and onResume and
 * unregistered in onPause and onDestroy.
 */
package com.lanlevan.musicdownloader.app.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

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
import com.lanlevan.musicdownloader.app.api.ConfApp;
import com.lanlevan.musicdownloader.app.api.IpResponse;
import com.lanlevan.musicdownloader.app.api.RequestAPI;
import com.lanlevan.musicdownloader.app.ext.ExtractorException;
import com.lanlevan.musicdownloader.app.ext.YExtractor;
import com.lanlevan.musicdownloader.app.ext.YMultiItemExtractor;
import com.lanlevan.musicdownloader.app.ext.model.YMedia;
import com.lanlevan.musicdownloader.app.ext.utils.LogUtils;
import com.lanlevan.musicdownloader.app.model.AlbumItem;
import com.lanlevan.musicdownloader.app.model.ExploreItem;
import com.lanlevan.musicdownloader.app.model.MediaItem;
import com.lanlevan.musicdownloader.app.model.NotificationItem;
import com.lanlevan.musicdownloader.app.model.PlaylistPost;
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
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import app.callbacks.PlaylistSongAdLoadListener;
import app.callbacks.BrowsePlaylistSongsTask;
import app.callbacks.BrowsePlaylistPlayerListener;
import app.callbacks.PlaylistSongsDismissListener;
import app.callbacks.PlaylistCreateClickListener;
import app.callbacks.BrowsePlaylistSongsSpinnerListener;
import app.callbacks.SaveRadioOptionListener;
import app.callbacks.BrowsePlaylistDialogListener;
import app.callbacks.PlaylistUnityAdsListener;
import app.ui.adapter.PlaylistDialogAdapter;
import app.ui.adapter.PlaylistSongsAdapter;
import app.data.util.AppFlags;
import app.data.util.AppUtils;
import app.data.util.DataUtils;

import io.realm.RealmResults;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Implements ServiceConnection itself, so bindService(..., this, ...) delivers the binder straight
 * to onServiceConnected and unbindService(this) in onPause refers to the same connection object.
 */
public class BrowseplaylistsongsActivity extends AppCompatActivity implements ServiceConnection {

    static{
        // Runs when the class is first loaded, before any onCreate; if the native library cannot
        // be found, System.loadLibrary throws UnsatisfiedLinkError and the activity class fails to
        // initialise.
        System.loadLibrary("realm-lib-sok");
    }
    public Toolbar toolbar;
    public NotificationItem notificationItem;
    public RecyclerView recyclerView;
    public TextView noDataText;
    public ExploreItem explorePlaylist;
    public ExploreItem parentExploreItem;
    public AlbumItem albumPlaylist;
    /**
     * Set once in onCreate to "stateNotification" or "stateExplore"; onSongAction, playSong,
     * prefetchLinks and queueRandomSongs all branch on it, and while it is still empty none of
     * their mode branches match.
     */
    public String sourceState ="";
    /**
     * Cleared at the start of loadExploreSongs and loadRecommendations; the explore callback
     * appends to it and passes it to the adapter, and the bulk-download menu action sends a copy
     * of it.
     */
    public List<MediaItem> songList = new ArrayList<>();
    public SimpleExoPlayer player;
    public PlayerView playerView;
    public boolean isServiceBound = false;
    public AudioPlayerService playerService;
    /**
     * Both values go into every explore request in loadExploreSongs; onCreate overwrites them
     * after the package lookup, and if that lookup throws, appVersion becomes "0.0" while
     * packageName keeps this initial value.
     */
    public String packageName= "emptypackageName";
    public String appVersion= "emptyappVersion";
    public MaterialAlertDialogBuilder bottomSheetDialog;
    public TextView textViewSongTitle;
    public ImageView imageViewThumbnail;
    /**
     * These three fields hold a playQueue request made while the service is unbound, so
     * onServiceConnected can replay it; in notification mode pendingQueue also serves as the
     * growing list of played rows built by onSongAction.
     */
    public boolean hasPendingQueue = false;
    public ArrayList<MediaItem> pendingQueue = new ArrayList<>();
    public int pendingIndex = 0;
    public IpResponse ipResponse;
    public ConfApp confApp;
    public AdView mAdView;
    public AdRequest bannerAdListener;
    public BannerView unityBanner;
    public RelativeLayout unityBannerLayout;
    public Banner startAppBanner;
    public InterstitialAd mInterstitialAd;
    public AppLovinAd appLovinAd;
    public PlaylistDialogAdapter playlistAdapter;

    public RecyclerView playlistOptionsRecycler;
    public BottomSheetDialog playlistOptionsDialog;

    /**
     * Set by showPlaylistDialog just before the bottom sheet opens, so it names the row whose "add
     * to playlist" action opened the sheet.
     */
    public MediaItem selectedMediaItem;
    /**
     * Set by playSong to the item being started; queueRandomSongs compares its media id with drawn
     * items to decide whether to show the "Already added to queue.." toast.
     */
    public MediaItem currentItem;
    public PlaylistSongsAdapter songAdapter;
    /**
     * Kept as a pair so detachPlayerListener removes the listener from the exact player it was
     * added to, even after the player field has been reassigned to a new instance from the
     * service.
     */
    private BrowsePlaylistPlayerListener playerListener;
    private SimpleExoPlayer listenedPlayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The steps below run in a fixed order: intent extras and sourceState, the reusable
        // playlist bottom sheet, the toolbar, the download receiver, version lookup, ads, the song
        // list, and finally the first data load, which needs the views and confApp from the
        // earlier steps.
        setContentView(R.layout.activity_browseplaylistsongs);

        Intent intent = getIntent();
        explorePlaylist = intent.getParcelableExtra("playlist");
        parentExploreItem = intent.getParcelableExtra("parentExploreItem");
        albumPlaylist = intent.getParcelableExtra("album_playlist");

        // Any non-null notification extra puts the activity in notification mode, even when
        // playlist or album extras are also present; the data load below still prefers the
        // playlist or album in that case.
        notificationItem = intent.getParcelableExtra("notificationItemIntent");

        if(notificationItem != null) {
            sourceState = "stateNotification";
        }else{
            sourceState = "stateExplore";
        }

        toolbar = findViewById(R.id.toolbar);
        recyclerView =  findViewById(R.id.recyclerView);
        noDataText = findViewById(R.id.textViewNoData);
        playerView = findViewById(R.id.playerView);

        // The bottom sheet and its RecyclerView are built once here; showPlaylistDialog only swaps
        // in a fresh adapter and shows the same dialog each time.
        playlistOptionsDialog = new BottomSheetDialog(this);

        final View playlistOptionsSheetView = getLayoutInflater().inflate(R.layout.layout_playlist_options_dialog,null);
        playlistOptionsDialog.setContentView(playlistOptionsSheetView);

        Button btnNewPlaylist = playlistOptionsSheetView.findViewById(R.id.btn_new_playlist);
        playlistOptionsRecycler =  playlistOptionsSheetView.findViewById(R.id.recyclerView);
        // Orientation 1 is LinearLayoutManager.VERTICAL and false means items are not laid out in
        // reverse order.
        LinearLayoutManager playlistLinearLayoutManager = new LinearLayoutManager(this, 1,false);
        playlistOptionsRecycler.setLayoutManager(playlistLinearLayoutManager);
        playlistOptionsDialog.setOnDismissListener(new PlaylistSongsDismissListener(this));

        btnNewPlaylist.setOnClickListener(new PlaylistCreateClickListener(this));

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The first non-null source wins: a playlist titled "Chill" yields "Chill Playlist" even
        // if an album extra is also present, and with no extras at all the title falls back to
        // "Songs".
        if(explorePlaylist != null){
            toolbar.setTitle(explorePlaylist.getTitle()+" Playlist");
        }else if(albumPlaylist != null){
            toolbar.setTitle(albumPlaylist.getTitle()+" Albums");
        }else if(notificationItem != null){
            toolbar.setTitle(notificationItem.getMessage()+" Mixed");
        }else{
            toolbar.setTitle("Songs");
        }

        try {
            // This receiver is registered here and again in onResume; both unregister sites wrap
            // the call in try/catch because unregisterReceiver throws IllegalArgumentException for
            // a receiver that is not registered.
            IntentFilter filter = new IntentFilter("receive_download_file_mp3downloader_mp3juice_bajol");
            registerReceiver(downloadReceiver,filter);
        }catch (Exception e){ }

        try{
            PackageManager manager = this.getPackageManager();
            // Flags 0 asks only for basic package info, which is enough for versionName;
            // packageName is assigned after this call, so it is only updated when the lookup
            // succeeds.
            PackageInfo info = manager.getPackageInfo(
                    this.getPackageName(), 0);
            appVersion = info.versionName;
            packageName = getPackageName();

        }catch (Exception e){
            appVersion = "0.0";
        }

        // Either value may be null; the ad code below checks confApp first, and the explore
        // request later reads fields of ipResponse for every endpoint it builds.
        confApp = DataUtils.getConfApp();
        ipResponse = DataUtils.getIpResponse();

        mAdView = findViewById(R.id.adView);
        startAppBanner = findViewById(R.id.startAppBanner);
        unityBannerLayout = findViewById(R.id.layout_parent_bottom_unity_ads);

        // Ads are set up only when the config enables them and the user is not premium; the
        // network comes from the AdMob flag first, then a case-insensitive match of
        // getAdTypeSecondActivity against "STARTAPP", "UNITY" or "APPLOVIN".
        if(confApp != null && confApp.isAdEnabled() && !confApp.isPremiumUser()){
            if(confApp != null && confApp.isAdTypeAdmobSecondActivity()){
                DataUtils.sendMessage(this, getString(R.string.google_admob_app_id));
            }else if(confApp != null && confApp.getAdTypeSecondActivity() != null && confApp.getAdTypeSecondActivity().equalsIgnoreCase("STARTAPP")){
                if(confApp != null && confApp.getAdSaId() != null){
                    // Uses the id from the remote config when it has one and the bundled resource
                    // id otherwise; the return-ad flag comes from the config in both cases.
                    StartAppSDK.init(this, confApp.getAdSaId(), confApp.getAdSaReturnEnabled());
                }else{
                    StartAppSDK.init(this, getResources().getString(R.string.startapp_app_id), confApp.getAdSaReturnEnabled());
                }
                // The StartApp splash is switched off unless the config enables it.
                if(!confApp.getAdSaSplashEnabled()) {
                    StartAppAd.disableSplash();
                }
            }else if(confApp != null && confApp.getAdTypeSecondActivity() != null && confApp.getAdTypeSecondActivity().equalsIgnoreCase("UNITY")){
                // Initialisation results go to PlaylistUnityAdsListener, which receives this
                // activity; the last argument is Unity's test-mode flag, taken here from
                // AppFlags.debugEnabled.
                UnityAds.initialize(this, "YOUR_UNITY_GAME_ID",new PlaylistUnityAdsListener(this), AppFlags.debugEnabled.booleanValue());
            }else if(confApp != null && confApp.getAdTypeSecondActivity() != null && confApp.getAdTypeSecondActivity().equalsIgnoreCase("APPLOVIN")){

            }
            // When the per-screen banner flag is on, the chosen network's banner is shown and the
            // others are hidden, so at most one banner container is visible at the bottom.
            if(confApp.isAdExplorePlaylistSongEnabled()) {
                if(confApp != null && confApp.isAdTypeAdmobSecondActivity()){
                    mAdView.setVisibility(View.VISIBLE);
                    startAppBanner.hideBanner();
                    startAppBanner.setVisibility(View.GONE);
                    bannerAdListener = new AdRequest.Builder().build();
                    mAdView.loadAd(bannerAdListener);
                }else if(confApp != null && confApp.getAdTypeSecondActivity() != null && confApp.getAdTypeSecondActivity().equalsIgnoreCase("STARTAPP")){
                    startAppBanner.showBanner();
                    startAppBanner.setVisibility(View.VISIBLE);
                    mAdView.setVisibility(View.GONE);
                    if(unityBanner != null){
                        unityBanner.setVisibility(View.GONE);
                    }
                }else if(confApp != null && confApp.getAdTypeSecondActivity() != null && confApp.getAdTypeSecondActivity().equalsIgnoreCase("UNITY")){
                    // loadUnityBanner builds a new BannerView each time and replaces any previous
                    // child of unityBannerLayout, so this call and the reload in onResume leave a
                    // single banner in the layout.
                    loadUnityBanner();
                    startAppBanner.hideBanner();
                    startAppBanner.setVisibility(View.GONE);
                    mAdView.setVisibility(View.GONE);
                }else if(confApp != null && confApp.getAdTypeSecondActivity() != null && confApp.getAdTypeSecondActivity().equalsIgnoreCase("APPLOVIN")){
                    startAppBanner.hideBanner();
                    startAppBanner.setVisibility(View.GONE);
                    mAdView.setVisibility(View.GONE);
                    if(unityBanner != null){
                        unityBanner.setVisibility(View.GONE);
                    }
                    // The AppLovin banner is created in code and added to its own container; width
                    // -1 is MATCH_PARENT and the height is 90dp on tablets and 50dp otherwise,
                    // converted to pixels for this device.
                    AppLovinAdView view = new AppLovinAdView( AppLovinAdSize.BANNER, this );
                    ((ViewGroup) findViewById( R.id.layout_parent_bottom_applovin_ads ) ).addView( view );
                    view.setLayoutParams(new FrameLayout.LayoutParams(-1, AppLovinSdkUtils.dpToPx(this, AppLovinSdkUtils.isTablet(this)? 90 : 50)));
                    view.loadNextAd();
                }
            }else{
                mAdView.setVisibility(View.GONE);
                startAppBanner.hideBanner();
                startAppBanner.setVisibility(View.GONE);
            }
            // The AdMob interstitial is created and its first load requested whenever the
            // interstitial flag is on, whichever network is selected; within this class only the
            // AdMob branches of onNowPlayingClicked and showInterstitialAdIfReady use it.
            if(confApp.isAdIntersialExplorePlaylistSongEnabled()) {
                mInterstitialAd = new InterstitialAd(this);
                mInterstitialAd.setAdUnitId(getString(R.string.google_admob_intersial_id));
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                // BrowsePlaylistSongsTask receives this activity and handles the interstitial's ad
                // events.
                mInterstitialAd.setAdListener(new BrowsePlaylistSongsTask(this));

                if (confApp != null && confApp.getAdTypeSecondActivity() != null && confApp.getAdTypeSecondActivity().equalsIgnoreCase("STARTAPP")) {

                } else if (confApp != null && confApp.getAdTypeSecondActivity() != null && confApp.getAdTypeSecondActivity().equalsIgnoreCase("UNITY")) {

                } else if (confApp != null && confApp.getAdTypeSecondActivity() != null && confApp.getAdTypeSecondActivity().equalsIgnoreCase("APPLOVIN")) {
                    // Preloads an AppLovin interstitial; the result goes to
                    // PlaylistSongAdLoadListener, which is handed this activity, and
                    // showInterstitialAd later renders whatever is in the appLovinAd field.
                    AppLovinSdk.getInstance( this ).getAdService().loadNextAd( AppLovinAdSize.INTERSTITIAL, new PlaylistSongAdLoadListener(this));
                }


            }



        }else{
            // Ads disabled, premium user or no config: both banner containers are hidden and no
            // interstitial is created, so mInterstitialAd stays null.
            mAdView.setVisibility(View.GONE);
            startAppBanner.hideBanner();
            startAppBanner.setVisibility(View.GONE);
        }


        // Fixed size lets RecyclerView skip a relayout of itself when adapter contents change,
        // since the list's own dimensions come from the layout.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager playlStaggeredGridLayoutManager = new LinearLayoutManager(this, 1,false);
        recyclerView.setLayoutManager(playlStaggeredGridLayoutManager);
        recyclerView.setNestedScrollingEnabled(true);


        // This placeholder stays visible until a load callback hides it or replaces it with the
        // no-data message; if there are no extras at all, nothing is loaded and it stays as is.
        noDataText.setVisibility(View.VISIBLE);
        noDataText.setText("Please wait..");
        try {
            // Playlist or album extras take precedence over a notification; both paths are gated
            // by confApp.isMainSearch(), and a null confApp shows the toast instead of loading.
            // The empty catch keeps any exception from a request setup from ending onCreate.
            if (explorePlaylist != null || albumPlaylist != null) {
                if(confApp != null && confApp.isMainSearch()) {
                    loadExploreSongs(parentExploreItem, explorePlaylist, albumPlaylist);
                }else{
                    Toast.makeText(this, "No data right now ☹",
                            Toast.LENGTH_SHORT).show();

                }
            } else {
                if (notificationItem != null) {
                    if(confApp != null && confApp.isMainSearch()) {
                        loadRecommendations(notificationItem);
                    }else{
                        Toast.makeText(this, "No data right now ☹",
                                Toast.LENGTH_SHORT).show();

                    }

                }
            }
        }catch (Exception e){ }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the settings, refresh and download actions handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_settings_refresh_download, menu);

        return true;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this activity's listener from the service-owned player, so the player no longer
        // calls back into a destroyed activity.
        detachPlayerListener();
        try {
            unregisterReceiver(downloadReceiver);
        }catch (Exception e){


        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Settings: shows a dialog whose spinner edits the autoplay preference; the value is
        // written only when OK is pressed, through SaveRadioOptionListener.
        if (id == R.id.action_settings) {

            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
            builder.setMessage("Autoplay Setting");
            View customLayout = getLayoutInflater().inflate(R.layout.layout_settings_radioactivity, null);
            builder.setView(customLayout);
            builder.setCancelable(true);

            builder.create();

            // These three labels are the exact values playSong compares "radio_autoplay_options"
            // against (case-insensitively) when it decides what to queue next.
            String[] item_preferences = {"Random","Related","Sequential"};
            // A one-element array acts as a shared, mutable holder: the spinner listener writes
            // the current choice into it and the OK listener reads it back.
            final String[] selected_preference = {""};

            Spinner spinner = customLayout.findViewById(R.id.spinner_autoplay_preferences);

            ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_dropdown_item, item_preferences);

            spinner.setAdapter(dataAdapter2);
            // Restores the saved choice by a case-insensitive match, so a stored "related" selects
            // position 1; a stored value matching no label leaves spinnerPosition at -1.
            if(DataUtils.getStringPref("radio_autoplay_options") != null){
                selected_preference[0] = DataUtils.getStringPref("radio_autoplay_options");
                int spinnerPosition = -1;
                for(int i=0;i<item_preferences.length;i++){
                    if(item_preferences[i].equalsIgnoreCase(selected_preference[0])){
                    spinnerPosition = i;
                    break;
                    }
                }
                spinner.setSelection(spinnerPosition);
            }else{
                // With nothing saved yet, the holder starts at "Sequential", so pressing OK
                // without touching the spinner saves that value.
                selected_preference[0] = "Sequential";
            }

            spinner.setOnItemSelectedListener(new BrowsePlaylistSongsSpinnerListener(this, selected_preference, item_preferences));


            builder.setPositiveButton("OK", new SaveRadioOptionListener(this, selected_preference));

            builder.setNeutralButton("Cancel", new BrowsePlaylistDialogListener(this));

            builder.show();



            return true;
        } else if (id == R.id.action_refresh){

            // Refresh reruns the same loader that onCreate used, after resetting the placeholder
            // text; in notification mode the recommendations are fetched again instead.
            if(confApp != null && confApp.isMainSearch()) {
                if (explorePlaylist != null || albumPlaylist != null) {
                    noDataText.setVisibility(View.VISIBLE);
                    noDataText.setText("Loading..");
                    Toast.makeText(this, "Please wait. Refreshing data..",
                            Toast.LENGTH_SHORT).show();
                    loadExploreSongs(parentExploreItem, explorePlaylist, albumPlaylist);
                }else {
                    if (notificationItem != null) {
                        noDataText.setVisibility(View.VISIBLE);
                        noDataText.setText("Loading..");
                        Toast.makeText(this, "Please wait. Refreshing data..",
                                Toast.LENGTH_SHORT).show();
                        loadRecommendations(notificationItem);
                    }
                }
            }else{
                Toast.makeText(this, "No data right now ☹",
                        Toast.LENGTH_SHORT).show();
            }

            return true;
        } else if (id == R.id.action_download) {

            if(confApp != null && confApp.isMainSearch()) {

                // The bulk downloader receives a copy of songList, so later clears of songList by
                // a refresh do not change the list already handed to the new screen.
                if(songAdapter != null && songAdapter.getItemCount() > 0) {
                    Intent intent = new Intent(this, BulkdownloaderActivity.class);
                    intent.putExtra("source_download", "explore_playlist");
                    intent.putParcelableArrayListExtra("media_list", new ArrayList<MediaItem>(songList));
                    startActivity(intent);
                }else{
                    Toast.makeText(this, "No data found.",
                            Toast.LENGTH_SHORT).show();
                }
            }else{
                Toast.makeText(this, "This feature currently is not available ☹",
                        Toast.LENGTH_SHORT).show();
            }



            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unbinds on every pause; onStart and onResume bind again, so the connection is rebuilt
        // whenever the activity returns to the foreground.
        unbindService(this);
        try {
        unregisterReceiver(downloadReceiver);
        }catch (Exception e){


        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Binding here and again in onResume means a fresh start issues two bind requests;
        // onServiceConnected handles whichever connection arrives.
        bindPlayerService();
    }

    @Override
    public void onResume() {
        super.onResume();
        bindPlayerService();
        try {
            IntentFilter filter = new IntentFilter("receive_download_file_mp3downloader_mp3juice_bajol");
            registerReceiver(downloadReceiver,filter);
        }catch (Exception e){ }
        // Only refreshes the view when a player was already attached; on a first resume
        // playerService is still null, so setup waits for onServiceConnected.
        AudioPlayerService ps = playerService;
        if (ps != null) {
            if(player  != null){
                player = ps.getPlayer();
                if(player != null) {
                    try {
                        setupPlayerView();
                    } catch (Exception ex) {
                        Toast.makeText(this, "An error occured.",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }

        // The Unity banner is rebuilt on every resume when Unity is the banner network and banners
        // are enabled for this screen.
        if(confApp != null && confApp.isAdEnabled() && !confApp.isPremiumUser() && !confApp.isAdTypeAdmobSecondActivity()
                && confApp.isAdExplorePlaylistSongEnabled() && confApp.getAdTypeSecondActivity() != null
                && confApp.getAdTypeSecondActivity().equalsIgnoreCase("UNITY")){
            LogUtils.log("Reinitializing existing banner..");
            loadUnityBanner();
        }



    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The binder is cast to the service's own binder class, so this only works with
        // AudioPlayerService's local binding.
        AudioPlayerService.MyBinder binder = (AudioPlayerService.MyBinder) service;
        playerService = binder.getService();
        isServiceBound = true;
        player = playerService.getPlayer();
        // setupPlayerView reads playerService, so the service reference must be set above before
        // this call.
        setupPlayerView();

        // Replays a queue requested before the connection existed; the flag is cleared first, and
        // because isServiceBound is already true, playQueue takes its bound path instead of
        // parking the request again.
        if (hasPendingQueue && pendingQueue.size() > 0) {
            // Panggil utilitas queue mode
            hasPendingQueue = false;
            playQueue(pendingQueue, pendingIndex);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // After this, playQueue falls back to binding again and storing the request as pending.
        isServiceBound = false;
        playerService = null;
    }

    /**
     * When bound, the service builds a player for the list, starting at focusIndex, and the view,
     * listener and saved shuffle and repeat settings are applied to it. When unbound, only the
     * latest request is kept, because each call overwrites the pending fields.
     */
    public void playQueue(ArrayList<MediaItem> mediaList, int focusIndex) {
        if (isServiceBound) {
            playerView.setVisibility(View.VISIBLE);

            player = playerService.getplayerInstance(mediaList, focusIndex, "ysupport");

            playerView.setPlayer(player);
            attachPlayerListener();

            boolean isShuffleOn = DataUtils.getBooleanPref("player_options_shuffle");
            player.setShuffleModeEnabled(isShuffleOn);

            // The repeat preference is passed as the raw int, so it must already hold one of the
            // player's repeat-mode constants.
            int repeatMode = DataUtils.getIntPref("player_options_repeat");
            player.setRepeatMode(repeatMode);

        } else {
            bindPlayerService();
            hasPendingQueue = true;
            pendingQueue = mediaList;
            pendingIndex = focusIndex;
        }
    }

    /**
     * BIND_AUTO_CREATE starts the service if it is not already running; any exception from the
     * bind is turned into a toast.
     */
    public final void bindPlayerService() {
        try{
            Intent i = new Intent(this, AudioPlayerService.class);
            bindService(i, this, BIND_AUTO_CREATE);
        }catch (Exception e){
            Toast.makeText(this, "An error occured while running a service",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Wires the view to the current player and hides it when there is none. It calls playerService
     * methods without a null check, so callers run it only after the service is known:
     * onServiceConnected, or onResume when playerService is set.
     */
    public final void setupPlayerView() {
        playerView.setUseController(true);
        playerView.showController();
        playerView.setControllerAutoShow(true);
        playerView.setControllerHideOnTouch(false);
        playerView.setPlayer(player);

        if(player == null){
            playerView.setVisibility(View.GONE);
        }else{
            playerView.setVisibility(View.VISIBLE);
        }

        textViewSongTitle = findViewById(R.id.textViewSongTitle);
        textViewSongTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textViewSongTitle.setSelected(true);
        textViewSongTitle.setSingleLine(true);
        textViewSongTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onNowPlayingClicked();
            }
        });
        // The title is set twice here and once more below when a player exists; setTitleText
        // ignores a null title, so an empty now-playing value leaves the old text.
        setTitleText(playerService.getTitleSongNowPlaying());

        imageViewThumbnail = findViewById(R.id.iv_thumbnail_playnow);
        imageViewThumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onNowPlayingClicked();
            }
        });
        setTitleText(playerService.getTitleSongNowPlaying());

        // The thumbnail follows the player's current window index into the service's song list, so
        // window 2 shows the third item's image; with no player or an empty list the bundled icon
        // is loaded instead. Glide errors are swallowed.
        if(player != null && playerService.currentSongList() != null &&  playerService.currentSongList().size() > 0){
            try {
                Glide.with(this)
                        .load(playerService.currentSongList().get(player.getCurrentWindowIndex())
                                .getImageUrl())
                        .placeholder(R.drawable.ic_musical_note).transform(
                        new CircleCrop())
                        .transition(DrawableTransitionOptions.withCrossFade(100))
                        .into(imageViewThumbnail);
            }catch (Exception e){}
        }else{
            try {
                Glide.with(this)
                        .load(R.drawable.iconmusic)
                        .placeholder(R.drawable.ic_musical_note).transform(
                        new CircleCrop())
                        .transition(DrawableTransitionOptions.withCrossFade(100))
                        .into(imageViewThumbnail);
            }catch (Exception e){}
        }

        // Replaces the previous listener each time this runs, so repeated binds keep a single one.
        if (player != null) {
            attachPlayerListener();
            setTitleText(playerService.getTitleSongNowPlaying());

            boolean isShuffleOn = DataUtils.getBooleanPref("player_options_shuffle");
            player.setShuffleModeEnabled(isShuffleOn);

            int repeatMode = DataUtils.getIntPref("player_options_repeat");
            player.setRepeatMode(repeatMode);
        }

    }

    /**
     * Removes any earlier listener first, so at most one listener from this activity is attached
     * at a time. The player field must be non-null when this runs.
     */
    private void attachPlayerListener() {
        detachPlayerListener();
        playerListener = new BrowsePlaylistPlayerListener(this);
        listenedPlayer = player;
        player.addListener(playerListener);
    }

    private void detachPlayerListener() {
        // Both references must be present before removal; the fields are cleared either way so a
        // later attach starts clean.
        if (listenedPlayer != null && playerListener != null) {
            listenedPlayer.removeListener(playerListener);
        }
        listenedPlayer = null;
        playerListener = null;
    }

    /**
     * When AppUtils.coinFlip() returns true and interstitials are enabled, an ad is shown first.
     * The player screen then opens either way, and the status line is refreshed from the current
     * playback state, which needs a non-null player.
     */
    public void onNowPlayingClicked() {
        if(AppUtils.coinFlip()){
            if(confApp != null && confApp.isAdEnabled() && !confApp.isPremiumUser()){
                if(confApp != null && confApp.isAdIntersialExplorePlaylistSongEnabled()){
                    if(confApp != null && confApp.isAdTypeAdmobSecondActivity()){
                        // For AdMob, a loaded interstitial is shown now; otherwise a new load is
                        // requested so a later tap can show it.
                        if(mInterstitialAd.isLoaded()){
                            mInterstitialAd.show();
                        }else{
                            showInterstitialAdIfReady();
                        }
                    }else if(confApp != null && confApp.getAdTypeSecondActivity() != null && confApp.getAdTypeSecondActivity().equalsIgnoreCase("STARTAPP")){
                        showSecondActivityAd();

                    }else if(confApp != null && confApp.getAdTypeSecondActivity() != null && confApp.getAdTypeSecondActivity().equalsIgnoreCase("UNITY")){
                        showSecondActivityAd();

                    }else if(confApp != null && confApp.getAdTypeSecondActivity() != null && confApp.getAdTypeSecondActivity().equalsIgnoreCase("APPLOVIN")){
                        showSecondActivityAd();

                    }
                }
            }

        }
        Intent intent = new Intent(this,
                PlayerActivity.class);
        startActivity(intent);
        updatePlayerStatus(player.getPlaybackState());
    }

    /**
     * Maps ExoPlayer states to the status text: BUFFERING prefixes "Buffering.." and reloads the
     * thumbnail, READY shows the plain title and thumbnail, IDLE asks the user to play something,
     * and ENDED falls into "Player stopped.". Any exception, such as a window index outside the
     * service's list, is swallowed.
     */
    public void updatePlayerStatus(int state) {
        try {
            if (state == Player.STATE_BUFFERING) {
                textViewSongTitle.setText("Buffering.. " + playerService.getTitleSongNowPlaying());
                Glide.with(this)
                        .load(playerService.currentSongList().get(player.getCurrentWindowIndex())
                                .getImageUrl())
                        .placeholder(R.drawable.ic_musical_note).transform(
                        new CircleCrop())
                        .transition(DrawableTransitionOptions.withCrossFade(100))
                        .into(imageViewThumbnail);
            } else if (state == Player.STATE_READY) {
                setTitleText(playerService.getTitleSongNowPlaying());
                Glide.with(this)
                        .load(playerService.currentSongList().get(player.getCurrentWindowIndex())
                                .getImageUrl())
                        .placeholder(R.drawable.ic_musical_note).transform(
                        new CircleCrop())
                        .transition(DrawableTransitionOptions.withCrossFade(100))
                        .into(imageViewThumbnail);
            } else if (state == Player.STATE_IDLE) {
                if (textViewSongTitle != null) {
                    textViewSongTitle.setText("Player is idle. Try to play a song!");
                }
            } else {
                if (textViewSongTitle != null) {
                    textViewSongTitle.setText("Player stopped.");
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow follows the same path as the system back action.
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }

    /**
     * Receives download outcomes. Each broadcast first refreshes the adapter so rows reflect the
     * new download state, then builds a dialog whose content depends on the message extra.
     */
    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {


            MediaItem media = intent.getParcelableExtra("media_item");
            String message = intent.getStringExtra("message_mp3juice_bajol");

            if(songAdapter !=null){
                songAdapter.notifyDataSetChanged();
            }
            final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(BrowseplaylistsongsActivity.this);

            // Success needs both extras and the success message, compared case-insensitively; the
            // dialog cannot be dismissed by tapping outside it and offers OK or Rate.
            if(message != null && media != null && message.equalsIgnoreCase("success_mp3juice_bajol")) {
                builder.setIcon(R.drawable.ic_check_black_24dp);
                builder.setTitle("Download Success");
                builder.setCancelable(false);
                DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // OK either shows an interstitial or, on the other branch of the coin
                        // flip, asks for a rating unless "rating_options" is already true, in
                        // which case the interstitial is shown instead.
                        if(AppUtils.coinFlip()) {
                            showSecondActivityAd();
                        }else{
                            if(!DataUtils.getBooleanPref("rating_options")) {
                                AppRateHelper.showRateDialog(BrowseplaylistsongsActivity.this, confApp);
                            }else {
                                showSecondActivityAd();
                            }
                        }
                    }
                };
                String isi = media.getTitle() + " downloaded successfully.";
                builder.setMessage(isi);
                builder.setPositiveButton("OK", okListener);

                DialogInterface.OnClickListener rateListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppRateHelper.rateApp(BrowseplaylistsongsActivity.this, confApp);
                    }
                };
                builder.setNegativeButton("Rate", rateListener);

                final String messageToast = "Download is successful.\n" + media.getTitle();
                Toast.makeText(BrowseplaylistsongsActivity.this, messageToast,
                        Toast.LENGTH_LONG).show();
            }else if(message != null && media != null && message.equalsIgnoreCase("failed_mp3juice_bajol")) {
                builder.setIcon(R.drawable.ic_error_outline_black_24dp);
                builder.setTitle("Download Failed");
                builder.setMessage(media.getTitle());

                DialogInterface.OnClickListener tryAgainListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startDownload(media);
                    }
                };

                builder.setPositiveButton("Try again", tryAgainListener);

                DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                };
                builder.setNegativeButton("Cancel", cancelListener);
                final String messageToast = "Download is failed. Try again until success, please!\n" + media.getTitle();
                Toast.makeText(BrowseplaylistsongsActivity.this, messageToast,
                        Toast.LENGTH_LONG).show();
            }

            builder.show();
        }
    };

    /**
     * Resolves a stream URL for the item, stores it as both the track and the download link, and
     * broadcasts a start-download request. If extraction fails, the item is broadcast without a
     * new link.
     */
    public void startDownload(final MediaItem item) {
        Toast.makeText(BrowseplaylistsongsActivity.this, "Starting download: " + item.getTitle()+".\nSee download progress on the notification.",
                Toast.LENGTH_LONG).show();

        new YExtractor(confApp, new YExtractor.ExtractorListner() {

            @Override
            public void onStart(boolean wasAuthenticated) {

            }

            @Override
            public void onExtractionDone(List<YMedia> streams) {
                // Only the last stream's URL is kept: three streams give the third URL, and an
                // empty list leaves the empty string.
                String hlsYdu = "";
                for (YMedia stream : streams) {
                    hlsYdu = stream.getUrl();
                }

                item.setDownloadLinkFast(hlsYdu);
                item.setTrackUrl(hlsYdu);
                item.setFastDl(true);
                Intent intent = new Intent("start_download_file_mp3downloader_mp3juice_bajol");
                intent.putExtra("media_item", item);
                BrowseplaylistsongsActivity.this.sendBroadcast(intent);
            }

            @Override
            public void onExtractionGoesWrong(ExtractorException e) {
                Intent intent = new Intent("start_download_file_mp3downloader_mp3juice_bajol");
                intent.putExtra("media_item", item);
                BrowseplaylistsongsActivity.this.sendBroadcast(intent);
            }
        }).useDefaultLogin().Extract(item.getMediaId());
    }

    /**
     * Replaces the adapter's entry at indexFocus and redraws the whole list; indexFocus must be
     * inside the adapter's items, or List.set throws.
     */
    public void updateItemInList(MediaItem item, int indexFocus){
        if(songAdapter != null){
            songAdapter.items.set(indexFocus, item);
            songAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Fetches recommendations keyed by the notification's data; SearchCallback gets this activity,
     * the item and the service, and handles the response.
     */
    public final void loadRecommendations(final NotificationItem item){


        songList.clear();
        if(item != null) {

            // The base URL comes from JdkmdenJav and the Gson converter turns the JSON bodies into
            // the response classes.
            Retrofit.Builder builder = new Retrofit.Builder().baseUrl(JdkmdenJav.decryptKdJirj()).addConverterFactory(GsonConverterFactory.create());
            RequestAPI youTubeService = builder.build().create(RequestAPI.class);
            Call<SearchResponse> response;
                response = youTubeService.getRecommendation(item.getData());
            response.enqueue(new SearchCallback(this,item,youTubeService));
        }

    }

    /**
     * Resolves stream links for songs after the one just started and broadcasts each item to the
     * player service, so autoplay has links ready.
     */
    public final void prefetchLinks(ArrayList<MediaItem> list, int index){
        // Notification mode resolves up to four items starting at index itself: index 5 in a
        // 7-item list covers positions 5 and 6. Each item is broadcast whether extraction succeeds
        // or fails.
        if(sourceState.equalsIgnoreCase("stateNotification")){
            for (int j = index; j < index+4; j++) {
                if (j < list.size()) {
                    final int finalJ = j;
                    new YExtractor(confApp, new YExtractor.ExtractorListner() {

                        @Override
                        public void onStart(boolean wasAuthenticated) {

                        }

                        @Override
                        public void onExtractionDone(List<YMedia> streams) {
                            for (YMedia stream : streams) {

                                list.get(finalJ).setFastDl(true);
                                list.get(finalJ).setTrackUrl(stream.getUrl());
                                list.get(finalJ).setDownloadLinkFast(stream.getUrl());
                            }
                            sendAddAudioBroadcast(BrowseplaylistsongsActivity.this, list.get(finalJ), false);
                        }

                        @Override
                        public void onExtractionGoesWrong(ExtractorException e) {
                            sendAddAudioBroadcast(BrowseplaylistsongsActivity.this, list.get(finalJ), false);
                        }
                    }).Extract(list.get(j).getMediaId());
                }
            }
        }else if(sourceState.equalsIgnoreCase("stateExplore")){
            // Explore mode gathers the titles of up to four following items into a four-slot
            // array; slots past the list end stay null. Index 8 in a 10-item list fills slot 0
            // with item 9 and leaves the rest null.
            try {
                int listSize = 0;
                String[] supportTitles = new String[4];
                if (4 < list.size()) {
                    listSize = 4;
                    for (int j = 0; j < listSize; j++) {
                        int randomIndex = index + (j+1);
                        if (randomIndex < list.size()) {
                            supportTitles[j] = list.get(randomIndex).getTitle();
                        }
                    }
                } else {
                    listSize = list.size();
                    for (int j = 0; j < listSize; j++) {
                        int randomIndex = index + (j+1);
                        if (randomIndex < list.size()) {
                            supportTitles[j] = list.get(randomIndex).getTitle();
                        }
                    }
                }


                // The multi-item extractor turns the titles into MediaItems; each one then gets a
                // YExtractor pass and is broadcast.
                new YMultiItemExtractor(ipResponse, new YMultiItemExtractor.ExtractorListner() {
                    @Override
                    public void onExtractionDone(List<MediaItem> streams) {
                        for (final MediaItem item : streams) {
                            // Items whose track URL does not yet contain the encoded IP value get
                            // the IP-specific URL from MediaItem before stream extraction.
                            if (ipResponse != null && !item.getTrackUrl().contains(ipResponse.getURLEncoded())) {
                                item.setFastDl(true);
                                item.setTrackUrl(item.getTrackUrl(ipResponse));
                            }
                            new YExtractor(confApp, new YExtractor.ExtractorListner() {

                                @Override
                                public void onStart(boolean wasAuthenticated) {

                                }

                                @Override
                                public void onExtractionDone(List<YMedia> streams) {
                                    for (YMedia stream : streams) {
                                        item.setFastDl(true);
                                        item.setTrackUrl(stream.getUrl());
                                        item.setDownloadLinkFast(stream.getUrl());
                                    }
                                    sendAddAudioBroadcast(BrowseplaylistsongsActivity.this, item, false);
                                }

                                @Override
                                public void onExtractionGoesWrong(ExtractorException e) {
                                    sendAddAudioBroadcast(BrowseplaylistsongsActivity.this, item, false);
                                }
                            }).Extract(item.getMediaId());
                        }
                    }

                    @Override
                    public void onExtractionGoesWrong(ExtractorException extractorException) {

                    }
                }).Extract(supportTitles);
            }catch (Exception e){ }
        }
    }

    /**
     * The action name and the item's extra key share one string; the toast flag is written
     * explicitly either way, so the receiver always finds it.
     */
    public static void sendAddAudioBroadcast(BrowseplaylistsongsActivity activity, MediaItem item, boolean showToast){
        Intent intent = new Intent("add_new_audio_mp3downloader_mp3juice_bajol");
        intent.putExtra("add_new_audio_mp3downloader_mp3juice_bajol", item);
        if(showToast) {
            intent.putExtra("add_new_audio_mp3downloader_show_toast_mp3juice_bajol", true);
        }else{
            intent.putExtra("add_new_audio_mp3downloader_show_toast_mp3juice_bajol", false);
        }
        activity.sendBroadcast(intent);
    }

    /**
     * list is the queue that will play and index points into it; supportlist is the wider source
     * list used for autoplay, and indexFocus is the tapped row's position in it and in the
     * adapter.
     */
    public void playSong(ArrayList<MediaItem> list, final ArrayList<MediaItem> supportlist, int index, final int indexFocus) {

        currentItem = list.get(index);

        Toast.makeText(this, "Loading..",
                Toast.LENGTH_SHORT).show();

        if(sourceState.equalsIgnoreCase("stateExplore")){
            // In explore mode the tapped row is redrawn at once, before any link is resolved.
            updateItemInList(list.get(index), indexFocus);
        }

        // A song with a saved download record plays at once without extraction; the autoplay
        // preference then decides what to queue, and with no saved preference nothing extra is
        // queued.
        if(DataUtils.getDownloadByMediaId(list.get(index).getMediaId()) != null){
            setTitleText("Buffering.. - "+ list.get(index).getTitle());
            playQueue(list, index);
            if(DataUtils.getStringPref("radio_autoplay_options") != null &&
                    DataUtils.getStringPref("radio_autoplay_options").equalsIgnoreCase("Random")){
                // Random passes index, the position in the play queue, while Sequential below
                // passes indexFocus, the position in supportlist.
                queueRandomSongs(supportlist, index);
            }else if(DataUtils.getStringPref("radio_autoplay_options") != null &&
                    DataUtils.getStringPref("radio_autoplay_options").equalsIgnoreCase("Related")){
                loadRelatedSongs(list.get(index));
            }else if(DataUtils.getStringPref("radio_autoplay_options") != null &&
                    DataUtils.getStringPref("radio_autoplay_options").equalsIgnoreCase("Sequential")){
                prefetchLinks(supportlist, indexFocus);
            }
        }else {
            // Otherwise the stream URL is resolved first, and playback and autoplay queueing wait
            // for that callback.
            new YExtractor(confApp, new YExtractor.ExtractorListner() {

                @Override
                public void onStart(boolean wasAuthenticated) {
                    // The buffering title is shown at extraction start only when the service is
                    // not in autoplay.
                    if(playerService != null && !playerService.isAutoPlay()) {
                        setNowPlayingTitle(BrowseplaylistsongsActivity.this,
                                "Buffering.. - " + list.get(index).getTitle());
                    }
                }

                @Override
                public void onExtractionDone(List<YMedia> streams) {

                    // As in startDownload, the last stream's URL wins, and it becomes both the
                    // track URL and the fast download link.
                    String hlsYdu = "";
                    for (YMedia stream : streams) {
                        hlsYdu = stream.getUrl();
                    }
                    setNowPlayingTitle(BrowseplaylistsongsActivity.this,
                            "Buffering.. - " + list.get(index).getTitle());
                    list.get(index).setFastDl(true);
                    list.get(index).setTrackUrl(hlsYdu);
                    list.get(index).setDownloadLinkFast(hlsYdu);
                    playQueue(list, index);

                    if(DataUtils.getStringPref("radio_autoplay_options") != null &&
                            DataUtils.getStringPref("radio_autoplay_options").equalsIgnoreCase("Random")){
                        queueRandomSongs(supportlist, index);
                    }else if(DataUtils.getStringPref("radio_autoplay_options") != null &&
                            DataUtils.getStringPref("radio_autoplay_options").equalsIgnoreCase("Related")){
                        loadRelatedSongs(list.get(index));
                    }else if(DataUtils.getStringPref("radio_autoplay_options") != null &&
                            DataUtils.getStringPref("radio_autoplay_options").equalsIgnoreCase("Sequential")){
                        prefetchLinks(supportlist, indexFocus);
                    }
                }

                @Override
                public void onExtractionGoesWrong(ExtractorException e) {
                    // On extraction failure the queue still starts with the item's existing URL,
                    // but no autoplay songs are queued.
                    setNowPlayingTitle(BrowseplaylistsongsActivity.this,
                            "Buffering.. - " + list.get(index).getTitle());
                    playQueue(list, index);
                }
            }).useDefaultLogin().Extract(list.get(index).getMediaId());
        }



    }

    /**
     * A static form for use from callbacks that hold the activity; a missing view or a null title
     * leaves the text unchanged.
     */
    public static void setNowPlayingTitle(BrowseplaylistsongsActivity activity, String title){
        if(activity.textViewSongTitle != null && title != null){
            activity.textViewSongTitle.setText(title);
        }
    }

    /**
     * The same guard as setNowPlayingTitle, on this instance, so calls made before setupPlayerView
     * has found the view do nothing.
     */
    public final void setTitleText(String title){
        if(textViewSongTitle != null && title != null){
            textViewSongTitle.setText(title);
        }
    }

    /**
     * Picks the endpoint from the parent item's type: chart and genre variants go to different
     * calls, and a jx-genre parent with an album goes to the album call. Every call sends the same
     * device and app fields, and an unknown type with no album builds no call.
     */
    public final void loadExploreSongs(ExploreItem parentPlaylist, ExploreItem playlist, AlbumItem albumItem) {
        songList.clear();
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(JdkmdenJav.decryptKdJirj()).addConverterFactory(GsonConverterFactory.create());

        RequestAPI youTubeService = builder.build().create(RequestAPI.class);
        Call<SongsResponse> call = null;
        // playlist and ipResponse must be non-null for the branches taken; a missing
        // parentPlaylist is treated as an unknown type. onCreate wraps the call in try/catch.
        String parentType = parentPlaylist != null ? parentPlaylist.getType() : "";
        if(parentType.equalsIgnoreCase("jx-chart-explore")){
            call = youTubeService.getChartSongsJx(playlist.getTitle(),playlist.getId(), ipResponse.getIp(), ipResponse.getUniqueId(), packageName, appVersion, ipResponse.getCountry(), ipResponse.getJkey());
        }else if(parentType.equalsIgnoreCase("jx-genre-explore")){
            if(albumItem == null) {
                call = youTubeService.getPlaylistSongsJx(playlist.getTitle(),playlist.getId(), ipResponse.getIp(), ipResponse.getUniqueId(), packageName, appVersion, ipResponse.getCountry(), ipResponse.getJkey());
            }else{
                call = youTubeService.getAlbumSongsJX(albumItem.getTitle(),albumItem.getId(),ipResponse.getIp(), ipResponse.getUniqueId(), packageName, appVersion, ipResponse.getCountry(), ipResponse.getJkey());
            }
        }else if(parentType.equalsIgnoreCase("sp-genre-explore")){
            call = youTubeService.getPlaylistSongsSP(playlist.getTitle(),playlist.getId(),ipResponse.getIp(), ipResponse.getUniqueId(), packageName, appVersion, ipResponse.getCountry(), ipResponse.getJkey());
        }else if(parentType.equalsIgnoreCase("az-genre-explore")){
            call = youTubeService.getPlaylistSongsAZ(playlist.getTitle(),playlist.getId(), ipResponse.getIp(), ipResponse.getUniqueId(), packageName, appVersion, ipResponse.getCountry(), ipResponse.getJkey());
        }else {
            if(albumItem != null){
                call = youTubeService.getAlbumSongsJX(albumItem.getTitle(),albumItem.getId(),ipResponse.getIp(), ipResponse.getUniqueId(), packageName, appVersion, ipResponse.getCountry(), ipResponse.getJkey());
            }
        }


        // With no matching endpoint, nothing is requested and the list is left empty with the
        // no-data message.
        if (call == null) {
            noDataText.setVisibility(View.VISIBLE);
            noDataText.setText("No data for now, try again and refresh! \uD83D\uDE25");
            return;
        }
        call.enqueue(new Callback<SongsResponse>() {
            @Override
            public void onFailure(Call<SongsResponse> call, Throwable t) {
                try {
                    Toast.makeText(BrowseplaylistsongsActivity.this, "No data for now, try again! \uD83D\uDE25",
                            Toast.LENGTH_SHORT).show();
                    noDataText.setVisibility(View.VISIBLE);
                    noDataText.setText("No data for now, try again and refresh! \uD83D\uDE25");
                }catch (Exception e) { }
            }

            @Override
            public void onResponse(Call<SongsResponse> call, Response<SongsResponse> response) {

                // A null body or an empty result list ends in the toast and no-data message, not
                // an empty adapter.
                if (response.body() != null && response.body().getResults().size() > 0) {
                    for (SongItem item : response.body().getResults()) {
                        // Each result becomes a MediaItem built from its title (passed twice), the
                        // default artist string and a fixed image URL; explore rows are later
                        // matched to a playable item by a title search in onSongAction.
                        MediaItem song = new MediaItem(getResources().getString(R.string.default_artist), "https://images.unsplash.com/photo-1511671782779-c97d3d27a1d4?ixlib=rb-1.2.1&auto=format&fit=crop&w=500&q=60", item.getTitle(), item.getTitle(), "");
                        songList.add(song);
                    }
                    recyclerView.setNestedScrollingEnabled(true);
                    // A new adapter is created on every successful load, so a refresh replaces the
                    // old one and the menu's download action sees the new count.
                    songAdapter = new PlaylistSongsAdapter(BrowseplaylistsongsActivity.this, songList, notificationItem);
                    recyclerView.setAdapter(songAdapter);
                    noDataText.setVisibility(View.GONE);
                } else {
                    try {
                        Toast.makeText(BrowseplaylistsongsActivity.this, "No data for now, try again! \uD83D\uDE25",
                                Toast.LENGTH_SHORT).show();
                        noDataText.setVisibility(View.VISIBLE);
                        noDataText.setText("No data for now, try again and refresh! \uD83D\uDE25");
                    }catch (Exception e){ }

                }
            }
        });
    }

    /**
     * Picks songs at random from list, resolves their links and broadcasts them for the service to
     * queue. list must be non-empty, because Random.nextInt(0) throws IllegalArgumentException.
     */
    public final void queueRandomSongs(final ArrayList<MediaItem> list, final int index){
        if(sourceState.equalsIgnoreCase("stateNotification")){
            Random rand = new Random();
            // Four draws with replacement, skipping any draw equal to index: with 10 items and
            // index 3, draws 7, 3, 7, 1 extract item 7 twice and item 1 once.
            for (int j = 0; j < 4; j++) {
                final int randomIndex = rand.nextInt(list.size());
                if(randomIndex != index) {
                    new YExtractor(confApp, new YExtractor.ExtractorListner() {

                        @Override
                        public void onStart(boolean wasAuthenticated) {

                        }

                        @Override
                        public void onExtractionDone(List<YMedia> streams) {
                            for (YMedia stream : streams) {

                                list.get(randomIndex).setFastDl(true);
                                list.get(randomIndex).setTrackUrl(stream.getUrl());
                                list.get(randomIndex).setDownloadLinkFast(stream.getUrl());
                            }


                            sendAddAudioBroadcast(BrowseplaylistsongsActivity.this, list.get(randomIndex), false);
                        }

                        @Override
                        public void onExtractionGoesWrong(ExtractorException e) {
                            sendAddAudioBroadcast(BrowseplaylistsongsActivity.this, list.get(randomIndex), false);
                        }
                    }).Extract(list.get(randomIndex).getMediaId());
                }
            }
        }else if(sourceState.equalsIgnoreCase("stateExplore")){
            // Explore mode makes min(4, size) draws and keeps a title only when the service's
            // current list is non-empty and indexOf, which relies on MediaItem's equality, does
            // not find the item. Skipped draws leave null slots.
            try {
                int listSize = 0;
                String[] supportTitles = new String[4];
                Random rand = new Random();
                if (4 < list.size()) {
                    listSize = 4;
                    for (int j = 0; j < listSize; j++) {
                        int randomIndex = rand.nextInt(list.size());
                        if (randomIndex != index) {
                            MediaItem item = list.get(randomIndex);
                            if (playerService.currentSongList() != null && playerService.currentSongList().size() > 0 &&
                                    playerService.currentSongList().indexOf(item) == -1) {
                                supportTitles[j] = list.get(randomIndex).getTitle();
                            } else {
                                // The toast only appears when the rejected item has the same media
                                // id as currentItem, the song just started.
                                if (currentItem.getMediaId().equalsIgnoreCase(item.getMediaId())) {
                                    Toast.makeText(BrowseplaylistsongsActivity.this, "Already added to queue..",
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                } else {
                    listSize = list.size();
                    for (int j = 0; j < listSize; j++) {
                        int randomIndex = rand.nextInt(list.size());
                        if (randomIndex != index) {
                            MediaItem item = list.get(randomIndex);
                            if (playerService.currentSongList() != null && playerService.currentSongList().size() > 0 &&
                                    playerService.currentSongList().indexOf(item) == -1) {
                                supportTitles[j] = list.get(randomIndex).getTitle();
                            } else {
                                if (currentItem.getMediaId().equalsIgnoreCase(item.getMediaId())) {
                                    Toast.makeText(BrowseplaylistsongsActivity.this, "Already added to queue..",
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                }

                // The collected titles, including any null slots, go to the multi-item extractor;
                // matches then follow the same IP-URL and stream-extraction path as prefetchLinks.
                new YMultiItemExtractor(ipResponse, new YMultiItemExtractor.ExtractorListner() {
                    @Override
                    public void onExtractionDone(List<MediaItem> streams) {
                        for (final MediaItem item : streams) {
                            if (ipResponse != null && !item.getTrackUrl().contains(ipResponse.getURLEncoded())) {
                                item.setFastDl(true);
                                item.setTrackUrl(item.getTrackUrl(ipResponse));
                            }
                            new YExtractor(confApp, new YExtractor.ExtractorListner() {

                                @Override
                                public void onStart(boolean wasAuthenticated) {

                                }

                                @Override
                                public void onExtractionDone(List<YMedia> streams) {
                                    for (YMedia stream : streams) {
                                        item.setFastDl(true);
                                        item.setTrackUrl(stream.getUrl());
                                        item.setDownloadLinkFast(stream.getUrl());
                                    }
                                    sendAddAudioBroadcast(BrowseplaylistsongsActivity.this, item, false);
                                }

                                @Override
                                public void onExtractionGoesWrong(ExtractorException e) {
                                    sendAddAudioBroadcast(BrowseplaylistsongsActivity.this, item, false);
                                }
                            }).Extract(item.getMediaId());
                        }
                    }

                    @Override
                    public void onExtractionGoesWrong(ExtractorException extractorException) {

                    }
                }).Extract(supportTitles);
            }catch (Exception e){ }
        }
    }

    /**
     * Requests recommendations for the song just started and queues up to four of them: 7 results
     * give the first 4, and 3 results give all 3. A failed request or an empty result queues
     * nothing.
     */
    public final void loadRelatedSongs(MediaItem item){

        if(item != null) {
            RequestAPI youTubeService = new Retrofit.Builder().baseUrl(JdkmdenJav.decryptKdJirj()).addConverterFactory(GsonConverterFactory.create()).build().create(RequestAPI.class);
            Call<SearchResponse> response;
            response = youTubeService.getRecommendation(item.getMediaId());


            response.enqueue(new Callback<SearchResponse>() {
                @Override
                public void onFailure(Call<SearchResponse> call, Throwable t) {


                }

                @Override
                public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {

                    if (response.body() != null && response.body().getResults().size() > 0) {
                        if(response.body() != null && response.body().getResults().size() > 4){
                            List<MediaItem> relatedItems = new ArrayList<>();
                            for (int i = 0; i < 4; i++) {
                                MediaItem song = response.body().getResults().get(i);
                                // Every picked item is marked fastDl before the title lookup; the
                                // matches returned by the extractor are separate objects that get
                                // their own URLs below.
                                song.setFastDl(true);
                                relatedItems.add(song);
                            }

                            // Titles go in result order, so extractor matches follow the
                            // recommendation order.
                            String[] supportTitles = extractTitles(BrowseplaylistsongsActivity.this,
                                    relatedItems);
                            new YMultiItemExtractor(ipResponse, new YMultiItemExtractor.ExtractorListner() {
                                @Override
                                public void onExtractionDone(List<MediaItem> streams) {
                                    for (final MediaItem item : streams) {
                                        if (ipResponse != null && !item.getTrackUrl().contains(ipResponse.getURLEncoded())) {
                                            item.setFastDl(true);
                                            item.setTrackUrl(item.getTrackUrl(ipResponse));
                                        }
                                        new YExtractor(confApp, new YExtractor.ExtractorListner() {

                                            @Override
                                            public void onStart(boolean wasAuthenticated) {

                                            }

                                            @Override
                                            public void onExtractionDone(List<YMedia> streams) {
                                                for (YMedia stream : streams) {
                                                    item.setFastDl(true);
                                                    item.setTrackUrl(stream.getUrl());
                                                    item.setDownloadLinkFast(stream.getUrl());
                                                }
                                                sendAddAudioBroadcast(BrowseplaylistsongsActivity.this, item, false);
                                            }

                                            @Override
                                            public void onExtractionGoesWrong(ExtractorException e) {
                                                sendAddAudioBroadcast(BrowseplaylistsongsActivity.this, item, false);
                                            }
                                        }).Extract(item.getMediaId());
                                    }
                                }

                                @Override
                                public void onExtractionGoesWrong(ExtractorException extractorException) {

                                }
                            }).Extract(supportTitles);
                        }else if(response.body() != null && response.body().getResults() != null && response.body().getResults().size() > 0){
                            List<MediaItem> relatedItems = new ArrayList<>();
                            for (int i = 0; i < response.body().getResults().size(); i++) {
                                MediaItem song = response.body().getResults().get(i);
                                song.setFastDl(true);
                                relatedItems.add(song);
                            }

                            String[] supportTitles = extractTitles(BrowseplaylistsongsActivity.this,
                                    relatedItems);
                            new YMultiItemExtractor(ipResponse, new YMultiItemExtractor.ExtractorListner() {
                                @Override
                                public void onExtractionDone(List<MediaItem> streams) {
                                    for (final MediaItem item : streams) {
                                        if (ipResponse != null && !item.getTrackUrl().contains(ipResponse.getURLEncoded())) {
                                            item.setFastDl(true);
                                            item.setTrackUrl(item.getTrackUrl(ipResponse));
                                        }
                                        new YExtractor(confApp, new YExtractor.ExtractorListner() {

                                            @Override
                                            public void onStart(boolean wasAuthenticated) {

                                            }

                                            @Override
                                            public void onExtractionDone(List<YMedia> streams) {
                                                for (YMedia stream : streams) {
                                                    item.setFastDl(true);
                                                    item.setDownloadLinkFast(stream.getUrl());
                                                    item.setTrackUrl(stream.getUrl());
                                                }
                                                sendAddAudioBroadcast(BrowseplaylistsongsActivity.this, item, false);
                                            }

                                            @Override
                                            public void onExtractionGoesWrong(ExtractorException e) {
                                                sendAddAudioBroadcast(BrowseplaylistsongsActivity.this, item, false);
                                            }
                                        }).Extract(item.getMediaId());
                                    }
                                }

                                @Override
                                public void onExtractionGoesWrong(ExtractorException extractorException) {

                                }
                            }).Extract(supportTitles);
                        }


                    }
                }
            });
        }
    }

    /**
     * Notification rows are played from pendingQueue as a growing list; the item is added when
     * it is played. Explore rows are first searched by title and then handled in
     * PlaylistSearchCallback.
     */
    public void onSongAction(final ArrayList<MediaItem> list, final int index, String action) {

        // Notification rows act on the item directly. Explore rows first run a title search with a
        // progress dialog, and the action is finished in PlaylistSearchCallback.
        MediaItem item = list.get(index);
        if(sourceState.equalsIgnoreCase("stateNotification")) {
            if(action.equalsIgnoreCase("play")){
                // For example, tapping rows 2 and then 5 makes pendingQueue [row 2, row 5] and
                // plays index 1. playQueue may also use this field when the service is unbound,
                // which here stores the same list back into it.
                pendingQueue.add(item);
                Toast.makeText(BrowseplaylistsongsActivity.this, "Please wait..",
                        Toast.LENGTH_SHORT).show();

                playSong(pendingQueue, list,(pendingQueue.size()-1), index);
            }else if(action.equalsIgnoreCase("download")){
                downloadSong(item, index);
            }else if(action.equalsIgnoreCase("favorite")){
                toggleFavorite(item, index);
            }else if(action.equalsIgnoreCase("add_to_playlist")){
                showPlaylistDialog(item, index);
            }else if(action.equalsIgnoreCase("add_to_queue")){
                addToQueue(item, index);
            }
        }else {

            // The progress dialog is passed to the callback, which is responsible for dismissing
            // it once the search returns.
            final ProgressDialog dialog = new ProgressDialog(BrowseplaylistsongsActivity.this);
            dialog.setMessage("Please wait..");

            dialog.show();

            Retrofit.Builder builder = new Retrofit.Builder();
            // This search uses a different base URL from JdkmdenJav than the song-list requests.
            builder.baseUrl(JdkmdenJav.decryptServTub());

            String searchKeyword = item.getTitle() + " song";
            // The query is the title plus " song", asking for page 1 with a fixed URL-encoded
            // filter value passed as is.
            Call<ResponseBody> songs = builder.build().create(RequestAPI.class).getTub(searchKeyword, 1, "EgIQAQ%3D%3D");
            songs.enqueue(new PlaylistSearchCallback(this, dialog, action,list, index));
        }



    }

    /**
     * Same flow as startDownload, except the row is redrawn first so the list reflects the action
     * at once.
     */
    public void downloadSong(final MediaItem item, int index) {
        updateItemInList(item, index);
        Toast.makeText(this, "Starting download: " + item.getTitle()+".\nSee download progress on the notification.",
                Toast.LENGTH_LONG).show();

        new YExtractor(confApp, new YExtractor.ExtractorListner() {

            @Override
            public void onStart(boolean wasAuthenticated) {

            }

            @Override
            public void onExtractionDone(List<YMedia> streams) {
                String hlsYdu = "";
                for (YMedia stream : streams) {
                    hlsYdu = stream.getUrl();
                }

                item.setDownloadLinkFast(hlsYdu);
                item.setTrackUrl(hlsYdu);
                item.setFastDl(true);
                Intent intent = new Intent("start_download_file_mp3downloader_mp3juice_bajol");
                intent.putExtra("media_item", item);
                BrowseplaylistsongsActivity.this.sendBroadcast(intent);
            }

            @Override
            public void onExtractionGoesWrong(ExtractorException e) {
                Intent intent = new Intent("start_download_file_mp3downloader_mp3juice_bajol");
                intent.putExtra("media_item", item);
                BrowseplaylistsongsActivity.this.sendBroadcast(intent);
            }
        }).useDefaultLogin().Extract(item.getMediaId());
    }

    /**
     * Toggles first and then reads the record back, so the toast reflects the state after the
     * toggle: a found record means it is now a favorite.
     */
    public void toggleFavorite(MediaItem item, int index){
        DataUtils.toggleFavorite(item);
        if(DataUtils.getFavoriteByMediaId(item.getMediaId()) != null){
            Toast.makeText(this, "Added from favorite",
                    Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(this, "Removed to favorite",
                    Toast.LENGTH_SHORT).show();
        }
        updateItemInList(item, index);
    }

    /**
     * Unlike the autoplay prefetches, which pass false, a manual add sets the toast flag to true,
     * so the receiver can confirm the action to the user.
     */
    public void addToQueue(MediaItem item, int index){
        updateItemInList(item, index);
        Intent intent = new Intent("add_new_audio_mp3downloader_mp3juice_bajol");
        intent.putExtra("add_new_audio_mp3downloader_mp3juice_bajol", item);
        intent.putExtra("add_new_audio_mp3downloader_show_toast_mp3juice_bajol", true);
        sendBroadcast(intent);
    }

    /**
     * Every call builds a new adapter over the current Realm results of all playlists, with the
     * chosen item, and reuses the bottom sheet built in onCreate.
     */
    public void showPlaylistDialog(MediaItem item, int index){
        updateItemInList(item, index);
        selectedMediaItem = item;

        RealmResults<PlaylistPost> rs = DataUtils.getPlaylistPosts();
        playlistAdapter = new PlaylistDialogAdapter(this,rs,item);

        playlistOptionsRecycler.setAdapter(playlistAdapter);


        playlistOptionsDialog.show();
    }

    /**
     * Returns the titles in list order, in an array the same length as the list; an empty list
     * gives an empty array.
     */
    public static String[] extractTitles(BrowseplaylistsongsActivity activity, List<MediaItem> list){

        String[] supportTitles = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            supportTitles[i] = list.get(i).getTitle();
        }
        return supportTitles;
    }

    /**
     * A missing permission is appended to permissions. The method returns false only when the
     * permission is missing and no rationale should be shown; a granted permission returns true
     * and adds nothing.
     */
    public boolean checkPermission(List<String> permissions,String permission){
        if(ContextCompat.checkSelfPermission(this,permission)!= PackageManager.PERMISSION_GRANTED){
            permissions.add(permission);
            if(!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)){
                return false;
            }
        }
        return true;
    }

    /**
     * The prompt cannot be dismissed by tapping outside it. OK collects the missing read and write
     * permissions and requests only those, with code 124, and nothing is requested when both are
     * already granted.
     */
    public void requestFilePermission() {
        AlertDialog.Builder dialogBuilder = new MaterialAlertDialogBuilder(BrowseplaylistsongsActivity.this);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setTitle("Enable file permission");
        dialogBuilder.setMessage("We need grant to write downloaded files to the storage. Enable file permission?");
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                ArrayList<String> arrayList = new ArrayList<>();
                List<String> permissions = new ArrayList<>();
                if(!checkPermission(permissions,
                        "android.permission.READ_EXTERNAL_STORAGE")){
                    arrayList.add("Read Files");
                }
                if(!checkPermission(permissions,"android.permission.WRITE_EXTERNAL_STORAGE")){
                    arrayList.add("Write Files");
                }

                if(permissions.size()>0){
                    ActivityCompat.requestPermissions(BrowseplaylistsongsActivity.this,permissions.toArray(new String[permissions.size()]),124);
                }


            }
        };

        dialogBuilder.setPositiveButton("OK", listener);

        DialogInterface.OnClickListener noListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


                Toast.makeText(BrowseplaylistsongsActivity.this,"Please allow the files permission. Main features will not working properly.", Toast.LENGTH_SHORT).show();


            }
        };
        dialogBuilder.setNegativeButton("No", noListener);

        dialogBuilder.show();
    }

    /**
     * Handles request code 124: RESULT_OK thanks the user, RESULT_CANCELED reopens the permission
     * prompt, and any other result shows the warning toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (requestCode == 124) {
            if (resultCode == RESULT_OK) {
                Toast.makeText(this,"Thanks. Permission granted", Toast.LENGTH_SHORT).show();
            } else if (resultCode == RESULT_CANCELED) {
                requestFilePermission();
            } else{
                Toast.makeText(this,"Please allow the files permission. Main features will not working properly.", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Creates a 320x50 banner for the "banner" placement; the listener only logs. Earlier child
     * views are removed before adding, so repeated calls keep one banner in the container.
     */
    public void loadUnityBanner(){
        unityBanner = new BannerView(this, "banner", new UnityBannerSize(320, 50));
        unityBanner.setListener(new BannerView.IListener(){
            @Override
            public void onBannerClick(BannerView arg0){
                LogUtils.log( "Unity banner ads is clicked.." );
            }
            @Override
            public void onBannerFailedToLoad(BannerView arg0,BannerErrorInfo errorInfo){
                LogUtils.log( "Unity banner ads is failed to load.. error: "+errorInfo.errorCode+" - "+errorInfo.errorMessage );
            }
            @Override
            public void onBannerLeftApplication(BannerView arg0){
                LogUtils.log( "Unity banner ads is onbannerleftapp.." );

            }
            @Override
            public void onBannerLoaded(BannerView arg0){
                LogUtils.log( "Unity banner ads is loaded.." );

            }
        });

        if(unityBannerLayout.getChildCount() > 0){
            unityBannerLayout.removeAllViews();
        }
        unityBannerLayout.addView(unityBanner);
        unityBanner.load();
    }

    /**
     * Only requests a new AdMob interstitial load when the config still allows it; nothing is
     * shown here, and the next onNowPlayingClicked that finds the ad loaded shows it.
     */
    public void showInterstitialAdIfReady(){
        if (confApp != null && confApp.isAdEnabled() && !confApp.isPremiumUser() && confApp.isAdIntersialExplorePlaylistSongEnabled() && confApp.isAdTypeAdmobSecondActivity()) {
           mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Shows an interstitial for StartApp, Unity or AppLovin when ads and interstitials are
     * enabled; AdMob is not handled here, and Unity shows only when its "video" placement is
     * ready.
     */
    public void showSecondActivityAd(){
        if(confApp != null && confApp.isAdEnabled() && !confApp.isPremiumUser()){
            if(confApp != null && confApp.isAdIntersialExplorePlaylistSongEnabled()){
                if(confApp != null && confApp.getAdTypeSecondActivity() != null && confApp.getAdTypeSecondActivity().equalsIgnoreCase("STARTAPP")){
                    StartAppAd.showAd(this);
                }else if(confApp != null && confApp.getAdTypeSecondActivity() != null && confApp.getAdTypeSecondActivity().equalsIgnoreCase("UNITY")){

                    if (UnityAds.isReady("video")) {
                        UnityAds.show(this, "video");
                    }
                }else if(confApp != null && confApp.getAdTypeSecondActivity() != null && confApp.getAdTypeSecondActivity().equalsIgnoreCase("APPLOVIN")){
                    showInterstitialAd();

                }
            }
        }
    }

    /**
     * Builds an AppLovin interstitial dialog whose listeners only log, then renders the appLovinAd
     * field; a new dialog is created on each call.
     */
    public void showInterstitialAd(){
        AppLovinInterstitialAdDialog interstitialAd = AppLovinInterstitialAd.create( AppLovinSdk.getInstance( this ), this );
        interstitialAd.setAdDisplayListener( new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd ad) {
                LogUtils.log( "Applovin interstitial ads displayed.." );
            }

            @Override
            public void adHidden(AppLovinAd ad) {
                LogUtils.log( "Applovin interstitial ads hidden.." );
            }
        });
        interstitialAd.setAdClickListener( new AppLovinAdClickListener() {
            @Override
            public void adClicked(AppLovinAd ad) {
                LogUtils.log( "Applovin interstitial ads clicked.." );
            }
        });
        interstitialAd.setAdVideoPlaybackListener( new AppLovinAdVideoPlaybackListener() {
            @Override
            public void videoPlaybackBegan(AppLovinAd ad) {
                LogUtils.log( "Applovin interstitial ads video began.." );
            }

            @Override
            public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {
                LogUtils.log( "Applovin interstitial ads video end.." );
            }
        });

        interstitialAd.showAndRender(appLovinAd);

    }
}
