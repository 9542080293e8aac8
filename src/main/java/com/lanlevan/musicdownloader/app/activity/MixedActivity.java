/*
 * Shows a "Mixed" list of tracks in two modes: a new list built from play history plus extraction
 * and recommendation requests, and a saved list read from the Realm SavedmixedItem table. The
 * savedState string ("stateNew" or "stateSaved") is persisted under "saved_mixed_state" and
 * decides which list the chips, the play button, refresh and bulk download work on. The activity
 * binds itself to AudioPlayerService as the ServiceConnection; onServiceConnected stores the
 * service and its player, sets up the PlayerView and replays any play request made while unbound.
 * Downloads extract a URL with YExtractor and broadcast a start intent, and a registered receiver
 * turns the result broadcast into a dialog. ConfApp flags pick the ad provider (AdMob, StartApp,
 * Unity or AppLovin) for the banners and the interstitials.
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
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.lanlevan.musicdownloader.app.api.ConfApp;
import com.lanlevan.musicdownloader.app.api.IpResponse;
import com.lanlevan.musicdownloader.app.api.RequestAPI;
import com.lanlevan.musicdownloader.app.ext.ExtractorException;
import com.lanlevan.musicdownloader.app.ext.YExtractor;
import com.lanlevan.musicdownloader.app.ext.YMultiItemExtractor;
import com.lanlevan.musicdownloader.app.ext.model.YMedia;
import com.lanlevan.musicdownloader.app.ext.utils.LogUtils;
import com.lanlevan.musicdownloader.app.model.History;
import com.lanlevan.musicdownloader.app.model.MediaItem;
import com.lanlevan.musicdownloader.app.model.PlaylistPost;
import com.lanlevan.musicdownloader.app.model.SavedmixedItem;
import com.lanlevan.musicdownloader.app.service.AudioPlayerService;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import app.callbacks.MixedUnityAdsListener;
import app.callbacks.MixedActivityCallback;
import app.callbacks.MixedAdLoadListener;
import app.callbacks.MixedPlayerListener;
import app.callbacks.MixedExtractionListener;
import app.callbacks.MixedSearchCallback;
import app.callbacks.MixedDismissListener;
import app.callbacks.MixedCreatePlaylistClickListener;
import app.ui.adapter.PlaylistDialogAdapter;
import app.ui.adapter.MixedAdapter;
import app.data.util.DataUtils;
import app.data.util.AppFlags;
import app.data.util.AppUtils;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import retrofit2.Retrofit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;

/**
 * Implements ServiceConnection directly, so bindService and unbindService pass this activity, and
 * the two connection callbacks below keep the bound service and its player.
 */
public class MixedActivity extends AppCompatActivity implements ServiceConnection {
    /**
     * Holds "stateNew" or "stateSaved" once onCreate has run, compared case-insensitively
     * everywhere; any other stored value makes the play button do nothing and sends refresh to the
     * saved list.
     */
    public String savedState = "";

    /**
     * Set true in onServiceConnected and false in onServiceDisconnected; startPlayback uses it to
     * choose between playing at once and queueing the request.
     */
    public boolean isBound = false;
    public AudioPlayerService boundService;

    /**
     * Kept across chip switches: loadNewData rebuilds it only when it is empty, so refreshing the
     * New mode shows the same items until the list is emptied.
     */
    public ArrayList<MediaItem> newItems = new ArrayList<>();
    /**
     * Replaced on every loadSavedData call and set to null when the saved table has no rows, so
     * readers check it for null first.
     */
    public ArrayList<MediaItem> savedItems = new ArrayList<>();
    public RecyclerView recyclerView;
    public FloatingActionButton playFab;
    public MixedAdapter mediaAdapter;
    public TextView noDataText;
    public Chip newChip, savedChip;
    public Toolbar toolbar;
    public ProgressBar progressBar;

    /**
     * A play request made while the service is unbound, stored by startPlayback and replayed once
     * by onServiceConnected.
     */
    public boolean pendingPlay = false;
    /**
     * One listener instance is reused so the remove-then-add pairs below leave it registered at
     * most once on a player.
     */
    private final MixedPlayerListener playerListener = new MixedPlayerListener(this);
    public ArrayList<MediaItem> pendingList = new ArrayList<>();
    public int pendingIndex = 0;

    public MediaItem selectedItem;
    public MaterialAlertDialogBuilder dialogBuilder;
    public PlaylistDialogAdapter playlistDialogAdapter;
    public BottomSheetDialog playlistOptionsDialog;
    public RecyclerView playlistRecycler;

    /**
     * Created in onCreate only when the interstitial flag is on and ads are allowed;
     * showInterstitialIfEligible and the AdMob branch of openPlayer are gated by the same flags.
     */
    public InterstitialAd interstitialAd;
    public AdView adView;
    public Banner startAppBanner;
    public RelativeLayout unityAdsContainer;
    public BannerView unityBanner;
    public AdRequest adBannerRequest;
    /**
     * Not assigned in this class; showApplovinInterstitial renders whatever value it holds when
     * called.
     */
    public AppLovinAd applovinAd;

    /**
     * Taken from the bound service, so it stays null until the first connection.
     */
    public SimpleExoPlayer player;
    public PlayerView playerView;
    public TextView songTitleText;
    public ImageView thumbnailView;

    /**
     * Read once in onCreate; the ad and feature checks test it for null before reading its flags.
     */
    public ConfApp confApp;
    /**
     * Passed to YMultiItemExtractor when the new list is built from history titles.
     */
    public IpResponse ipResponse;

    static {
        // Runs once when the class is first loaded, before any instance exists; if the library
        // cannot be loaded the class fails to initialise with an UnsatisfiedLinkError.
        System.loadLibrary("realm-lib-sok");
    }

    /**
     * Registered in onCreate and onResume and unregistered in onPause and onDestroy; each call
     * sits in a try block because unregisterReceiver throws when the receiver is not registered,
     * as in onDestroy after onPause.
     */
    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both extras may be absent, so they are read here and null-checked before the dialog
            // is filled.
            MediaItem mediaItem = intent.getParcelableExtra("media_item");
            String message = intent.getStringExtra("message_mp3juice_bajol");

            // Refreshes the list first so rows reflect the finished download whatever the dialog
            // shows.
            RecyclerView.Adapter adapter = mediaAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            AlertDialog.Builder builder = new MaterialAlertDialogBuilder(MixedActivity.this);

            // The dialog is filled in only when both extras are present and the message is one of
            // the two known values. In every other case builder.show() still runs on a builder with
            // nothing set.
            if (message != null && mediaItem != null) {
                // The success dialog cannot be cancelled, so the user leaves it through OK or
                // Rate.
                if (message.equalsIgnoreCase("success_mp3juice_bajol")) {
                    builder.setIcon(com.lanlevan.download.mp3juice.R.drawable.ic_check_black_24dp);
                    builder.setTitle("Download Success");
                    builder.setCancelable(false);

                    StringBuilder sb = new StringBuilder();
                    sb.append(mediaItem.getTitle());
                    sb.append(" downloaded successfully.");
                    builder.setMessage(sb.toString());

                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // When AppUtils.coinFlip() is true an ad is shown; otherwise the
                            // rating dialog appears only while the "rating_options" preference is
                            // false, and once it is true the ad is shown instead.
                            if (AppUtils.coinFlip()) {
                                showAdOnAction();
                            } else {
                                if (DataUtils.getBooleanPref("rating_options") == false) {
                                    AppRateHelper.showRateDialog(MixedActivity.this, confApp);
                                } else {
                                    showAdOnAction();
                                }
                            }
                        }
                    });
                    builder.setNegativeButton("Rate", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            AppRateHelper.rateApp(MixedActivity.this, confApp);
                        }
                    });
                    Toast.makeText(MixedActivity.this, "Download is successful.\n"+mediaItem.getTitle(), Toast.LENGTH_LONG).show();
                } else if (message.equalsIgnoreCase("failed_mp3juice_bajol")) {
                    builder.setIcon(com.lanlevan.download.mp3juice.R.drawable.ic_error_outline_black_24dp);
                    builder.setTitle("Download Failed");
                    builder.setMessage(mediaItem.getTitle());

                    builder.setPositiveButton("Try again", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            downloadItem(mediaItem);
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    });

                    Toast.makeText(MixedActivity.this, "Download is failed. Try again until success, please!\n"+mediaItem.getTitle(), Toast.LENGTH_LONG).show();
                }
            }
            builder.show();

        }
    };

    /**
     * Replaces the entry at position in the adapter's own items and redraws the whole list;
     * position must be a valid index there or set throws IndexOutOfBoundsException, and nothing
     * happens while no adapter exists.
     */
    public void updateAdapterItem(MediaItem mediaItem, int position) {
        RecyclerView.Adapter adapter = mediaAdapter;
        if (adapter != null) {
            mediaAdapter.items.set(position, mediaItem);
            mediaAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds a new PlaylistDialogAdapter over the current playlist posts on each call, so the
     * bottom sheet from onCreate lists playlists as they are now; it needs onCreate to have
     * created playlistRecycler and the dialog.
     */
    public void showPlaylistDialog(MediaItem mediaItem, int position) {
        updateAdapterItem(mediaItem, position);

        selectedItem = mediaItem;

        RealmResults<PlaylistPost> playlistPosts = DataUtils.getPlaylistPosts();
        playlistDialogAdapter = new PlaylistDialogAdapter(this, playlistPosts, mediaItem);
        playlistRecycler.setAdapter(playlistDialogAdapter);

        playlistOptionsDialog.show();
    }

    /**
     * Maps an ExoPlayer state to the title text and thumbnail; the thumbnail comes from the
     * service's current song list at the player's current window index, and any exception leaves
     * the views as they were.
     */
    public void updatePlayerState(int state) {
        try {
            if (state == Player.STATE_BUFFERING) {
                songTitleText.setText("Buffering.. " + boundService.getTitleSongNowPlaying());

                Glide.with(this)
                        .load(boundService.currentSongList().get(player.getCurrentWindowIndex()).getImageUrl())
                        .placeholder(com.lanlevan.download.mp3juice.R.drawable.ic_musical_note).transform(new CircleCrop()).transition(DrawableTransitionOptions.withCrossFade(100)).into(thumbnailView);
            } else if (state == Player.STATE_READY) {
                setSongTitle(boundService.getTitleSongNowPlaying());

                Glide.with(this)
                        .load(boundService.currentSongList().get(player.getCurrentWindowIndex()).getImageUrl())
                        .placeholder(com.lanlevan.download.mp3juice.R.drawable.ic_musical_note).transform(new CircleCrop()).transition(DrawableTransitionOptions.withCrossFade(100)).into(thumbnailView);
            } else if (state == Player.STATE_IDLE) {
                // songTitleText is assigned only in setupPlayerView, so it can still be null when
                // a state arrives earlier.
                if (songTitleText != null) {
                    songTitleText.setText("Player is idle. Try to play a song!");
                    updatePlayButtonIcon();
                }
            } else {
                if (songTitleText != null) {
                    songTitleText.setText("Player stopped.");
                    updatePlayButtonIcon();
                }
            }
        } catch (Exception e) {}

    }

    // Navigating up behaves like pressing back
    @Override
    public boolean onSupportNavigateUp() {
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }

    /**
     * Creates a new interstitial dialog on each call from the AppLovin SDK instance; the listeners
     * only log, and showAndRender displays applovinAd.
     */
    public void showApplovinInterstitial() {
        AppLovinInterstitialAdDialog interstitialAdDialog = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);

        interstitialAdDialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {
                LogUtils.log("Applovin interstitial ads displayed..");
            }

            @Override
            public void adHidden(AppLovinAd appLovinAd) {
                LogUtils.log("Applovin interstitial ads hidden..");
            }
        });
        interstitialAdDialog.setAdClickListener(new AppLovinAdClickListener() {
            @Override
            public void adClicked(AppLovinAd appLovinAd) {
                LogUtils.log("Applovin interstitial ads clicked..");
            }
        });
        interstitialAdDialog.setAdVideoPlaybackListener(new AppLovinAdVideoPlaybackListener() {
            @Override
            public void videoPlaybackBegan(AppLovinAd appLovinAd) {
                LogUtils.log("Applovin interstitial ads video began..");
            }

            @Override
            public void videoPlaybackEnded(AppLovinAd appLovinAd, double v, boolean b) {
                LogUtils.log("Applovin interstitial ads video end..");
            }
        });
        interstitialAdDialog.showAndRender(applovinAd);
    }

    /**
     * Removes items with no track URL from newItems itself, so they are gone for the play button
     * and bulk download too; the check runs at call time. Example: three items, one still without
     * a URL, leave two rows.
     */
    public final void showNewItems() {
        ArrayList<MediaItem> forRemoval = new ArrayList<>();
        for (MediaItem item: newItems) {
            if (item.getTrackUrl() == null) {
                forRemoval.add(item);
            }
        }
        newItems.removeAll(forRemoval);

        recyclerView.setNestedScrollingEnabled(true);
        mediaAdapter = new MixedAdapter(MixedActivity.this, newItems);
        recyclerView.setAdapter(mediaAdapter);
        noDataText.setVisibility(View.GONE);
    }

    /**
     * Shows the existing list when newItems has entries; only an empty list triggers a new read of
     * play history.
     */
    public final void loadNewData() {
        if (newItems.size() < 1) {
            noDataText.setVisibility(View.VISIBLE);
            noDataText.setText("Please wait..");
            progressBar.setVisibility(View.VISIBLE);

            LogUtils.log("Try to get data..");

            Realm realm = null;
            RealmList<History> histories = null;
            try {
                // Takes up to 10 History rows with playCount above 1, sorts those results by
                // recentlyPlayed newest first, and lets DataUtils.pickRandomHistory choose from
                // them; the Realm instance is closed in finally whatever happens.
                realm = Realm.getDefaultInstance();
                RealmQuery<History> query = realm.where(History.class);
                query.greaterThan("playCount", 1);
                query.limit(10L);
                histories = DataUtils.pickRandomHistory(query.findAll().sort("recentlyPlayed", Sort.DESCENDING));
                // An empty result is turned into null so no rows and a failed query both reach the
                // "No data found" branch.
                if (histories.size() <= 0) {
                    histories = null;
                }
            } catch (Exception e) {
            } finally {
                if (realm != null) {
                    realm.close();
                }
            }


            if (histories != null) {
                // Becomes false at the first entry whose isFastDl() is false and the loop stops
                // there. Example: flags true, true, false give false and take the title-search
                // branch.
                boolean isFastDlAllNullItems = true;
                for (History item2: histories) {
                    if (!item2.isFastDl()) {
                        isFastDlAllNullItems = false;
                        break;
                    }
                }
                if (isFastDlAllNullItems) {
                    // Fast path: each non-null history entry is extracted by its media id, and on
                    // success its track and fast download URLs are set, it is saved as a mixed
                    // item and recommendations are requested for it.
                    for (int i = 0; i < histories.size(); i++) {
                        if (histories.get(i) != null) {
                            final int position = i;
                            final MediaItem historyItem = histories.get(i).getMediaItem();
                            // Each entry is inserted at index i. Its extraction callback later
                            // reaches the item through the captured reference, so it does not
                            // depend on the order of newItems.
                            newItems.add(i, historyItem);
                            progressBar.setVisibility(View.VISIBLE);
                            YExtractor extractor = new YExtractor(confApp, new YExtractor.ExtractorListner() {
                                @Override
                                public void onExtractionDone(List<YMedia> ytFiles) {
                                    progressBar.setVisibility(View.GONE);
                                    // When several files come back, the URL of the last one is the
                                    // one kept.
                                    for (YMedia ytFile : ytFiles) {
                                        if (historyItem != null) {
                                            historyItem.setFastDl(true);
                                            historyItem.setTrackUrl(ytFile.getUrl());
                                            historyItem.setDownloadLinkFast(ytFile.getUrl());
                                        }
                                    }
                                    // Saved only after the URL fields are set, so getSavedMixed
                                    // sees the extracted URL.
                                    DataUtils.saveMixedItem(historyItem.getSavedMixed());
                                    loadRecommendation(MixedActivity.this, historyItem);
                                }

                                @Override
                                public void onExtractionGoesWrong(ExtractorException e) {
                                    progressBar.setVisibility(View.GONE);
                                    // A failed extraction still asks for recommendations for the
                                    // item.
                                    loadRecommendation(MixedActivity.this, historyItem);
                                }

                                @Override
                                public void onStart(boolean playlist) {
                                    progressBar.setVisibility(View.VISIBLE);
                                }
                            });
                            extractor.Extract(histories.get(i).getMediaId());
                        }
                    }
                    // The extractions run asynchronously, so the list is shown before their
                    // callbacks arrive.
                    showNewItems();
                } else {
                    LogUtils.log("Histories most played is not null");

                    // Entries that are null become the string "null", then a LinkedHashSet removes
                    // duplicate titles and keeps first-seen order. Example: "A", "B", "A" become
                    // "A", "B".
                    String[] titles = new String[histories.size()];
                    for (int i = 0; i < titles.length; i++) {
                        titles[i] = histories.get(i) != null ? histories.get(i).getTitle() : "null";
                    }

                    LinkedHashSet<String> strings = new LinkedHashSet<>(Arrays.asList(titles));
                    titles = strings.toArray(new String[strings.size()]);

                    for (String song : titles) {
                        LogUtils.log("Song is: " + song);
                    }

                    progressBar.setVisibility(View.VISIBLE);
                    // Searches by the titles, appends the found items to newItems, then extracts
                    // every entry of newItems one by one. Each callback reads
                    // newItems.get(position), so the entry must still sit at that index when the
                    // callback runs.
                    YMultiItemExtractor multiItemExtractor = new YMultiItemExtractor(ipResponse, new YMultiItemExtractor.ExtractorListner() {
                        @Override
                        public void onExtractionDone(List<MediaItem> mediaItems2){
                            progressBar.setVisibility(View.VISIBLE);
                            newItems.addAll(mediaItems2);
                            LogUtils.log("Success getting videos data..");

                            for (int j = 0; j < newItems.size(); j++) {
                                progressBar.setVisibility(View.VISIBLE);
                                final int position = j;
                                YExtractor extractor = new YExtractor(confApp, new YExtractor.ExtractorListner() {
                                    @Override
                                    public void onExtractionDone(List<YMedia> ytFiles) {
                                        progressBar.setVisibility(View.GONE);
                                        for (YMedia ytFile : ytFiles) {
                                            newItems.get(position).setFastDl(true);
                                            newItems.get(position).setTrackUrl(ytFile.getUrl());
                                            newItems.get(position).setDownloadLinkFast(ytFile.getUrl());
                                        }
                                        DataUtils.saveMixedItem(newItems.get(position).getSavedMixed());
                                        loadRecommendation(MixedActivity.this, newItems.get(position));
                                    }

                                    @Override
                                    public void onExtractionGoesWrong(ExtractorException e) {
                                        progressBar.setVisibility(View.GONE);
                                        loadRecommendation(MixedActivity.this, newItems.get(position));
                                    }

                                    @Override
                                    public void onStart(boolean playlist) {
                                        progressBar.setVisibility(View.VISIBLE);
                                    }
                                });
                                extractor.Extract(newItems.get(j).getMediaId());
                            }
                            // The list is shown once all per-item extractions have been requested.
                            showNewItems();
                        }
                        @Override
                        public void onExtractionGoesWrong(ExtractorException e){
                            LogUtils.log("Error while getting data..");
                        }
                    });
                    multiItemExtractor.Extract(titles);
                }
            } else {
                // Reached when no history row qualified or the query failed.
                noDataText.setVisibility(View.VISIBLE);
                noDataText.setText("No data found. For the first time, try to play more songs!");
                progressBar.setVisibility(View.GONE);

                LogUtils.log("Histories most played is null");
            }
        } else {
            // A non-empty newItems is reused without querying history again.
            showNewItems();
        }
    }

    /**
     * Reads every SavedmixedItem newest "added" first, maps each to its MediaItem and shows those
     * that have a track URL; Realm exceptions are not caught here, the finally only closes the
     * instance.
     */
    public final void loadSavedData() {
        noDataText.setVisibility(View.VISIBLE);
        noDataText.setText("Please wait..");

        ArrayList<MediaItem> items = new ArrayList<>();

        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();

            RealmResults<SavedmixedItem> results = realm.where(SavedmixedItem.class).findAll().sort("added", Sort.DESCENDING);
            for (SavedmixedItem playlist2 : results) {
                items.add(playlist2.getMediaItem());
            }
            if (items.size() <= 0) {
                items = null;
            }
        } finally {
            if (realm != null) {
                realm.close();
            }
        }

        // savedItems becomes null when the table had no rows.
        savedItems = items;
        if (savedItems != null && savedItems.size() > 0) {
            ArrayList<MediaItem> forRemoval = new ArrayList<>();
            for (MediaItem item: savedItems) {
                if (item.getTrackUrl() == null) {
                    forRemoval.add(item);
                }
            }
            savedItems.removeAll(forRemoval);

            recyclerView.setNestedScrollingEnabled(true);
            mediaAdapter = new MixedAdapter(MixedActivity.this, savedItems);
            recyclerView.setAdapter(mediaAdapter);
            noDataText.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        } else {
            noDataText.setVisibility(View.VISIBLE);
            noDataText.setText("No saved data. Try to get new data on Mixed tab/chip.");
            // An empty adapter replaces the previous one so rows from the New mode do not stay on
            // screen.
            mediaAdapter = new MixedAdapter(MixedActivity.this, new ArrayList<MediaItem>());
            recyclerView.setAdapter(mediaAdapter);
        }
    }

    // Requests a new AdMob interstitial when interstitials are enabled
    public void showInterstitialIfEligible() {
        // These checks include every condition under which onCreate creates interstitialAd, so the
        // field exists whenever this load runs; the ad is shown later when openPlayer finds it
        // loaded.
        if (confApp != null &&
                confApp.isAdEnabled() &&
                !confApp.isPremiumUser() &&
                confApp.isAdIntersialExplorePlaylistSongEnabled() &&
                confApp.isAdTypeAdmobSecondActivity()) {

            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    public void requestFilePermission() {
        AlertDialog.Builder builder = new MaterialAlertDialogBuilder(this);
        builder.setCancelable(false);
        builder.setTitle("Enable file permission");
        builder.setMessage("We need grant to write downloaded files to the storage. Enable file permission?");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String READ_EXTERNAL_FILES = "android.permission.READ_EXTERNAL_STORAGE";
                String WRITE_EXTERNAL_FILES = "android.permission.WRITE_EXTERNAL_STORAGE";

                List<String> permissions = new ArrayList<>();
                List<String> permissions_rationale = new ArrayList<>();
                // addMissingPermission returns false when the permission is missing and no
                // rationale should be shown; the label is then recorded.
                if (!addMissingPermission(permissions, READ_EXTERNAL_FILES)) {
                    permissions_rationale.add("Read Files");
                }
                if (!addMissingPermission(permissions, WRITE_EXTERNAL_FILES)) {
                    permissions_rationale.add("Write Files");
                }
                // The request is made when at least one permission is missing. The request code
                // 124 is the one onActivityResult checks.
                if (permissions.size() > 0) {
                    ActivityCompat.requestPermissions(MixedActivity.this, permissions.toArray(new String[permissions.size()]), 124);
                }
            }
        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Toast.makeText(MixedActivity.this, "Please allow the files permission. Main features will not working properly.", Toast.LENGTH_SHORT).show();
            }
        });
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 124 is handled: RESULT_OK thanks the user, RESULT_CANCELED shows the
        // permission dialog again, and any other result shows a warning toast.
        if (requestCode == 124) {
            if (resultCode == RESULT_OK) {
                Toast.makeText(this, "Thanks. Permission granted", Toast.LENGTH_SHORT).show();
            } else if (resultCode == RESULT_CANCELED) {
                requestFilePermission();
            } else {
                Toast.makeText(this, "Please allow the files permission. Main features will not working properly.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views are found before any list load because loadNewData and loadSavedData write to
        // recyclerView, noDataText and progressBar.
        super.onCreate(savedInstanceState);
        setContentView(com.lanlevan.download.mp3juice.R.layout.activity_mixed);
        toolbar = findViewById(com.lanlevan.download.mp3juice.R.id.toolbar);
        recyclerView = findViewById(com.lanlevan.download.mp3juice.R.id.recyclerView);
        noDataText = findViewById(com.lanlevan.download.mp3juice.R.id.textViewNoData);
        playFab = findViewById(com.lanlevan.download.mp3juice.R.id.fab_play);
        newChip = findViewById(com.lanlevan.download.mp3juice.R.id.chip_new);
        savedChip = findViewById(com.lanlevan.download.mp3juice.R.id.chip_saved);
        progressBar = findViewById(com.lanlevan.download.mp3juice.R.id.progressBarLoading);
        playerView = findViewById(com.lanlevan.download.mp3juice.R.id.playerView);

        // The playlist bottom sheet is built once here and reused by showPlaylistDialog; its list
        // gets a vertical layout manager, where orientation 1 is LinearLayoutManager.VERTICAL.
        playlistOptionsDialog = new BottomSheetDialog(this);
        View v2 = getLayoutInflater().inflate(com.lanlevan.download.mp3juice.R.layout.layout_playlist_options_dialog, null);
        playlistOptionsDialog.setContentView(v2);
        Button btnNewPlaylist = (Button) v2.findViewById(com.lanlevan.download.mp3juice.R.id.btn_new_playlist);
        playlistRecycler = (RecyclerView) v2.findViewById(com.lanlevan.download.mp3juice.R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, false);
        playlistRecycler.setLayoutManager(linearLayoutManager);
        playlistOptionsDialog.setOnDismissListener(new MixedDismissListener(this));
        btnNewPlaylist.setOnClickListener(new MixedCreatePlaylistClickListener(this));

        // With the toolbar as action bar and home-as-up enabled, its up arrow goes through
        // onSupportNavigateUp.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle(getResources().getString(com.lanlevan.download.mp3juice.R.string.mixed_text));
        toolbar.setTitleTextColor(Color.WHITE);

        try {
            // Registered here and again in every onResume; the try block keeps a failed
            // registration from stopping onCreate.
            IntentFilter intentFilter = new IntentFilter("receive_download_file_mp3downloader_mp3juice_bajol");
            registerReceiver(downloadReceiver, intentFilter);
        } catch (Exception e) {}

        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String versionName = pInfo.versionName;
            String packageName = getPackageName();


        } catch(Exception e) {}

        // The first run defaults to the New mode and stores it, so later runs reopen the mode last
        // chosen.
        if (DataUtils.getStringPref("saved_mixed_state") == null) {
            savedState = "stateNew";
            DataUtils.saveString("saved_mixed_state", "stateNew");
        } else {
            savedState = DataUtils.getStringPref("saved_mixed_state");
        }

        // Ad setup and the initial load below both depend on this configuration.
        confApp = DataUtils.getConfApp();
        ipResponse = DataUtils.getIpResponse();

        adView = (AdView) findViewById(com.lanlevan.download.mp3juice.R.id.adView);
        startAppBanner = (Banner) findViewById(com.lanlevan.download.mp3juice.R.id.startAppBanner);
        unityAdsContainer = (RelativeLayout) findViewById(com.lanlevan.download.mp3juice.R.id.layout_parent_bottom_unity_ads);

        // Ads are set up only when enabled and the user is not premium; otherwise the AdMob and
        // StartApp banners are hidden.
        if (confApp != null &&
                confApp.isAdEnabled() &&
                !confApp.isPremiumUser()) {

            // SDK initialisation per provider: AdMob passes its app id to DataUtils.sendMessage,
            // StartApp and Unity initialise their SDKs, and AppLovin needs nothing here.
            if (confApp != null &&
                    confApp.isAdTypeAdmobSecondActivity()) {
                DataUtils.sendMessage(this, getString(com.lanlevan.download.mp3juice.R.string.google_admob_app_id));
            } else if (confApp != null &&
                    confApp.getAdTypeSecondActivity() != null &&
                    confApp.getAdTypeSecondActivity().equalsIgnoreCase("STARTAPP")) {

                // The StartApp id from the configuration is preferred, with the resource string
                // used when it is null.
                if (confApp != null &&
                        confApp.getAdSaId() != null) {
                    StartAppSDK.init(MixedActivity.this, confApp.getAdSaId(), confApp.getAdSaReturnEnabled());
                } else {
                    StartAppSDK.init(MixedActivity.this, getResources().getString(com.lanlevan.download.mp3juice.R.string.startapp_app_id), confApp.getAdSaReturnEnabled());
                }

                if (confApp.getAdSaSplashEnabled() == false) {
                    StartAppAd.disableSplash();//Disable Splash Screen Ads
                }
            } else if (confApp != null &&
                    confApp.getAdTypeSecondActivity() != null &&
                    confApp.getAdTypeSecondActivity().equalsIgnoreCase("UNITY")) {

                UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", new MixedUnityAdsListener(this), AppFlags.debugEnabled);
            } else if (confApp != null &&
                    confApp.getAdTypeSecondActivity() != null &&
                    confApp.getAdTypeSecondActivity().equalsIgnoreCase("APPLOVIN")) {



            }

            // With the banner flag on, the selected provider's banner is shown and the others are
            // hidden.
            if (confApp.isAdExplorePlaylistSongEnabled()) {

                if (confApp != null &&
                        confApp.isAdTypeAdmobSecondActivity()) {
                    adView.setVisibility(View.VISIBLE);
                    startAppBanner.hideBanner();
                    startAppBanner.setVisibility(View.GONE);

                    adBannerRequest = new AdRequest.Builder().build();
                    adView.loadAd(adBannerRequest);
                } else if (confApp != null &&
                        confApp.getAdTypeSecondActivity() != null &&
                        confApp.getAdTypeSecondActivity().equalsIgnoreCase("STARTAPP")) {
                    startAppBanner.showBanner();
                    startAppBanner.setVisibility(View.VISIBLE);
                    adView.setVisibility(View.GONE);

                    if (unityBanner != null) {
                        unityBanner.setVisibility(View.GONE);
                    }
                }  else if (confApp != null &&
                        confApp.getAdTypeSecondActivity() != null &&
                        confApp.getAdTypeSecondActivity().equalsIgnoreCase("UNITY")) {

                    // The Unity banner is rebuilt here and again on each onResume under the same
                    // flags.
                    loadUnityBanner();

                    startAppBanner.hideBanner();
                    startAppBanner.setVisibility(View.GONE);
                    adView.setVisibility(View.GONE);
                } else if (confApp != null &&
                        confApp.getAdTypeSecondActivity() != null &&
                        confApp.getAdTypeSecondActivity().equalsIgnoreCase("APPLOVIN")) {

                    startAppBanner.hideBanner();
                    startAppBanner.setVisibility(View.GONE);
                    adView.setVisibility(View.GONE);

                    if (unityBanner != null) {
                        unityBanner.setVisibility(View.GONE);
                    }

                    // Create a banner-size ad view
                    AppLovinAdView adView = new AppLovinAdView( AppLovinAdSize.BANNER, this );

                    // Add ad to this activity's view
                    ViewGroup bottom = (ViewGroup) findViewById(com.lanlevan.download.mp3juice.R.id.layout_parent_bottom_applovin_ads);
                    bottom.addView(adView);

                    // Height is 90 dp on tablets and 50 dp otherwise, converted to pixels; the
                    // local adView shadows the field, so the AdMob view is untouched.
                    RelativeLayout.LayoutParams adViewParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT, // Width
                            AppLovinSdkUtils.dpToPx(this, AppLovinSdkUtils.isTablet( this ) ? 90 : 50) // Height
                    );
                    adView.setLayoutParams( adViewParams );
                }

            }
            else {
                adView.setVisibility(View.GONE);
                startAppBanner.hideBanner();
                startAppBanner.setVisibility(View.GONE);
            }


            // The AdMob interstitial is created and loaded whenever the interstitial flag is on,
            // whatever the provider; for AppLovin the next interstitial is also preloaded through
            // MixedAdLoadListener.
            if (confApp.isAdIntersialExplorePlaylistSongEnabled()) {
                interstitialAd = new InterstitialAd(this);
                interstitialAd.setAdUnitId(getString(com.lanlevan.download.mp3juice.R.string.google_admob_intersial_id));
                interstitialAd.loadAd(new AdRequest.Builder().build());
                interstitialAd.setAdListener(new MixedActivityCallback(this));

                if (confApp != null &&
                        confApp.getAdTypeSecondActivity() != null &&
                        confApp.getAdTypeSecondActivity().equalsIgnoreCase("STARTAPP")) {

                } else if (confApp != null &&
                        confApp.getAdTypeSecondActivity() != null &&
                        confApp.getAdTypeSecondActivity().equalsIgnoreCase("UNITY")) {

                } else if (confApp != null &&
                        confApp.getAdTypeSecondActivity() != null &&
                        confApp.getAdTypeSecondActivity().equalsIgnoreCase("APPLOVIN")) {

                    AppLovinSdk.getInstance( this ).getAdService().loadNextAd( AppLovinAdSize.INTERSTITIAL, new MixedAdLoadListener(this) );

                }


            }

        } else {
            adView.setVisibility(View.GONE);
            startAppBanner.hideBanner();
            startAppBanner.setVisibility(View.GONE);
        }



        // The main list uses a fixed-size vertical layout.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(true);

        noDataText.setVisibility(View.VISIBLE);
        noDataText.setText("Please wait..");

        try {
            // The first load runs only when confApp.isMainSearch() is true and an autoplay option
            // is stored; with none stored the settings dialog opens instead, and saving it for the
            // first time calls loadNewData. Exceptions here are ignored.
            if (confApp != null && confApp.isMainSearch()) {
                if (DataUtils.getStringPref("radio_autoplay_options") != null) {
                    if (savedState.equalsIgnoreCase("stateNew")) {
                        newChip.setChecked(true);
                        loadNewData();
                    } else if (savedState.equalsIgnoreCase("stateSaved")) {
                        savedChip.setChecked(true);
                        loadSavedData();
                    }
                } else {
                    noDataText.setVisibility(View.GONE);
                    showAutoplaySettings();
                }
            } else {
                Toast.makeText(this, "No data right now \u2639", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }


        playFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // nextInt(size) yields 0 to size-1, so five items give an index from 0 to 4; a
                // copy of the list is passed so later changes to newItems or savedItems do not
                // alter the list handed on.
                Random rand = new Random();

                if (savedState.equalsIgnoreCase("stateNew")) {
                    if (newItems.size() > 0) {
                        int n = rand.nextInt(newItems.size());

                        onItemAction(new ArrayList<MediaItem>(newItems), n, "play");
                    } else {
                        Toast.makeText(MixedActivity.this, "No songs to play on Mixed!", Toast.LENGTH_SHORT).show();
                    }
                } else if (savedState.equalsIgnoreCase("stateSaved")) {
                    if (savedItems != null && savedItems.size() > 0) {
                        int n = rand.nextInt(savedItems.size());

                        onItemAction(new ArrayList<MediaItem>(savedItems), n, "play");
                    } else {
                        Toast.makeText(MixedActivity.this, "No songs to play on Saved!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // Each chip stores its mode before loading, so the choice survives a restart.
        newChip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savedState = "stateNew";
                DataUtils.saveString("saved_mixed_state", "stateNew");

                loadNewData();
            }
        });

        savedChip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savedState = "stateSaved";
                DataUtils.saveString("saved_mixed_state", "stateSaved");

                loadSavedData();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.lanlevan.download.mp3juice.R.menu.menu_settings_refresh_download, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the listener so the service's player stops sending events to this activity once
        // it is destroyed.
        if (player != null) {
            player.removeListener(playerListener);
        }
        try {
            unregisterReceiver(downloadReceiver);
        } catch (Exception e)  {}
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case com.lanlevan.download.mp3juice.R.id.action_settings:
                showAutoplaySettings();
                return true;

            case com.lanlevan.download.mp3juice.R.id.action_refresh:

                // In New mode loadNewData fetches again only when newItems is empty, otherwise it
                // redraws the same list; Saved mode rereads the table.
                if (confApp != null && confApp.isMainSearch()) {
                    if (savedState.equalsIgnoreCase("stateNew")) {
                        noDataText.setVisibility(View.VISIBLE);
                        noDataText.setText("Loading..");
                        Toast.makeText(this, "Please wait. Refreshing data..", Toast.LENGTH_SHORT).show();
                        loadNewData();
                    } else {
                        noDataText.setVisibility(View.VISIBLE);
                        noDataText.setText("Loading..");
                        loadSavedData();
                    }
                } else {
                    Toast.makeText(this, "No data right now \u2639", Toast.LENGTH_SHORT).show();
                }

                return true;

            case com.lanlevan.download.mp3juice.R.id.action_download:

                if (confApp != null && confApp.isMainSearch()) {

                    // The bulk downloader gets a copy of the current list under "media_list" with
                    // source "mixed"; when savedState matches neither mode no list extra is added.
                    if (mediaAdapter != null && mediaAdapter.getItemCount() > 0) {
                        Intent intent = new Intent(MixedActivity.this, BulkdownloaderActivity.class);
                        intent.putExtra("source_download", "mixed");
                        if (savedState.equalsIgnoreCase("stateNew")) {
                            intent.putParcelableArrayListExtra("media_list", new ArrayList<MediaItem>(newItems));
                        } else if (savedState.equalsIgnoreCase("stateSaved")) {
                            intent.putParcelableArrayListExtra("media_list", new ArrayList<MediaItem>(savedItems));
                        }
                        startActivity(intent);
                    } else {
                        Toast.makeText(this, "No data found.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "This feature currently is not available \u2639", Toast.LENGTH_SHORT).show();
                }


                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        // The service binding and the receiver are released here and restored by onStart and
        // onResume.
        super.onPause();
        unbindService(MixedActivity.this);

        try {
            unregisterReceiver(downloadReceiver);
        } catch (Exception e) {}
    }

    @Override
    public void onResume() {
        super.onResume();
        bindPlayerService();
        try {
            IntentFilter intentFilter = new IntentFilter("receive_download_file_mp3downloader_mp3juice_bajol");
            registerReceiver(downloadReceiver, intentFilter);
        } catch (Exception e) {}

        // The player is refreshed from the service only when a connection has already supplied
        // both the service and a player.
        if (boundService != null &&
                player != null) {
            player = boundService.getPlayer();
            if (player != null) {
                try {
                    setupPlayerView();
                } catch (Exception e) {
                    Toast.makeText(this, "An error occured.", Toast.LENGTH_SHORT).show();
                }
            }
        }

        // Same conditions as the Unity banner branch in onCreate, so the banner is rebuilt on each
        // resume.
        if (confApp != null &&
                confApp.isAdEnabled() &&
                !confApp.isPremiumUser() &&
                !confApp.isAdTypeAdmobSecondActivity() &&
                confApp.isAdExplorePlaylistSongEnabled() &&
                "UNITY".equalsIgnoreCase(confApp.getAdTypeSecondActivity())) {

            LogUtils.log("Reinitializing existing banner..");
            loadUnityBanner();
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder iBinder) {
        // The binder is cast to AudioPlayerService.MyBinder, which gives the service and its
        // player.
        AudioPlayerService.MyBinder binder = (AudioPlayerService.MyBinder) iBinder;
        boundService = binder.getService();
        isBound = true;
        player = boundService.getPlayer();

        setupPlayerView();
        // pendingPlay is cleared before playback starts, so a queued request is replayed only
        // once.
        if (pendingPlay && pendingList.size() > 0) {
            pendingPlay = false;
            startPlayback(pendingList, pendingIndex);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // The player field keeps its last value; only the service reference and the bound flag are
        // cleared.
        isBound = false;
        boundService = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        bindPlayerService();
    }

    public final void bindPlayerService() {
        try {
            Intent eService = new Intent(this, AudioPlayerService.class);
            // BIND_AUTO_CREATE starts the service if needed; the connection arrives later through
            // onServiceConnected.
            bindService(eService, this, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            Toast.makeText(this, "An error occured while running a service", Toast.LENGTH_SHORT).show();
        }
    }

    public final void setupPlayerView() {
        // The controller is kept visible and stays up on touch; the PlayerView is hidden while no
        // player exists.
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

        // songTitleText and thumbnailView are looked up only here, and both open the player screen
        // when tapped.
        songTitleText = (TextView) findViewById(com.lanlevan.download.mp3juice.R.id.textViewSongTitle);
        songTitleText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        songTitleText.setSelected(true);
        songTitleText.setSingleLine(true);

        songTitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPlayer();
            }
        });

        thumbnailView = (ImageView) findViewById(com.lanlevan.download.mp3juice.R.id.iv_thumbnail_playnow);
        thumbnailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPlayer();
            }
        });

        // boundService is dereferenced here, so this method needs a connected service.
        setSongTitle(boundService.getTitleSongNowPlaying());

        // With a current song list the thumbnail is the song at the player's current window index;
        // otherwise the bundled music icon is loaded.
        if (player != null && boundService.currentSongList() != null && boundService.currentSongList().size() > 0) {
            try {
                Glide.with(this)
                        .load(boundService.currentSongList().get(player.getCurrentWindowIndex()).getImageUrl())
                        .placeholder(com.lanlevan.download.mp3juice.R.drawable.ic_musical_note).transform(new CircleCrop()).transition(DrawableTransitionOptions.withCrossFade(100)).into(thumbnailView);
            } catch (Exception e) {

            }
        } else {
            try {
                Glide.with(this)
                        .load(Integer.valueOf(com.lanlevan.download.mp3juice.R.drawable.iconmusic))
                        .placeholder(com.lanlevan.download.mp3juice.R.drawable.ic_musical_note).transform(new CircleCrop()).transition(DrawableTransitionOptions.withCrossFade(100)).into(thumbnailView);
            } catch (Exception e) {}
        }

        updatePlayButtonIcon();

        if (player == null) {
            return;
        }
        // Removing before adding leaves one registration even though this runs on each connection
        // and resume.
        player.removeListener(playerListener);
        player.addListener(playerListener);
        setSongTitle(boundService.getTitleSongNowPlaying());
        // Shuffle and repeat come from preferences; the stored int goes straight to setRepeatMode,
        // where ExoPlayer uses 0 for off, 1 for repeat one and 2 for repeat all.
        boolean shuffle = DataUtils.getBooleanPref("player_options_shuffle");
        player.setShuffleModeEnabled(shuffle);
        int repeatMode = DataUtils.getIntPref("player_options_repeat");
        player.setRepeatMode(repeatMode);
    }

    public void showAdOnAction() {
        // AdMob is not handled here; StartApp shows at once, Unity only when the "video" placement
        // is ready, and AppLovin through showApplovinInterstitial.
        if (confApp != null &&
                confApp.isAdEnabled() &&
                !confApp.isPremiumUser() &&
                confApp.isAdIntersialExplorePlaylistSongEnabled()) {

            if (confApp != null &&
                    confApp.getAdTypeSecondActivity() != null &&
                    confApp.getAdTypeSecondActivity().equalsIgnoreCase("STARTAPP")) {
                StartAppAd.showAd(this);
            } else if (confApp != null &&
                    confApp.getAdTypeSecondActivity() != null &&
                    confApp.getAdTypeSecondActivity().equalsIgnoreCase("UNITY")) {
                if (UnityAds.isReady("video")) {
                    UnityAds.show(this, "video");
                }
            } else if (confApp != null &&
                    confApp.getAdTypeSecondActivity() != null &&
                    confApp.getAdTypeSecondActivity().equalsIgnoreCase("APPLOVIN")) {

                showApplovinInterstitial();
            }
        }
    }

    public void openPlayer() {
        // When coinFlip is true and ads are allowed, the provider's interstitial is shown first;
        // an AdMob ad that is not loaded yet is requested for a later call.
        boolean shouldShowAd = AppUtils.coinFlip();
        if (shouldShowAd) {
            if (confApp != null &&
                    confApp.isAdEnabled() &&
                    !confApp.isPremiumUser() &&
                    confApp.isAdIntersialExplorePlaylistSongEnabled()) {

                if (confApp != null &&
                        confApp.isAdTypeAdmobSecondActivity()) {

                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    } else {
                        showInterstitialIfEligible();
                    }
                } else if (confApp != null &&
                        confApp.getAdTypeSecondActivity() != null &&
                        confApp.getAdTypeSecondActivity().equalsIgnoreCase("STARTAPP")) {

                    StartAppAd.showAd(this);
                } else if (confApp != null &&
                        confApp.getAdTypeSecondActivity() != null &&
                        confApp.getAdTypeSecondActivity().equalsIgnoreCase("UNITY")) {
                    if (UnityAds.isReady("video")) {
                        UnityAds.show(this, "video");
                    }
                } else if (confApp != null &&
                        confApp.getAdTypeSecondActivity() != null &&
                        confApp.getAdTypeSecondActivity().equalsIgnoreCase("APPLOVIN")) {

                    showApplovinInterstitial();
                }
            }
        }

        // PlayerActivity starts whether or not an ad was shown, then the title and thumbnail are
        // updated from the player's current state.
        startActivity(new Intent(MixedActivity.this, PlayerActivity.class));
        updatePlayerState(player.getPlaybackState());
    }

    public void showAutoplaySettings() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(MixedActivity.this);
        builder.setMessage("Autoplay Setting");
        LayoutInflater inflater = getLayoutInflater();
        View settingsView = inflater.inflate(com.lanlevan.download.mp3juice.R.layout.layout_settings_radioactivity, null);
        builder.setView(settingsView);
        builder.setCancelable(true);
        builder.create();

        // The spinner choices; the stored "radio_autoplay_options" value is matched against these
        // case-insensitively.
        final String[] options = new String[] {
                "Random",
                "Related",
                "Sequential"
        };
        // A one-element array so the anonymous listeners can change the chosen value.
        final String[] selected = {""};
        Spinner spinner = (Spinner) settingsView.findViewById(com.lanlevan.download.mp3juice.R.id.spinner_autoplay_preferences);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(MixedActivity.this, android.R.layout.simple_spinner_dropdown_item, options);
        spinner.setAdapter(adapter);
        if (DataUtils.getStringPref("radio_autoplay_options")!=null) {
            selected[0] = DataUtils.getStringPref("radio_autoplay_options");
            String ew = selected[0];
            int selectionIndex;
            for (selectionIndex = 0; selectionIndex < options.length; selectionIndex++) {
                if (options[selectionIndex].equalsIgnoreCase(ew)) {
                    spinner.setSelection(selectionIndex);
                    break;
                }
            }
            // The loop ran to the end without a match, so the stored value is not one of the
            // options.
            if (selectionIndex == options.length) {
                spinner.setSelection(-1);
            }
        } else {
            // With nothing stored, Sequential is the value saved unless the user picks another.
            selected[0] = "Sequential";
        }
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selected[0] = options[i];
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The first save, when nothing was stored yet, also loads the new list, which
                // completes the onCreate path that showed this dialog instead of loading.
                if (DataUtils.getStringPref("radio_autoplay_options") == null) {
                    reloadNewData(MixedActivity.this);
                }
                DataUtils.saveString("radio_autoplay_options", selected[0]);
                Toast.makeText(MixedActivity.this, "Saved.", Toast.LENGTH_SHORT).show();
            }
        });
        builder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        builder.show();
    }

    /**
     * Static helper used by the dialog callback to reload the new list on the given activity.
     */
    public static void reloadNewData(MixedActivity activity) {
        activity.loadNewData();
    }

    public void loadUnityBanner() {
        // A 320x50 banner for the "banner" placement; the listener only logs.
        unityBanner = new BannerView(this, "banner", new UnityBannerSize(320, 50));
        unityBanner.setListener(new BannerView.IListener() {
            @Override
            public void onBannerClick(BannerView bannerView) {
                LogUtils.log("Unity banner ads is clicked..");
            }

            @Override
            public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo bannerErrorInfo) {
                LogUtils.log("Unity banner ads is failed to load.. error: " + bannerErrorInfo.errorCode + " - " +  bannerErrorInfo.errorMessage);
            }

            @Override
            public void onBannerLeftApplication(BannerView bannerView) {
                LogUtils.log("Unity banner ads is onbannerleftapp..");
            }

            @Override
            public void onBannerLoaded(BannerView bannerView) {
                LogUtils.log("Unity banner ads is loaded..");
            }
        });
        // The container is cleared first so repeated calls from onCreate and onResume leave one
        // banner in it.
        if (unityAdsContainer.getChildCount() > 0) {
            unityAdsContainer.removeAllViews();
        }
        unityAdsContainer.addView(unityBanner);

        unityBanner.load();
    }

    public final void updatePlayButtonIcon() {
        // The add icon shows once the service has played and its current state is "mixed" or
        // "player"; otherwise the play icon shows.
        if (boundService != null &&
                !boundService.isFirstPlay() &&
                (
                        boundService.getCurrentState().equalsIgnoreCase("mixed") ||
                                boundService.getCurrentState().equalsIgnoreCase("player"))
        ) {
            playFab.setImageDrawable( getResources().getDrawable(com.lanlevan.download.mp3juice.R.drawable.ic_music_add_white_24dp) );
        } else {
            playFab.setImageDrawable( getResources().getDrawable(com.lanlevan.download.mp3juice.R.drawable.ic_play_arrow_white_24dp) );
        }
    }

    public void startPlayback(ArrayList<MediaItem> mediaItems, int position) {
        if (isBound) {
            LogUtils.log("mBound is true..");

            playerView.setVisibility(View.VISIBLE);
            // The "mixed" tag passed here is one of the states updatePlayButtonIcon checks.
            player = boundService.getplayerInstance(mediaItems, position, "mixed");
            playerView.setPlayer(player);

            player.removeListener(playerListener);
            player.addListener(playerListener);
            boolean shuffle = DataUtils.getBooleanPref("player_options_shuffle");
            player.setShuffleModeEnabled(shuffle);
            int repeatMode = DataUtils.getIntPref("player_options_repeat");
            player.setRepeatMode(repeatMode);
        } else {
            LogUtils.log("mBound is false..");
            // Binding is asynchronous, so the request is stored and onServiceConnected starts it
            // once the service is connected.
            bindPlayerService();
            pendingPlay = true;
            pendingList = mediaItems;
            pendingIndex = position;
        }
    }

    public void downloadItem(final MediaItem item) {
        Toast.makeText(this, "Starting download: "+item.getTitle()+".\nSee download progress on the notification.", Toast.LENGTH_LONG).show();

        YExtractor extractor = new YExtractor(confApp, new YExtractor.ExtractorListner() {
            @Override
            public void onExtractionDone(List<YMedia> list) {
                // The URL of the last file wins, and an empty list leaves the empty string.
                // Example: two files give the second file's URL.
                String downloadUrl = "";
                for (YMedia ytFile: list) {
                    downloadUrl = ytFile.getUrl();
                }
                item.setDownloadLinkFast(downloadUrl);
                item.setTrackUrl(downloadUrl);
                item.setFastDl(true);

                Intent intent = new Intent("start_download_file_mp3downloader_mp3juice_bajol");
                // The broadcast is limited to this app's package and carries the item with its new
                // URL fields.
                intent.setPackage(getPackageName());
                intent.putExtra("media_item", item);
                sendBroadcast(intent);
            }

            @Override
            public void onExtractionGoesWrong(ExtractorException error) {
                // On failure the item is broadcast without new URL fields.
                Intent intent = new Intent("start_download_file_mp3downloader_mp3juice_bajol");
                intent.setPackage(getPackageName());
                intent.putExtra("media_item", item);
                sendBroadcast(intent);
            }

            @Override
            public void onStart(boolean playlist) {

            }
        }).useDefaultLogin();
        extractor.Extract(item.getMediaId());

    }

    /**
     * Static so extraction callbacks can call it with the activity; the RequestAPI instance comes
     * from createApi and the result goes to MixedSearchCallback. A null item sends no request, but
     * the progress bar is still made visible.
     */
    public static void loadRecommendation(MixedActivity activity, MediaItem mediaItem) {
        activity.progressBar.setVisibility(View.VISIBLE);
        LogUtils.log("Getting recommendation related..");

        RequestAPI api = null;
        api = (RequestAPI) com.shared.text.util.ImageLoader.createApi(new Retrofit.Builder(), RequestAPI.class);

        if (mediaItem != null) {
            api.getRecommendation(mediaItem.getMediaId()).enqueue(new MixedSearchCallback(activity, mediaItem));
        }
    }

    public void onItemAction(ArrayList<MediaItem> data, int position, String action) {
        // data.get(position) throws for an index outside the list; the item is appended to
        // pendingList before the action is chosen.
        MediaItem item = data.get(position);
        pendingList.add(item);

        // Actions are matched case-insensitively; an unknown action does nothing more.
        if (action.equalsIgnoreCase("play")) {
            Toast.makeText(this, "Please wait..", Toast.LENGTH_SHORT).show();
            startPlayback(data, position);
        } else if (action.equalsIgnoreCase("download")) {
            updateAdapterItem(item, position);
            Toast.makeText(this, "Starting download: "+item.getTitle()+".\nSee download progress on the notification.", Toast.LENGTH_LONG).show();
            // The download action passes the result to MixedExtractionListener instead of the
            // inline callbacks in downloadItem.
            YExtractor extractor = new YExtractor(confApp, new MixedExtractionListener(this, item)).useDefaultLogin();
            extractor.Extract(item.getMediaId());
        } else if (action.equalsIgnoreCase("favorite")) {
            toggleFavorite(item, position);
        } else if (action.equalsIgnoreCase("add_to_playlist")) {
            showPlaylistDialog(item, position);
        } else if (action.equalsIgnoreCase("add_to_queue")) {
            updateAdapterItem(item, position);
            // Queues the item in the player by broadcast, with the flag asking for a toast set to
            // true.
            Intent intent = new Intent("add_new_audio_mp3downloader_mp3juice_bajol");
            intent.setPackage(getPackageName());
            intent.putExtra("add_new_audio_mp3downloader_mp3juice_bajol", item);
            intent.putExtra("add_new_audio_mp3downloader_show_toast_mp3juice_bajol", true);
            sendBroadcast(intent);
        }
    }

    public void toggleFavorite(MediaItem item, int position) {
        // After toggling, a lookup by media id decides the message: a stored favorite means it was
        // added.
        DataUtils.toggleFavorite(item);
        if (DataUtils.getFavoriteByMediaId(item.getMediaId())!=null) {
            Toast.makeText(this, "Added from favorite", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Removed to favorite", Toast.LENGTH_SHORT).show();
        }
        updateAdapterItem(item, position);
    }

    public final void setSongTitle(String title) {
        // Does nothing until setupPlayerView has found the title view, or when the title is null.
        if (songTitleText != null &&
                title != null) {
            songTitleText.setText(title);
            updatePlayButtonIcon();
        }
    }

    /**
     * Adds name when it is not granted; returns false only when it is missing and no rationale
     * should be shown, true when it is granted or a rationale should be shown. Example: a
     * permission not yet granted and with no rationale due is added and returns false.
     */
    public boolean addMissingPermission(List<String> permissions, String name) {
        if (ContextCompat.checkSelfPermission(this, name) !=  PackageManager.PERMISSION_GRANTED) {
            permissions.add(name);
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, name)) {
                return false;
            }
        }
        return true;
    }
}
