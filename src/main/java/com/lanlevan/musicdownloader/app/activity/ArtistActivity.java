package com.lanlevan.musicdownloader.app.activity;

import android.Manifest;
import android.app.Activity;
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
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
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
import com.lanlevan.musicdownloader.app.api.ConfApp;
import com.lanlevan.musicdownloader.app.api.IpResponse;
import com.lanlevan.musicdownloader.app.api.RequestAPI;
import com.lanlevan.musicdownloader.app.ext.ExtractorException;
import com.lanlevan.musicdownloader.app.ext.YExtractor;
import com.lanlevan.musicdownloader.app.ext.YMultiItemExtractor;
import com.lanlevan.musicdownloader.app.ext.model.YMedia;
import com.lanlevan.musicdownloader.app.model.AlbumItem;
import com.lanlevan.musicdownloader.app.model.ExploreItem;
import com.lanlevan.musicdownloader.app.model.MediaItem;
import com.lanlevan.musicdownloader.app.model.PlaylistPost;
import com.lanlevan.musicdownloader.app.model.SearchResponse;
import com.lanlevan.musicdownloader.app.model.SongItem;
import com.lanlevan.musicdownloader.app.model.SongsResponse;
import com.lanlevan.musicdownloader.app.service.AudioPlayerService;
import com.lanlevan.musicdownloader.app.utils.JdkmdenJav;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import app.callbacks.ArtistAdLoadListener;
import app.callbacks.ArtistAlbumClickListener;
import app.callbacks.ArtistAlbumsCallback;
import app.callbacks.ArtistAllSongsClickListener;
import app.callbacks.ArtistBulkDownloadClickListener;
import app.callbacks.ArtistCreatePlaylistClickListener;
import app.callbacks.ArtistDismissListener;
import app.callbacks.ArtistDownloadExtractorListener;
import app.callbacks.ArtistNoopClickListener;
import app.callbacks.ArtistPlayerEventListener;
import app.callbacks.ArtistPopularListener;
import app.callbacks.ArtistRefreshClickListener;
import app.callbacks.ArtistUnityAdsListener;

import app.data.util.AppFlags;
import app.data.util.AppUtils;
import app.data.util.DataUtils;

import io.realm.RealmResults;

import app.ui.adapter.ArtistAlbumAdapter;
import app.ui.adapter.ArtistSongAdapter;
import app.ui.adapter.PlaylistDialogAdapter;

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
 * Implements ServiceConnection itself, so bindService(..., this, ...) in bindPlayerService
 * delivers AudioPlayerService's binder to onServiceConnected, and unbindService(this) in onPause
 * ends the binding that onStart or onResume opened.
 */
public class ArtistActivity extends AppCompatActivity implements ServiceConnection {
    public AdView adView;
    public AdRequest bannerAdRequest;
    /**
     * Set from the binder in onServiceConnected and reset to null in onServiceDisconnected;
     * setupPlayerView, updatePlaybackState and queueRandomSongs read its current song list to find
     * the item under the player's window index.
     */
    public AudioPlayerService playerService;
    /**
     * The interstitial that showAppLovinInterstitial renders; this class never assigns it, and
     * onCreate passes this activity to ArtistAdLoadListener when it asks AppLovin for the next
     * interstitial.
     */
    public AppLovinAd appLovinAd;
    /**
     * Built once in onCreate from the playlist-options layout; addToPlaylist reuses it by swapping
     * playlistRecycler's adapter and showing it again.
     */
    public BottomSheetDialog playlistDialog;
    public RecyclerView playlistRecycler;
    public MaterialAlertDialogBuilder dialogBuilder;
    public PlaylistDialogAdapter playlistAdapter;
    /**
     * Set by addToPlaylist to the song the playlist sheet was last opened for; the sheet's adapter
     * receives the same item.
     */
    public MediaItem pendingItem;
    /**
     * Holds at most the latest Unity banner, because loadUnityBanner empties it before adding a
     * new BannerView.
     */
    public RelativeLayout unityAdsContainer;
    public Banner startAppBanner;
    public BannerView unityBanner;

    static {
        // Runs once when the class is initialised, before any onCreate; if the native library
        // cannot be found, the class fails to load and the activity cannot start.
        System.loadLibrary("realm-lib-sok");
    }

    /**
     * Loaded through DataUtils in onCreate and possibly null; the ad code checks it before reading
     * any flag, and a null config hides the AdMob and StartApp banners.
     */
    public ConfApp confApp;
    /**
     * Supplies the ip, unique id, country and key sent with every artist, album and song request,
     * and the encoded suffix appended to track URLs; fetchArtistSongs and applyAlbumFilter read it
     * without a null check.
     */
    public IpResponse ipInfo;
    /**
     * Its title is shown under the artist name; onCreate reads it whenever artistItem is present.
     */
    public ExploreItem parentExplore;
    public ExploreItem artistItem;

    /**
     * List handed to the player. Search callbacks append each song resolved for "play" and start
     * it at the last index, and startPlayback replaces the list with the requested one when the
     * service is not bound yet.
     */
    public ArrayList<MediaItem> playQueue = new ArrayList<>();
    /**
     * Tab caches filled by fetchArtistSongs; a non-empty list makes filterSongs show it instead of
     * fetching again.
     */
    public ArrayList<MediaItem> popularSongs = new ArrayList<>();
    public ArrayList<MediaItem> allSongs = new ArrayList<>();
    /**
     * Album cache read by applyAlbumFilter; this class never adds to it, and ArtistAlbumsCallback
     * receives this activity along with the album response.
     */
    public ArrayList<AlbumItem> albums = new ArrayList<>();
    /**
     * Start position in playQueue, recorded by startPlayback together with pendingPlay while the
     * service is unbound.
     */
    public int queueIndex = 0;
    public ArtistSongAdapter songAdapter;
    public ArtistAlbumAdapter albumAdapter;
    /**
     * Tab selector: "POPULARALL" and "ALL_SONGS" pick the song list in filterSongs and
     * fetchArtistSongs, applyAlbumFilter stores whatever album filter it receives, and
     * downloadReceiver refreshes songAdapter only for the two song values.
     */
    public String currentFilter = "POPULARALL";
    /**
     * Placeholder until onCreate reads the package name; sent as the app package with every API
     * request.
     */
    public String appPackage = "emptypackageName";
    /**
     * Replaced by the package's versionName in onCreate, or by "0.0" if that lookup throws.
     */
    public String appVersion = "emptyappVersion";
    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected; startPlayback uses it to
     * choose between playing now and binding first.
     */
    public boolean serviceBound = false;

    public RecyclerView songRecycler;
    public ImageView backButton;
    public ImageView downloadButton;
    public TextView toolbarTitle;
    public TextView titleText;
    public TextView albumText;
    public MaterialButton playButton;
    public Chip popularChip;
    public Chip allSongsChip;
    public Chip albumsChip;
    public PlayerView playerView;
    public SimpleExoPlayer player;
    public TextView nowPlayingTitle;
    public ImageView thumbnailView;
    public ProgressBar loadingBar;
    /**
     * Most recent song chosen for playback or resolved by a search callback; queueRandomSongs
     * compares its media id with each random pick.
     */
    public MediaItem currentItem;
    /**
     * Handles download results on the action registered in onCreate and onResume; the "media_item"
     * extra and a status message select a success dialog with rating and ad follow-ups or a
     * failure dialog offering a retry.
     */
    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            MediaItem mediaItem = intent.getParcelableExtra("media_item");
            String messageDownload = intent.getStringExtra("message_mp3juice_bajol");
            // Only the song tabs are refreshed, because on the album tab the recycler shows
            // albumAdapter and songAdapter's rows are not on screen.
            if (currentFilter.equalsIgnoreCase("POPULARALL") || currentFilter.equalsIgnoreCase("ALL_SONGS")) {
                if (songAdapter != null) {
                    songAdapter.notifyDataSetChanged();
                }
            }
            AlertDialog.Builder alertBuilder = new MaterialAlertDialogBuilder(ArtistActivity.this);
            // Both the item and the message have to be present, and the message is compared
            // case-insensitively with the success and failure strings carried by the broadcast.
            if (messageDownload != null && mediaItem != null && messageDownload.equalsIgnoreCase("success_mp3juice_bajol")) {
                alertBuilder.setIcon(R.drawable.ic_check_black_24dp);
                alertBuilder.setTitle("Download Success");
                alertBuilder.setCancelable(false);
                alertBuilder.setMessage(mediaItem.getTitle() + " downloaded successfully.");
                alertBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // When AppUtils.coinFlip() is true an interstitial follows; otherwise the
                        // rate dialog appears unless the "rating_options" preference is already
                        // true, in which case the interstitial is shown instead.
                        if (AppUtils.coinFlip()) {
                            showDialogAd();
                        } else {
                            if (!DataUtils.getBooleanPref("rating_options")) {
                                AppRateHelper.showRateDialog(ArtistActivity.this, confApp);
                            } else {
                                showDialogAd();
                            }
                        }
                    }
                });
                alertBuilder.setNegativeButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppRateHelper.rateApp(ArtistActivity.this, confApp);
                    }
                });
                // The toast appears immediately, while the dialog appears only when show() runs
                // after both branches.
                Toast.makeText(ArtistActivity.this, "Download is successful.\n" + mediaItem.getTitle(), Toast.LENGTH_LONG).show();
            } else if (messageDownload != null && mediaItem != null && messageDownload.equalsIgnoreCase("failed_mp3juice_bajol")) {
                alertBuilder.setIcon(R.drawable.ic_error_outline_black_24dp);
                alertBuilder.setTitle("Download Failed");
                // The failure dialog's message is just the song title; the title bar states the
                // failure.
                String messageDownloadError = mediaItem.getTitle();
                alertBuilder.setMessage(messageDownloadError);
                alertBuilder.setPositiveButton("Try again", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(ArtistActivity.this, "Starting download: " + mediaItem.getTitle() + ".\nSee download progress on the notification.", Toast.LENGTH_LONG).show();
                        // Retry restarts extraction for the same media id with
                        // ArtistDownloadExtractorListener; unlike downloadSong, it does not
                        // refresh the adapter row first.
                        new YExtractor(confApp, new ArtistDownloadExtractorListener(ArtistActivity.this, mediaItem)).useDefaultLogin().Extract(mediaItem.getMediaId());
                    }
                });
                alertBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                Toast.makeText(ArtistActivity.this, "Download is failed. Try again until success, please!\n" + mediaItem.getTitle(), Toast.LENGTH_LONG).show();

            }
            alertBuilder.show();
        }
    };
    /**
     * Set by startPlayback when it has to bind first; onServiceConnected clears it and plays
     * playQueue from queueIndex.
     */
    public boolean pendingPlay = false;
    /**
     * A single instance is kept so it can be removed from the shared player before being added
     * again, and removed in onDestroy.
     */
    private final ArtistPlayerEventListener playerListener = new ArtistPlayerEventListener(this);

    /**
     * Shows a song tab. A cached list gets a new ArtistSongAdapter, and an empty one triggers
     * fetchArtistSongs, whose response fills the list and calls back here to take the cached
     * branch. Any other filter string only updates currentFilter. Example: the first "ALL_SONGS"
     * call with allSongs empty fetches, and the callback's second call finds, say, 20 items and
     * attaches the adapter.
     */
    public final void filterSongs(String filter) {
        currentFilter = filter;
        if (filter.equalsIgnoreCase("POPULARALL")) {
            if (this.popularSongs.size() > 0) {
                songAdapter = new ArtistSongAdapter(ArtistActivity.this, popularSongs);
                songRecycler.setAdapter(songAdapter);
                loadingBar.setVisibility(View.GONE);
            } else {
                fetchArtistSongs(currentFilter, artistItem);
            }
        } else if (filter.equalsIgnoreCase("ALL_SONGS")) {
            if (this.allSongs.size() > 0) {
                songAdapter = new ArtistSongAdapter(ArtistActivity.this, allSongs);
                songRecycler.setAdapter(songAdapter);
                loadingBar.setVisibility(View.GONE);
            } else {
                fetchArtistSongs(currentFilter, artistItem);
            }
        }
    }

    /**
     * Static album-tab counterpart of filterSongs: a cached album list is shown through
     * ArtistAlbumAdapter; otherwise the artist's album playlists are requested, and
     * ArtistAlbumsCallback gets the response together with the filter string.
     */
    public static void applyAlbumFilter(ArtistActivity instance, String filter) {
        instance.currentFilter = filter;
        if (instance.albums.size() > 0) {
            instance.albumAdapter = new ArtistAlbumAdapter(instance, instance.albums, instance.artistItem);
            instance.songRecycler.setAdapter(instance.albumAdapter);
            instance.loadingBar.setVisibility(View.GONE);
        } else {
            String filter1 = filter;
            ExploreItem items = instance.artistItem;
            instance.currentFilter = filter1;
            // The spinner stays visible until the callback hides it.
            instance.loadingBar.setVisibility(View.VISIBLE);
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            // The same base URL serves the artist, album and fallback song endpoints; Retrofit
            // rejects a base URL whose path does not end in "/".
            retrofitBuilder.baseUrl(JdkmdenJav.decryptKdJirj());
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
            RequestAPI service = retrofitBuilder.build().create(RequestAPI.class);
            // The artist title and id come first, then the client fields from ipInfo and the app
            // package and version, the same order the song endpoints take.
            service.getAlbumPlaylistsJX(items.getTitle(), items.getId(), instance.ipInfo.getIp(), instance.ipInfo.getUniqueId(), instance.appPackage, instance.appVersion, instance.ipInfo.getCountry(), instance.ipInfo.getJkey())
                    .enqueue(new ArtistAlbumsCallback(instance, filter1));
        }
    }

    /**
     * The steps depend on their order: views are looked up before the intent extras are written
     * into them, confApp and ipInfo are loaded before the ads and the first fetch read them, and
     * the recycler's layout manager is set before filterSongs can attach an adapter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artist);
        songRecycler = findViewById(R.id.recyclerView);
        loadingBar = findViewById(R.id.progressBarLoading);
        backButton = findViewById(R.id.iv_back);
        downloadButton = findViewById(R.id.iv_download);
        toolbarTitle = findViewById(R.id.tv_title_toolbar);
        titleText = findViewById(R.id.tv_title);
        albumText = findViewById(R.id.tv_album);
        playButton = findViewById(R.id.btn_play);
        popularChip = findViewById(R.id.chip_popular);
        allSongsChip = findViewById(R.id.chip_all_songs);
        albumsChip = findViewById(R.id.chip_albums);

        Intent intent = getIntent();
        parentExplore = intent.getParcelableExtra("parentExploreIntent");
        artistItem = intent.getParcelableExtra("artist");
        confApp = DataUtils.getConfApp();
        ipInfo = DataUtils.getIpResponse();
        // Without the "artist" extra the header texts stay as laid out.
        if (artistItem != null) {
            toolbarTitle.setText(artistItem.getTitle() + " - Artist");
            titleText.setText(artistItem.getTitle());
            albumText.setText(parentExplore.getTitle());
        }
        // A registration failure is swallowed so the screen still opens; onResume registers the
        // same receiver again.
        try {
            IntentFilter intentFilter = new IntentFilter("receive_download_file_mp3downloader_mp3juice_bajol");
            registerDownloadReceiver(intentFilter);
        } catch (Exception e) {
            // Do nothing
        }

        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(
                    this.getPackageName(), 0);
            // If getPackageInfo throws, appPackage keeps its placeholder while appVersion becomes
            // "0.0".
            this.appVersion = info.versionName;
            this.appPackage = this.getPackageName();
        } catch (Exception ex) {
            this.appVersion = "0.0";
        }

        adView = findViewById(R.id.adView);
        startAppBanner = findViewById(R.id.startAppBanner);
        unityAdsContainer = findViewById(R.id.layout_parent_bottom_unity_ads);
        // Ads run only with a loaded config, ads enabled and a non-premium user, and every other
        // case hides the AdMob and StartApp banners. The first chain sets up the configured
        // network's SDK, and the second decides which banner to show.
        if (confApp != null) {
            if (confApp.isAdEnabled() && !confApp.isPremiumUser()) {
                // isAdTypeAdmobSecondActivity is checked before the type string, so it takes
                // precedence; for AdMob the app id resource is passed to DataUtils.sendMessage,
                // and no SDK call is made here.
                if (confApp != null && confApp.isAdTypeAdmobSecondActivity()) {
                    String googleAdMobAppId = getString(R.string.google_admob_app_id);
                    DataUtils.sendMessage(ArtistActivity.this, googleAdMobAppId);
                } else if (confApp != null && confApp.getAdTypeSecondActivity() != null && confApp.getAdTypeSecondActivity().equalsIgnoreCase("STARTAPP")) {
                    // StartApp uses the id from the config when it is present and the string
                    // resource otherwise; the return-ad flag comes from the config in both cases.
                    if (confApp != null && confApp.getAdSaId() != null) {
                        StartAppSDK.init(this, confApp.getAdSaId(), confApp.getAdSaReturnEnabled());
                    } else {
                        String startappAppId = getResources().getString(R.string.startapp_app_id);
                        StartAppSDK.init(this, startappAppId, confApp.getAdSaReturnEnabled());
                    }
                    // The StartApp splash is disabled unless the config enables it.
                    if (!confApp.getAdSaSplashEnabled()) {
                        StartAppAd.disableSplash();
                    }
                } else if (confApp != null && confApp.getAdTypeSecondActivity() != null && confApp.getAdTypeSecondActivity().equalsIgnoreCase("UNITY")) {
                    UnityAds.initialize(ArtistActivity.this, "YOUR_UNITY_GAME_ID", new ArtistUnityAdsListener(ArtistActivity.this), AppFlags.debugEnabled);
                } else if (confApp != null && confApp.getAdTypeSecondActivity() != null && confApp.getAdTypeSecondActivity().equalsIgnoreCase("APPLOVIN")) {

                }
                // This screen's banner has its own switch; when it is off, the AdMob and StartApp
                // banners are hidden even though an SDK may already have been set up above.
                if (confApp.isAdExploreArtistEnabled()) {
                    if (confApp != null && confApp.isAdTypeAdmobSecondActivity()) {
                        // Each branch shows one network's banner and hides the others, so a single
                        // banner occupies the bottom area.
                        adView.setVisibility(View.VISIBLE);
                        startAppBanner.hideBanner();
                        startAppBanner.setVisibility(View.GONE);
                        bannerAdRequest = new AdRequest.Builder().build();
                        adView.loadAd(bannerAdRequest);
                    } else if (confApp != null && confApp.getAdTypeSecondActivity() != null && confApp.getAdTypeSecondActivity().equalsIgnoreCase("STARTAPP")) {
                        startAppBanner.showBanner();
                        startAppBanner.setVisibility(View.VISIBLE);
                        adView.setVisibility(View.GONE);
                        // unityBanner is still null on a fresh create because loadUnityBanner has
                        // not run yet, hence the guard.
                        if (unityBanner != null) {
                            unityBanner.setVisibility(View.GONE);
                        }
                    } else if (confApp != null && confApp.getAdTypeSecondActivity() != null && confApp.getAdTypeSecondActivity().equalsIgnoreCase("UNITY")) {
                        // The Unity banner is created in code and loaded into unityAdsContainer.
                        loadUnityBanner();
                        startAppBanner.hideBanner();
                        startAppBanner.setVisibility(View.GONE);
                        adView.setVisibility(View.GONE);
                    } else if (confApp != null && confApp.getAdTypeSecondActivity() != null && confApp.getAdTypeSecondActivity().equalsIgnoreCase("APPLOVIN")) {
                        startAppBanner.hideBanner();
                        startAppBanner.setVisibility(View.GONE);
                        adView.setVisibility(View.GONE);
                        if (unityBanner != null) {
                            unityBanner.setVisibility(View.GONE);
                        }
                        // The AppLovin banner view is built in code and added to its container;
                        // its height is 90 dp on tablets and 50 dp otherwise, converted to pixels,
                        // so 50 dp becomes 150 px at a density of 3.0.
                        AppLovinAdSize adSize = AppLovinAdSize.BANNER;
                        AppLovinAdView view = new AppLovinAdView(adSize, this);
                        ViewGroup parentLayout = findViewById(R.id.layout_parent_bottom_applovin_ads);
                        parentLayout.addView(view);
                        int widthInDp = ViewGroup.LayoutParams.MATCH_PARENT;
                        int heightInDp = AppLovinSdkUtils.isTablet(this) ? 90 : 50;
                        int heightInPixels = AppLovinSdkUtils.dpToPx(this, heightInDp);
                        RelativeLayout.LayoutParams adSizeParam = new RelativeLayout.LayoutParams(widthInDp, heightInPixels);
                        view.setLayoutParams(adSizeParam);
                    }

                    // Only AppLovin needs an interstitial preloaded here; StartApp and Unity
                    // interstitials are shown directly by showPlayerAd and showDialogAd.
                    if (confApp != null && !confApp.isAdTypeAdmobSecondActivity() && confApp.isAdPlayerEnabled()) {
                        if (confApp != null && confApp.getAdTypeSecondActivity() != null && confApp.getAdTypeSecondActivity().equalsIgnoreCase("STARTAPP")) {
                            // Do Nothing
                        } else if (confApp != null && confApp.getAdTypeSecondActivity() != null && confApp.getAdTypeSecondActivity().equalsIgnoreCase("UNITY")) {
                            // Do Nothing
                        } else if (confApp != null && confApp.getAdTypeSecondActivity() != null && confApp.getAdTypeSecondActivity().equalsIgnoreCase("APPLOVIN")) {
                            // The load listener receives this activity, so the loaded ad can reach
                            // it.
                            AppLovinSdk.getInstance(this).getAdService()
                                    .loadNextAd(AppLovinAdSize.INTERSTITIAL, new ArtistAdLoadListener(ArtistActivity.this));
                        }
                    }
                } else {
                    adView.setVisibility(View.GONE);
                    startAppBanner.hideBanner();
                    startAppBanner.setVisibility(View.GONE);
                }
            } else {
                adView.setVisibility(View.GONE);
                startAppBanner.hideBanner();
                startAppBanner.setVisibility(View.GONE);
            }
        } else {
            adView.setVisibility(View.GONE);
            startAppBanner.hideBanner();
            startAppBanner.setVisibility(View.GONE);
        }

        playerView = findViewById(R.id.playerView);
        // The song and album adapters share this recycler, so both get the fixed size and the
        // vertical LinearLayoutManager.
        songRecycler.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        songRecycler.setLayoutManager(manager);
        songRecycler.setNestedScrollingEnabled(true);
        // Click handling lives in the listener classes, and each receives this activity so it can
        // call back into its public methods.
        backButton.setOnClickListener(new ArtistRefreshClickListener(this));
        downloadButton.setOnClickListener(new ArtistBulkDownloadClickListener(this));
        popularChip.setOnClickListener(new ArtistPopularListener(this));
        allSongsChip.setOnClickListener(new ArtistAllSongsClickListener(this));
        albumsChip.setOnClickListener(new ArtistAlbumClickListener(this));
        playButton.setOnClickListener(new ArtistNoopClickListener(this));

        // The playlist sheet is inflated once here; addToPlaylist fills its recycler later, and
        // ArtistDismissListener handles its dismissal.
        playlistDialog = new BottomSheetDialog(ArtistActivity.this);
        View bottomSheetLayout = getLayoutInflater().inflate(R.layout.layout_playlist_options_dialog, null);
        playlistDialog.setContentView(bottomSheetLayout);
        Button imageViewCreateNewPlaylist = bottomSheetLayout.findViewById(R.id.btn_new_playlist);
        playlistRecycler = bottomSheetLayout.findViewById(R.id.recyclerView);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        playlistRecycler.setLayoutManager(layoutManager);
        playlistDialog.setOnDismissListener(new ArtistDismissListener(this));
        imageViewCreateNewPlaylist.setOnClickListener(new ArtistCreatePlaylistClickListener(this));


        // currentFilter still holds its initial "POPULARALL", so this block runs on every create;
        // with main search enabled it opens the all-songs tab (filterSongs switches currentFilter
        // to "ALL_SONGS"), and otherwise it only shows a toast and leaves the list empty.
        if (currentFilter.equalsIgnoreCase("POPULARALL")) {
            if (confApp != null && confApp.isMainSearch()) {
                filterSongs("ALL_SONGS");
            } else {
                Toast.makeText(ArtistActivity.this, "No data right now ☹", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The player belongs to the service and can outlive this activity, so the listener is detached
     * to stop callbacks into a destroyed screen; unregisterReceiver throws if onPause already
     * unregistered it, and the catch absorbs that.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.removeListener(playerListener);
        }
        try {
            unregisterReceiver(downloadReceiver);
        } catch (Exception e) {
            // Do nothing
        }
    }

    /**
     * Unbinds the service and stops handling download results while the screen is not in front;
     * onResume reverses both.
     */
    @Override
    public void onPause() {
        super.onPause();
        unbindService(this);
        try {
            unregisterReceiver(downloadReceiver);
        } catch (Exception e) {
            // Do nothing
        }
    }

    /**
     * Rebinds the service and re-registers the receiver removed in onPause, so results broadcast
     * while paused are not handled by this screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        bindPlayerService();
        try {
            IntentFilter intentFilter = new IntentFilter("receive_download_file_mp3downloader_mp3juice_bajol");
            registerDownloadReceiver(intentFilter);
        } catch (Exception e) {
            // Do nothing
        }

        // A fresh connection goes through onServiceConnected, which sets up the view; this block
        // re-reads the player only when a service reference and a player from an earlier
        // connection both remain.
        if (playerService != null) {
            if (player != null) {
                player = playerService.getPlayer();
                if (player != null) {
                    try {
                        setupPlayerView();
                    } catch (Exception ex) {
                        Toast.makeText(ArtistActivity.this, "An error occured.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }

        // This adds getAdTypeSecondActivity() to the same gate as onCreate; a missing value is
        // not Unity.
        if (confApp != null && confApp.isAdEnabled() && !confApp.isPremiumUser() && !confApp.isAdTypeAdmobSecondActivity() && confApp.isAdExploreArtistEnabled() && "UNITY".equalsIgnoreCase(confApp.getAdTypeSecondActivity())) {
            // Runs on every qualifying resume; loadUnityBanner removes the previous banner from
            // the container before adding the new one.
            loadUnityBanner();
        }
    }

    /**
     * From API 33 the receiver is registered with RECEIVER_NOT_EXPORTED, which keeps broadcasts
     * from other apps away from it; older versions use the two-argument form.
     */
    private void registerDownloadReceiver(IntentFilter intentFilter) {
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(downloadReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(downloadReceiver, intentFilter);
        }
    }

    /**
     * BIND_AUTO_CREATE creates the service if needed, and the binder arrives later on the main
     * thread in onServiceConnected, so playerService cannot be used right after this returns.
     */
    public final void bindPlayerService() {
        try {
            Intent serviceIntent = new Intent(this, AudioPlayerService.class);
            bindService(serviceIntent, this, Context.BIND_AUTO_CREATE);
        } catch (Exception ex) {
            Toast.makeText(ArtistActivity.this, "An error occured while running a service", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The binder is cast to AudioPlayerService.MyBinder, which holds for a local bind to that
        // service, and yields the service object directly.
        AudioPlayerService.MyBinder myBinder = (AudioPlayerService.MyBinder) service;
        playerService = myBinder.getService();
        player = playerService.getPlayer();
        serviceBound = true;
        if (player != null) {
            setupPlayerView();
        } else {
            Toast.makeText(ArtistActivity.this, "Music player service is stopped. Try to re-open music activity.", Toast.LENGTH_SHORT).show();
        }

        // pendingPlay is cleared before playback starts, so a later reconnect does not replay the
        // same queue; an empty playQueue drops the request.
        if (pendingPlay) {
            pendingPlay = false;
            if (playQueue.size() > 0) {
                startPlayback(playQueue, queueIndex);
            }
        }
    }

    /**
     * Connects the PlayerView, the title line and the thumbnail to the service's player. player
     * and playerService must be non-null, because the listener, shuffle and repeat lines at the
     * end use player without a check; onServiceConnected and onResume check before calling.
     */
    public final void setupPlayerView() {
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

        nowPlayingTitle = findViewById(R.id.textViewSongTitle);
        // Marquee scrolling needs a single line and a selected view, which is why
        // setSelected(true) and setSingleLine(true) accompany the ellipsize mode.
        nowPlayingTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        nowPlayingTitle.setSelected(true);
        nowPlayingTitle.setSingleLine(true);
        nowPlayingTitle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                openPlayer();
            }
        });
        thumbnailView = findViewById(R.id.iv_thumbnail_playnow);
        // The thumbnail follows the item at the player's current window index in the service's
        // song list; an index outside that list or a Glide error is swallowed, and without a list
        // the bundled music icon is shown.
        if (player != null && playerService.currentSongList() != null && playerService.currentSongList().size() > 0) {
            try {
                List<MediaItem> items = playerService.currentSongList();
                MediaItem item = items.get(player.getCurrentWindowIndex());
                ((RequestBuilder) ((RequestBuilder) Glide.with(this)
                        .load(item.getImageUrl())
                        .placeholder(R.drawable.ic_musical_note)).transform(new CircleCrop()))
                        .transition(DrawableTransitionOptions.withCrossFade(100)).into(thumbnailView);
            } catch (Exception ex) {
                // Do nothing
            }
        } else {
            try {
                ((RequestBuilder) ((RequestBuilder) Glide.with(this)
                        .load(Integer.valueOf(R.drawable.iconmusic))
                        .placeholder(R.drawable.ic_musical_note)).transform(new CircleCrop()))
                        .transition(DrawableTransitionOptions.withCrossFade(100)).into(thumbnailView);
            } catch (Exception ex) {
                // Do nothing
            }
        }

        thumbnailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPlayer();
            }
        });
        // The single listener is removed before being added, so repeated resumes do not stack
        // it on the same player.
        player.removeListener(playerListener);
        player.addListener(playerListener);
        setNowPlayingTitle(playerService.getTitleSongNowPlaying());

        // Shuffle and repeat are read from preferences at every setup; the repeat int goes
        // straight to ExoPlayer, whose REPEAT_MODE_OFF, ONE and ALL are 0, 1 and 2.
        boolean shuffle = DataUtils.getBooleanPref("player_options_shuffle");
        player.setShuffleModeEnabled(shuffle);

        int repeatMode = DataUtils.getIntPref("player_options_repeat");
        player.setRepeatMode(repeatMode);
    }

    /**
     * Android calls this when the service's process is lost, not on unbindService; player keeps
     * its last reference.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {
        serviceBound = false;
        playerService = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Binding here lets the mini player connect as soon as the activity becomes visible.
        bindPlayerService();
    }

    /**
     * When bound, asks the service for a player loaded with items from index and reattaches the
     * view, the listener and the preferences. When unbound, it stores items and index, sets
     * pendingPlay and binds, and onServiceConnected calls back here once connected.
     */
    public void startPlayback(ArrayList<MediaItem> items, int index) {
        if (serviceBound) {
            playerView.setVisibility(View.VISIBLE);
            player = playerService.getplayerInstance(items, index, "elsesupport");
            playerView.setPlayer(player);
            player.removeListener(playerListener);
            player.addListener(playerListener);
            boolean shuffle = DataUtils.getBooleanPref("player_options_shuffle");
            player.setShuffleModeEnabled(shuffle);

            int repeatMode = DataUtils.getIntPref("player_options_repeat");
            player.setRepeatMode(repeatMode);
        } else {
            bindPlayerService();
            pendingPlay = true;
            // This replaces playQueue with the caller's list, so the pending request plays exactly
            // what was asked for.
            playQueue = items;
            queueIndex = index;
        }
    }

    /**
     * Maps ExoPlayer states to the title line: buffering and ready also reload the thumbnail for
     * the current window item, while idle and any other state, such as STATE_ENDED, only change
     * the text. Any exception, for example from a null service or an index outside the song list,
     * is swallowed and leaves the views unchanged.
     */
    public void updatePlaybackState(int state) {
        try {
            if (state == SimpleExoPlayer.STATE_BUFFERING) {
                nowPlayingTitle.setText("Buffering.. " + playerService.getTitleSongNowPlaying());
                List<MediaItem> items = playerService.currentSongList();
                MediaItem item = items.get(player.getCurrentWindowIndex());
                ((RequestBuilder) ((RequestBuilder) Glide.with(this)
                        .load(item.getImageUrl())
                        .placeholder(R.drawable.ic_musical_note)).transform(new CircleCrop()))
                        .transition(DrawableTransitionOptions.withCrossFade(100)).into(thumbnailView);
            } else if (state == SimpleExoPlayer.STATE_READY) {
                setNowPlayingTitle(playerService.getTitleSongNowPlaying());
                List<MediaItem> items = playerService.currentSongList();
                MediaItem item = items.get(player.getCurrentWindowIndex());
                ((RequestBuilder) ((RequestBuilder) Glide.with(this)
                        .load(item.getImageUrl())
                        .placeholder(R.drawable.ic_musical_note)).transform(new CircleCrop()))
                        .transition(DrawableTransitionOptions.withCrossFade(100)).into(thumbnailView);
            } else if (state == SimpleExoPlayer.STATE_IDLE) {
                if (nowPlayingTitle != null) {
                    nowPlayingTitle.setText("Player is idle. Try to play a song!");
                }
            } else {
                if (nowPlayingTitle != null) {
                    nowPlayingTitle.setText("Player stopped.");
                }
            }
        } catch (Exception ex) {
            // Do nothing
        }
    }

    /**
     * Refreshes the row first, then lists the stored playlists from Realm in the sheet;
     * PlaylistDialogAdapter receives the item along with the playlists.
     */
    public void addToPlaylist(MediaItem mediaItem, int position) {
        updateAdapterItem(mediaItem, position);
        pendingItem = mediaItem;
        RealmResults<PlaylistPost> playlistPosts = DataUtils.getPlaylistPosts();
        playlistAdapter = new PlaylistDialogAdapter(ArtistActivity.this, playlistPosts, mediaItem);
        playlistRecycler.setAdapter(playlistAdapter);
        playlistDialog.show();
    }

    /**
     * Builds a new interstitial dialog on each call and renders appLovinAd; the display, click and
     * video listeners are empty.
     */
    public void showAppLovinInterstitial() {
        AppLovinInterstitialAdDialog interstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);
        interstitialAd.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd ad) {

            }

            @Override
            public void adHidden(AppLovinAd ad) {

            }
        });
        interstitialAd.setAdClickListener(new AppLovinAdClickListener() {
            @Override
            public void adClicked(AppLovinAd ad) {

            }
        });
        interstitialAd.setAdVideoPlaybackListener(new AppLovinAdVideoPlaybackListener() {
            @Override
            public void videoPlaybackBegan(AppLovinAd ad) {

            }

            @Override
            public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {

            }
        });
        interstitialAd.showAndRender(appLovinAd);
    }

    /**
     * Interstitial for opening the player. It needs a config with ads on, a non-premium user,
     * interstitials enabled for this screen and a non-AdMob type, then picks StartApp, Unity (only
     * when the "video" placement is ready) or AppLovin; AdMob has no interstitial branch here.
     */
    public void showPlayerAd() {
        if (confApp != null && confApp.isAdEnabled() && !confApp.isPremiumUser()) {
            if (confApp.isAdIntersialExploreArtistEnabled()) {
                if (confApp != null && !confApp.isAdTypeAdmobSecondActivity()) {
                    if (confApp != null && confApp.getAdTypeSecondActivity() != null && confApp.getAdTypeSecondActivity().equalsIgnoreCase("STARTAPP")) {
                        StartAppAd.showAd(this);
                    } else if (confApp != null && confApp.getAdTypeSecondActivity() != null && confApp.getAdTypeSecondActivity().equalsIgnoreCase("UNITY")) {
                        if (UnityAds.isReady("video")) {
                            UnityAds.show(this, "video");
                        }
                    } else if (confApp != null && confApp.getAdTypeSecondActivity() != null && confApp.getAdTypeSecondActivity().equalsIgnoreCase("APPLOVIN")) {
                        showAppLovinInterstitial();
                    }
                }
            }
        }
    }

    /**
     * Same network choice as showPlayerAd without the AdMob-type check, used after a successful
     * download; a type string that matches none of the three shows nothing.
     */
    public void showDialogAd() {
        if (confApp != null && confApp.isAdEnabled() && !confApp.isPremiumUser()) {
            if (confApp.isAdIntersialExploreArtistEnabled()) {
                if (confApp != null && confApp.getAdTypeSecondActivity() != null && confApp.getAdTypeSecondActivity().equalsIgnoreCase("STARTAPP")) {
                    StartAppAd.showAd(this);
                } else if (confApp != null && confApp.getAdTypeSecondActivity() != null && confApp.getAdTypeSecondActivity().equalsIgnoreCase("UNITY")) {
                    if (UnityAds.isReady("video")) {
                        UnityAds.show(this, "video");
                    }
                } else if (confApp != null && confApp.getAdTypeSecondActivity() != null && confApp.getAdTypeSecondActivity().equalsIgnoreCase("APPLOVIN")) {
                    showAppLovinInterstitial();
                }
            }
        }
    }

    /**
     * Asks before requesting storage access; on OK, checkPermission collects the read and write
     * permissions that are not granted, and they are requested together under request code 124.
     */
    public void showPermissionDialog() {
        AlertDialog.Builder dialog = new MaterialAlertDialogBuilder(ArtistActivity.this);
        dialog.setCancelable(false);
        dialog.setTitle("Enable file permission");
        dialog.setMessage("We need grant to write downloaded files to the storage. Enable file permission?");
        dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                List<String> listPermissionsNeeded = new ArrayList<String>();
                List<String> listPermissionNames = new ArrayList<String>();
                if (!checkPermission(listPermissionsNeeded, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    listPermissionNames.add("Read Files");
                }
                if (!checkPermission(listPermissionsNeeded, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    listPermissionNames.add("Write Files");
                }
                // Nothing is requested when both permissions are already granted.
                if (listPermissionsNeeded.size() > 0) {
                    String[] permissions = listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]);
                    ActivityCompat.requestPermissions(ArtistActivity.this, permissions, 124);
                }

            }
        });
        dialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(ArtistActivity.this, "Please allow the files permission. Main features will not working properly.", Toast.LENGTH_SHORT).show();
            }
        });
        dialog.show();
    }

    /**
     * Handles request code 124: OK thanks the user, CANCELED reopens the permission dialog, and
     * any other result shows the reminder toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 124) {
            if (resultCode == Activity.RESULT_OK) {
                Toast.makeText(ArtistActivity.this, "Thanks. Permission granted", Toast.LENGTH_SHORT).show();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                showPermissionDialog();
            } else {
                Toast.makeText(ArtistActivity.this, "Please allow the files permission. Main features will not working properly.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sometimes shows an interstitial, refreshes the title line from the current playback state
     * and opens PlayerActivity. player must be non-null; this is reached from the title and
     * thumbnail clicks that setupPlayerView wires once a player exists.
     */
    public void openPlayer() {
        if (AppUtils.coinFlip()) {
            showPlayerAd();
        }

        int state = player.getPlaybackState();
        updatePlaybackState(state);

        Intent intent = new Intent(this, PlayerActivity.class);
        startActivity(intent);
    }

    /**
     * Creates a 320 by 50 Unity banner for the "banner" placement with an empty listener, replaces
     * any earlier banner in unityAdsContainer and starts loading it.
     */
    public void loadUnityBanner() {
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

        if (unityAdsContainer.getChildCount() > 0) {
            //Detach banner ad view
            unityAdsContainer.removeAllViews();
        }

        unityAdsContainer.addView(unityBanner);
        unityBanner.load();
    }

    /**
     * Requests the artist's top songs for "POPULARALL" or all songs for "ALL_SONGS", appends each
     * result to the matching cache and calls filterSongs to show it. Results are appended rather
     * than replacing the cache, so a second fetch for a filled tab would duplicate rows;
     * filterSongs fetches only when the cache is empty.
     */
    public final void fetchArtistSongs(String filter, ExploreItem artistItem) {
        currentFilter = filter;
        loadingBar.setVisibility(View.VISIBLE);
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(JdkmdenJav.decryptKdJirj());
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        RequestAPI service = retrofitBuilder.build().create(RequestAPI.class);
        String title = artistItem.getTitle();
        String id = artistItem.getId();
        String ip = ipInfo.getIp();
        String uniqueId = ipInfo.getUniqueId();
        String appPackage = this.appPackage;
        String appVersion = this.appVersion;
        String country = ipInfo.getCountry();
        String jkey = ipInfo.getJkey();
        Call<SongsResponse> call = null;
        if (filter.equalsIgnoreCase("POPULARALL")) {
            call = service.getArtistTopSongsJX(title, id, ip, uniqueId, appPackage, appVersion, country, jkey);
        } else if (filter.equalsIgnoreCase("ALL_SONGS")) {
            call = service.getArtistAllSongsJX(title, id, ip, uniqueId, appPackage, appVersion, country, jkey);
        }
        call.enqueue(new Callback<SongsResponse>() {
            @Override
            public void onResponse(Call<SongsResponse> call, Response<SongsResponse> response) {
                if (response.body() != null) {
                    SongsResponse songsResponse = response.body();
                    List<SongItem> items = songsResponse.getResults();
                    for (SongItem item : items) {
                        // Each result gets the default artist name and a fixed image; the title
                        // fills both the media-id and title slots and the track URL is empty, so
                        // these items carry only a title, which searchAndPerform later uses to
                        // look up a playable item.
                        MediaItem mediaItem = new MediaItem(
                                getResources().getString(R.string.default_artist),
                                "https://images.unsplash.com/photo-1511671782779-c97d3d27a1d4?ixlib=rb-1.2.1&auto=format&fit=crop&w=500&q=60",
                                item.getTitle(),
                                item.getTitle(),
                                ""
                        );
                        if (filter.equalsIgnoreCase("POPULARALL")) {
                            popularSongs.add(mediaItem);
                        } else if (filter.equalsIgnoreCase("ALL_SONGS")) {
                            allSongs.add(mediaItem);
                        }
                    }
                    // An empty result hides the spinner and shows a toast; the cache stays empty,
                    // so the next tap on the tab fetches again.
                    if (filter.equalsIgnoreCase("POPULARALL")) {
                        if (popularSongs.size() > 0) {
                            filterSongs(filter);
                            loadingBar.setVisibility(View.GONE);
                        } else {
                            loadingBar.setVisibility(View.GONE);
                            Toast.makeText(ArtistActivity.this, "No data for now, try again! \uD83D\uDE25", Toast.LENGTH_SHORT).show();
                        }
                    } else if (filter.equalsIgnoreCase("ALL_SONGS")) {
                        if (allSongs.size() > 0) {
                            filterSongs(filter);
                            loadingBar.setVisibility(View.GONE);
                        } else {
                            loadingBar.setVisibility(View.GONE);
                            Toast.makeText(ArtistActivity.this, "No data for now, try again! \uD83D\uDE25", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    // Retrofit leaves body() null for non-2xx responses, which end here with the
                    // same toast as a network failure.
                    try {
                        loadingBar.setVisibility(View.GONE);
                        Toast.makeText(ArtistActivity.this, "No data for now, try again! \uD83D\uDE25", Toast.LENGTH_SHORT).show();
                    } catch (Exception ex) {
                        // Do nothing
                    }
                }
            }

            @Override
            public void onFailure(Call<SongsResponse> call, Throwable t) {
                try {
                    loadingBar.setVisibility(View.GONE);
                    Toast.makeText(ArtistActivity.this, "No data for now, try again! \uD83D\uDE25", Toast.LENGTH_SHORT).show();
                } catch (Exception ex) {
                    // Do nothing
                }
            }
        });
    }

    /**
     * Resolves the song's stream URL with YExtractor, then broadcasts the start-download action,
     * limited to this package and carrying the item. A failed extraction broadcasts the same
     * action with the item unchanged.
     */
    public void downloadSong(MediaItem mediaItem, int position) {
        updateAdapterItem(mediaItem, position);
        Toast.makeText(ArtistActivity.this, "Starting download: " + mediaItem.getTitle() + ".\nSee download progress on the notification.", Toast.LENGTH_LONG).show();
        YExtractor yExtractor = new YExtractor(confApp, new YExtractor.ExtractorListner() {
            @Override
            public void onStart(boolean requested) {

            }

            @Override
            public void onExtractionDone(List<YMedia> result) {
                // url ends up as the last entry's URL; an empty result leaves "", which is still
                // stored as both the fast download link and the track URL.
                String url = "";
                for (YMedia extracted : result) {
                    url = extracted.getUrl();
                }
                mediaItem.setDownloadLinkFast(url);
                mediaItem.setTrackUrl(url);
                mediaItem.setFastDl(true);
                Intent broadcastIntent = new Intent("start_download_file_mp3downloader_mp3juice_bajol");
                broadcastIntent.setPackage(getPackageName());
                broadcastIntent.putExtra("media_item", mediaItem);
                sendBroadcast(broadcastIntent);
            }

            @Override
            public void onExtractionGoesWrong(ExtractorException e) {
                Intent broadcastIntent = new Intent("start_download_file_mp3downloader_mp3juice_bajol");
                broadcastIntent.setPackage(getPackageName());
                broadcastIntent.putExtra("media_item", mediaItem);
                sendBroadcast(broadcastIntent);
            }
        });
        yExtractor.useDefaultLogin().Extract(mediaItem.getMediaId());
    }

    /**
     * Replaces the row at position in songAdapter's list and redraws, or does nothing when no song
     * adapter exists yet. position has to be valid for the list the adapter holds, or set()
     * throws: an adapter with 10 rows accepts 0 to 9.
     */
    public void updateAdapterItem(MediaItem mediaItem, int position) {
        if (songAdapter != null) {
            songAdapter.items.set(position, mediaItem);
            songAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Used for "Sequential" autoplay: queues up to four songs that follow nowPlayingIndex in the
     * tab's list. Titles are resolved by YMultiItemExtractor, YExtractor then looks up each item's
     * stream URL, and broadcastAddAudio adds the item without a toast whether or not that lookup
     * succeeds. An exception while collecting titles is swallowed and nothing is queued.
     */
    public final void prefetchNextSongs(ArrayList<MediaItem> songsMediaItem, int nowPlayingIndex) {
        YMultiItemExtractor xMultiItemExtractor;
        String[] ids = new String[4];
        try {
            // Collect titles of up to four songs that follow the one now playing
            if (4 < songsMediaItem.size()) {
                // Slots past the end of the list stay null. Example: 10 songs with nowPlayingIndex
                // 7 put songs 8 and 9 into ids[0] and ids[1] and leave ids[2] and ids[3] null;
                // with 3 songs and index 0, the second loop fills ids[0] and ids[1] from songs 1
                // and 2.
                for (int i = 0; i < 4; i++) {
                    int nextPrefetchIndex = nowPlayingIndex + 1 + i;
                    if (nextPrefetchIndex < songsMediaItem.size()) {
                        MediaItem item = songsMediaItem.get(nextPrefetchIndex);
                        ids[i] = item.getTitle();
                    }
                }
            } else {
                for (int i = 0; i < songsMediaItem.size(); i++) {
                    int nextPrefetchIndex = nowPlayingIndex + 1 + i;
                    if (nextPrefetchIndex < songsMediaItem.size()) {
                        MediaItem item = songsMediaItem.get(nextPrefetchIndex);
                        ids[i] = item.getTitle();
                    }
                }
            }
            xMultiItemExtractor = new YMultiItemExtractor(ipInfo, new YMultiItemExtractor.ExtractorListner() {
                @Override
                public void onExtractionDone(List<MediaItem> mMediaItems) {
                    for (final MediaItem mediaItem : mMediaItems) {
                        // The client suffix from ipInfo is applied once: a track URL that already
                        // contains it is left as is.
                        if (ipInfo != null && !mediaItem.getTrackUrl().contains(ipInfo.getURLEncoded())) {
                            mediaItem.setFastDl(true);
                            mediaItem.setTrackUrl(mediaItem.getTrackUrl(ipInfo));
                        }
                        YExtractor extractor = new YExtractor(confApp, new YExtractor.ExtractorListner() {
                            @Override
                            public void onStart(boolean requested) {

                            }

                            @Override
                            public void onExtractionDone(List<YMedia> mMediaList) {
                                for (YMedia media : mMediaList) {
                                    mediaItem.setFastDl(true);
                                    mediaItem.setTrackUrl(media.getUrl());
                                    mediaItem.setDownloadLinkFast(media.getUrl());
                                }
                                // Success and failure both queue the item, so an item whose lookup
                                // fails is added with the URL it had after the multi-item step.
                                broadcastAddAudio(ArtistActivity.this, mediaItem, false);
                            }

                            @Override
                            public void onExtractionGoesWrong(ExtractorException e) {
                                broadcastAddAudio(ArtistActivity.this, mediaItem, false);
                            }
                        });
                        extractor.Extract(mediaItem.getMediaId());
                    }
                }

                @Override
                public void onExtractionGoesWrong(ExtractorException e) {

                }
            });
            xMultiItemExtractor.Extract(ids);
        } catch (Exception ex) {
            // Do nothing
        }
    }

    /**
     * Refreshes the row and broadcasts the add-audio action with the toast flag set, the same
     * intent that broadcastAddAudio builds with showToast true.
     */
    public void addToQueue(final MediaItem songItem, int position) {
        updateAdapterItem(songItem, position);
        Intent broadcastIntent = new Intent("add_new_audio_mp3downloader_mp3juice_bajol");
        broadcastIntent.setPackage(getPackageName());
        broadcastIntent.putExtra("add_new_audio_mp3downloader_mp3juice_bajol", songItem);
        broadcastIntent.putExtra("add_new_audio_mp3downloader_show_toast_mp3juice_bajol", true);
        sendBroadcast(broadcastIntent);
    }

    /**
     * queue is the list to play and index the position in it, while initialMediaList and
     * nowPlayingIndex are the tab's list and the row position, used for the row refresh and for
     * autoplay. A song found among downloads plays at once; otherwise YExtractor resolves a stream
     * URL first. Once playback starts, the "radio_autoplay_options" preference picks random,
     * related or sequential follow-ups, and any other value queues nothing.
     */
    public void playSong(final ArrayList<MediaItem> queue, final ArrayList<MediaItem> initialMediaList, final int index, final int nowPlayingIndex) {
        currentItem = queue.get(index);
        Toast.makeText(ArtistActivity.this, "Loading..", Toast.LENGTH_SHORT).show();
        // The tab row at nowPlayingIndex is overwritten with the queue item, which is the resolved
        // search result when a search callback calls this.
        updateAdapterItem(queue.get(index), nowPlayingIndex);

        // A download record for this media id lets the stored item play without extraction.
        if (DataUtils.getDownloadByMediaId(queue.get(index).getMediaId()) != null) {
            setNowPlayingTitle("Buffering.. - " + queue.get(index).getTitle());
            startPlayback(queue, index);
            if (DataUtils.getStringPref("radio_autoplay_options") != null && DataUtils.getStringPref("radio_autoplay_options").equalsIgnoreCase("Random")) {
                queueRandomSongs(initialMediaList, index);
            } else if (DataUtils.getStringPref("radio_autoplay_options") != null && DataUtils.getStringPref("radio_autoplay_options").equalsIgnoreCase("Related")) {
                queueRecommendations(queue.get(index));
            } else if (DataUtils.getStringPref("radio_autoplay_options") != null && DataUtils.getStringPref("radio_autoplay_options").equalsIgnoreCase("Sequential")) {
                prefetchNextSongs(initialMediaList, nowPlayingIndex);
            }
        } else {
            YExtractor xExtractor = new YExtractor(confApp, new YExtractor.ExtractorListner() {
                @Override
                public void onStart(boolean requested) {
                    setNowPlayingText(ArtistActivity.this, "Buffering.. - " + queue.get(index).getTitle());
                }

                @Override
                public void onExtractionDone(List<YMedia> mediaList) {
                    String link = "";
                    for (YMedia media : mediaList) {
                        link = media.getUrl();
                    }
                    setNowPlayingText(ArtistActivity.this, "Buffering.. - " + queue.get(index).getTitle());
                    queue.get(index).setFastDl(true);
                    // The extracted URL becomes both the track URL and the fast download link
                    // before playback starts, so the player receives the stream that was just
                    // resolved.
                    queue.get(index).setTrackUrl(link);
                    queue.get(index).setDownloadLinkFast(link);
                    startPlayback(queue, index);
                    if (DataUtils.getStringPref("radio_autoplay_options") != null && DataUtils.getStringPref("radio_autoplay_options").equalsIgnoreCase("Random")) {
                        queueRandomSongs(initialMediaList, index);
                    } else if (DataUtils.getStringPref("radio_autoplay_options") != null && DataUtils.getStringPref("radio_autoplay_options").equalsIgnoreCase("Related")) {
                        queueRecommendations(queue.get(index));
                    } else if (DataUtils.getStringPref("radio_autoplay_options") != null && DataUtils.getStringPref("radio_autoplay_options").equalsIgnoreCase("Sequential")) {
                        prefetchNextSongs(initialMediaList, nowPlayingIndex);
                    }
                }

                @Override
                public void onExtractionGoesWrong(ExtractorException e) {
                    // When extraction fails, playback starts with whatever track URL the item
                    // already has, and no autoplay songs are queued.
                    setNowPlayingText(ArtistActivity.this, "Buffering.. - " + queue.get(index).getTitle());
                    startPlayback(queue, index);
                }
            });
            xExtractor.useDefaultLogin().Extract(queue.get(index).getMediaId());
        }
    }

    /**
     * Used for "Random" autoplay: makes up to four random draws from the tab's list, repeats
     * allowed, and keeps a title when the position is not index and the service's song list is
     * non-empty and does not contain that item. Example: a list of 10 with index 3 draws four
     * times from 0 to 9, and a draw of 3, or of a song already queued, leaves its slot null. Kept
     * titles are resolved and queued as in prefetchNextSongs, except that a failed lookup queues
     * nothing.
     */
    public final void queueRandomSongs(ArrayList<MediaItem> initialMediaList, int index) {
        YMultiItemExtractor xMultiItemExtractor;
        String[] ids = new String[4];
        try {
            Random generator = new Random();
            int rndInt;
            if (4 < initialMediaList.size()) {
                for (int i = 0; i < 4; i++) {
                    rndInt = generator.nextInt(initialMediaList.size());
                    if (rndInt != index) {
                        MediaItem randomItem = initialMediaList.get(rndInt);
                        // With a null or empty service list nothing is selected, because this
                        // check requires a non-empty list.
                        if (playerService.currentSongList() != null && playerService.currentSongList().size() > 0 && playerService.currentSongList().indexOf(randomItem) == -1) {
                            ids[i] = initialMediaList.get(rndInt).getTitle();
                        } else {
                            // The toast appears only when the rejected pick is the song now
                            // playing.
                            if (currentItem.getMediaId().equalsIgnoreCase(randomItem.getMediaId())) {
                                Toast.makeText(ArtistActivity.this, "Already added to queue..", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            } else {
                for (int i = 0; i < initialMediaList.size(); i++) {
                    rndInt = generator.nextInt(initialMediaList.size());
                    if (rndInt != index) {
                        MediaItem randomItem = initialMediaList.get(rndInt);
                        if (playerService.currentSongList() != null && playerService.currentSongList().size() > 0 && playerService.currentSongList().indexOf(randomItem) == -1) {
                            ids[i] = initialMediaList.get(rndInt).getTitle();
                        } else {
                            if (currentItem.getMediaId().equalsIgnoreCase(randomItem.getMediaId())) {
                                Toast.makeText(ArtistActivity.this, "Already added to queue..", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            }
            xMultiItemExtractor = new YMultiItemExtractor(ipInfo, new YMultiItemExtractor.ExtractorListner() {
                @Override
                public void onExtractionDone(List<MediaItem> mMediaItems) {
                    for (final MediaItem item : mMediaItems) {
                        final YExtractor extractor = new YExtractor(confApp, new YExtractor.ExtractorListner() {
                            @Override
                            public void onStart(boolean requested) {

                            }

                            @Override
                            public void onExtractionDone(List<YMedia> mMediaList) {
                                for (YMedia media : mMediaList) {
                                    item.setFastDl(true);
                                    item.setTrackUrl(media.getUrl());
                                    item.setDownloadLinkFast(media.getUrl());
                                }
                                broadcastAddAudio(ArtistActivity.this, item, false);
                            }

                            @Override
                            public void onExtractionGoesWrong(ExtractorException e) {

                            }
                        });
                        extractor.Extract(item.getMediaId());
                    }
                }

                @Override
                public void onExtractionGoesWrong(ExtractorException e) {

                }
            });
            xMultiItemExtractor.Extract(ids);
        } catch (Exception ex) {
            // Do nothing
        }
    }

    /**
     * Used for "Related" autoplay: asks the API for recommendations for the media id, takes the
     * first four when there are more than four and all of them otherwise, marks them fastDl,
     * resolves their titles through YMultiItemExtractor, and queues each item whose stream URL
     * YExtractor finds. Example: 7 results use items 0 to 3, and exactly 4 results take the second
     * branch and use all four. A failed request or an empty result queues nothing.
     */
    public final void queueRecommendations(MediaItem mediaItem) {
        if (mediaItem != null) {
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.baseUrl(JdkmdenJav.decryptKdJirj());
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
            RequestAPI searchAPIService = retrofitBuilder.build().create(RequestAPI.class);
            Call<SearchResponse> searchCall = searchAPIService.getRecommendation(mediaItem.getMediaId());
            searchCall.enqueue(new Callback<SearchResponse>() {
                @Override
                public void onResponse(Call<SearchResponse> call, final Response<SearchResponse> response) {
                    if (response.body() != null && response.body().getResults().size() > 0) {
                        // The outer check has already ensured a body and at least one result, so
                        // the branches differ only in how many results they take.
                        if (response.body() != null && response.body().getResults().size() > 4) {
                            ArrayList<MediaItem> realtedSongItems = new ArrayList<>();
                            for (int i = 0; i < 4; i++) {
                                MediaItem realtedItem = response.body().getResults().get(i);
                                realtedItem.setFastDl(true);
                                realtedSongItems.add(realtedItem);
                            }
                            String[] ids = extractTitles(ArtistActivity.this, realtedSongItems);
                            YMultiItemExtractor xMultiItemExtractor = new YMultiItemExtractor(ipInfo, new YMultiItemExtractor.ExtractorListner() {
                                @Override
                                public void onExtractionDone(List<MediaItem> mMediaItems) {
                                    for (final MediaItem item : mMediaItems) {
                                        final YExtractor extractor = new YExtractor(confApp, new YExtractor.ExtractorListner() {
                                            @Override
                                            public void onStart(boolean requested) {

                                            }

                                            @Override
                                            public void onExtractionDone(List<YMedia> mMediaList) {
                                                for (YMedia media : mMediaList) {
                                                    item.setFastDl(true);
                                                    item.setTrackUrl(media.getUrl());
                                                    item.setDownloadLinkFast(media.getUrl());
                                                }
                                                broadcastAddAudio(ArtistActivity.this, item, false);
                                            }

                                            @Override
                                            public void onExtractionGoesWrong(ExtractorException e) {

                                            }
                                        });
                                        extractor.Extract(item.getMediaId());
                                    }
                                }

                                @Override
                                public void onExtractionGoesWrong(ExtractorException e) {

                                }
                            });
                            xMultiItemExtractor.Extract(ids);
                        } else if (response.body() != null && response.body().getResults() != null && response.body().getResults().size() > 0) {
                            ArrayList<MediaItem> realtedSongItems = new ArrayList<>();
                            for (int i = 0; i < response.body().getResults().size(); i++) {
                                MediaItem realtedItem = response.body().getResults().get(i);
                                realtedItem.setFastDl(true);
                                realtedSongItems.add(realtedItem);
                            }
                            String[] ids = extractTitles(ArtistActivity.this, realtedSongItems);
                            YMultiItemExtractor xMultiItemExtractor = new YMultiItemExtractor(ipInfo, new YMultiItemExtractor.ExtractorListner() {
                                @Override
                                public void onExtractionDone(List<MediaItem> mMediaItems) {
                                    for (final MediaItem item : mMediaItems) {
                                        final YExtractor extractor = new YExtractor(confApp, new YExtractor.ExtractorListner() {
                                            @Override
                                            public void onStart(boolean requested) {

                                            }

                                            @Override
                                            public void onExtractionDone(List<YMedia> mMediaList) {
                                                for (YMedia media : mMediaList) {
                                                    item.setFastDl(true);
                                                    item.setDownloadLinkFast(media.getUrl());
                                                    item.setTrackUrl(media.getUrl());
                                                }
                                                broadcastAddAudio(ArtistActivity.this, item, false);
                                            }

                                            @Override
                                            public void onExtractionGoesWrong(ExtractorException e) {

                                            }
                                        });
                                        extractor.Extract(item.getMediaId());
                                    }
                                }

                                @Override
                                public void onExtractionGoesWrong(ExtractorException e) {

                                }
                            });
                            xMultiItemExtractor.Extract(ids);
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
     * Returns the titles in list order; every element has to be a MediaItem, and the instance
     * argument is not read.
     */
    public static String[] extractTitles(ArtistActivity instance, List list) {
        String[] titles = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            titles[i] = ((MediaItem) list.get(i)).getTitle();
        }

        return titles;
    }

    /**
     * Static form of setNowPlayingTitle, used from extractor callbacks; both skip a null text and
     * a title view that setupPlayerView has not looked up yet.
     */
    public static void setNowPlayingText(ArtistActivity instance, String text) {
        if (instance.nowPlayingTitle != null && text != null) {
            instance.nowPlayingTitle.setText(text);
        }
    }

    public final void setNowPlayingTitle(String title) {
        if (nowPlayingTitle != null && title != null) {
            nowPlayingTitle.setText(title);
        }
    }

    /**
     * Returns true when the permission is granted. Otherwise it adds the permission to
     * listPermissionsNeeded and returns true only if Android says a rationale should be shown, so
     * the result does not tell whether the permission is granted. Example: a permission never
     * requested before has no rationale, so it is added and false is returned.
     * showPermissionDialog decides what to request from the list, not from the result.
     */
    public boolean checkPermission(List<String> listPermissionsNeeded, String permissionId) {
        int permissionCheck = ContextCompat.checkSelfPermission(ArtistActivity.this, permissionId);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(permissionId);
            if (!ActivityCompat.shouldShowRequestPermissionRationale(ArtistActivity.this, permissionId)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds the add-audio intent with the item and an explicit toast flag; setPackage limits it
     * to this app's own receivers.
     */
    public static void broadcastAddAudio(ArtistActivity instance, MediaItem mMediaItem, boolean showToast) {
        Intent broadcastIntent = new Intent("add_new_audio_mp3downloader_mp3juice_bajol");
        broadcastIntent.putExtra("add_new_audio_mp3downloader_mp3juice_bajol", mMediaItem);
        if (showToast) {
            broadcastIntent.putExtra("add_new_audio_mp3downloader_show_toast_mp3juice_bajol", true);
        } else {
            broadcastIntent.putExtra("add_new_audio_mp3downloader_show_toast_mp3juice_bajol", false);
        }
        broadcastIntent.setPackage(instance.getPackageName());
        instance.sendBroadcast(broadcastIntent);
    }

    /**
     * Looks up a playable item for the song at index by searching its title plus " song", page 1,
     * with a fixed filter argument, on the base URL from JdkmdenJav.decryptServTub(). The progress
     * dialog stays up until SongSearchCallback or one of its fallbacks dismisses it, and the
     * callback then runs action: "play", "download", "favorite", "add_to_playlist" or
     * "add_to_queue". No converter is added because the raw ResponseBody is parsed as HTML.
     */
    public void searchAndPerform(final ArrayList<MediaItem> songs, final int index, final String action) {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait..");
        progressDialog.show();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        String baseUrl;
        baseUrl = JdkmdenJav.decryptServTub();
        retrofitBuilder.baseUrl(baseUrl);
        RequestAPI requestAPI = retrofitBuilder.build().create(RequestAPI.class);
        Call<ResponseBody> apiCall = requestAPI.getTub(songs.get(index).getTitle() + " song", 1, "EgIQAQ%3D%3D");
        apiCall.enqueue(new SongSearchCallback(this, progressDialog, action, songs, index));
    }

    /**
     * The message is chosen by checking the store after the toggle: a favorite that is now present
     * counts as added. The row is refreshed afterwards.
     */
    public void toggleFavorite(MediaItem item, int position) {
        DataUtils.toggleFavorite(item);
        if (DataUtils.getFavoriteByMediaId(item.getMediaId()) != null) {
            Toast.makeText(ArtistActivity.this, "Added from favorite", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(ArtistActivity.this, "Removed to favorite", Toast.LENGTH_SHORT).show();
        }
        updateAdapterItem(item, position);
    }
}
