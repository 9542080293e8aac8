/*
 * Shows the trending tracks for one country, taken from the launching intent, and lets the user
 * play, download, favorite, add to a playlist or queue each track. Playback goes through the bound
 * AudioPlayerService. playQueue either hands a queue to the service's player or, while unbound,
 * stores it with pendingPlay so onServiceConnected can start it later. Downloads and queue
 * additions travel as broadcasts: downloadTrack and the prefetch helpers send intents, and
 * downloadReceiver turns completion intents into success or failure dialogs. Which ad network
 * shows the banner and the interstitials in onCreate, openPlayer and the success dialog depends on
 * flags and type strings read from ConfApp.
 */
package com.lanlevan.musicdownloader.app.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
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
import com.lanlevan.musicdownloader.app.api.ConfApp;
import com.lanlevan.musicdownloader.app.api.IpResponse;
import com.lanlevan.musicdownloader.app.api.RequestAPI;
import com.lanlevan.musicdownloader.app.ext.ExtractorException;
import com.lanlevan.musicdownloader.app.ext.YExtractor;
import com.lanlevan.musicdownloader.app.ext.YMultiItemExtractor;
import com.lanlevan.musicdownloader.app.ext.model.YMedia;
import com.lanlevan.musicdownloader.app.ext.utils.LogUtils;
import com.lanlevan.musicdownloader.app.model.Country;
import com.lanlevan.musicdownloader.app.model.MediaItem;
import com.lanlevan.musicdownloader.app.model.PlaylistPost;
import com.lanlevan.musicdownloader.app.model.SearchResponse;
import com.lanlevan.musicdownloader.app.service.AudioPlayerService;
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

import com.shared.text.util.ImageLoader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import app.callbacks.TrendingdetailAdLoadListener;
import app.callbacks.TrendingAdsListener;
import app.callbacks.TrendingCreatePlaylistClickListener;
import app.callbacks.TrendingDetailTask;
import app.callbacks.TrendingDismissListener;
import app.callbacks.TrendingExtractorListener;
import app.callbacks.TrendingdetailExtractorListener;
import app.callbacks.TrendingdetailPlayerEventListener;

import app.ui.adapter.PlaylistDialogAdapter;
import app.ui.adapter.TrendingMediaAdapter;

import app.data.util.AppFlags;
import app.data.util.AppUtils;
import app.data.util.DataUtils;

import io.realm.RealmResults;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Implements ServiceConnection itself, so this activity is the connection object passed to
 * bindService and unbindService and receives the service callbacks directly.
 */
public class TrendingdetailActivity extends AppCompatActivity implements ServiceConnection {
    public TextView songTitleText;
    public ConfApp confApp;
    public Banner startAppBanner;
    public RelativeLayout unityBannerLayout;
    public BannerView unityBanner;
    public Toolbar toolbar;
    public AdRequest adRequest;
    public RecyclerView songRecycler;
    /**
     * Every call to handleMediaAction appends to this list, whatever the command, and playQueue
     * may replace it with the list it is given while the service is unbound.
     */
    public ArrayList<MediaItem> queue;
    public RecyclerView playlistRecycler;
    public IpResponse ipResponse;
    public MaterialAlertDialogBuilder dialogBuilder;
    public InterstitialAd interstitialAd;
    public AdView adView;
    public BottomSheetDialog playlistDialog;
    public Country country;
    public TextView noDataText;
    public PlaylistDialogAdapter playlistAdapter;
    public TrendingMediaAdapter mediaAdapter;
    /**
     * Set when playback was asked for before the service connected. onServiceConnected clears it
     * and replays queue at queueIndex.
     */
    public boolean pendingPlay = false;
    /**
     * A single listener instance, so the removeListener/addListener pairs below never register it
     * twice on the same player.
     */
    private final TrendingdetailPlayerEventListener playerListener = new TrendingdetailPlayerEventListener(this);
    /**
     * Index into queue to start from once a deferred play resumes in onServiceConnected.
     */
    public int queueIndex = 0;
    /**
     * Set to the item whose playlist dialog was opened by the add_to_playlist command.
     */
    public MediaItem selectedItem;
    public AudioPlayerService playerService;
    /**
     * True only between onServiceConnected and onServiceDisconnected. playQueue reads it to choose
     * between playing now and deferring.
     */
    public boolean serviceBound = false;

    /**
     * Both lists are created here so loadTrending and handleMediaAction can add to them before any
     * network result arrives.
     */
    public TrendingdetailActivity() {
        this.mediaList = new ArrayList<>();
        this.queue = new ArrayList<>();
    }

    /**
     * Filled by loadTrending and handed to each new TrendingMediaAdapter. The bulk download menu
     * action copies it.
     */
    public List<MediaItem> mediaList;
    /**
     * Obtained from playerService. It stays null until the service connects and exposes a player.
     */
    public SimpleExoPlayer player;
    public PlayerView playerView;
    public ImageView thumbnailView;
    /**
     * The ad passed to showAndRender in showApplovinInterstitial. It is null until something
     * assigns it.
     */
    public AppLovinAd applovinAd;

    static {
        // Runs once when the class is initialized, before any instance exists. If the native
        // library cannot be found, loading the class throws UnsatisfiedLinkError.
        System.loadLibrary("realm-lib-sok");
    }

    /**
     * Clears the list and refreshes the old adapter before the request so stale rows disappear
     * while the call is in flight. The call is enqueued asynchronously, and Retrofit on Android
     * delivers its callbacks on the main thread. If it succeeds, a fresh adapter is built over
     * mediaList rather than the old one being updated. Example: a response with 3 results leaves
     * mediaList with 3 items and hides noDataText.
     */
    public final void loadTrending(String iso) {
        mediaList.clear();
        if (mediaAdapter != null) {
            mediaAdapter.notifyDataSetChanged();
        }
        RequestAPI requestAPI = ImageLoader.createApi(new Retrofit.Builder(), RequestAPI.class);
        Call<SearchResponse> call = requestAPI.getTrendingByCountry(iso);
        call.enqueue(new Callback<SearchResponse>() {
            @Override
            public void onFailure(Call<SearchResponse> call, Throwable t) {
                // Toast and view updates are wrapped so an error here, for example a view that is
                // gone, is swallowed instead of crashing the callback.
                try {
                    Toast.makeText(TrendingdetailActivity.this, "No trending data for now, try again! \ud83d\ude25", Toast.LENGTH_SHORT).show();
                    noDataText.setText("No trending data for now, try again and refresh! \ud83d\ude25");
                } catch (Exception ignored) {}
            }

            @Override
            public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
                // A null body, as for an HTTP error status, and an empty result list both fall
                // through to the "no trending data" branch.
                if (response.body() != null && response.body().getResults().size() > 0) {
                    for (MediaItem item: response.body().getResults()) {
                        MediaItem e;
                        // With an IP response available, each item is rebuilt with the track URL
                        // variant that takes ipResponse and is flagged fast-download. Otherwise
                        // the plain track URL is used and the flag is left as the constructor sets
                        // it.
                        if (ipResponse != null) {
                            e = new MediaItem(item.getArtist(), item.getImageUrl(), item.getMediaId(), item.getTitle(), item.getTrackUrl(ipResponse));
                            e.setFastDl(true);
                        } else {
                            e = new MediaItem(item.getArtist(), item.getImageUrl(), item.getMediaId(), item.getTitle(), item.getTrackUrl());
                        }
                        mediaList.add(e);
                    }
                    songRecycler.setNestedScrollingEnabled(true);
                    mediaAdapter = new TrendingMediaAdapter(TrendingdetailActivity.this, mediaList);
                    songRecycler.setAdapter(mediaAdapter);
                    noDataText.setVisibility(View.GONE);
                } else {
                    try {
                        Toast.makeText(TrendingdetailActivity.this, "No trending data for now, try again! \ud83d\ude25", Toast.LENGTH_SHORT).show();
                        noDataText.setText("No trending data for now, try again and refresh! \ud83d\ude25");
                    } catch (Exception ignored) {}
                }
            }
        });
    }

    /**
     * Registered for the receive-download action in onCreate and onResume and unregistered in
     * onPause and onDestroy, so it only reacts while the activity is in the foreground. Each
     * intent refreshes the list, then builds a dialog based on the action extra, which is compared
     * case-insensitively.
     */
    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            MediaItem item = intent.getParcelableExtra("media_item");
            String intentAction = intent.getStringExtra("message_mp3juice_bajol");
            if (mediaAdapter != null) {
                mediaAdapter.notifyDataSetChanged();
            }
            AlertDialog.Builder dialogBuilder = new MaterialAlertDialogBuilder(TrendingdetailActivity.this);
            // Success needs both a non-null action and a parcelled media item. The failure branch
            // below has the same requirement.
            if (intentAction != null && item != null && intentAction.equalsIgnoreCase("success_mp3juice_bajol")) {
                dialogBuilder.setIcon(R.drawable.ic_check_black_24dp);
                dialogBuilder.setTitle("Download Success");
                dialogBuilder.setCancelable(false);
                dialogBuilder.setMessage(item.getTitle() + " downloaded successfully.");
                dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Worked choice: if coinFlip is true an ad is attempted. If it is false,
                        // the rate dialog appears only while the "rating_options" preference is
                        // false, and otherwise an ad is attempted instead.
                        if (AppUtils.coinFlip()) {
                            showSecondActivityAd();
                        } else {
                            if (!DataUtils.getBooleanPref("rating_options")) {
                                AppRateHelper.showRateDialog(TrendingdetailActivity.this, confApp);
                            } else {
                                showSecondActivityAd();
                            }
                        }

                    }
                });
                dialogBuilder.setNegativeButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        AppRateHelper.rateApp(TrendingdetailActivity.this, confApp);
                    }
                });
                Toast.makeText(TrendingdetailActivity.this, "Download is successful.\n"+item.getTitle(), Toast.LENGTH_LONG).show();
            } else if (intentAction != null && item != null && intentAction.equalsIgnoreCase("failed_mp3juice_bajol")) {
                dialogBuilder.setIcon(R.drawable.ic_error_outline_black_24dp);
                dialogBuilder.setTitle("Download Failed");
                dialogBuilder.setMessage(item.getTitle());
                dialogBuilder.setPositiveButton("Try again", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Retries with the same parcelled item, which goes through extraction
                        // again in downloadTrack.
                        downloadTrack(item);
                    }
                });
                dialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {}
                });
                Toast.makeText(TrendingdetailActivity.this, "Download is failed. Try again until success, please!\n"+item.getTitle(), Toast.LENGTH_LONG).show();
            }
            dialogBuilder.show();
        }
    };

    /**
     * The item at itemPosition is appended to queue before the command is examined, so lastIndex
     * in the play branch always points at that new entry. Example: a queue of 2 becomes 3 and
     * lastIndex is 2. Commands are matched case-insensitively, and an unknown command only
     * appends.
     */
    public void handleMediaAction(final ArrayList<MediaItem> mediaItems, final int itemPosition, String command) {
        final MediaItem item = mediaItems.get(itemPosition);
        queue.add(item);
        if (command.equalsIgnoreCase("play")) {
            Toast.makeText(TrendingdetailActivity.this, "Please wait..", Toast.LENGTH_SHORT).show();
            // This local is the same list object as the field. It only shadows the name.
            ArrayList<MediaItem> queue = this.queue;
            int lastIndex = queue.size() - 1;
            MediaItem currentSong = queue.get(lastIndex);
            Toast.makeText(TrendingdetailActivity.this, "Loading..", Toast.LENGTH_SHORT).show();
            // A stored download record for the media id means the item can be played at once.
            // Otherwise a YExtractor is started and TrendingdetailExtractorListener receives the
            // queue, index and source positions to continue from there.
            if (DataUtils.getDownloadByMediaId(queue.get(lastIndex).getMediaId()) != null) {
                showSongTitle("Buffering.. - "+queue.get(lastIndex).getTitle());
                playQueue(queue, lastIndex);
                // The autoplay preference picks the prefetch strategy. Random and Sequential work
                // from mediaItems, Related asks the server for recommendations, and a null or
                // other value prefetches nothing.
                if (DataUtils.getStringPref("radio_autoplay_options") != null && DataUtils.getStringPref("radio_autoplay_options").equalsIgnoreCase("Random")) {
                    prefetchRandom(mediaItems, lastIndex);
                } else if (DataUtils.getStringPref("radio_autoplay_options") != null && DataUtils.getStringPref("radio_autoplay_options").equalsIgnoreCase("Related")) {
                    loadRecommendations(queue.get(lastIndex));
                } else if (DataUtils.getStringPref("radio_autoplay_options") != null && DataUtils.getStringPref("radio_autoplay_options").equalsIgnoreCase("Sequential")) {
                    prefetchSequential(mediaItems, itemPosition);
                }
            } else {
                YExtractor yExtractor = new YExtractor(confApp, new TrendingdetailExtractorListener(TrendingdetailActivity.this, queue, lastIndex, mediaItems, itemPosition));
                yExtractor.useDefaultLogin().Extract(queue.get(lastIndex).getMediaId());
            }
        } else if (command.equalsIgnoreCase("download")) {
            // Writes the item back into the adapter at its row before extraction starts.
            replaceQueueItem(item, itemPosition);
            YExtractor yExtractor = new YExtractor(confApp, new TrendingExtractorListener(TrendingdetailActivity.this, item));
            ImageLoader.startExtraction(item, yExtractor.useDefaultLogin());
        } else if (command.equalsIgnoreCase("favorite")) {
            DataUtils.toggleFavorite(item);
            // The message is chosen by checking whether a favorite record exists after toggling,
            // not by the state before it.
            if (DataUtils.getFavoriteByMediaId(item.getMediaId()) != null) {
                Toast.makeText(TrendingdetailActivity.this, "Added from favorite", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(TrendingdetailActivity.this, "Removed to favorite", Toast.LENGTH_SHORT).show();
            }
            replaceQueueItem(item, itemPosition);
        } else if (command.equalsIgnoreCase("add_to_playlist")) {
            replaceQueueItem(item, itemPosition);
            selectedItem = item;
            // The bottom sheet and its recycler were built once in onCreate. Only its adapter is
            // replaced here, with all playlist posts and the chosen item.
            final RealmResults<PlaylistPost> results = DataUtils.getPlaylistPosts();
            playlistAdapter = new PlaylistDialogAdapter(TrendingdetailActivity.this, results, item);
            playlistRecycler.setAdapter(playlistAdapter);
            playlistDialog.show();
        } else if (command.equalsIgnoreCase("add_to_queue")) {
            replaceQueueItem(item, itemPosition);
            // Sends the add-audio broadcast with the show-toast extra set to true, unlike the
            // prefetch helpers, which send false through broadcastAddSong.
            Intent broadcastIntent = new Intent("add_new_audio_mp3downloader_mp3juice_bajol");
            broadcastIntent.putExtra("add_new_audio_mp3downloader_mp3juice_bajol", item);
            broadcastIntent.putExtra("add_new_audio_mp3downloader_show_toast_mp3juice_bajol", true);
            sendBroadcast(broadcastIntent);
        }
    }

    /**
     * Does nothing until an adapter exists, that is, until the first successful loadTrending.
     * position must be within the adapter's items or set throws IndexOutOfBoundsException.
     */
    public void replaceQueueItem(MediaItem item, int position) {
        if (mediaAdapter != null) {
            mediaAdapter.items.set(position, item);
            mediaAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows a toast, then extracts a stream URL and broadcasts the start-download action with the
     * item. Extraction failure still broadcasts, just with the item's URLs left unchanged.
     */
    public void downloadTrack(final MediaItem item) {
        Toast.makeText(TrendingdetailActivity.this, "Starting download: "+item.getTitle()+".\nSee download progress on the notification.", Toast.LENGTH_LONG).show();
        YExtractor yExtractor = new YExtractor(TrendingdetailActivity.this.confApp, new YExtractor.ExtractorListner() {
            @Override
            public void onStart(boolean isCanceable) {}

            @Override
            public void onExtractionDone(List<YMedia> list) {
                // The loop keeps overwriting url, so the last entry wins. Example: two entries a
                // and b give b. An empty list leaves the empty string, which is still written into
                // both link fields.
                String url = "";
                for (YMedia m : list) {
                    url = m.getUrl();
                }
                item.setDownloadLinkFast(url);
                item.setTrackUrl(url);
                item.setFastDl(true);
                Intent intent = new Intent("start_download_file_mp3downloader_mp3juice_bajol");
                intent.putExtra("media_item", item);
                sendBroadcast(intent);
            }

            @Override
            public void onExtractionGoesWrong(ExtractorException e) {
                Intent intent = new Intent("start_download_file_mp3downloader_mp3juice_bajol");
                intent.putExtra("media_item", item);
                sendBroadcast(intent);
            }
        });
        ImageLoader.startExtraction(item, yExtractor.useDefaultLogin());
    }

    /**
     * While bound, this asks the service for a player built from the queue and index and attaches
     * it to the view. The "ysupport" argument is passed through as is. Otherwise it binds and
     * stores the queue so onServiceConnected can call this again once serviceBound is true.
     */
    public void playQueue(ArrayList<MediaItem> queue, int index) {
        if (serviceBound) {
            playerView.setVisibility(View.VISIBLE);
            player = playerService.getplayerInstance(queue, index, "ysupport");
            playerView.setPlayer(player);
            // Removing first keeps the listener registered once when the service returns the same
            // player instance as before.
            player.removeListener(playerListener);
            player.addListener(playerListener);
            boolean shuffle = DataUtils.getBooleanPref("player_options_shuffle");
            player.setShuffleModeEnabled(shuffle);
            // The stored int is passed straight to setRepeatMode, so it must be one of ExoPlayer's
            // REPEAT_MODE values (0 off, 1 one, 2 all).
            int repeat = DataUtils.getIntPref("player_options_repeat");
            player.setRepeatMode(repeat);
        } else {
            bindPlayerService();
            pendingPlay = true;
            this.queue = queue;
            this.queueIndex = index;
        }
    }

    /**
     * Buffering and ready both reload the circular thumbnail of the item at the player's current
     * window index, and only the title text differs. Idle and any other state, such as ended, only
     * change the text. Any exception, for example a null service or an index outside
     * currentSongList, is swallowed and the views are left as they were.
     */
    public void updatePlaybackState(int state) {
        try {
            if (state == Player.STATE_BUFFERING) {
                songTitleText.setText("Buffering.. " + playerService.getTitleSongNowPlaying());
                Glide.with(this).load(playerService.currentSongList().get(player.getCurrentWindowIndex()).getImageUrl()).placeholder(R.drawable.ic_musical_note).transform(new CircleCrop()).transition(DrawableTransitionOptions.withCrossFade(100)).into(thumbnailView);
            } else if (state == Player.STATE_READY) {
                showSongTitle(playerService.getTitleSongNowPlaying());
                Glide.with(this).load(playerService.currentSongList().get(player.getCurrentWindowIndex()).getImageUrl()).placeholder(R.drawable.ic_musical_note).transform(new CircleCrop()).transition(DrawableTransitionOptions.withCrossFade(100)).into(thumbnailView);
            } else if (state == Player.STATE_IDLE) {
                if (songTitleText != null) {
                    songTitleText.setText("Player is idle. Try to play a song!");
                }
            } else {
                if (songTitleText != null) {
                    songTitleText.setText("Player stopped.");
                }
            }
        } catch (Exception ignored) {}
    }

    @Override
    public boolean onSupportNavigateUp() {
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }

    /**
     * Builds a new AppLovin interstitial dialog on every call and attaches listeners that only
     * log. It renders whatever ad is held in applovinAd at that moment.
     */
    public void showApplovinInterstitial() {
        final AppLovinInterstitialAdDialog interstitialAdDialog = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(TrendingdetailActivity.this), TrendingdetailActivity.this);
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
        interstitialAdDialog.showAndRender(applovinAd);
    }

    /**
     * Passes the AdMob interstitial to ImageLoader.loadInterstitial only when ConfApp exists, ads
     * are on, the user is not premium, the trending interstitial flag is set and the AdMob type is
     * selected. It never calls show itself.
     */
    public void showInterstitialIfEnabled() {
        if (confApp != null && confApp.isAdEnabled() && !confApp.isPremiumUser() && confApp.isAdIntersialTrendingEnabled()) {
            if (confApp.isAdTypeAdmobSecondActivity()) {
                ImageLoader.loadInterstitial(interstitialAd);
            }
        }
    }

    /**
     * Non-cancelable dialog. Its OK button requests every storage permission checkPermission
     * reports as ungranted, using request code 124, the value onActivityResult checks.
     */
    public void showPermissionDialog() {
        AlertDialog.Builder dialogBuilder = new MaterialAlertDialogBuilder(this);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setTitle("Enable file permission");
        dialogBuilder.setMessage("We need grant to write downloaded files to the storage. Enable file permission?");
        dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                ArrayList<String> permissionNames = new ArrayList<>();
                ArrayList<String> permissions = new ArrayList<>();
                // checkPermission adds each ungranted permission to permissions. Example: read
                // granted and write missing gives a request for write only.
                if (!checkPermission(permissions, "android.permission.READ_EXTERNAL_STORAGE")) {
                    permissionNames.add("Read Files");
                }
                if (!checkPermission(permissions, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    permissionNames.add("Write Files");
                }
                // A request is made when at least one permission is missing.
                if (permissions.size() > 0) {
                    ActivityCompat.requestPermissions(TrendingdetailActivity.this, (String[]) permissions.toArray(new String[permissions.size()]), 124);
                }
            }
        });
        dialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Toast.makeText(TrendingdetailActivity.this, "Please allow the files permission. Main features will not working properly.", Toast.LENGTH_SHORT).show();
            }
        });
        dialogBuilder.show();
    }

    /**
     * BIND_AUTO_CREATE starts the service if it is not running. This is called from onStart,
     * onResume and playQueue, so it can run several times per visit with this activity as the
     * connection each time.
     */
    public final void bindPlayerService() {
        try {
            Intent playerIntent = new Intent(this, AudioPlayerService.class);
            bindService(playerIntent, this, BIND_AUTO_CREATE);
        } catch (Exception e) {
            Toast.makeText(this, "An error occured while running a service", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Needs playerService to be non-null because it reads the now-playing title. It is called from
     * onServiceConnected and from onResume only when the service is already known. The controller
     * is shown at once and is not hidden on touch, and the view is hidden while no player exists.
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

        // The title scrolls as a single-line marquee, which only runs while the view is selected.
        songTitleText = (TextView) findViewById(R.id.textViewSongTitle);
        songTitleText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        songTitleText.setSelected(true);
        songTitleText.setSingleLine(true);
        songTitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPlayer();
            }
        });
        showSongTitle(playerService.getTitleSongNowPlaying());

        thumbnailView = (ImageView) findViewById(R.id.iv_thumbnail_playnow);
        thumbnailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPlayer();
            }
        });

        showSongTitle(playerService.getTitleSongNowPlaying());
        // Uses the current song's image only when a player and a non-empty song list exist.
        // Otherwise it shows the bundled music icon. Glide errors in either case are swallowed.
        if (player != null && playerService.currentSongList() != null && playerService.currentSongList().size() > 0) {
            try {
                Glide.with(this).load(playerService.currentSongList().get(player.getCurrentWindowIndex()).getImageUrl()).placeholder(R.drawable.ic_musical_note).transform(new CircleCrop()).transition(DrawableTransitionOptions.withCrossFade(100)).into(thumbnailView);
            } catch (Exception ignored) {}
        } else {
            try {
                Glide.with(this).load(Integer.valueOf(R.drawable.iconmusic)).placeholder(R.drawable.ic_musical_note).transform(new CircleCrop()).transition(DrawableTransitionOptions.withCrossFade(100)).into(thumbnailView);
            } catch (Exception ignored) {}
        }

        // Re-applies the listener and the stored shuffle and repeat settings to whatever player
        // the service currently holds.
        if (player != null) {
            player.removeListener(playerListener);
            player.addListener(playerListener);
            showSongTitle(playerService.getTitleSongNowPlaying());
            boolean shuffle = DataUtils.getBooleanPref("player_options_shuffle");
            player.setShuffleModeEnabled(shuffle);
            int repeat = DataUtils.getIntPref("player_options_repeat");
            player.setRepeatMode(repeat);
        }
    }

    /**
     * Same gating as the other interstitial paths. The network type string is matched
     * case-insensitively, and the AdMob type has no branch here, so nothing is shown for it. Unity
     * shows the "video" placement only when it is ready, otherwise nothing happens.
     */
    public void showSecondActivityAd() {
        if (confApp != null && confApp.isAdEnabled() && !confApp.isPremiumUser() && confApp.isAdIntersialTrendingEnabled()) {
            if (confApp != null && confApp.getAdTypeSecondActivity() != null && confApp.getAdTypeSecondActivity().equalsIgnoreCase("STARTAPP")) {
                StartAppAd.showAd(TrendingdetailActivity.this);
            } else if (confApp != null && confApp.getAdTypeSecondActivity() != null && confApp.getAdTypeSecondActivity().equalsIgnoreCase("UNITY")) {
                if (UnityAds.isReady("video")) {
                    UnityAds.show(TrendingdetailActivity.this, "video");
                }
            } else if (confApp != null && confApp.getAdTypeSecondActivity() != null && confApp.getAdTypeSecondActivity().equalsIgnoreCase("APPLOVIN")) {
                showApplovinInterstitial();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 124) {
            if (resultCode == RESULT_OK) {
                Toast.makeText(TrendingdetailActivity.this, "Thanks. Permission granted", Toast.LENGTH_SHORT).show();
            } else if (resultCode == RESULT_CANCELED) {
                showPermissionDialog();
            } else {
                Toast.makeText(TrendingdetailActivity.this, "Please allow the files permission. Main features will not working properly.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trendingdetail);
        // The country parcelable decides both the toolbar title and whether anything is loaded at
        // the end of onCreate.
        country = getIntent().getParcelableExtra("trending_country");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        songRecycler = (RecyclerView) findViewById(R.id.recyclerView);
        noDataText = (TextView) findViewById(R.id.textViewNoData);
        playerView = (PlayerView) findViewById(R.id.playerView);
        playlistDialog = new BottomSheetDialog(TrendingdetailActivity.this);
        View playlistDialogLayout = getLayoutInflater().inflate(R.layout.layout_playlist_options_dialog, null);
        playlistDialog.setContentView(playlistDialogLayout);
        Button createPlaylistButton = (Button) playlistDialogLayout.findViewById(R.id.btn_new_playlist);
        playlistRecycler = (RecyclerView) playlistDialogLayout.findViewById(R.id.recyclerView);
        // 1 is LinearLayoutManager.VERTICAL, and false means items are not laid out in reverse.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, false);
        playlistRecycler.setLayoutManager(linearLayoutManager);
        playlistDialog.setOnDismissListener(new TrendingDismissListener(this));
        createPlaylistButton.setOnClickListener(new TrendingCreatePlaylistClickListener(this));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        if (country != null) {
            toolbar.setTitle("Trending in "+country.getName());
        } else {
            toolbar.setTitle("Trending");
        }
        try {
            // Registration sits in a try so a failure here does not stop the rest of setup.
            // onResume registers again after any pause.
            IntentFilter filter = new IntentFilter("receive_download_file_mp3downloader_mp3juice_bajol");
            registerReceiver(downloadReceiver, filter);
        } catch (Exception ignored) {}

        confApp = DataUtils.getConfApp();
        ipResponse = DataUtils.getIpResponse();
        adView = (AdView) findViewById(R.id.adView);
        startAppBanner = (Banner) findViewById(R.id.startAppBanner);
        unityBannerLayout = (RelativeLayout) findViewById(R.id.layout_parent_bottom_unity_ads);

        // A missing config, ads disabled or a premium user all skip every SDK setup and hide the
        // AdMob and StartApp banners.
        if (confApp != null && confApp.isAdEnabled() && !confApp.isPremiumUser()) {
            if (confApp != null && confApp.isAdTypeAdmobSecondActivity()) {
                DataUtils.sendMessage(TrendingdetailActivity.this, getString(R.string.google_admob_app_id));
            } else if (confApp != null && confApp.getAdTypeSecondActivity() != null && confApp.getAdTypeSecondActivity().equalsIgnoreCase("STARTAPP")) {
                // StartApp is initialized with the configured id when there is one, otherwise with
                // the id from resources. Its splash is turned off unless the config enables it.
                if (confApp != null && confApp.getAdSaId() != null) {
                    StartAppSDK.init(this, confApp.getAdSaId(), confApp.getAdSaReturnEnabled());
                } else {
                    StartAppSDK.init(this, getResources().getString(R.string.startapp_app_id), confApp.getAdSaReturnEnabled());
                }
                if (!confApp.getAdSaSplashEnabled()) {
                    StartAppAd.disableSplash();
                }
            } else if (confApp != null && confApp.getAdTypeSecondActivity() != null && confApp.getAdTypeSecondActivity().equalsIgnoreCase("UNITY")) {
                UnityAds.initialize(TrendingdetailActivity.this, "YOUR_UNITY_GAME_ID", new TrendingAdsListener(TrendingdetailActivity.this), AppFlags.debugEnabled);
            } else if (confApp != null && confApp.getAdTypeSecondActivity() != null && confApp.getAdTypeSecondActivity().equalsIgnoreCase("APPLOVIN")) {
            }

            // The banner flag chooses which container is visible. Each branch hides the containers
            // of the other networks so only one banner area shows.
            if (confApp.isAdTrendingDetailEnabled()) {
                if (confApp != null && confApp.isAdTypeAdmobSecondActivity()) {
                    adView.setVisibility(View.VISIBLE);
                    startAppBanner.hideBanner();
                    adRequest = ImageLoader.buildAdRequest(startAppBanner, View.GONE);
                    adView.loadAd(adRequest);
                } else if (confApp != null && confApp.getAdTypeSecondActivity() != null && confApp.getAdTypeSecondActivity().equalsIgnoreCase("STARTAPP")) {
                    startAppBanner.showBanner();
                    startAppBanner.setVisibility(View.VISIBLE);
                    adView.setVisibility(View.GONE);
                    if (unityBanner != null) {
                        unityBanner.setVisibility(View.GONE);
                    }
                } else if (confApp != null && confApp.getAdTypeSecondActivity() != null && confApp.getAdTypeSecondActivity().equalsIgnoreCase("UNITY")) {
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

                    // Applovin banner
                    final AppLovinAdView adView = new AppLovinAdView(AppLovinAdSize.BANNER, TrendingdetailActivity.this);
                    final ViewGroup layoutParentApplovin = (ViewGroup) findViewById(R.id.layout_parent_bottom_applovin_ads);
                    layoutParentApplovin.addView(adView);

                    boolean isTablet = AppLovinSdkUtils.isTablet(TrendingdetailActivity.this);
                    // The banner height is 90 dp on tablets and 50 dp otherwise, converted to
                    // pixels. Example: a phone at density 2.0 gets 100 px, at full parent width.
                    int heightPx = AppLovinSdkUtils.dpToPx(TrendingdetailActivity.this, isTablet ? 90 : 50);
                    ImageLoader.setLayoutSize(RelativeLayout.LayoutParams.MATCH_PARENT, heightPx, adView);
                }
            } else {
                adView.setVisibility(View.GONE);
                startAppBanner.hideBanner();
                startAppBanner.setVisibility(View.GONE);
            }

            // The AdMob interstitial is created and loaded whenever the trending interstitial flag
            // is set, whatever network is selected. Only AppLovin also preloads its next
            // interstitial through TrendingdetailAdLoadListener.
            if (confApp.isAdIntersialTrendingEnabled()) {
                // Google Admob Interstitial Ad
                interstitialAd = new InterstitialAd(TrendingdetailActivity.this);
                interstitialAd.setAdUnitId(getString(R.string.google_admob_intersial_id));
                ImageLoader.loadInterstitial(interstitialAd);
                interstitialAd.setAdListener(new TrendingDetailTask(this));

                if (confApp != null && confApp.getAdTypeSecondActivity() != null && confApp.getAdTypeSecondActivity().equalsIgnoreCase("STARTAPP")) {
                } else if (confApp != null && confApp.getAdTypeSecondActivity() != null && confApp.getAdTypeSecondActivity().equalsIgnoreCase("UNITY")) {
                } else if (confApp != null && confApp.getAdTypeSecondActivity() != null && confApp.getAdTypeSecondActivity().equalsIgnoreCase("APPLOVIN")) {
                    AppLovinSdk.getInstance(this).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new TrendingdetailAdLoadListener(TrendingdetailActivity.this));
                }
            }
        } else {
            adView.setVisibility(View.GONE);
            startAppBanner.hideBanner();
            startAppBanner.setVisibility(View.GONE);
        }

        // Fixed size lets the RecyclerView skip re-measuring itself when adapter contents change.
        songRecycler.setHasFixedSize(true);
        LinearLayoutManager songLayoutManager = new LinearLayoutManager(this, 1, false);
        songRecycler.setLayoutManager(songLayoutManager);
        songRecycler.setNestedScrollingEnabled(true);
        // Placeholder text stays visible until loadTrending hides it after a successful response
        // or replaces it with the no-data message.
        noDataText.setVisibility(View.VISIBLE);
        noDataText.setText("Please wait..");
        try {
            // Loading needs both a country and the config's main-search flag. Exceptions here,
            // including a null confApp, are caught, so the placeholder simply stays.
            if (country != null && confApp.isMainSearch()) {
                this.loadTrending(country.getIso());
            } else {
                Toast.makeText(TrendingdetailActivity.this, "No data :(", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ignored) {}
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_refresh_download, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.removeListener(playerListener);
        }
        try {
            unregisterReceiver(downloadReceiver);
        } catch (Exception ignored) {}
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_refresh) {
            if (country != null && confApp.isMainSearch()) {
                noDataText.setVisibility(View.VISIBLE);
                noDataText.setText("Loading..");
                Toast.makeText(TrendingdetailActivity.this, "Please wait. Refreshing data..", Toast.LENGTH_SHORT).show();
                loadTrending(country.getIso());
            } else {
                Toast.makeText(TrendingdetailActivity.this, "No data :(", Toast.LENGTH_SHORT).show();
            }
            return true;
        } else if (id == R.id.action_download) {
            if (mediaAdapter != null && mediaAdapter.getItemCount() > 0) {
                Intent intent = new Intent(TrendingdetailActivity.this, BulkdownloaderActivity.class);
                intent.putExtra("source_download", "trending");
                intent.putParcelableArrayListExtra("media_list", new ArrayList<MediaItem>(mediaList));
                startActivity(intent);
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        unbindService(this);
        try {
            unregisterReceiver(downloadReceiver);
        } catch (Exception ignored) {}
    }

    @Override
    public void onResume() {
        super.onResume();
        bindPlayerService();
        try {
            IntentFilter filter = new IntentFilter("receive_download_file_mp3downloader_mp3juice_bajol");
            registerReceiver(downloadReceiver, filter);
        } catch (Exception ignored) {}

        if (playerService != null && player != null) {
            player = playerService.getPlayer();
            if (player != null) {
                try {
                    setupPlayerView();
                } catch (Exception e) {
                    Toast.makeText(TrendingdetailActivity.this, "An error occured.", Toast.LENGTH_SHORT).show();
                }
            }
        }

        if (mediaAdapter != null) {
            mediaAdapter.notifyDataSetChanged();
        }

        if (confApp != null && confApp.isAdEnabled() && !confApp.isPremiumUser()) {
            if (!confApp.isAdTypeAdmobSecondActivity() && confApp.isAdTrendingDetailEnabled() && "UNITY".equalsIgnoreCase(confApp.getAdTypeSecondActivity())) {
                LogUtils.log("Reinitializing existing banner..");
                loadUnityBanner();
            }
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        AudioPlayerService.MyBinder binder = (AudioPlayerService.MyBinder) service;
        playerService = binder.getService();
        serviceBound = true;
        // This may be null if the service has no player yet. setupPlayerView then hides the player
        // view.
        player = playerService.getPlayer();
        setupPlayerView();
        if (pendingPlay && queue.size() > 0) {
            pendingPlay = false;
            playQueue(queue, queueIndex);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        serviceBound = false;
        playerService = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        bindPlayerService();
    }

    /**
     * When AppUtils.coinFlip() returns true and the ad gates pass, an interstitial from the
     * selected network is attempted. For AdMob, if none is loaded, showInterstitialIfEnabled runs
     * and a second coinFlip may open the rate dialog. PlayerActivity is always started afterwards,
     * and the title and thumbnail are refreshed from the current playback state.
     */
    public void openPlayer() {
        if (AppUtils.coinFlip()) {
            if (confApp != null && confApp.isAdEnabled() && !confApp.isPremiumUser() && confApp.isAdIntersialTrendingEnabled()) {
                if (confApp.isAdTypeAdmobSecondActivity()) {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    } else {
                        showInterstitialIfEnabled();
                        if (AppUtils.coinFlip()) {
                            AppRateHelper.showRateDialog(TrendingdetailActivity.this, confApp);
                        }
                    }
                } else if (confApp != null && confApp.getAdTypeSecondActivity() != null && confApp.getAdTypeSecondActivity().equalsIgnoreCase("STARTAPP")) {
                    StartAppAd.showAd(TrendingdetailActivity.this);
                } else if (confApp != null && confApp.getAdTypeSecondActivity() != null && confApp.getAdTypeSecondActivity().equalsIgnoreCase("UNITY")) {
                    if (UnityAds.isReady("video")) {
                        UnityAds.show(TrendingdetailActivity.this, "video");
                    }
                } else if (confApp != null && confApp.getAdTypeSecondActivity() != null && confApp.getAdTypeSecondActivity().equalsIgnoreCase("APPLOVIN")) {
                    showApplovinInterstitial();
                }
            }
        }

        Intent playerIntent = new Intent(TrendingdetailActivity.this, PlayerActivity.class);
        startActivity(playerIntent);
        if (player != null) {
            updatePlaybackState(player.getPlaybackState());
        }
    }

    public void loadUnityBanner() {
        // A new 320x50 banner for the "banner" placement is built on each call. Its listener only
        // logs.
        unityBanner = new BannerView(TrendingdetailActivity.this, "banner", new UnityBannerSize(320, 50));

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
            public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo bannerErrorInfo) {
                LogUtils.log("Unity banner ads is failed to load.. error: "+bannerErrorInfo.errorCode+" - "+bannerErrorInfo.errorMessage);

            }

            @Override
            public void onBannerLeftApplication(BannerView bannerView) {
                LogUtils.log("Unity banner ads is onbannerleftapp..");

            }
        });

        // Banners added by earlier calls are removed from the layout before the new one is
        // added.
        if (unityBannerLayout.getChildCount() > 0) {
            unityBannerLayout.removeAllViews();
        }

        unityBannerLayout.addView(unityBanner);
        unityBanner.load();
    }

    /**
     * A null item does nothing, and a request failure is ignored. More than 4 results keep the
     * first 4, while 1 to 4 keep them all. Example: 10 results give 4 and 3 results give 3. Titles
     * go to YMultiItemExtractor, then each returned song gets its own YExtractor by media id and
     * is broadcast without a toast, whether or not extraction succeeds.
     */
    public final void loadRecommendations(final MediaItem mediaItem) {
        if (mediaItem != null) {
            RequestAPI requestAPI = ImageLoader.createApi(new Retrofit.Builder(), RequestAPI.class);
            Call<SearchResponse> call = requestAPI.getRecommendation(mediaItem.getMediaId());
            call.enqueue(new Callback<SearchResponse>() {
                @Override
                public void onFailure(Call<SearchResponse> call, Throwable throwable) {
                }

                @Override
                public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
                    if (response.body() != null && response.body().getResults().size() > 0) {
                        if (response.body() != null && response.body().getResults().size() > 4) {
                            final ArrayList<MediaItem> mediaItemRecommendations = new ArrayList<>();
                            for (int i = 0; i < 4; i++) {
                                MediaItem mediaItem = response.body().getResults().get(i);
                                mediaItem.setFastDl(true);
                                mediaItemRecommendations.add(mediaItem);
                            }
                            String[] strArr = extractTitles(TrendingdetailActivity.this, mediaItemRecommendations);
                            YMultiItemExtractor y = new YMultiItemExtractor(ipResponse, new YMultiItemExtractor.ExtractorListner() {
                                @Override
                                public void onExtractionDone(List<MediaItem> adaptiveMediaList) {
                                    for (final MediaItem song : adaptiveMediaList) {
                                        // With an IP response, a track URL that does not already
                                        // contain the encoded IP value is rewritten with the
                                        // variant that takes ipResponse. URLs that already contain
                                        // it are left alone.
                                        if (ipResponse != null && !song.getTrackUrl().contains(ipResponse.getURLEncoded())) {
                                            song.setFastDl(true);
                                            song.setTrackUrl(song.getTrackUrl(ipResponse));
                                        }
                                        YExtractor y = new YExtractor(confApp, new YExtractor.ExtractorListner() {
                                            @Override
                                            public void onStart(boolean isCancelable) {
                                            }

                                            @Override
                                            public void onExtractionDone(List<YMedia> adaptiveMediaList) {
                                                // The last extracted URL overwrites the earlier ones
                                                // in both link fields. An empty list leaves the
                                                // song's URLs unchanged, and it is still broadcast.
                                                for (YMedia n : adaptiveMediaList) {
                                                    song.setFastDl(true);
                                                    song.setTrackUrl(n.getUrl());
                                                    song.setDownloadLinkFast(n.getUrl());
                                                }
                                                broadcastAddSong(TrendingdetailActivity.this, song, false);
                                            }

                                            @Override
                                            public void onExtractionGoesWrong(ExtractorException e) {
                                                broadcastAddSong(TrendingdetailActivity.this, song, false);
                                            }
                                        });
                                        y.Extract(song.getMediaId());
                                    }
                                }

                                @Override
                                public void onExtractionGoesWrong(ExtractorException extractorException) {
                                }
                            });
                            y.Extract(strArr);
                        } else if (response.body() != null && response.body() != null && response.body().getResults() != null && response.body().getResults().size() > 0) {
                            final ArrayList<MediaItem> mediaItemRecommendations = new ArrayList<>();
                            for (int i = 0; i < response.body().getResults().size(); i++) {
                                MediaItem mediaItem = response.body().getResults().get(i);
                                mediaItem.setFastDl(true);
                                mediaItemRecommendations.add(mediaItem);
                            }
                            String[] strArr = extractTitles(TrendingdetailActivity.this, mediaItemRecommendations);
                            YMultiItemExtractor y = new YMultiItemExtractor(ipResponse, new YMultiItemExtractor.ExtractorListner() {
                                @Override
                                public void onExtractionDone(List<MediaItem> adaptiveMediaList) {
                                    for (final MediaItem song : adaptiveMediaList) {
                                        if (ipResponse != null && !song.getTrackUrl().contains(ipResponse.getURLEncoded())) {
                                            song.setFastDl(true);
                                            song.setTrackUrl(song.getTrackUrl(ipResponse));
                                        }
                                        YExtractor y = new YExtractor(confApp, new YExtractor.ExtractorListner() {
                                            @Override
                                            public void onStart(boolean isCancelable) {
                                            }

                                            @Override
                                            public void onExtractionDone(List<YMedia> adaptiveMediaList) {
                                                for (YMedia n : adaptiveMediaList) {
                                                    song.setFastDl(true);
                                                    song.setDownloadLinkFast(n.getUrl());
                                                    song.setTrackUrl(n.getUrl());
                                                }
                                                broadcastAddSong(TrendingdetailActivity.this, song, false);
                                            }

                                            @Override
                                            public void onExtractionGoesWrong(ExtractorException e) {
                                                broadcastAddSong(TrendingdetailActivity.this, song, false);
                                            }
                                        });
                                        y.Extract(song.getMediaId());
                                    }
                                }

                                @Override
                                public void onExtractionGoesWrong(ExtractorException extractorException) {
                                }
                            });
                            y.Extract(strArr);
                        }
                    }
                }
            });
        }
    }

    /**
     * Returns titles in list order in an array of the same length. Every element must be a
     * MediaItem or the cast throws ClassCastException.
     */
    public static String[] extractTitles(TrendingdetailActivity trendingdetailActivity, List list) {
        String[] strArr = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            strArr[i] = ((MediaItem) list.get(i)).getTitle();
        }
        return strArr;
    }

    /**
     * The show-toast extra is always written explicitly as true or false, so a receiver never has
     * to fall back on a default.
     */
    public static void broadcastAddSong(TrendingdetailActivity trendingdetailActivity, MediaItem mediaItem, boolean showToast) {
        Intent broadcastIntent = new Intent("add_new_audio_mp3downloader_mp3juice_bajol");
        broadcastIntent.putExtra("add_new_audio_mp3downloader_mp3juice_bajol", mediaItem);
        if (showToast) {
            broadcastIntent.putExtra("add_new_audio_mp3downloader_show_toast_mp3juice_bajol", true);
        } else {
            broadcastIntent.putExtra("add_new_audio_mp3downloader_show_toast_mp3juice_bajol", false);
        }
        trendingdetailActivity.sendBroadcast(broadcastIntent);
    }

    /**
     * Makes 4 draws with replacement from the whole list, and a draw equal to currentItemIndex is
     * skipped. That gives between 0 and 4 extractions, possibly of the same item. Example: size
     * 10, current 5, draws 3,7,3,5 extract items 3, 7 and 3. nextInt throws on an empty list.
     */
    public final void prefetchRandom(final ArrayList<MediaItem> mediaItems, int currentItemIndex) {
        Random rnd = new Random();
        for (int i = 0; i < 4; i++) {
            // n is captured per draw so each callback updates and broadcasts the item it
            // extracted, not a later draw.
            final int n = rnd.nextInt(mediaItems.size());
            if (n != currentItemIndex) {
                YExtractor y = new YExtractor(confApp, new YExtractor.ExtractorListner() {
                    @Override
                    public void onStart(boolean isCancelable) {}

                    @Override
                    public void onExtractionDone(List<YMedia> extractorURLs) {
                        for (YMedia m : extractorURLs) {
                            mediaItems.get(n).setFastDl(true);
                            mediaItems.get(n).setTrackUrl(m.getUrl());
                            mediaItems.get(n).setDownloadLinkFast(m.getUrl());
                        }
                        broadcastAddSong(TrendingdetailActivity.this, mediaItems.get(n), false);
                    }

                    @Override
                    public void onExtractionGoesWrong(final ExtractorException e) {
                        broadcastAddSong(TrendingdetailActivity.this, mediaItems.get(n), false);
                    }
                });
                y.Extract(mediaItems.get(n).getMediaId());
            }
        }
    }

    /**
     * Covers currentItemIndex and up to the three items after it, stopping at the end of the list.
     * Example: size 6 and current 4 extract items 4 and 5. Each one is broadcast without a toast
     * whether extraction succeeds or not.
     */
    public final void prefetchSequential(final ArrayList<MediaItem> mediaItems, int currentItemIndex) {
        for (int i = currentItemIndex; i < (currentItemIndex + 4); i++) {
            // A final copy of i is needed so the anonymous listener can refer to the index for
            // this iteration.
            final int n = i;
            if (i < mediaItems.size()) {
                YExtractor y = new YExtractor(confApp, new YExtractor.ExtractorListner() {
                    @Override
                    public void onStart(boolean isCancelable) {}

                    @Override
                    public void onExtractionDone(List<YMedia> extractorURLs) {
                        for (YMedia m : extractorURLs) {
                            mediaItems.get(n).setFastDl(true);
                            mediaItems.get(n).setTrackUrl(m.getUrl());
                            mediaItems.get(n).setDownloadLinkFast(m.getUrl());
                        }
                        broadcastAddSong(TrendingdetailActivity.this, mediaItems.get(n), false);
                    }

                    @Override
                    public void onExtractionGoesWrong(final ExtractorException e) {
                        broadcastAddSong(TrendingdetailActivity.this, mediaItems.get(n), false);
                    }
                });
                y.Extract(mediaItems.get(i).getMediaId());
            }
        }
    }

    /**
     * Ignores a null title or a title view not yet found, so calls made before setupPlayerView are
     * harmless.
     */
    public final void showSongTitle(String title) {
        if (songTitleText != null && title != null) {
            songTitleText.setText(title);
        }
    }

    /**
     * The same null-guarded update as showSongTitle, for code that holds an activity reference
     * instead of running inside it.
     */
    public static void showSongTitleOn(TrendingdetailActivity trendingdetailActivity, String title) {
        if (trendingdetailActivity.songTitleText != null && title != null) {
            trendingdetailActivity.songTitleText.setText(title);
        }
    }

    // Returns false when the permission is missing and no rationale should be shown.
    public boolean checkPermission(List<String> permissions, String permission) {
        // 0 is PackageManager.PERMISSION_GRANTED. A granted permission returns true without being
        // added, and a missing one is always added to the list.
        if (ContextCompat.checkSelfPermission(this, permission) != 0) {
            permissions.add(permission);
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) return false;
        }
        return true;
    }
}
