/*
 * Shows the downloaded songs stored in Realm as a list, lets the user add a song to a playlist
 * through a bottom sheet, and drives a mini player backed by AudioPlayerService. onCreate reads
 * the ad configuration once into confConfig, picks one banner network and the interstitials, then
 * loads the list. onResume reloads the list and rebinds the service. When the service connects,
 * onServiceConnected takes its player, wires the mini player through setupPlayer and replays any
 * play request that playFromList queued while unbound. The activity is its own ServiceConnection
 * and keeps one player event listener at a time.
 */
package com.lanlevan.musicdownloader.app.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.bumptech.glide.Glide;
import com.lanlevan.download.mp3juice.R;
import com.lanlevan.musicdownloader.app.api.ConfApp;
import com.lanlevan.musicdownloader.app.ext.utils.LogUtils;
import com.lanlevan.musicdownloader.app.model.Download;
import com.lanlevan.musicdownloader.app.model.MediaItem;
import com.lanlevan.musicdownloader.app.model.PlaylistPost;
import com.lanlevan.musicdownloader.app.service.AudioPlayerService;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import app.rating.AppRateHelper;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.callbacks.DownloadsAdClickListener;
import app.callbacks.DownloadsAdDisplayListener;
import app.callbacks.DownloadsAdVideoPlaybackListener;
import app.callbacks.DownloadsActionListener;
import app.callbacks.DownloadsCreatePlaylistClickListener;
import app.callbacks.DownloadsDismissListener;
import app.callbacks.DownloadsPlayerEventListener;
import app.callbacks.DownloadsQueryListener;
import app.callbacks.DownloadsUnityAdsListener;
import app.callbacks.DownloadsAdLoadListener;
import app.ui.adapter.PlaylistDialogAdapter;
import app.ui.adapter.DownloadsAdapter;
import app.data.util.AppFlags;
import app.data.util.DataUtils;
import app.data.util.AppUtils;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds to AudioPlayerService in both onStart and onResume and unbinds in onPause, so the service
 * callbacks below arrive on this activity.
 */
public class DownloadsActivity extends AppCompatActivity implements ServiceConnection {

    static {
        // Runs once when the class is initialized, so the native library is loaded before onCreate
        // or any Realm call in this activity.
        System.loadLibrary("realm-lib-sok");
    }

    /**
     * One list instance is shared with every DownloadsAdapter built here; setDownloads clears and
     * refills it in place instead of replacing it.
     */
    public List<MediaItem> downloadItems = new ArrayList<>();
    public RecyclerView recyclerView;
    public DownloadsAdapter adapter;

    public TextView noDataText;
    public SearchView searchView;
    public Toolbar toolbar;

    public MaterialAlertDialogBuilder dialogBuilder;
    public RecyclerView playlistRecyclerView;
    public BottomSheetDialog playlistDialog;
    public PlaylistDialogAdapter playlistAdapter;
    public MediaItem selectedItem;

    public ConfApp confConfig;
    public ImageView thumbnailView;

    public TextView songTitleView;

    /**
     * Set by onServiceConnected and cleared by onServiceDisconnected; playFromList uses
     * serviceBound to decide between playing now and queueing.
     */
    public AudioPlayerService audioService;
    public boolean serviceBound = false;

    public com.google.android.gms.ads.AdView adView;
    public Banner startAppBanner;
    public AdRequest adRequest;
    public InterstitialAd interstitialAd;
    public BannerView unityBanner;
    public RelativeLayout unityBannerContainer;
    public AppLovinAd applovinAd;

    /**
     * Taken from the service on connect and replaced by playFromList; it can be null, which
     * setupPlayer handles by hiding the player view.
     */
    public SimpleExoPlayer player;
    public PlayerView playerView;

    public MediaItem nowPlayingItem;

    /**
     * A play request saved by playFromList while unbound; onServiceConnected replays it once and
     * then clears pendingPlay.
     */
    public boolean pendingPlay = false;
    public ArrayList<MediaItem> pendingQueue = new ArrayList<>();
    public int pendingIndex = 0;

    private DownloadsPlayerEventListener playerListener;
    /**
     * Remembers which player instance holds playerListener, because the player field can be
     * reassigned before the old listener is removed.
     */
    private SimpleExoPlayer listenedPlayer;

    /**
     * Removes the listener from listenedPlayer rather than player, since onServiceConnected and
     * playFromList assign a new player before re-attaching. Both fields are nulled, so a second
     * call does nothing.
     */
    private void detachPlayerListener() {
        if (listenedPlayer != null && playerListener != null) {
            listenedPlayer.removeListener(playerListener);
        }
        listenedPlayer = null;
        playerListener = null;
    }

    /**
     * Requires player to be non-null. Detaching first means at most one
     * DownloadsPlayerEventListener is registered at any time, so state events are not handled
     * twice.
     */
    private void attachPlayerListener() {
        detachPlayerListener();
        playerListener = new DownloadsPlayerEventListener(this);
        player.addListener(playerListener);
        listenedPlayer = player;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloads);
        toolbar = findViewById(R.id.toolbar);

        searchView = findViewById(R.id.searchView);
        // Keeps the search field expanded but unfocused, so the keyboard does not open when the
        // screen appears.
        searchView.setIconifiedByDefault(false);
        searchView.clearFocus();
        searchView.setOnQueryTextListener(new DownloadsQueryListener(this));

        recyclerView = findViewById(R.id.recyclerView);
        noDataText = findViewById(R.id.textViewNoData);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The bottom sheet is built once here; showPlaylistDialog only swaps its adapter and shows
        // it again.
        playlistDialog = new BottomSheetDialog(this);
        View dialoglayout = getLayoutInflater().inflate(R.layout.layout_playlist_options_dialog, null);
        playlistDialog.setContentView(dialoglayout);

        Button createNewPlaylistBtn = dialoglayout.findViewById(R.id.btn_new_playlist);
        playlistRecyclerView = dialoglayout.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        playlistRecyclerView.setLayoutManager(linearLayoutManager);

        playlistDialog.setOnDismissListener(new DownloadsDismissListener(this));
        createNewPlaylistBtn.setOnClickListener(new DownloadsCreatePlaylistClickListener(this));

        // Read once and kept for the life of the activity; every later ad decision reads this
        // field, and a null value hides all banners.
        confConfig = DataUtils.getConfApp();
        DataUtils.getIpResponse();

        playerView = findViewById(R.id.playerView);

        adView = findViewById(R.id.adView);
        startAppBanner = (Banner) findViewById(R.id.startAppBanner);
        unityBannerContainer = findViewById(R.id.layout_parent_bottom_unity_ads);
        // All ad work needs ads enabled and a non-premium user. The AdMob flag is checked before
        // the network name, which is matched without regard to case, so AdMob wins when both are
        // set.
        if (confConfig != null && confConfig.isAdEnabled() && !confConfig.isPremiumUser()) {

            if (confConfig != null && confConfig.isAdTypeAdmobSecondActivity()) {
                DataUtils.sendMessage(this, getString(R.string.google_admob_app_id));
            } else if (confConfig != null && confConfig.getAdTypeSecondActivity() != null &&
                    confConfig.getAdTypeSecondActivity().equalsIgnoreCase("STARTAPP")) {
                // The StartApp id comes from the config when present, otherwise from the string
                // resource; the return-ad flag comes from the config either way.
                if (confConfig != null && confConfig.getAdSaId() != null) {
                    StartAppSDK.init(this, confConfig.getAdSaId(), confConfig.getAdSaReturnEnabled());
                } else {
                    StartAppSDK.init(this, getResources().getString(R.string.startapp_app_id), confConfig.getAdSaReturnEnabled());
                }
                if (!confConfig.getAdSaSplashEnabled())
                    StartAppAd.disableSplash();
            } else if (confConfig != null && confConfig.getAdTypeSecondActivity() != null &&
                    confConfig.getAdTypeSecondActivity().equalsIgnoreCase("UNITY")) {
                UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", new DownloadsUnityAdsListener(this), AppFlags.debugEnabled);
            } else if (confConfig != null && confConfig.getAdTypeSecondActivity() != null &&
                    confConfig.getAdTypeSecondActivity().equalsIgnoreCase("APPLOVIN")) {

            }

            // The banner choice follows the same precedence as the SDK set-up above. Each branch
            // shows only its own banner and hides the AdMob and StartApp views.
            if (confConfig.isAdDownloadsEnabled()) {
                if (confConfig != null && confConfig.isAdTypeAdmobSecondActivity()) {
                    adView.setVisibility(View.VISIBLE);
                    startAppBanner.hideBanner();
                    startAppBanner.setVisibility(View.GONE);
                    adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);
                } else if (confConfig != null && confConfig.getAdTypeSecondActivity() != null &&
                        confConfig.getAdTypeSecondActivity().equalsIgnoreCase("STARTAPP")) {

                    startAppBanner.showBanner();
                    startAppBanner.setVisibility(View.VISIBLE);
                    adView.setVisibility(View.GONE);
                } else if (confConfig != null && confConfig.getAdTypeSecondActivity() != null &&
                        confConfig.getAdTypeSecondActivity().equalsIgnoreCase("UNITY")) {

                    initUnityBanner();

                    startAppBanner.hideBanner();
                    startAppBanner.setVisibility(View.GONE);
                    adView.setVisibility(View.GONE);
                } else if (confConfig != null && confConfig.getAdTypeSecondActivity() != null &&
                        confConfig.getAdTypeSecondActivity().equalsIgnoreCase("APPLOVIN")) {

                    startAppBanner.hideBanner();
                    startAppBanner.setVisibility(View.GONE);
                    adView.setVisibility(View.GONE);

                    AppLovinAdSize size = AppLovinAdSize.BANNER;
                    AppLovinAdView applovinAdView;
                    // The AppLovin banner is created in code and added to its container, unlike
                    // the AdMob and StartApp banners, which come from the layout.
                    applovinAdView = new AppLovinAdView(size, this);

                    ViewGroup layoutParent = findViewById(R.id.layout_parent_bottom_applovin_ads);
                    layoutParent.addView(applovinAdView);

                    // Banner height depends on whether the device is a tablet
                    FrameLayout.LayoutParams params;
                    if (AppLovinSdkUtils.isTablet(this)) {
                        // dpToPx scales by screen density: on a density of 2.0, the phone height
                        // of 50dp becomes 100 pixels and the tablet height of 90dp becomes 180.
                        params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppLovinSdkUtils.dpToPx(this, 90));
                    } else {
                        params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppLovinSdkUtils.dpToPx(this, 50));
                    }
                    applovinAdView.setLayoutParams(params);
                }
            } else {
                adView.setVisibility(View.GONE);
                startAppBanner.hideBanner();
                startAppBanner.setVisibility(View.GONE);
            }

            if (confConfig.isAdIntersialDownloadsEnabled()) {
                // The AdMob interstitial is created whenever interstitials are enabled, whatever
                // network is chosen. openPlayer and showSecondActivityInterstitial call it without
                // a null check, under the same flag.
                interstitialAd = new InterstitialAd(this);
                interstitialAd.setAdUnitId(getString(R.string.google_admob_intersial_id));
                interstitialAd.loadAd(new AdRequest.Builder().build());
                interstitialAd.setAdListener(new DownloadsActionListener(this));

                if (confConfig != null && confConfig.getAdTypeSecondActivity() != null &&
                        confConfig.getAdTypeSecondActivity().equalsIgnoreCase("STARTAPP")) {
                } else if (confConfig != null && confConfig.getAdTypeSecondActivity() != null &&
                        confConfig.getAdTypeSecondActivity().equalsIgnoreCase("UNITY")) {
                } else if (confConfig != null && confConfig.getAdTypeSecondActivity() != null &&
                        confConfig.getAdTypeSecondActivity().equalsIgnoreCase("APPLOVIN")) {
                    // Requests the next AppLovin interstitial, with DownloadsAdLoadListener
                    // receiving the load result.
                    AppLovinSdk.getInstance(this).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new DownloadsAdLoadListener(this));
                }
            }

        } else {
            adView.setVisibility(View.GONE);
            startAppBanner.hideBanner();
            startAppBanner.setVisibility(View.GONE);
        }

        //init recyclerview
        recyclerView.setHasFixedSize(true);
        // Vertical, not reversed, so rows appear in the newest-played-first order that
        // loadDownloads produces.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(true);

        try {
            // Any exception from the first load is discarded; onResume, which follows onCreate,
            // calls loadDownloads again.
            loadDownloads();
        } catch (Exception exx) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player belongs to the bound service and can outlive this activity, so its listener,
        // which holds this activity, is removed here.
        detachPlayerListener();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the bind in onResume, so the activity is unbound while it is not in the
        // foreground.
        unbindService(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinding and reloading on every resume makes downloads or play history changed on
        // another screen show up when the user returns.
        bindAudioService();
        loadDownloads();


        // The player is only refreshed when both the service and a previous player are already
        // present; the first set-up happens in onServiceConnected instead.
        if (audioService != null && player != null) {
            player = audioService.getPlayer();
            if (player != null) {
                try {
                    setupPlayer();
                } catch (Exception exxxxx) {
                    Toast.makeText(this, "An error occured.", Toast.LENGTH_SHORT).show();
                }
            }
        }

        if (confConfig != null && confConfig.isAdEnabled() && !confConfig.isPremiumUser()) {
            if (!confConfig.isAdTypeAdmobSecondActivity() && confConfig.isAdDownloadsEnabled()
                    && confConfig.getAdTypeSecondActivity() != null
                    && confConfig.getAdTypeSecondActivity().equalsIgnoreCase("UNITY")) {
                LogUtils.log("Reinitializing existing banner..");
                // The Unity banner is rebuilt on each resume; initUnityBanner empties its
                // container first, so banners do not stack.
                initUnityBanner();
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Copies each record's MediaItem into the shared list, in the order given, after clearing it,
     * so the list always mirrors the latest input.
     */
    public final void setDownloads(RealmList<Download> downloads) {
        downloadItems.clear();
        for (Download download : downloads) {
            downloadItems.add(download.getMediaItem());
        }
    }

    /**
     * Reads every Download sorted by recentlyPlayed, newest first, and rebuilds the adapter. With
     * 3 records the label reads "Found: 3 items"; with none, downloads stays null and the empty
     * message is shown.
     */
    public void loadDownloads() {
        RealmList<Download> downloads = null;

        Realm realmInstance = null;
        try {
            realmInstance = Realm.getDefaultInstance();
            RealmResults<Download> mDownloadRealmResults = realmInstance.where(Download.class).findAll().sort("recentlyPlayed", Sort.DESCENDING);
            if (mDownloadRealmResults.size() > 0) {
                downloads = new RealmList<>();
                // copyFromRealm makes unmanaged copies, which can still be read after the Realm
                // instance is closed in the finally block below.
                downloads.addAll(realmInstance.copyFromRealm(mDownloadRealmResults));
            }
        } finally {
            // The instance is closed even if the query throws, so no Realm instance stays open on
            // this thread.
            if (realmInstance != null) {
                realmInstance.close();
                realmInstance = null;
            }
        }
        if (downloads != null) {
            setDownloads(downloads);
            if (downloadItems.size() <= 0) {
                noDataText.setVisibility(View.VISIBLE);
                noDataText.setText("Currently, there is no data on Downloads. \uD83D\uDE25 Try to download a song.");
            } else {
                noDataText.setVisibility(View.VISIBLE);
                noDataText.setText(new StringBuilder().append("Found: ").append(downloadItems.size()).append(" items").toString());
            }
            adapter = new DownloadsAdapter(this, downloadItems);
            recyclerView.setAdapter(adapter);
        } else {
            noDataText.setVisibility(View.VISIBLE);
            noDataText.setText("Currently, there is no data on Downloads. \uD83D\uDE25 Try to download a song.");
            // Clearing the shared list makes the new adapter show no rows, even if older items
            // were loaded earlier.
            downloadItems.clear();
            adapter = new DownloadsAdapter(this, downloadItems);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Shows a given list instead of querying Realm. The label counts the input before setDownloads
     * copies it. A null or failing input throws, and the catch leaves the screen unchanged.
     */
    public void displayDownloads(RealmList<Download> downloads) {
        try {
            if (downloads.size() <= 0) {
                noDataText.setVisibility(View.VISIBLE);
                noDataText.setText("Currently, there is no data on Downloads. \uD83D\uDE25 Try to download a song.");
            } else {
                noDataText.setVisibility(View.VISIBLE);
                noDataText.setText(new StringBuilder().append("Found: ").append(downloads.size()).append(" items").toString());
            }
            setDownloads(downloads);

            recyclerView.setNestedScrollingEnabled(true);

            adapter = new DownloadsAdapter(this, downloadItems);
            recyclerView.setAdapter(adapter);
        } catch (Exception exx) {
        }
    }

    // Requests a fresh AdMob interstitial
    public void showSecondActivityInterstitial() {
        // This only loads an ad and never shows it. It requires interstitialAd to have been
        // created in onCreate, which happens under the same flag.
        if (confConfig != null && confConfig.isAdEnabled() && !confConfig.isPremiumUser()) {
            if (confConfig.isAdIntersialDownloadsEnabled()) {
                if (confConfig.isAdTypeAdmobSecondActivity()) {
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                }
            }
        }
    }

    public void showPlaylistDialog(MediaItem mediaItem) {
        // selectedItem holds the song being added, and is passed to the adapter. Playlists are
        // queried on each call, so ones created since the last opening are listed.
        selectedItem = mediaItem;
        RealmResults<PlaylistPost> playlists = DataUtils.getPlaylistPosts();
        playlistAdapter = new PlaylistDialogAdapter(this, playlists, selectedItem);
        playlistRecyclerView.setAdapter(playlistAdapter);
        playlistDialog.show();
    }

    @Override
    public void onStart() {
        super.onStart();
        bindAudioService();
    }

    public final void bindAudioService() {
        try {
            Intent intent = new Intent(this, AudioPlayerService.class);
            // BIND_AUTO_CREATE starts the service if it is not running; a failure to bind only
            // shows a toast.
            bindService(intent, this, Context.BIND_AUTO_CREATE);
        } catch (Exception exx) {
            Toast.makeText(this, "An error occured while running a service", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Assumes the service returns an AudioPlayerService.MyBinder; any other binder type would
        // make this cast throw.
        AudioPlayerService.MyBinder binder = (AudioPlayerService.MyBinder) service;
        audioService = binder.getService();
        serviceBound = true;
        // The player is taken before setupPlayer, which reads both this field and audioService.
        player = audioService.getPlayer();
        setupPlayer();
        // Replays a play request queued while unbound. pendingPlay is reset first, so later
        // reconnects do not play that queue again.
        if (pendingPlay && pendingQueue.size() > 0) {
            pendingPlay = false;
            playFromList(pendingQueue, pendingIndex);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        serviceBound = false;
        audioService = null;
    }

    /**
     * Requires audioService to be non-null, since its title and song list are read. A null player
     * hides the view and skips the listener registration and player options below.
     */
    public final void setupPlayer() {
        playerView.setUseController(true);
        playerView.showController();
        playerView.setControllerAutoShow(true);
        playerView.setControllerHideOnTouch(false);
        playerView.setPlayer(player);

        if (player == null) {
            playerView.setVisibility(View.GONE);
        } else {
            playerView.setVisibility(View.VISIBLE);
        }

        // The title and thumbnail views are looked up on every call; startPlayback only writes the
        // title once songTitleView has been set here.
        songTitleView = findViewById(R.id.textViewSongTitle);
        songTitleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        songTitleView.setSelected(true);
        songTitleView.setSingleLine(true);
        songTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPlayer();
            }
        });
        thumbnailView = findViewById(R.id.iv_thumbnail_playnow);
        // The title is set before the null-player check, so the current song name shows even when
        // there is no player.
        startPlayback(audioService.getTitleSongNowPlaying());
        // The thumbnail is the image of the song at the player's current window index in the
        // service's song list; for window index 2, the third song's image is loaded. Otherwise the
        // bundled music icon is shown.
        if (player != null && audioService.currentSongList() != null && audioService.currentSongList().size() > 0){
            try{
                Glide.with(this)
                        .load(audioService.currentSongList().get(player.getCurrentWindowIndex()).getImageUrl())
                        .placeholder(R.drawable.ic_musical_note)
                        .transform(new CircleCrop())
                        .transition(DrawableTransitionOptions.withCrossFade(100))
                        .into(thumbnailView);
            }catch (Exception exx){
            }
        }else {
            try{
                Glide.with(this)
                        .load(R.drawable.iconmusic)
                        .placeholder(R.drawable.ic_musical_note)
                        .transform(new CircleCrop())
                        .transition(DrawableTransitionOptions.withCrossFade(100))
                        .into(thumbnailView);
            }catch (Exception exx){
            }
        }

        thumbnailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPlayer();
            }
        });

        // Without a player, the listener and the playback options below are skipped.
        if (player == null) {
            return;
        }
        attachPlayerListener();

        startPlayback(audioService.getTitleSongNowPlaying());

        // Shuffle and repeat come from stored preferences on every set-up, so changes made
        // elsewhere apply when the player is wired again. The repeat value goes straight to
        // ExoPlayer: 0 is off, 1 repeats one song, 2 repeats all.
        boolean shuffle = DataUtils.getBooleanPref("player_options_shuffle");
        player.setShuffleModeEnabled(shuffle);

        int repeatMode = DataUtils.getIntPref("player_options_repeat");
        player.setRepeatMode(repeatMode);
    }

    /**
     * Only writes the title text; a null title, or a view not yet found by setupPlayer, leaves the
     * label unchanged.
     */
    public final void startPlayback(String songTitle) {
        if (songTitleView != null && songTitle != null) {
            songTitleView.setText(songTitle);
        }
    }

    public void playFromList(ArrayList<MediaItem> songList, int position) {
        // When bound, the service gives back the player for the new queue and the view is pointed
        // at it at once.
        if (serviceBound) {
            playerView.setVisibility(View.VISIBLE);
            // The previous event listener is removed before one is added to the returned player.
            player = audioService.getplayerInstance(songList, position, "elsesupport");
            playerView.setPlayer(player);
            attachPlayerListener();
        } else {
            // When unbound, only the last request is kept: a second call before the connection
            // overwrites the queue and index. The list reference is stored as is, not copied.
            bindAudioService();
            pendingPlay = true;
            pendingQueue = songList;
            pendingIndex = position;
        }
    }

    /**
     * Maps the ExoPlayer state to the mini player label. Buffering adds a prefix to the title,
     * ready shows the plain title, idle shows a hint, and any other state, such as ended, shows
     * "Player stopped."
     */
    public void onPlayerStateChanged(int state) {
        try {
            if (state == Player.STATE_BUFFERING) {
                songTitleView.setText("Buffering.. " + audioService.getTitleSongNowPlaying());
                // Both buffering and ready reload the thumbnail for the current window. A null
                // service or an index out of range throws, and the catch below leaves the view as
                // it was.
                Glide.with(this)
                        .load(audioService.currentSongList().get(player.getCurrentWindowIndex()).getImageUrl())
                        .placeholder(R.drawable.ic_musical_note)
                        .transform(new CircleCrop())
                        .transition(DrawableTransitionOptions.withCrossFade(100))
                        .into(thumbnailView);
            } else if (state == Player.STATE_READY) {
                startPlayback(audioService.getTitleSongNowPlaying());
                Glide.with(this)
                        .load(audioService.currentSongList().get(player.getCurrentWindowIndex()).getImageUrl())
                        .placeholder(R.drawable.ic_musical_note)
                        .transform(new CircleCrop())
                        .transition(DrawableTransitionOptions.withCrossFade(100))
                        .into(thumbnailView);
            } else if (state == Player.STATE_IDLE) {
                if (songTitleView != null) {
                    songTitleView.setText("Player is idle. Try to play a song!");
                }
            } else {
                if (songTitleView != null) {
                    songTitleView.setText("Player stopped.");
                }

            }
        } catch (Exception exx) {
        }
    }

    public void openPlayer() {
        // The ad step runs only when AppUtils.coinFlip() returns true; the player screen opens
        // either way.
        if (AppUtils.coinFlip()) {
            if (confConfig != null && confConfig.isAdEnabled() && !confConfig.isPremiumUser()) {
                if (confConfig.isAdIntersialDownloadsEnabled()) {
                    if (confConfig.isAdTypeAdmobSecondActivity()) {
                        // A loaded AdMob interstitial is shown at once. Otherwise a new one is
                        // requested for next time, and a second coin flip may show the rating
                        // dialog instead.
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        } else {
                            showSecondActivityInterstitial();
                            if (AppUtils.coinFlip()) {
                                AppRateHelper.showRateDialog(this, confConfig);
                            }
                        }
                    } else if (confConfig != null && confConfig.getAdTypeSecondActivity() != null &&
                            confConfig.getAdTypeSecondActivity().equalsIgnoreCase("STARTAPP")) {
                        StartAppAd.showAd(this);
                    } else if (confConfig != null && confConfig.getAdTypeSecondActivity() != null &&
                            confConfig.getAdTypeSecondActivity().equalsIgnoreCase("UNITY")) {

                        // Shows the Unity "video" placement only if it is ready; otherwise it just
                        // logs and the player opens without an ad.
                        if (UnityAds.isReady("video")) {
                            LogUtils.log("Unity ads intersial is ready to show");
                            UnityAds.show(this, "video");
                        } else {
                            LogUtils.log("Unity ads intersial is not ready to show");
                        }

                    } else if (confConfig != null && confConfig.getAdTypeSecondActivity() != null &&
                            confConfig.getAdTypeSecondActivity().equalsIgnoreCase("APPLOVIN")) {

                        // Builds an AppLovin interstitial dialog with this activity's display,
                        // click and video listeners, then renders the ad stored in applovinAd.
                        AppLovinInterstitialAdDialog interstitialAdDialog = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);
                        interstitialAdDialog.setAdDisplayListener(new DownloadsAdDisplayListener(this));
                        interstitialAdDialog.setAdClickListener(new DownloadsAdClickListener(this));
                        interstitialAdDialog.setAdVideoPlaybackListener(new DownloadsAdVideoPlaybackListener(this));
                        interstitialAdDialog.showAndRender(applovinAd);
                    }
                }
            }
        }
        Intent intent = new Intent(this, PlayerActivity.class);
        startActivity(intent);
        // Refreshes the mini player label from the current playback state right after launching
        // PlayerActivity; this requires player to be non-null.
        onPlayerStateChanged(player.getPlaybackState());
    }


    public void initUnityBanner() {
        // Uses the "banner" placement at a fixed 320 by 50 size. A new BannerView is created on
        // each call, and unityBanner is replaced.
        unityBanner = new BannerView(this, "banner", new UnityBannerSize(320, 50));
        // Set the listener for the banner.
        unityBanner.setListener(new BannerView.IListener() {
            @Override
            public void onBannerLeftApplication(BannerView bannerView) {
                LogUtils.log("Unity banner ads is onbannerleftapp..");
            }

            @Override
            public void onBannerClick(BannerView bannerView) {
                LogUtils.log("Unity banner ads is clicked..");
            }

            @Override
            public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo bannerErrorInfo) {
                // Builds a log line in the form "error: <code> - <message>" from the error info.
                StringBuilder builder = new StringBuilder();
                builder.append("Unity banner ads is failed to load.. error: ");
                builder.append(bannerErrorInfo.errorCode);
                builder.append(" - ");
                builder.append(bannerErrorInfo.errorMessage);
                LogUtils.log(builder.toString());
            }

            @Override
            public void onBannerLoaded(BannerView bannerView) {
                LogUtils.log("Unity banner ads is loaded..");
            }
        });
        // Add the banner to the Activity.
        if (unityBannerContainer.getChildCount() > 0) {
            // Any earlier banner is removed first, so repeated calls from onCreate and onResume
            // leave only one banner in the container.
            unityBannerContainer.removeAllViews();
        }
        unityBannerContainer.addView(unityBanner);

        // Load the banner ad.
        unityBanner.load();
    }
}
