/*
 * Drives the music player screen. It binds to AudioPlayerService in onStart and onResume, takes
 * the service's player once onServiceConnected fires, and then setupPlayer wires the PlayerView,
 * now-playing title, thumbnail, shuffle/repeat state and queue list to that player. The lower list
 * switches among the service queue, recommendations fetched from RequestAPI and lyric text, and
 * playMode records which one is shown so that onResume and downloadReceiver refresh the right one.
 * Playback asked for before binding is parked in pendingQueue and pendingIndex and replayed on
 * connection, and banners and interstitials are chosen from the ConfApp settings read in onCreate.
 */
package com.lanlevan.musicdownloader.app.activity;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.PlayerUnityAdsListener;
import app.callbacks.PlayerBannerListener;
import app.callbacks.PlayerAdLoadListener;
import app.callbacks.PlayerActionClickListener;
import app.callbacks.PlayerSleepTimerClickListener;
import app.callbacks.PlayerRepeatShuffleClickListener;
import app.callbacks.PlayerFavoriteClickListener;
import app.callbacks.PlayerPlayClickListener;
import app.callbacks.PlayerDownloadClickListener;
import app.callbacks.PlayerAutoPlayClickListener;
import app.callbacks.PlayerClickListener;
import app.callbacks.PlayerQueueClickListener;
import app.callbacks.RecommendationTabClickListener;
import app.callbacks.LyricTabClickListener;
import app.callbacks.PlayerDismissListener;
import app.callbacks.PlayerCreatePlaylistClickListener;
import app.callbacks.PlayerEventListener;
import app.callbacks.AutoPlayCheckListener;
import app.callbacks.VolumeSeekBarListener;
import app.callbacks.PlayerDialogClickListener2;
import app.callbacks.PlayerLyricCallback;
import app.callbacks.PlayerAdDisplayListener;
import app.callbacks.PlayerAdClickListener;
import app.callbacks.PlayerAdVideoPlaybackListener;
import app.rating.AppRateHelper;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.lanlevan.download.mp3juice.R;
import app.ui.adapter.MediaItemAdapter;
import app.ui.adapter.PlayerQueueAdapter;
import app.ui.adapter.PlaylistDialogAdapter;
import com.lanlevan.musicdownloader.app.api.ConfApp;
import com.lanlevan.musicdownloader.app.api.IpResponse;
import com.lanlevan.musicdownloader.app.api.RequestAPI;
import com.lanlevan.musicdownloader.app.ext.ExtractorException;
import com.lanlevan.musicdownloader.app.ext.YExtractor;
import com.lanlevan.musicdownloader.app.ext.model.YMedia;
import com.lanlevan.musicdownloader.app.ext.utils.LogUtils;
import com.lanlevan.musicdownloader.app.model.MediaItem;
import com.lanlevan.musicdownloader.app.model.PlaylistPost;
import com.lanlevan.musicdownloader.app.model.SearchResponse;
import com.lanlevan.musicdownloader.app.service.AudioPlayerService;
import com.lanlevan.musicdownloader.app.service.TimerService;
import app.data.util.AppFlags;
import app.data.util.AppUtils;
import app.data.util.DataUtils;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;
import com.unity3d.services.banners.UnityBanners;
import com.unity3d.services.banners.view.BannerPosition;

import io.realm.RealmResults;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ServiceConnection itself, so bindService and unbindService pass this activity as the
 * connection, and the binder arrives in onServiceConnected.
 */
public class PlayerActivity extends AppCompatActivity implements ServiceConnection {

    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public ProgressBar progressLoading;
    public ImageView ivBack, ivThumbnail, ivTimer, ivPlayerOptions, ivFavorite, ivRadio, ivSettings, ivAddPlaylist;
    public TextView tvTitle, tvAlbum, tvLyric;
    public MaterialButton downloadButton;
    /**
     * Each chip's click listener is built with this activity; showQueue and showRecommendations
     * set playMode when the list under the chips changes.
     */
    public Chip chipUpNext, chipRecommendation, chipLyric;
    public ScrollView lyricScroll;
    /**
     * Player handed out by the bound service. It is replaced on every connection and on every
     * bound startPlayback call, and is null before the first connection or when the service has no
     * player.
     */
    public SimpleExoPlayer player;
    /**
     * Remote configuration read once in onCreate. When it is null, every ad branch is skipped, and
     * YExtractor still receives it as it is.
     */
    public ConfApp confApp;
    /**
     * Client identity read once in onCreate; loadRecommendations picks the track URL variant by
     * whether it is null, and loadLyric does nothing when the value passed in is null.
     */
    public IpResponse ipResponse;

    public ImageView ivThumbnailPlayNow;
    public TextView songTitleView;

    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected. setupPlayer, showQueue and
     * updateNowPlaying read it without a check, so they need a connected service.
     */
    public AudioPlayerService playerService;
    /**
     * Rebuilt on every showQueue call; downloadReceiver refreshes it while playMode is QUEUE.
     */
    public PlayerQueueAdapter queueAdapter;
    /**
     * Rebuilt by showRecommendations; downloadReceiver refreshes it in any mode other than QUEUE.
     */
    public MediaItemAdapter recommendationAdapter;

    public PlayerView playerView;

    /**
     * Item last chosen by resolveAndPlay or read back in onResume. In lyric mode it is swapped for
     * the stored copy from DataUtils, which can be null.
     */
    public MediaItem currentItem;

    public AdView adView;
    /**
     * Request built for the AdMob banner; only the AdMob branch of onCreate assigns it.
     */
    public AdRequest adViewListener;
    public Banner startAppBanner;
    /**
     * Created only in the UNITY banner branch of onCreate; refreshBannerAd decides between loading
     * and destroying by whether it is null.
     */
    public BannerView unityBanner;
    public RelativeLayout unityBannerContainer;
    /**
     * Not assigned anywhere in this class; showInterstitialAd passes it to showAndRender as it
     * stands.
     */
    public AppLovinAd appLovinAd;

    /**
     * Built once in onCreate and reused by every showAddToPlaylist call, which only swaps its
     * adapter.
     */
    public BottomSheetDialog playlistDialog;
    public RecyclerView playlistRecycler;
    public PlaylistDialogAdapter playlistAdapter;
    public MaterialAlertDialogBuilder dialogBuilder;

    /**
     * Item waiting to be added to a playlist, set by showAddToPlaylist before the dialog opens and
     * handed to PlaylistDialogAdapter.
     */
    public MediaItem pendingItem;

    public LayoutInflater layoutInflater;
    public MaterialAlertDialogBuilder alertDialog;
    public View rootView;

    // Playback requested before the service was bound.
    public boolean pendingPlay = false;
    /**
     * onServiceConnected replays these only when the queue is non-empty; with an empty queue
     * pendingPlay stays true. The assignment in startPlayback stores the caller's list reference.
     */
    public ArrayList<MediaItem> pendingQueue = new ArrayList<>();
    public int pendingIndex = 0;

    // Which list is shown: queue, recommendation or lyric.
    public String playMode = "QUEUE";

    public String lastLyric = "";
    public String unavailableText = "";

    // Capture the service connection state
    public boolean serviceBound = false;

    // The one player listener of this screen and the player it is attached to.
    private final PlayerEventListener playerEventListener = new PlayerEventListener(this);
    /**
     * The player that currently holds playerEventListener. attachPlayerListener removes the
     * listener from it before adding it to the new player, and onDestroy detaches it and clears
     * this field.
     */
    private SimpleExoPlayer listenedPlayer;

    //Recommendation...
    public List<MediaItem> recommendations = new ArrayList<>();

    static {
        // Runs once when the class is loaded; if the native library cannot be found, class
        // initialization fails with UnsatisfiedLinkError before any activity method runs.
        System.loadLibrary("realm-lib-sok");
    }

    /**
     * Builds the view and all one-time pieces: receivers, TimerService, ad setup from ConfApp,
     * list layout, click listeners and the playlist bottom sheet. Playback wiring waits for the
     * service connection, since player is still null at this point.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);

        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.recyclerView);
        progressLoading = findViewById(R.id.progressBarLoading);

        ivBack = findViewById(R.id.iv_back);
        ivThumbnail = findViewById(R.id.iv_thumbnail);
        ivTimer = findViewById(R.id.iv_timer);
        ivPlayerOptions = findViewById(R.id.iv_player_options);
        ivFavorite = findViewById(R.id.iv_favorite);
        ivRadio = findViewById(R.id.iv_radio);
        ivSettings = findViewById(R.id.iv_settings);
        ivAddPlaylist = findViewById(R.id.iv_add_playlist);

        tvTitle = findViewById(R.id.tv_title);
        tvAlbum = findViewById(R.id.tv_album);
        tvLyric = findViewById(R.id.tv_lyric);

        downloadButton = findViewById(R.id.btn_download);


        chipUpNext = findViewById(R.id.chip_upnext);
        chipRecommendation = findViewById(R.id.chip_recommendation);
        chipLyric = findViewById(R.id.chip_lyric);

        lyricScroll = findViewById(R.id.scrollViewLyric);

        unavailableText = getResources().getString(R.string.lyric_is_unavailable);

        // Both come from stored data and may be null; every ad branch below checks confApp before
        // using it.
        confApp = DataUtils.getConfApp();
        ipResponse = DataUtils.getIpResponse();

        // The receivers are registered here and again in onResume, and onPause unregisters them.
        // Exceptions are swallowed so that a failed registration does not stop onCreate.
        try {
            IntentFilter downloadFilter = new IntentFilter("receive_download_file_mp3downloader_mp3juice_bajol");
            registerAppReceiver(downloadReceiver, downloadFilter);

            IntentFilter removedFilter = new IntentFilter("broadcast_receive_removed_audio_mp3juice_bajol");
            registerAppReceiver(removedReceiver, removedFilter);
        } catch (Exception e){}

        // The sleep timer dialog talks to TimerService by broadcasts, so the service is started here.
        startService(new Intent(PlayerActivity.this, TimerService.class));

        adView = (AdView) findViewById(R.id.adView);

        startAppBanner = (Banner) findViewById(R.id.startAppBanner);

        unityBannerContainer = (RelativeLayout) findViewById(R.id.layout_parent_bottom_unity_ads);

        // Ads run only when confApp exists, ads are enabled and the user is not premium; otherwise
        // the AdMob and StartApp banners are hidden. The first chain initializes one SDK by ad
        // type; the second, under isAdPlayerEnabled, shows the matching banner and hides the
        // others.
        if (confApp != null && confApp.isAdEnabled() && !confApp.isPremiumUser()){

            // For the AdMob type, the app id string is passed to DataUtils.sendMessage, and no ad
            // SDK call is made here.
            if (confApp != null && confApp.isAdTypeAdmobSecondActivity()){
                //Init admob ads
                DataUtils.sendMessage(PlayerActivity.this, getString(R.string.google_admob_app_id));
            } else if (confApp != null && confApp.getAdTypeSecondActivity() != null && confApp.getAdTypeSecondActivity().equalsIgnoreCase("STARTAPP")){
                //Init StartApp Ads
                if (confApp != null && confApp.getAdSaId() != null){
                    // A configured StartApp id takes precedence over the one from string
                    // resources; the return-ad flag comes from confApp either way.
                    StartAppSDK.init(this, confApp.getAdSaId(), confApp.getAdSaReturnEnabled());
                } else {
                    StartAppSDK.init(this, getResources().getString(R.string.startapp_app_id), confApp.getAdSaReturnEnabled());
                }
                //Hide splash ads.
                if (!confApp.getAdSaSplashEnabled()){
                    StartAppAd.disableSplash();
                }

            } else if (confApp != null && confApp.getAdTypeSecondActivity() != null && confApp.getAdTypeSecondActivity().equalsIgnoreCase("UNITY")) {
                //Initialize UnityAds.

                UnityAds.initialize(this, "YOUR_UNITY_GAME_ID",
                        new PlayerUnityAdsListener(PlayerActivity.this), AppFlags.debugEnabled);

            } else if (confApp != null && confApp.getAdTypeSecondActivity() != null && confApp.getAdTypeSecondActivity().equalsIgnoreCase("APPLOVIN")) {
                // Nothing to initialize for AppLovin here.
            }

            // confApp is known to be non-null here from the outer condition, so it is read without
            // another check.
            if (confApp.isAdPlayerEnabled()){

                //Banner ads
                if (confApp != null && confApp.isAdTypeAdmobSecondActivity()){
                    // AdMob type: show the AdMob view, hide the StartApp banner, then load a fresh
                    // request into it.
                    adView.setVisibility(View.VISIBLE);
                    startAppBanner.hideBanner();
                    startAppBanner.setVisibility(View.GONE);

                    adViewListener = new AdRequest.Builder().build();
                    adView.loadAd(adViewListener);

                } else if (confApp != null && confApp.getAdTypeSecondActivity() != null && confApp.getAdTypeSecondActivity().equalsIgnoreCase("STARTAPP")){
                    //StartApp Ads
                    startAppBanner.showBanner();
                    startAppBanner.setVisibility(View.VISIBLE);

                    adView.setVisibility(View.GONE);

                    // unityBanner is created only in the UNITY branch, so it is checked before it
                    // is hidden.
                    if (unityBanner != null) {
                        unityBanner.setVisibility(View.GONE);
                    }

                } else if (confApp != null && confApp.getAdTypeSecondActivity() != null &&
                        confApp.getAdTypeSecondActivity().equalsIgnoreCase("UNITY")) {
                    //Unity ads
                    unityBanner = new BannerView(PlayerActivity.this, "banner",
                            new UnityBannerSize(320, 50));
                    unityBanner.setListener(new PlayerBannerListener(PlayerActivity.this));

                    // The container is cleared only when the new banner already has a parent.
                    if (unityBanner.getParent() != null) {
                        unityBannerContainer.removeAllViews();
                    }
                    unityBannerContainer.addView(unityBanner);

                    unityBanner.load();

                    startAppBanner.hideBanner();
                    startAppBanner.setVisibility(View.GONE);

                    adView.setVisibility(View.GONE);
                } else if (confApp != null && confApp.getAdTypeSecondActivity() != null &&
                        confApp.getAdTypeSecondActivity().equalsIgnoreCase("APPLOVIN")) {

                    startAppBanner.hideBanner();
                    startAppBanner.setVisibility(View.GONE);

                    adView.setVisibility(View.GONE);
                    if (unityBanner != null) {
                        unityBanner.setVisibility(View.GONE);
                    }

                    // This local adView shadows the AdMob field of the same name; only the
                    // AppLovin view is added to the bottom container, and the field keeps the
                    // hidden AdMob view.
                    AppLovinAdView adView = new AppLovinAdView( AppLovinAdSize.BANNER, this );

                    ViewGroup parent = findViewById(R.id.layout_parent_bottom_applovin_ads);
                    parent.addView(adView);


                    // Layout params exist once the view has been added. Width fills the parent,
                    // and height is 90 dp on tablets or 50 dp otherwise, converted to pixels.
                    ViewGroup.LayoutParams params = adView.getLayoutParams();
                    params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    params.height = AppLovinSdkUtils.dpToPx( this, AppLovinSdkUtils.isTablet(this) ? 90 : 50 );

                    adView.loadNextAd();

                }

                //Interstitial ads
                if (confApp != null && !confApp.isAdTypeAdmobSecondActivity() && confApp.isAdPlayerEnabled()) {
                    if (confApp.getAdTypeSecondActivity() != null &&
                            confApp.getAdTypeSecondActivity().equalsIgnoreCase("APPLOVIN")) {
                        AppLovinSdk.getInstance(this).getAdService()
                                .loadNextAd(AppLovinAdSize.INTERSTITIAL, new PlayerAdLoadListener(PlayerActivity.this));
                    }
                }
            } else {
                // Player ads are off: hide the AdMob and StartApp banners. The Unity and AppLovin
                // views are not created on this path.
                adView.setVisibility(View.GONE);

                startAppBanner.hideBanner();
                startAppBanner.setVisibility(View.GONE);
            }

        } else {
            adView.setVisibility(View.GONE);
            startAppBanner.hideBanner();
            startAppBanner.setVisibility(View.GONE);
        }

        // Receives its player in setupPlayer and startPlayback; it stays without one until the
        // service connects.
        playerView = findViewById(R.id.playerView);


        // The queue and recommendation adapters are swapped on this same RecyclerView, so both
        // share this fixed-size vertical layout.
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(PlayerActivity.this,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(true);

        ivBack.setOnClickListener(new PlayerActionClickListener(this));

        ivTimer.setOnClickListener(new PlayerSleepTimerClickListener(this));

        ivPlayerOptions.setOnClickListener(new PlayerRepeatShuffleClickListener(this));

        ivFavorite.setOnClickListener(new PlayerFavoriteClickListener(this));

        ivAddPlaylist.setOnClickListener(new PlayerPlayClickListener(this));

        downloadButton.setOnClickListener(new PlayerDownloadClickListener(this));

        ivRadio.setOnClickListener(new PlayerAutoPlayClickListener(this));

        ivSettings.setOnClickListener(new PlayerClickListener(this));

        chipUpNext.setOnClickListener(new PlayerQueueClickListener(this));

        chipRecommendation.setOnClickListener(new RecommendationTabClickListener(this));

        chipLyric.setOnClickListener(new LyricTabClickListener(this));


        // A playlist dialog when you do add to playlist.
        playlistDialog = new BottomSheetDialog(PlayerActivity.this);
        View playlistDialogView = getLayoutInflater().inflate(R.layout.layout_playlist_options_dialog, null);

        playlistDialog.setContentView(playlistDialogView);

        Button btnAddPlaylist = playlistDialogView.findViewById(R.id.btn_new_playlist);

        playlistRecycler = playlistDialogView.findViewById(R.id.recyclerView);
        LinearLayoutManager playlistLayoutManager = new LinearLayoutManager(PlayerActivity.this,
                LinearLayoutManager.VERTICAL, false);
        playlistRecycler.setLayoutManager(playlistLayoutManager);

        // Dismissal and the new-playlist button are handled by listeners that are given this
        // activity.
        playlistDialog.setOnDismissListener(new PlayerDismissListener(this));

        btnAddPlaylist.setOnClickListener(new PlayerCreatePlaylistClickListener(this));

    }

    /**
     * Detaches the listener so the service-owned player stops calling into this activity, then
     * unregisters both receivers. Unregistering a receiver that is not registered throws
     * IllegalArgumentException, which the empty catches absorb, since onPause normally unregisters
     * them first.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (listenedPlayer != null) {
            listenedPlayer.removeListener(playerEventListener);
            listenedPlayer = null;
        }

        try {
            unregisterReceiver(downloadReceiver);
        } catch (Exception e){}

        try {
            unregisterReceiver(removedReceiver);
        } catch (Exception e){}

        // Refresh banner ads
        refreshBannerAd();
    }

    /**
     * unbindService does not trigger onServiceDisconnected, so serviceBound, playerService and
     * player keep their values until the next onServiceConnected overwrites them.
     */
    @Override
    public void onPause() {
        super.onPause();

        unbindService(PlayerActivity.this);

        try {
            unregisterReceiver(downloadReceiver);
        } catch (Exception e){}

        try {
            unregisterReceiver(removedReceiver);
        } catch (Exception e){}

        // Refresh banner ads
        refreshBannerAd();
    }

    /**
     * Binds again and re-registers the receivers. The refresh below runs only when a player from
     * an earlier connection is still held; otherwise the new connection does the setup later in
     * onServiceConnected.
     */
    @Override
    public void onResume(){
        super.onResume();

        // bind to service
        bindPlayerService();

        try {
            IntentFilter downloadFilter = new IntentFilter("receive_download_file_mp3downloader_mp3juice_bajol");
            registerAppReceiver(downloadReceiver, downloadFilter);

            IntentFilter removedFilter = new IntentFilter("broadcast_receive_removed_audio_mp3juice_bajol");
            registerAppReceiver(removedReceiver, removedFilter);
        } catch (Exception e){}


        // Re-reads the service's current player and reruns setupPlayer; any exception shows a
        // toast instead of ending the activity.
        if (playerService != null && player != null) {

            player = playerService.getPlayer();

            if (player != null) {
                try {

                    setupPlayer();

                } catch (Exception e) {
                    Toast.makeText(PlayerActivity.this, "An error occured.",
                            Toast.LENGTH_SHORT).show();
                }
            }

        }

        // In lyric mode, the lyric comes from the stored copy of the current item. If nothing is
        // stored, currentItem becomes null and the lyric text is left as it was.
        if (playMode != null && playMode.equalsIgnoreCase("LYRIC")){
            if (playerService != null && player != null) {

                player = playerService.getPlayer();

                if (player != null) {

                    // The window index must fall inside the service list: for example, index 2 in
                    // a five-item queue picks the third item, while an index past the end throws.
                    currentItem = playerService.currentSongList().get(player.getCurrentWindowIndex());

                    MediaItem song = DataUtils.getMediaItemById(currentItem.getMediaId());

                    currentItem = song;

                    if (currentItem != null && currentItem.getLyric() != null){
                        tvLyric.setText(currentItem.getLyric());
                    }

                }
            }
        } else if (playMode != null && playMode.equalsIgnoreCase("RECOMMENDATION")) {
            if (playerService != null && player != null) {

                player = playerService.getPlayer();

                if (player != null) {

                    currentItem = playerService.currentSongList().get(player.getCurrentWindowIndex());

                    if (currentItem != null){
                        loadRecommendations(currentItem.getMediaId());
                    }

                }
            }
        }

        // Refresh banner ads
        refreshBannerAd();
    }

    /**
     * Casts the binder to AudioPlayerService.MyBinder, so only that service can connect here.
     * Service, player and serviceBound are set before setupPlayer, which reads playerService; a
     * null player only shows a toast.
     */
    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        AudioPlayerService.MyBinder binder = (AudioPlayerService.MyBinder) iBinder;
        playerService = binder.getService();
        player = playerService.getPlayer();
        serviceBound = true;

        if (player != null){
            setupPlayer();
        } else {
            Toast.makeText(PlayerActivity.this, "Music player service is stopped." +
                            " Try to re-open music activity.",
                    Toast.LENGTH_SHORT).show();
        }

        // With serviceBound now true, startPlayback plays the parked request instead of parking it
        // again.
        if (pendingPlay) {
            if (pendingQueue.size() > 0) {
                pendingPlay = false;
                startPlayback(pendingQueue, pendingIndex);
            }
        }
    }

    /**
     * Android calls this when the service's process ends unexpectedly, not on unbindService.
     * Afterwards startPlayback binds and parks instead of playing; the player field is left as it
     * is.
     */
    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        serviceBound = false;
        playerService = null;
    }

    /**
     * Binding also happens in onResume, so a fresh start requests the binding from both callbacks.
     */
    @Override
    public void onStart(){
        super.onStart();
        bindPlayerService();
    }

    /**
     * Wires the view to the current player and refreshes the whole screen. Requires playerService;
     * player is also read when shuffle and repeat are restored at the end. It finishes with
     * showQueue, so playMode becomes QUEUE and any recommendation list is replaced.
     */
    public final void setupPlayer(){

        playerView.setUseController(true);
        playerView.showController();
        playerView.setControllerAutoShow(true);
        playerView.setControllerHideOnTouch(false);

        playerView.setPlayer(player);

        if (player == null){
            playerView.setVisibility(View.GONE);
        } else {
            playerView.setVisibility(View.VISIBLE);
        }

        // A TextView marquee scrolls only while the view is selected and single-line, so both are
        // set here.
        songTitleView = findViewById(R.id.textViewSongTitle);
        songTitleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        songTitleView.setSelected(true);
        songTitleView.setSingleLine(true);

        updateRadioIcon();

        setTitleText(playerService.getTitleSongNowPlaying());

        // Tapping the title or the thumbnail re-runs the state handler with the current playback
        // state, which reloads the title, thumbnail and header.
        songTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPlayerStateChanged(player.getPlaybackState());
            }
        });

        ivThumbnailPlayNow = findViewById(R.id.iv_thumbnail_playnow);

        if (player != null) {
            if (playerService.currentSongList() != null && playerService.currentSongList().size() > 0) {
                try {
                    // The round thumbnail comes from the item at the current window index; load
                    // errors are swallowed, and an empty queue or null player uses the bundled
                    // icon.
                    Glide.with(this)
                            .load(playerService.currentSongList().get(player.getCurrentWindowIndex()).getImageUrl())
                            .placeholder(R.drawable.ic_musical_note)
                            .transform(new CircleCrop())
                            .transition(DrawableTransitionOptions.withCrossFade(100))
                            .into(ivThumbnailPlayNow);
                } catch (Exception e){}
            } else {
                try {
                    Glide.with(this)
                            .load(R.drawable.iconmusic)
                            .placeholder(R.drawable.ic_musical_note)
                            .transform(new CircleCrop())
                            .transition(DrawableTransitionOptions.withCrossFade(100))
                            .into(ivThumbnailPlayNow);
                } catch (Exception e){}
            }
        } else {
            try {
                Glide.with(this)
                        .load(R.drawable.iconmusic)
                        .placeholder(R.drawable.ic_musical_note)
                        .transform(new CircleCrop())
                        .transition(DrawableTransitionOptions.withCrossFade(100))
                        .into(ivThumbnailPlayNow);
            } catch (Exception e){}
        }

        ivThumbnailPlayNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPlayerStateChanged(player.getPlaybackState());
            }
        });

        // The header is filled before the listener moves, so it shows the current item even before
        // the next player event.
        updateNowPlaying();

        // The single listener is moved to the current player, so repeated setup calls do not add
        // more listeners.
        attachPlayerListener();

        setTitleText(playerService.getTitleSongNowPlaying());

        // Restore shuffle/repeat options
        boolean shuffle = DataUtils.getBooleanPref("player_options_shuffle");
        player.setShuffleModeEnabled(shuffle);

        int repeat = DataUtils.getIntPref("player_options_repeat");
        player.setRepeatMode(repeat);

        showQueue();
    }

    /**
     * Builds a new adapter over currentSongList on every call, so the list reflects the queue as
     * it is at that moment; this also hides the loading bar left by a lyric or recommendation
     * request.
     */
    public final void showQueue(){

        playMode = "QUEUE";

        // List up the queue
        queueAdapter = new PlayerQueueAdapter(this, playerService.currentSongList());
        recyclerView.setAdapter(queueAdapter);
        progressLoading.setVisibility(View.GONE);
    }

    /**
     * Fills the header from the item at the player's current window index. An item counts as
     * offline when a download record exists for its media id or its image URL contains "offline"
     * anywhere; either one shows the offline pin. An empty queue only shows a toast.
     */
    public final void updateNowPlaying(){

        updateRadioIcon();

        if (playerService.currentSongList().size() > 0) {
            try {
                Glide.with(this)
                        .load(playerService.currentSongList().get(player.getCurrentWindowIndex()).getImageUrl())
                        .placeholder(R.drawable.ic_musical_note)
                        .transform(new CircleCrop())
                        .transition(DrawableTransitionOptions.withCrossFade(100))
                        .into(ivThumbnail);
            } catch (Exception e){}

            tvTitle.setText(playerService.currentSongList().get(player.getCurrentWindowIndex()).getTitle());
            tvAlbum.setText(playerService.currentSongList().get(player.getCurrentWindowIndex()).getArtist());

            if (DataUtils.getDownloadByMediaId(playerService.currentSongList()
                    .get(player.getCurrentWindowIndex()).getMediaId()) != null ||
                    playerService.currentSongList().get(player.getCurrentWindowIndex()).getImageUrl().contains("offline")){

                downloadButton.setIcon(getResources().getDrawable(R.drawable.ic_offline_pin_white_24dp));
                downloadButton.setText(getResources().getText(R.string.offline));
            } else {
                downloadButton.setIcon(getResources().getDrawable(R.drawable.ic_file_download_white));
                downloadButton.setText(getResources().getText(R.string.download_action));
            }


            if (DataUtils.getFavoriteByMediaId(playerService.currentSongList()
                    .get(player.getCurrentWindowIndex()).getMediaId()) != null){
                ivFavorite.setImageDrawable(getResources().getDrawable(R.drawable.ic_favorite_black_24dp));
            } else {
                ivFavorite.setImageDrawable(getResources().getDrawable(R.drawable.ic_favorite_border_black_24dp));
            }

            updatePlayModeIcon();

            updateRadioIcon();

        } else {
            Toast.makeText(PlayerActivity.this, "No song on the list queue..",
                    Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Shuffle takes priority: with shuffle on, the shuffle icon shows whatever the repeat mode is.
     * Otherwise REPEAT_MODE_ALL shows repeat, ONE shows repeat-one and OFF shows forward; any
     * other value leaves the icon unchanged.
     */
    public final void updatePlayModeIcon(){

        if (player.getShuffleModeEnabled()){
            ivPlayerOptions.setImageResource(R.drawable.ic_shuffle_black);
        } else {
            if (player.getRepeatMode() == Player.REPEAT_MODE_ALL) {
                ivPlayerOptions.setImageResource(R.drawable.ic_repeat_black);
            } else if (player.getRepeatMode() == Player.REPEAT_MODE_ONE) {
                ivPlayerOptions.setImageResource(R.drawable.ic_repeat_one_black);
            } else if (player.getRepeatMode() == Player.REPEAT_MODE_OFF &&
                    !player.getShuffleModeEnabled()) {
                ivPlayerOptions.setImageResource(R.drawable.ic_forward_black);
            }
        }

    }

    /**
     * The active icon shows only when the service is connected and reports autoplay; a null
     * service shows the inactive one.
     */
    public final void updateRadioIcon(){

        if (playerService != null && playerService.isAutoPlay()) {
            ivRadio.setImageDrawable(getResources().getDrawable(R.drawable.ic_shortcut_radio));
        } else {
            ivRadio.setImageDrawable(getResources().getDrawable(R.drawable.ic_shortcut_radio_inactive));
        }
    }


     /**
      * Picks how to get a playable source before starting. Items with a download record play
      * directly; fast-download items go through YExtractor and play with the extracted URL, or
      * unchanged when extraction fails; the rest play directly. index must be within items, or get
      * throws.
      */
     public void resolveAndPlay(final ArrayList<MediaItem> items, final int index){

        currentItem = items.get(index);

         if (DataUtils.getDownloadByMediaId(currentItem.getMediaId()) != null){
             String toSet = "Buffering.. - " + currentItem.getTitle();
             setTitleText(toSet);

             startPlayback(items, index);
         } else {
             if (items.get(index).isFastDl()) {
                 String toSet = "Buffering.. " + currentItem.getTitle();
                 setTitleText(toSet);

                 YExtractor ext = new YExtractor(confApp, new YExtractor.ExtractorListner() {
                     @Override
                     public void onStart(boolean hasStarted) {
                     }

                     @Override
                     public void onExtractionGoesWrong(ExtractorException e) {
                         LogUtils.log("Cannot play from another way: " + items.get(index).getTitle());

                         String toSet = "Buffering.. - " + currentItem.getTitle();
                         setTitleText(toSet);

                         startPlayback(items, index);
                     }

                     @Override
                     public void onExtractionDone(List<YMedia> ytMedias) {

                         LogUtils.log("Success play with fast way: " + items.get(index).getTitle());
                         // The loop keeps the URL of the last entry: with three media the third
                         // one's URL wins, and with none the initial value is kept and still
                         // stored.
                         String downloadUrl = "";
                         for (YMedia media : ytMedias) {
                             downloadUrl = media.getUrl();
                         }

                         // These setters change the item inside the caller's list, so the queue
                         // passed on to startPlayback already holds the resolved URL.
                         items.get(index).setFastDl(true);
                         items.get(index).setTrackUrl(downloadUrl);
                         items.get(index).setDownloadLinkFast(downloadUrl);

                         startPlayback(items, index);
                     }
                 }).useDefaultLogin();

                 ext.Extract(items.get(index).getMediaId());

             } else {
                 String toSet = "Buffering.. - " + currentItem.getTitle();
                 setTitleText(toSet);

                 startPlayback(items, index);
             }
         }
    }


    /**
     * Ignores null text and any call made before setupPlayer has looked up the title view.
     */
    public final void setTitleText(String text){

        if (songTitleView != null && text != null) {
            songTitleView.setText(text);
        }
    }

    /**
     * When bound, asks the service for a player built for the queue and start position, shows it,
     * moves the listener to it and refreshes the header, swallowing failures in the last two. When
     * unbound, it binds and parks the request; a second call before connecting overwrites the
     * first, so only the latest request plays.
     */
    public void startPlayback(ArrayList<MediaItem> queue, int clickPosition){

        if (serviceBound){
            playerView.setVisibility(View.VISIBLE);

            player = playerService.getplayerInstance(queue, clickPosition, "player");
            playerView.setPlayer(player);

            try{
                attachPlayerListener();
            } catch (Exception e){}

            try {
                updateNowPlaying();
            } catch (Exception ignored){}

        } else {
            bindPlayerService();
            pendingPlay = true;
            pendingQueue = queue;
            pendingIndex = clickPosition;
        }

    }



    /**
     * BIND_AUTO_CREATE creates the service if it is not running, and the result arrives in
     * onServiceConnected. The local Intent named playerService hides the field only inside this
     * method.
     */
    public final void bindPlayerService(){
        try {
            Intent playerService = new Intent(PlayerActivity.this, AudioPlayerService.class);
            bindService(playerService, PlayerActivity.this, Context.BIND_AUTO_CREATE);
        } catch (Exception e){
            Toast.makeText(this, "An error occured while running a service",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Keeps a single registration of playerEventListener. Example: when startPlayback swaps player
     * A for B, A loses the listener, B gains it and listenedPlayer becomes B. Requires a non-null
     * player.
     */
    private void attachPlayerListener() {
        if (listenedPlayer != null) {
            listenedPlayer.removeListener(playerEventListener);
        }
        player.addListener(playerEventListener);
        listenedPlayer = player;
    }

    /**
     * The three-argument overload with a receiver flag exists from API 33; older versions use the
     * two-argument form.
     */
    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= 33) {
            // Context.RECEIVER_NOT_EXPORTED: only this app and the system may deliver.
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    /**
     * Maps the playback state to the title line. BUFFERING adds a "Buffering.." prefix and READY
     * shows the plain title, both reloading the thumbnail; IDLE and any other state, such as
     * ENDED, show fixed messages. The header is then refreshed, and every exception, including
     * null views before setup, is swallowed.
     */
    public void onPlayerStateChanged(int state){

        try {
            if (state == Player.STATE_BUFFERING) {
                songTitleView.setText("Buffering.. " + playerService.getTitleSongNowPlaying());
                Glide.with(this)
                        .load(playerService.currentSongList().get(player.getCurrentWindowIndex())
                                .getImageUrl())
                        .placeholder(R.drawable.ic_musical_note)
                        .transform(new CircleCrop())
                        .transition(DrawableTransitionOptions.withCrossFade(100))
                        .into(ivThumbnailPlayNow);
            } else if (state == Player.STATE_READY) {
                setTitleText(playerService.getTitleSongNowPlaying());
                Glide.with(this)
                        .load(playerService.currentSongList().get(player.getCurrentWindowIndex())
                                .getImageUrl())
                        .placeholder(R.drawable.ic_musical_note)
                        .transform(new CircleCrop())
                        .transition(DrawableTransitionOptions.withCrossFade(100))
                        .into(ivThumbnailPlayNow);
            } else if (state == Player.STATE_IDLE){
                if (songTitleView != null) {
                    songTitleView.setText("Player is idle. Try to play a song!");
                }
            } else {
                if (songTitleView != null) {
                    songTitleView.setText("Player stopped.");
                }
            }

            updateNowPlaying();

        } catch (Exception e){}
    }


    /**
     * Sets the mode on both the service and the player so the two agree; calls made while unbound
     * are ignored.
     */
    public void setRepeatMode(int mode){
        if (serviceBound) {
            playerService.setRepeatMode(mode);
            player.setRepeatMode(mode);
        }
    }

    /**
     * Reports the service's repeat mode; while unbound, the fixed value 9 is returned instead of a
     * value from the service.
     */
    public int currentRepeatMode(){
        if (serviceBound) {
            return playerService.getRepeatMode();
        }

        return 9;
    }

    /**
     * Sets shuffle on both the service and the player, like setRepeatMode, and does nothing while
     * unbound.
     */
    public void setShuffle(boolean enabled){
        if (serviceBound) {
            playerService.setShuffleMode(enabled);
            player.setShuffleModeEnabled(enabled);
        }
    }

    /**
     * Show settings dialog
     * */
    public static void showSettingsDialog(final PlayerActivity ra){
        // Builds a new dialog on every call. Volume is saved as a string fraction and shown as a
        // percentage rounded up: "0.5" gives 50, "0.125" gives ceil(12.5) = 13, and no saved value
        // gives 100. A stored string that is not numeric throws NumberFormatException.
        MaterialAlertDialogBuilder playerSettings = new MaterialAlertDialogBuilder(ra);
        View alertView = ra.getLayoutInflater().inflate(R.layout.layout_player_settings, null);

        playerSettings.setView(alertView);

        playerSettings.setMessage("Player settings");
        playerSettings.setCancelable(true);

        playerSettings.create();

        Switch switchAutoplay = alertView.findViewById(R.id.switchAutoplay);
        SeekBar seekBarVolume = alertView.findViewById(R.id.seekBarVolume);

        boolean isAutoplay = DataUtils.getBooleanPref("saved_autoplay_player");

        switchAutoplay.setChecked(isAutoplay);

        // Autoplay changes and volume moves are handled by listeners that are given the activity;
        // the switch starts from the saved preference.
        switchAutoplay.setOnCheckedChangeListener(new AutoPlayCheckListener(ra));

        String vol = DataUtils.getStringPref("saved_volume_player");

        if (vol != null) {
            int inisialVol = (int) Math.ceil(Double.parseDouble(vol) * 100);
            seekBarVolume.setProgress(inisialVol);
        } else {
            seekBarVolume.setProgress(100);
        }

        seekBarVolume.setOnSeekBarChangeListener(new VolumeSeekBarListener(ra));

        playerSettings.setPositiveButton("OK", new PlayerDialogClickListener2(ra));

        playerSettings.show();

    }



    /**
     * Show permission dialog.
     * */
    public void showPermissionDialog(){

        // The dialog is not cancelable, so the user must choose OK or No. OK collects each storage
        // permission not yet granted and requests them together under code 124; granted ones are
        // left out.
        MaterialAlertDialogBuilder permissionDialog = new MaterialAlertDialogBuilder(PlayerActivity.this);
        permissionDialog.setCancelable(false);
        permissionDialog.setTitle("Enable file permission");
        permissionDialog.setMessage("We need grant to write downloaded files to the storage. Enable file permission?");
        permissionDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                ArrayList<String> permissionsRejected = new ArrayList<>();
                ArrayList<String> permissionsToRequest = new ArrayList<>();

                // requestPermissionIfMissing returns false only for a permission that is missing
                // and has no rationale to show; such names are collected as labels in
                // permissionsRejected.
                if (!requestPermissionIfMissing(permissionsToRequest, android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    permissionsRejected.add("Read Files");
                }

                if (!requestPermissionIfMissing(permissionsToRequest, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    permissionsRejected.add("Write Files");
                }

                // The request is made when at least one permission is missing.
                if (permissionsToRequest.size() > 0) {
                    ActivityCompat.requestPermissions(PlayerActivity.this, permissionsToRequest.toArray(new String[permissionsToRequest.size()]), 124);
                }
            }
        });
        permissionDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Toast.makeText(PlayerActivity.this,
                        "Please allow the files permission. Main features will not working properly.",
                        Toast.LENGTH_SHORT).show();
            }
        });
        permissionDialog.show();
    }

    /**
     * Has storage permission
     * */
    public boolean hasStoragePermission() {
        // Checks only the write permission; read access is not part of this answer.
        return ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Adds a missing permission to the list; false when no rationale should be shown for it.
     * */
    public boolean requestPermissionIfMissing(List<String> permissions, String permission) {
        // A granted permission leaves the list alone and returns true. A missing one is always
        // appended, and the result says whether a rationale should be shown; before the first
        // request Android reports no rationale, so it is added and false is returned.
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(permission);
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 124 is the code used in showPermissionDialog. A resultCode of -1 is Activity.RESULT_OK
        // and thanks the user; 0 is RESULT_CANCELED and asks again; any other value shows the
        // warning toast.
        if (requestCode == 124) {
            if (resultCode == -1) {
                Toast.makeText(PlayerActivity.this, "Thanks. Permission granted",
                        Toast.LENGTH_SHORT).show();
            } else if (resultCode == 0){
                showPermissionDialog();
            } else {
                Toast.makeText(PlayerActivity.this, "Please allow the files permission. Main features will not working properly.",
                        Toast.LENGTH_SHORT).show();
            }

        }
    }


    /**
     * Shows the toast first, then tries to get a direct URL. On success the item gets that URL and
     * the fast-download flag; on failure it is sent unchanged. Both paths send the same
     * start-download broadcast with the item as the "media_item" extra.
     */
    public void startDownload(final MediaItem mediaItem){

        Toast.makeText(PlayerActivity.this, "Starting download: " + mediaItem.getTitle()
                + ".\nSee download progress on the notification.",
                Toast.LENGTH_LONG).show();

        YExtractor ext = new YExtractor(confApp, new YExtractor.ExtractorListner() {
            @Override
            public void onStart(boolean hasStarted) {
            }

            @Override
            public void onExtractionGoesWrong(ExtractorException e) {
                //Start default download
                Intent download = new Intent("start_download_file_mp3downloader_mp3juice_bajol");
                download.putExtra("media_item", mediaItem);

                sendBroadcast(download);
            }

            @Override
            public void onExtractionDone(List<YMedia> ytMedias) {

                String downloadUrl = "";
                // The URL of the last extracted media is kept; with none, the initial value is
                // stored on the item.
                for (YMedia media : ytMedias) {
                    downloadUrl = media.getUrl();
                }

                mediaItem.setDownloadLinkFast(downloadUrl);
                mediaItem.setTrackUrl(downloadUrl);

                mediaItem.setFastDl(true);

                //Start download
                Intent download = new Intent("start_download_file_mp3downloader_mp3juice_bajol");
                download.putExtra("media_item", mediaItem);

                sendBroadcast(download);

            }
        }).useDefaultLogin();

        ext.Extract(mediaItem.getMediaId());
    }

    /**
     * Show add to playlist
     * */
    public void showAddToPlaylist(MediaItem mediaItem){
        // The adapter is rebuilt with the playlists now in storage and this item, so the reused
        // sheet lists current playlists.
        pendingItem = mediaItem;

        RealmResults<PlaylistPost> list = DataUtils.getPlaylistPosts();

        playlistAdapter = new PlaylistDialogAdapter(PlayerActivity.this, list, pendingItem);
        playlistRecycler.setAdapter(playlistAdapter);

        playlistDialog.show();
    }

    /**
     * Touches only Unity banners, and only when ads are on, the type is not AdMob, the user is not
     * premium and player ads are enabled. It alternates: after onCreate sets unityBanner, the
     * first onResume destroys it and clears the field, and each later call loads one at bottom
     * center through UnityBanners.
     */
    public final void refreshBannerAd(){
        if (confApp != null && confApp.isAdEnabled() && !confApp.isAdTypeAdmobSecondActivity() && !confApp.isPremiumUser()){
            if (confApp != null && confApp.isAdPlayerEnabled()){
                if (confApp.getAdTypeSecondActivity() != null &&
                        confApp.getAdTypeSecondActivity().equalsIgnoreCase("UNITY")) {

                    LogUtils.log("Reinitializing existing banner..");

                    if (unityBanner == null) {

                        UnityBanners.setBannerPosition(BannerPosition.BOTTOM_CENTER);
                        UnityBanners.loadBanner(PlayerActivity.this, "banner");
                    } else {
                        UnityBanners.destroy();
                        unityBanner = null;
                    }
                }
            }
        }
    }

    /**
     * Load the lyric.
     * */
    public static void loadLyric(final PlayerActivity ra,
                                          final MediaItem item,
                                          final IpResponse ipResponse){

        // Does nothing unless both item and ipResponse are present. A stored copy found by media
        // id wins, showing its lyric or the unavailable text when the lyric is null; only with no
        // stored copy is the API queried by title with the client identity fields.
        if (item != null && ipResponse != null) {

            ra.tvLyric.setText(ra.getResources().getString(R.string.loading));

            // Check saved lyric's.
            MediaItem lyricItemSaved = DataUtils.getMediaItemById(item.getMediaId());

            if (lyricItemSaved == null) {
                // Tidak ada di database.
                ra.progressLoading.setVisibility(View.VISIBLE);

                // A new API client is made on each request through ImageLoader.createApi with a
                // new Retrofit builder, and PlayerLyricCallback handles the reply.
                RequestAPI api = (RequestAPI) com.shared.text.util.ImageLoader.createApi(new Retrofit.Builder(), RequestAPI.class);
                api.getLyric(item.getTitle(),
                        ipResponse.getIp(),
                        ipResponse.getUniqueId(),
                        ipResponse.getPackageName(),
                        ipResponse.getAppVersion(),
                        ipResponse.getCountry(),
                        ipResponse.getJkey())
                        .enqueue(new PlayerLyricCallback(ra, item));
            } else {
                // Sudah ada, langsung set saja.
                if (lyricItemSaved.getLyric() != null) {
                    ra.tvLyric.setText(lyricItemSaved.getLyric());
                } else {
                    ra.tvLyric.setText(ra.getResources().getString(R.string.lyric_is_unavailable));
                }
            }

        }

    }

    /**
     * Show recommendations
     * */
    public static void showRecommendations(PlayerActivity ra, List<MediaItem> list){
        // playMode is set first, so onResume and downloadReceiver treat the list as
        // recommendations. The adapter wraps the list object it is given, which
        // loadRecommendations passes as its own recommendations field.
        ra.playMode = "RECOMMENDATION";

        // List up the recommendations
        ra.recommendationAdapter = new MediaItemAdapter(ra, list);
        ra.recyclerView.setAdapter(ra.recommendationAdapter);
        ra.progressLoading.setVisibility(View.GONE);
    }

    /**
     * Load recommendations
     * */
    public final void loadRecommendations(String mediaId){

        // A null id does nothing. Otherwise the loading bar is shown and recommendations for the
        // id are requested; a null body only shows a toast and leaves the loading bar visible.
        if (mediaId != null) {
            progressLoading.setVisibility(View.VISIBLE);

            RequestAPI api = (RequestAPI) com.shared.text.util.ImageLoader.createApi(new Retrofit.Builder(), RequestAPI.class);

            api.getRecommendation(mediaId).enqueue(new Callback<SearchResponse>() {
                @Override
                public void onResponse(Call<SearchResponse> call,
                                       Response<SearchResponse> response) {

                    // A body replaces the list: for example, three results become three new
                    // MediaItems in the same order, each flagged fast-download, with the track URL
                    // built from ipResponse when it is available.
                    SearchResponse searchResponse = response.body();
                    if (searchResponse != null) {
                        recommendations.clear();
                        for (MediaItem item : searchResponse.getResults()) {
                            MediaItem mediaItem;
                            if (ipResponse != null) {
                                mediaItem = new MediaItem(item.getArtist(),
                                        item.getImageUrl(),
                                        item.getMediaId(), item.getTitle(),
                                        item.getTrackUrl(ipResponse));
                                mediaItem.setFastDl(true);

                                // Results are appended to the recommendations list, cleared above.
                                recommendations.add(mediaItem);
                            } else {
                                mediaItem = new MediaItem(item.getArtist(),
                                        item.getImageUrl(),
                                        item.getMediaId(), item.getTitle(),
                                        item.getTrackUrl());
                                mediaItem.setFastDl(true);

                                recommendations.add(mediaItem);
                            }
                        }

                        showRecommendations(PlayerActivity.this, recommendations);
                        progressLoading.setVisibility(View.GONE);
                    } else {
                        try {
                            Toast.makeText(PlayerActivity.this, "No recommendation for now, try again! \ud83d\ude25",
                                    Toast.LENGTH_SHORT).show();
                        } catch (Exception e){}
                    }
                }

                // On failure, whatever recommendations are held are shown and then replaced right
                // away by the queue, so the screen ends in QUEUE mode.
                @Override
                public void onFailure(Call<SearchResponse> call, Throwable t) {
                    try {
                        Toast.makeText(PlayerActivity.this, "No recommendation for now, try again! \ud83d\ude25",
                                Toast.LENGTH_SHORT).show();
                    } catch (Exception e){}

                    showRecommendations(PlayerActivity.this, recommendations);
                    showQueue();
                }
            });
        }


    }

    /**
     * Runs only for non-AdMob types with ads on, player ads enabled and no premium. StartApp shows
     * at once; Unity shows the "video" placement only when it is ready and does nothing otherwise;
     * AppLovin builds a dialog with display, click and video listeners and renders appLovinAd.
     */
    public void showInterstitialAd(){

        if (confApp != null && confApp.isAdEnabled() && !confApp.isPremiumUser() && confApp.isAdPlayerEnabled()){
            if (confApp != null && !confApp.isAdTypeAdmobSecondActivity()){
                if (confApp != null && confApp.getAdTypeSecondActivity() != null && confApp.getAdTypeSecondActivity()
                        .equalsIgnoreCase("STARTAPP")){
                    StartAppAd.showAd(this);
                } else if (confApp != null && confApp.getAdTypeSecondActivity() != null && confApp.getAdTypeSecondActivity()
                        .equalsIgnoreCase("UNITY")){
                    if(UnityAds.isReady("video")) {
                        UnityAds.show(PlayerActivity.this, "video");
                    }
                } else if (confApp != null && confApp.getAdTypeSecondActivity() != null && confApp.getAdTypeSecondActivity()
                        .equalsIgnoreCase("APPLOVIN")){
                    AppLovinInterstitialAdDialog interstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);
                    interstitialAd.setAdDisplayListener(new PlayerAdDisplayListener(PlayerActivity.this));
                    interstitialAd.setAdClickListener(new PlayerAdClickListener(PlayerActivity.this));
                    interstitialAd.setAdVideoPlaybackListener(new PlayerAdVideoPlaybackListener(PlayerActivity.this));
                    interstitialAd.showAndRender(appLovinAd);
                }
            }
        }

    }

    /**
     * Handles download-result broadcasts carrying the item and a status string. It refreshes the
     * list playMode names and the header, then builds an alert: success gives OK and Rate plus a
     * toast, and failure gives Try again and Cancel plus a toast. For any other status or a null
     * item, the builder is shown with nothing set on it.
     */
    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Get extra data included in the Intent
            final MediaItem veyNganu = intent.getParcelableExtra("media_item");
            String status = intent.getStringExtra("message_mp3juice_bajol");

            // LYRIC mode also takes the else branch and refreshes the recommendation adapter if
            // one exists.
            if (playMode.equalsIgnoreCase("QUEUE")){
                if (queueAdapter != null){
                    queueAdapter.notifyDataSetChanged();
                }
            } else {
                if (recommendationAdapter != null) {
                    recommendationAdapter.notifyDataSetChanged();
                }
            }

            // The header is refreshed only with a connected service and a player, since
            // updateNowPlaying reads both.
            if (playerService != null && player != null) {
                updateNowPlaying();
            }

            MaterialAlertDialogBuilder alertDialog = new MaterialAlertDialogBuilder(PlayerActivity.this);

            if (status != null && veyNganu != null &&
                    status.equalsIgnoreCase("success_mp3juice_bajol")){
                alertDialog.setIcon(R.drawable.ic_check_black_24dp);
                alertDialog.setTitle("Download Success");
                alertDialog.setCancelable(false);
                alertDialog.setMessage(veyNganu.getTitle() + " downloaded successfully.");
                alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Show an interstitial ad or the rating prompt
                        if (AppUtils.coinFlip()){
                            showInterstitialAd();
                        } else {
                            if (!DataUtils.getBooleanPref("rating_options")) {
                                AppRateHelper.showRateDialog(PlayerActivity.this, confApp);
                            } else {
                                showInterstitialAd();
                            }
                        }
                    }
                });
                alertDialog.setNegativeButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        AppRateHelper.rateApp(PlayerActivity.this, confApp);
                    }
                });

                String completed = "Download is successful.\n" + veyNganu.getTitle();
                Toast.makeText(PlayerActivity.this, completed,
                        Toast.LENGTH_LONG).show();
            } else if (status != null && veyNganu != null &&
                    status.equalsIgnoreCase("failed_mp3juice_bajol")){
                alertDialog.setIcon(R.drawable.ic_error_outline_black_24dp);
                alertDialog.setTitle("Download Failed");
                alertDialog.setMessage(veyNganu.getTitle());
                alertDialog.setPositiveButton("Try again", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Try again restarts the whole download flow for the same item, extraction
                        // included.
                        startDownload(veyNganu);
                    }
                });
                alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Silent
                    }
                });

                String retryMesaage = "Download is failed. Try again until success, please!\n" + veyNganu.getTitle();
                Toast.makeText(PlayerActivity.this, retryMesaage, Toast.LENGTH_LONG).show();

            }

            alertDialog.show();
        }
    };

    /**
     * Any removed-audio broadcast rebuilds the queue list from the service and sets playMode to
     * QUEUE; it relies on a connected service, since showQueue reads playerService.
     */
    public BroadcastReceiver removedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshQueue(PlayerActivity.this);
        }
    };

    /**
     * Static entry point that other code can call with the activity to rebuild its queue list.
     */
    public static void refreshQueue(PlayerActivity ra){
        ra.showQueue();
    }
    
}
