/*
 * Runs a bound audio service around one ExoPlayer instance whose playlist is a
 * ConcatenatingMediaSource, kept index-aligned with the metadata in songItemsList. Clients bind
 * through MyBinder and call getplayerInstance, which either seeks within the current queue,
 * appends a single item, or rebuilds the whole player through startPlayer. At creation, onCreate
 * builds a paused startup queue from recent history or from MediaItem rows stored in Realm. Four
 * broadcast receivers let other components add, remove, pause or stop playback. A player listener
 * keeps songTitle current and, when autoplay is on, fetches recommendations; each recommended item
 * passes through two extractors before addNewSongtoQuee appends it, while a
 * PlayerNotificationManager and a media session mirror the player.
 */
package com.lanlevan.musicdownloader.app.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import androidx.annotation.Nullable;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.widget.Toast;

import com.lanlevan.download.mp3juice.R;
import com.lanlevan.musicdownloader.app.activity.PlayerActivity;
import com.lanlevan.musicdownloader.app.api.ConfApp;
import com.lanlevan.musicdownloader.app.api.IpResponse;
import com.lanlevan.musicdownloader.app.api.RequestAPI;
import com.lanlevan.musicdownloader.app.ext.ExtractorException;
import com.lanlevan.musicdownloader.app.ext.YExtractor;
import com.lanlevan.musicdownloader.app.ext.YMultiItemExtractor;
import com.lanlevan.musicdownloader.app.ext.model.YMedia;
import com.lanlevan.musicdownloader.app.model.Download;
import com.lanlevan.musicdownloader.app.model.History;
import com.lanlevan.musicdownloader.app.model.MediaItem;
import com.lanlevan.musicdownloader.app.model.SearchResponse;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import com.shared.text.util.ImageLoader;
import app.data.util.DataUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class AudioPlayerService extends Service {
    /**
     * Replaced by startPlayer on every rebuild, and the old instance is released first, so anyone
     * holding a reference from getPlayer or getplayerInstance must fetch it again afterwards.
     */
    public SimpleExoPlayer player;
    /**
     * Assigned to the service itself in onCreate before startPlayer runs, because every data
     * source factory, the notification and the media session are built from it.
     */
    public Context context;
    /**
     * Window i of this source plays the item at index i of songItemsList; the add and remove paths
     * change both structures together so the two indexes stay in step.
     */
    public ConcatenatingMediaSource concatenatingMediaSource;
    /**
     * Holds the source tag from the last getplayerInstance call and is empty until that call
     * happens.
     */
    public String currentState = "";
    /**
     * True after onCreate builds the history-based startup queue, and false once a caller's list
     * replaces it. getplayerInstance checks it before treating a radio request as an append.
     */
    public boolean isFirstPlay = false;
    /**
     * Created once per service instance, so every onBind call returns the same binder.
     */
    public final IBinder mBinder = new MyBinder();
    /**
     * Holds metadata for each queued window: notification titles, artists and session descriptions
     * are looked up here by the player's window index.
     */
    public ArrayList<MediaItem> songItemsList;
    public PlayerNotificationManager playerNotificationManager;
    public String songTitle = "";
    /**
     * Read from the "saved_autoplay_player" preference in startPlayer and forced to true whenever
     * getplayerInstance rebuilds the player. It gates both radio appends and recommendation
     * fetches.
     */
    public boolean isAutoPlay = false;
    public MediaSessionCompat mediaSession;
    public MediaSessionConnector mediaSessionConnector;
    /**
     * Applied to the player during notification setup; startPlayer overrides it from the
     * "saved_volume_player" string preference when one is stored.
     */
    public Float volume = 1.0f;
    /**
     * Written only when getplayerInstance seeks inside the existing queue. onTracksChanged
     * compares it with the last queue index to decide whether to extend the queue.
     */
    public int saveIndexPosition = 0;

    /**
     * The action strings also serve as extra keys: the add action carries the MediaItem parcel
     * under the same name, and the remove action carries the queue index the same way.
     */
    public static final String BROADCAST_ADD_NEW_AUDIO = "add_new_audio_mp3downloader_mp3juice_bajol";
    public static final String BROADCAST_REMOVE_AUDIO = "remove_audio_mp3downloader_mp3juice_bajol";
    public static final String BROADCAST_STOP_MUSIC_PLAYER = "stop_music_player_mp3downloader_mp3juice_bajol";
    public static final String BROADCAST_STOP_MUSIC_PLAYER_SERVICE = "stop_music_player_service_mp3downloader_mp3juice_bajol";
    public static final String BROADCAST_SEEK_TO_INDEX= "seektoindex_mp3juice_bajol";
    /**
     * These are source tags for getplayerInstance. Only RADIO and PLAYER_QUEUE have their own
     * branches; any other tag takes the rebuild path.
     */
    public static final String STATE_SOURCE_ELSE_SUPPORT = "elsesupport";
    public static final String STATE_SOURCE_Y_SUPPORT = "ysupport";
    public static final String STATE_SOURCE_RADIO = "radio";
    public static final String STATE_SOURCE_PLAYER_QUEUE = "player";
    public static final String STATE_SOURCE_MIXED = "mixed";

    public static final String ADD_NEW_AUDIO_SHOW_TOAST = "add_new_audio_mp3downloader_show_toast_mp3juice_bajol";
    public static final String OPTIONS_SEQUENTIAL = "Sequential";
    public static final String OPTIONS_RANDOM = "Random";
    public static final String OPTIONS_RELATED = "Related";

    /**
     * Local binder: a client casts the IBinder it receives from onBind and calls getService to
     * reach this running instance directly.
     */
    public class MyBinder extends Binder {
        public AudioPlayerService getService() {
            return AudioPlayerService.this;
        }
    }

    public BroadcastReceiver addNewAudio = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The parcel is read under the action name itself. addNewSongtoQuee ignores an item
            // whose media id is already queued, but the toast below is still shown whenever the
            // sender asked for one.
            MediaItem mediaItem = intent.getParcelableExtra(BROADCAST_ADD_NEW_AUDIO);
            boolean isShowToast = intent.getBooleanExtra(ADD_NEW_AUDIO_SHOW_TOAST, false);
            addNewSongtoQuee(mediaItem);
            if(isShowToast) {
                if (mediaItem != null) {
                    Toast.makeText(context, "Added to queue: " + mediaItem.getTitle(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    };
    public BroadcastReceiver removeAudio = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Defaults to 0 when the extra is absent, so a bare broadcast removes the first queued
            // item.
            int index = intent.getIntExtra(BROADCAST_REMOVE_AUDIO,0);
            try {
                removeAudio(index);
                // This broadcast name is also sent by addNewSongtoQuee, so listeners refresh their
                // queue view after both additions and removals.
                Intent intent1 = new Intent("broadcast_receive_removed_audio_mp3juice_bajol");
                context.sendBroadcast(intent1);
                Toast.makeText(context, "Removed from queue", Toast.LENGTH_SHORT).show();
            }catch (Exception e){
                Toast.makeText(context, "Error.", Toast.LENGTH_SHORT).show();
            }
        }
    };
    public BroadcastReceiver stopMusicPlayer = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only pauses: the queue, the current window and the position are kept, so playback
            // can resume where it stopped.
            if(player!=null) {
                player.setPlayWhenReady(false);
            }
        }
    };
    public BroadcastReceiver stopMusicPlayerService = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Stops playback, detaches the notification and leaves the foreground state; the
            // player itself is not released here.
            player.stop();
            playerNotificationManager.setPlayer(null);
            stopForeground(true);
        }
    };


    public void removeAudio(int index) {
        try {
            // The guard checks only that both structures are non-empty, not that the index is in
            // range. The source is removed before the list entry, so a failure there leaves
            // songItemsList untouched and shows the toast below.
            if(concatenatingMediaSource!=null && concatenatingMediaSource.getSize()>0 && songItemsList!=null && songItemsList.size()>0) {
                concatenatingMediaSource.removeMediaSource(index);
                songItemsList.remove(index);
            }
        }catch (Exception e){
            Toast.makeText(this, "Error while remove song.", Toast.LENGTH_SHORT).show();
        }
    }

    public void setShuffleMode(boolean shuffle) {
        // These four accessors call the player directly, so they rely on startPlayer having
        // created it, which onCreate does first.
        player.setShuffleModeEnabled(shuffle);
    }
    public void setRepeatMode(int repeatMode) {
        player.setRepeatMode(repeatMode);
    }
    public boolean getShuffleMode() {
        return player.getShuffleModeEnabled();
    }
    public int getRepeatMode() {
        return player.getRepeatMode();
    }

    public void setFirstPlay(boolean isFirst) {
        isFirstPlay = isFirst;
    }
    public boolean isFirstPlay() {
        return isFirstPlay;
    }

    // setup playermanager and listener
    private void setupPlayerListener() {
        // Added once per player creation. Because startPlayer builds a fresh player each time,
        // listeners never pile up on a single instance.
        player.addListener(new Player.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                setSongTitleWithCurrentPlayerIndex();

                // Extends the queue before it runs out. For example, with 5 items and
                // saveIndexPosition 4 the item at index 4 seeds the recommendations; a single-item
                // queue is skipped. Only items flagged fast-download trigger a fetch.
                if(saveIndexPosition==songItemsList.size()-1 && songItemsList.size()!=1 && isAutoPlay()){
                    MediaItem item = songItemsList.get(saveIndexPosition);
                    if(item.isFastDl()){
                        getRecommendation(songItemsList.get(saveIndexPosition));
                    }
                }
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                setSongTitleWithCurrentPlayerIndex();
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
            }

            @Override
            public void onPositionDiscontinuity(int reason) {
                // Reacts only to automatic period transitions and seek adjustments, and only while
                // autoplay is on and the queue is non-empty.
                if(isAutoPlay() && (reason == Player.DISCONTINUITY_REASON_PERIOD_TRANSITION || reason == Player.DISCONTINUITY_REASON_SEEK_ADJUSTMENT) && player!=null && songItemsList!=null && songItemsList.size()>0) {
                    // Seeds recommendations from the item just before the current window. For
                    // example, window 3 uses item 2, while windows 1 and 0 give 0 or -1 and fall
                    // through to the first item.
                    int nextIndexItem = player.getCurrentWindowIndex() - 1;
                    if (nextIndexItem > 0) {
                        MediaItem item = songItemsList.get(nextIndexItem);
                        if (item.isFastDl()) {
                            try {
                                getRecommendation(item);
                            } catch (Exception e) {
                            }
                        }
                    } else {
                        MediaItem firstItem = songItemsList.get(0);
                        if (firstItem.isFastDl()) {
                            getRecommendation(firstItem);
                        }
                    }
                }
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            }

            @Override
            public void onSeekProcessed() {
                setSongTitleWithCurrentPlayerIndex();
            }
        });
    }

    private void setSongTitleWithCurrentPlayerIndex() {
        try {
            // Any lookup failure, such as the window index lying beyond the list, is swallowed and
            // the previous title is kept.
            songTitle = songItemsList.get(player.getCurrentWindowIndex()).getTitle();
        }catch (Exception e){}
    }

    private void setupPlayBackNotificationManagerAndMesiaSession() {

        PlayerNotificationManager.MediaDescriptionAdapter mediaDescriptionAdapter = new PlayerNotificationManager.MediaDescriptionAdapter() {
            @Nullable
            @Override
            public String getCurrentContentTitle(Player player) {
                // Returns the fallback text whenever the lookup throws, for example when the queue
                // is empty.
                try {
                    return songItemsList.get(player.getCurrentWindowIndex()).getTitle();
                }catch (Exception e){
                    return "Play a song!";
                }
            }

            @Nullable
            @Override
            public String getCurrentContentText(Player player) {
                try {
                    return songItemsList.get(player.getCurrentPeriodIndex()).getArtist();
                }catch (Exception e){
                    return "Play a song!";
                }
            }

            @Nullable
            @Override
            public Bitmap getCurrentLargeIcon(Player player, PlayerNotificationManager.BitmapCallback callback) {
                try {
                    // The icon does not depend on the current track, since getBitmap receives only
                    // a context; the retry passes the service object itself instead of the stored
                    // context.
                    return MediaItem.getBitmap(context);
                }catch (Exception e){
                    return MediaItem.getBitmap(AudioPlayerService.this);
                }
            }

            @Nullable
            @Override
            public PendingIntent createCurrentContentIntent(Player player) {
                // Tapping the notification opens PlayerActivity. Request code 0 together with
                // FLAG_UPDATE_CURRENT means the same PendingIntent is reused on each rebuild.
                Intent openIntent = new Intent(context, PlayerActivity.class);
                return PendingIntent.getActivity(context,0,openIntent,PendingIntent.FLAG_UPDATE_CURRENT);
            }
        };
        PlayerNotificationManager.NotificationListener notificationListener = new PlayerNotificationManager.NotificationListener(){
            @Override
            public void onNotificationStarted(int notificationId, Notification notification) {
                // Ties the foreground state to the notification being shown; when the notification
                // is cancelled, the service stops itself.
                startForeground(notificationId, notification);

            }

            @Override
            public void onNotificationCancelled(int notificationId) {
                stopSelf();
            }
        };
        CustomActionNotification customActionNotification = new CustomActionNotification(context, songItemsList);
        // C supplies the channel id, the notification id and the session tag as they stand; the
        // custom action receiver adds the notification's extra buttons.
        playerNotificationManager = new PlayerNotificationManager(context, C.PLAYBACK_CHANNEL_ID, C.PLAYBACK_NOTIFICATION_ID, mediaDescriptionAdapter, customActionNotification);
        playerNotificationManager.setNotificationListener(notificationListener);

        player.setVolume(volume);
        playerNotificationManager.setSmallIcon(R.drawable.ic_notification_music);
        // Non-positive increments remove the fast-forward and rewind buttons, and a null stop
        // action removes the stop button.
        playerNotificationManager.setFastForwardIncrementMs(-1);
        playerNotificationManager.setRewindIncrementMs(-1);
        playerNotificationManager.setStopAction(null);
        playerNotificationManager.setPlayer(player);

        try {
            // The media session lets system media controls drive the player, and its token gives
            // the notification its media style. Everything in this try block is skipped on
            // failure, leaving the notification working without a session.
            mediaSession = new MediaSessionCompat(context, C.MEDIA_SESSION_TAG);
            mediaSession.setActive(true);
            playerNotificationManager.setMediaSessionToken(mediaSession.getSessionToken());

            mediaSessionConnector = new MediaSessionConnector(mediaSession);

            TimelineQueueNavigator timelineQueueNavigator = new TimelineQueueNavigator(mediaSession) {
                @Override
                public MediaDescriptionCompat getMediaDescription(Player player, int windowIndex) {
                    // Session queue entries are built from songItemsList by window index, so the
                    // system queue mirrors the metadata list.
                    return MediaItem.getMediaDescription(context, songItemsList.get(windowIndex));
                }
            };
            mediaSessionConnector.setQueueNavigator(timelineQueueNavigator);

            mediaSessionConnector.setPlayer(player, null);
        }catch (Exception e){}
    }

    private void registerPlayerReceiver(BroadcastReceiver receiver, IntentFilter intentFilter) {
        // From API 33 the receivers are registered as not exported, so only broadcasts from this
        // app reach them; older versions use the plain overload.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, intentFilter);
        }
    }

    private void register_addNewAudio() {
        // Each registration swallows its own failure, so one failing filter does not prevent the
        // others from being registered.
        try {
            IntentFilter intentFilter = new IntentFilter(BROADCAST_ADD_NEW_AUDIO);
            registerPlayerReceiver(addNewAudio, intentFilter);
        }catch (Exception e){}
    }
    private void register_removeAudio() {
        try {
            IntentFilter intentFilter = new IntentFilter(BROADCAST_REMOVE_AUDIO);
            registerPlayerReceiver(removeAudio, intentFilter);
        }catch (Exception e){}
    }
    private void register_StopMusicPlayer() {
        try {
            IntentFilter intentFilter = new IntentFilter(BROADCAST_STOP_MUSIC_PLAYER);
            registerPlayerReceiver(stopMusicPlayer, intentFilter);
        }catch (Exception e){}
    }
    private void register_stopMusicPlayerService() {
        try {
            IntentFilter intentFilter = new IntentFilter(BROADCAST_STOP_MUSIC_PLAYER_SERVICE);
            registerPlayerReceiver(stopMusicPlayerService, intentFilter);
        }catch (Exception e){}
    }

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    public int currentIndexPosition() {
        // Returns the window index in the concatenated source, which is also the item's index in
        // songItemsList.
        return player.getCurrentWindowIndex();
    }

    public String getCurrentState() {
        return currentState;
    }

    public void seekToIndex(int index) {
        try {
            // Seeks to the start of the given window and starts playback. An index the timeline
            // cannot reach throws, which lands in the toast below.
            player.seekTo(index, 0L);
            player.setPlayWhenReady(true);
        }catch (Exception e){
            Toast.makeText(this, "Unable to play song. Try to another song.", Toast.LENGTH_SHORT).show();
        }
    }

    private void setupSourcesStart(CacheDataSourceFactory cacheDataSourceFactory, ArrayList<MediaItem> mediaItems, int index){
        // Builds a fresh concatenated source, preferring a downloaded file's path over the item's
        // track URL. Items with neither, or whose source creation throws, are skipped and not
        // added to addedItems.
        concatenatingMediaSource = new ConcatenatingMediaSource();
        ArrayList<MediaItem> addedItems = new ArrayList<>();

        for(MediaItem item: mediaItems){
            if(item!=null){
                try{
                    Download eachDownloaded = DataUtils.getDownloadByMediaId(item.getMediaId());
                    if(eachDownloaded!=null){
                        MediaSource mediaSource = new ExtractorMediaSource.Factory(cacheDataSourceFactory).createMediaSource(Uri.parse(eachDownloaded.getFilePath()));
                        concatenatingMediaSource.addMediaSource(mediaSource);
                        addedItems.add(item);
                    }else{
                        if(item.getTrackUrl()!=null) {
                            MediaSource mediaSource = new ExtractorMediaSource.Factory(cacheDataSourceFactory).createMediaSource(Uri.parse(item.getTrackUrl()));
                            concatenatingMediaSource.addMediaSource(mediaSource);
                            addedItems.add(item);
                        }
                    }
                }catch (Exception e){}
            }
        }

        // Re-aligns the metadata with the built sources. For example, if 5 items yield 4 sources,
        // the list becomes those 4, so every later item shifts down one index.
        if(songItemsList.size()>concatenatingMediaSource.getSize()){
            songItemsList = addedItems;
        }

        // Prepares the queue paused at the requested window. If that window was not built, a toast
        // is shown only when the index was valid in the input list.
        if(index<concatenatingMediaSource.getSize()) {
            player.prepare(concatenatingMediaSource);
            player.seekTo(index, 0L);
            player.setPlayWhenReady(false);
        }else if(index<mediaItems.size()){
            Toast.makeText(this, "Unable to add "+mediaItems.get(index).getTitle()+". Mediasource is not available", Toast.LENGTH_SHORT).show();
        }
    }
    private void setupSources(CacheDataSourceFactory cacheDataSourceFactory, ArrayList<MediaItem> mediaItems, int index){
        // Performs the same build as setupSourcesStart, except that playback starts immediately
        // and an unbuilt index shows a "play" toast instead.
        concatenatingMediaSource = new ConcatenatingMediaSource();
        ArrayList<MediaItem> addedItems = new ArrayList<>();

        for(MediaItem item: mediaItems){
            if(item!=null){
                try{
                    Download eachDownloaded = DataUtils.getDownloadByMediaId(item.getMediaId());
                    if(eachDownloaded!=null){
                        MediaSource mediaSource = new ExtractorMediaSource.Factory(cacheDataSourceFactory).createMediaSource(Uri.parse(eachDownloaded.getFilePath()));
                        concatenatingMediaSource.addMediaSource(mediaSource);
                        addedItems.add(item);
                    }else{
                        if(item.getTrackUrl()!=null) {
                            MediaSource mediaSource = new ExtractorMediaSource.Factory(cacheDataSourceFactory).createMediaSource(Uri.parse(item.getTrackUrl()));
                            concatenatingMediaSource.addMediaSource(mediaSource);
                            addedItems.add(item);
                        }
                    }
                }catch (Exception e){}
            }
        }

        if(songItemsList.size()>concatenatingMediaSource.getSize()){
            songItemsList = addedItems;
        }

        if(index<concatenatingMediaSource.getSize()) {
            player.prepare(concatenatingMediaSource);
            player.seekTo(index, 0L);
            player.setPlayWhenReady(true);
        }else{
            Toast.makeText(this, "Unable to play "+mediaItems.get(index).getTitle()+". Mediasource is not available", Toast.LENGTH_SHORT).show();
        }
    }

    public MediaSource getMediaSourceFromMediaItem(MediaItem item){
        // Builds its own factory chain on each call. It returns null when nothing is downloaded
        // and the title or track URL is missing, or when anything throws.
        try {
            String userAgent = Util.getUserAgent(context, getString(R.string.app_name));
            // Uses 8000 ms connect and read timeouts with no transfer listener, and allows
            // redirects that switch between http and https.
            DefaultHttpDataSourceFactory upstreamFactory = new DefaultHttpDataSourceFactory(userAgent, null, 8000, 8000, true);
            DefaultDataSourceFactory defaultDataSourceFactory = new DefaultDataSourceFactory(context, null, upstreamFactory);
            // The cache wraps the default factory, which opens local file paths itself and passes
            // network URLs upstream. FLAG_IGNORE_CACHE_ON_ERROR makes reads bypass the cache after
            // a cache error.
            CacheDataSourceFactory cacheDataSourceFactory = new CacheDataSourceFactory(DownloadUtil.getCache(context), defaultDataSourceFactory, CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);

            Download eachDownloaded = DataUtils.getDownloadByMediaId(item.getMediaId());
            if(eachDownloaded!=null) {
                return new ExtractorMediaSource.Factory(cacheDataSourceFactory).createMediaSource(Uri.parse(eachDownloaded.getFilePath()));
            }else if(item.getTitle()!=null && item.getTrackUrl()!=null){
                return new ExtractorMediaSource.Factory(cacheDataSourceFactory).createMediaSource(Uri.parse(item.getTrackUrl()));
            }
        }catch (Exception e){
        }
        return null;
    }

    public ArrayList<MediaItem> currentSongList() {
        return songItemsList;
    }

    public String getTitleSongNowPlaying() {
        return songTitle;
    }

    public void addNewSongtoQuee(MediaItem mediaItem) {
        // Duplicates are detected by media id, ignoring case, so an item already queued is neither
        // added nor broadcast.
        if(!isMediaItemIsExistOnList(mediaItem)) {
            try {
                String userAgent = Util.getUserAgent(context, getString(R.string.app_name));
                DefaultHttpDataSourceFactory upstreamFactory = new DefaultHttpDataSourceFactory(userAgent, null, 8000, 8000, true);
                DefaultDataSourceFactory defaultDataSourceFactory = new DefaultDataSourceFactory(context, null, upstreamFactory);
                CacheDataSourceFactory cacheDataSourceFactory = new CacheDataSourceFactory(DownloadUtil.getCache(context), defaultDataSourceFactory, CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);

                // A downloaded copy takes priority. Otherwise both a title and a track URL are
                // required, and an item missing either is silently dropped.
                Download eachDownloaded = DataUtils.getDownloadByMediaId(mediaItem.getMediaId());
                if (eachDownloaded != null) {
                    MediaSource mediaSource = new ExtractorMediaSource.Factory(cacheDataSourceFactory).createMediaSource(Uri.parse(eachDownloaded.getFilePath()));
                    concatenatingMediaSource.addMediaSource(mediaSource);
                    songItemsList.add(mediaItem);

                    // Keeps the list no longer than the source. For example, 6 list entries
                    // against 5 sources leave the list as its first 5 entries.
                    if(songItemsList.size()>concatenatingMediaSource.getSize()){
                        songItemsList = new ArrayList<>(songItemsList.subList(0, concatenatingMediaSource.getSize()));
                    }

                    Intent intent1 = new Intent("broadcast_receive_removed_audio_mp3juice_bajol");
                    context.sendBroadcast(intent1);
                } else if(mediaItem.getTitle()!=null && mediaItem.getTrackUrl()!=null){
                    MediaSource mediaSource = new ExtractorMediaSource.Factory(cacheDataSourceFactory).createMediaSource(Uri.parse(mediaItem.getTrackUrl()));
                    concatenatingMediaSource.addMediaSource(mediaSource);
                    songItemsList.add(mediaItem);

                    if(songItemsList.size()>concatenatingMediaSource.getSize()){
                        songItemsList = new ArrayList<>(songItemsList.subList(0, concatenatingMediaSource.getSize()));
                    }

                    Intent intent1 = new Intent("broadcast_receive_removed_audio_mp3juice_bajol");
                    context.sendBroadcast(intent1);
                }
            } catch (Exception e) {
            }
        }
    }

    private boolean isMediaItemIsExistOnList(MediaItem mediaItem) {
        boolean isExist = false;
        // Scans linearly and stops at the first media id match, ignoring case.
        for(MediaItem item: songItemsList) {
            if(mediaItem.getMediaId().equalsIgnoreCase(item.getMediaId())) {
                isExist = true;
                break;
            }
        }

        return isExist;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The service is not recreated after the system kills it, and start intents carry no work
        // because the player is built in onCreate.
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public void setAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
    }

    public boolean isAutoPlay() {
        return isAutoPlay;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must precede startPlayer, which builds the player and its data sources from this
        // context.
        context = this;
        // Passing null selects the startup path, which loads history and prepares paused at window
        // 0.
        startPlayer(null, 0);
        setupRegisterBroadcastReceiver();
    }

    public void startPlayer(ArrayList<MediaItem> items, int indexStart){
        // Every call resets the metadata list and rereads autoplay and volume from preferences,
        // before branching on whether the caller supplied items.
        isAutoPlay = DataUtils.getBooleanPref("saved_autoplay_player");
        songItemsList = new ArrayList<>();
        if(DataUtils.getStringPref("saved_volume_player")!=null){
            volume = Float.valueOf(DataUtils.getStringPref("saved_volume_player"));
        }
        if(items==null) {
            isFirstPlay = true;

            // The startup player gets its repeat and shuffle modes from saved preferences, just as
            // a rebuilt player does.
            player = ExoPlayerFactory.newSimpleInstance(context, new DefaultTrackSelector());

            int repeat = DataUtils.getIntPref("player_options_repeat");
            setRepeatMode(repeat);

            boolean shuffle = DataUtils.getBooleanPref("player_options_shuffle");
            setShuffleMode(shuffle);

            String userAgent = Util.getUserAgent(context, getString(R.string.app_name));
            DefaultHttpDataSourceFactory upstreamFactory = new DefaultHttpDataSourceFactory(userAgent, null, 8000, 8000, true);
            DefaultDataSourceFactory defaultDataSourceFactory = new DefaultDataSourceFactory(context, null, upstreamFactory);
            CacheDataSourceFactory cacheDataSourceFactory = new CacheDataSourceFactory(DownloadUtil.getCache(context), defaultDataSourceFactory, CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);


            List<History> histories = DataUtils.getRecentHistory();
            if(histories==null){
                // No history yet: the queue starts with the songs stored in the database (the asset songs).
                Realm realm = Realm.getDefaultInstance();
                try {
                    // Fields are copied into new MediaItem objects because objects managed by
                    // Realm become unusable once the instance is closed in the finally block.
                    for(MediaItem sample: realm.where(MediaItem.class).findAll()){
                        songItemsList.add(new MediaItem(sample.getArtist(),sample.getImageUrl(),sample.getMediaId(),sample.getTitle(),sample.getTrackUrl()));
                    }
                } finally {
                    realm.close();
                }
            }else {
                // The queue follows the order of the history list, and onCreate starts at its
                // first entry.
                for (History history : histories) {
                    songItemsList.add(history.getMediaItem());
                }
            }

            setupSourcesStart(cacheDataSourceFactory, songItemsList, indexStart);

            setupPlayBackNotificationManagerAndMesiaSession();

            setSongTitleWithCurrentPlayerIndex();

            setupPlayerListener();
        }else{
            // Marks the caller's list as the active queue, so later radio requests may append to
            // it.
            isFirstPlay = false;

            this.songItemsList = items;

            // Releases the old player, session, connector binding and notification binding before
            // a new player is created; otherwise the old instance would keep holding media
            // resources and the notification.
            if(player!=null){
                player.release();
                mediaSession.release();
                mediaSessionConnector.setPlayer(null, null);
                playerNotificationManager.setPlayer(null);
                concatenatingMediaSource = null;
            }

            player = ExoPlayerFactory.newSimpleInstance(context, new DefaultTrackSelector());

            int repeat = DataUtils.getIntPref("player_options_repeat");
            setRepeatMode(repeat);

            boolean shuffle = DataUtils.getBooleanPref("player_options_shuffle");
            setShuffleMode(shuffle);

            String userAgent = Util.getUserAgent(context, getString(R.string.app_name));
            DefaultHttpDataSourceFactory upstreamFactory = new DefaultHttpDataSourceFactory(userAgent, null, 8000, 8000, true);
            DefaultDataSourceFactory defaultDataSourceFactory = new DefaultDataSourceFactory(context, null, upstreamFactory);
            CacheDataSourceFactory cacheDataSourceFactory = new CacheDataSourceFactory(DownloadUtil.getCache(context), defaultDataSourceFactory, CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);


            // Unlike the startup path, this prepares the caller's queue and starts playing at
            // indexStart.
            setupSources(cacheDataSourceFactory, songItemsList, indexStart);

            setupPlayBackNotificationManagerAndMesiaSession();

            setSongTitleWithCurrentPlayerIndex();

            // A new notification manager, media session and listener are attached to the new
            // player, in the same order as the startup path.
            setupPlayerListener();
        }

    }

    private void setupRegisterBroadcastReceiver(){
        register_addNewAudio();
        register_removeAudio();
        register_StopMusicPlayer();
        register_stopMusicPlayerService();
    }
    private void setupUnregisterBroadcastReceiver(){
        // Each unregister call is guarded on its own because unregistering a receiver that was
        // never registered throws, and one failure must not skip the rest.
        try {unregisterReceiver(addNewAudio);}catch (Exception e){}
        try {unregisterReceiver(stopMusicPlayer);}catch (Exception e){}
        try {unregisterReceiver(stopMusicPlayerService);}catch (Exception e){}
        try {unregisterReceiver(removeAudio);}catch (Exception e){}
        try {stopSelf();}catch(Exception e){}
    }

    @Override
    public void onDestroy() {
        // Releases the player before detaching the notification and the session. If any step
        // throws, the rest of this block is skipped, but the receivers are still unregistered
        // below.
        try {
            player.release();
            playerNotificationManager.setPlayer(null);
            player = null;
            mediaSession.release();
            mediaSessionConnector.setPlayer(null, null);
        }catch (Exception e){
        }
        setupUnregisterBroadcastReceiver();
        super.onDestroy();
    }

    public SimpleExoPlayer getplayerInstance(ArrayList<MediaItem> songItems, int index, String source) {
        currentState = source;
        // A radio request appends the chosen item only after a caller's list has replaced the
        // startup queue with autoplay on; otherwise it falls through and rebuilds.
        if(currentState.equalsIgnoreCase(STATE_SOURCE_RADIO) && isAutoPlay() && !isFirstPlay){
            Toast.makeText(context, "Added to queue..", Toast.LENGTH_SHORT).show();
            MediaItem item = songItems.get(index);
            addNewSongtoQuee(item);
        }else if(currentState.equalsIgnoreCase(STATE_SOURCE_PLAYER_QUEUE)){
            // ArrayList equality compares elements in order using MediaItem.equals. When the
            // caller passes the current queue back, the code only records the index and seeks;
            // otherwise it rebuilds with autoplay forced on.
            if(songItems.equals(songItemsList)){
                saveIndexPosition = index;
                seekToIndex(index);
            }else {
                isAutoPlay = true;
                startPlayer(songItems, index);
            }
        }else {
            isAutoPlay = true;
            startPlayer(songItems, index);
        }

        // May return a different instance than the caller held before, because both rebuild paths
        // replace the player.
        return player;
    }

    private void getRecommendation(MediaItem currentItem) {
        // Only items flagged fast-download seed a request; any other item returns without a
        // network call.
        if (currentItem != null && currentItem.isFastDl()) {

            // A client is built for each request, and ipResponse and confApp are read once and
            // captured by every callback below.
            RequestAPI revosvcApi = ImageLoader.createApi(new Retrofit.Builder(), RequestAPI.class);
            IpResponse ipResponse = DataUtils.getIpResponse();
            ConfApp confApp = DataUtils.getConfApp();

            revosvcApi.getRecommendation(currentItem.getMediaId())
                    .enqueue(new Callback<SearchResponse>() {
                        @Override
                        public void onResponse(Call<SearchResponse> call, final Response<SearchResponse> response) {
                            // More than 4 results keeps only the first 4; 1 to 4 results keeps
                            // them all. For example, 10 results give 4 and exactly 4 results give
                            // 4 through the second branch, while an empty or failed response adds
                            // nothing.
                            if (response.body() != null && response.body().getResults()!=null && response.body().getResults().size() > 4) {
                                ArrayList<MediaItem> mediaItems = new ArrayList<>();
                                for (int i = 0; i < 4; i++) {
                                    MediaItem item = response.body().getResults().get(i);
                                    item.setFastDl(true);
                                    mediaItems.add(item);
                                }

                                // Titles are passed in result order; YMultiItemExtractor returns
                                // the items that are then resolved one by one.
                                String[] vids = getVideoTitles(mediaItems);

                                new YMultiItemExtractor(ipResponse, new YMultiItemExtractor.ExtractorListner() {
                                    @Override
                                    public void onExtractionDone(List<MediaItem> ytFiles) {
                                        for (final MediaItem eachItemFile : ytFiles) {
                                            if (ipResponse != null) {
                                                // When an ipResponse is present and the track URL
                                                // does not already contain its encoded form, the URL
                                                // is rewritten through getTrackUrl(ipResponse).
                                                if (!eachItemFile.getTrackUrl().contains(ipResponse.getURLEncoded())) {
                                                    eachItemFile.setFastDl(true);
                                                    eachItemFile.setTrackUrl(eachItemFile.getTrackUrl(ipResponse));
                                                }
                                            }
                                            new YExtractor(confApp, new YExtractor.ExtractorListner() {
                                                @Override
                                                public void onStart(boolean isFromAPI) {

                                                }

                                                @Override
                                                public void onExtractionDone(List<YMedia> ytMedius) {
                                                    // If several YMedia entries come back, the last
                                                    // one's URL wins; an empty list leaves the URL from
                                                    // the earlier step in place.
                                                    for (YMedia ytMedia : ytMedius) {
                                                        eachItemFile.setFastDl(true);
                                                        eachItemFile.setTrackUrl(ytMedia.getUrl());
                                                        eachItemFile.setDownloadLinkFast(ytMedia.getUrl());
                                                    }
                                                    addNewSongtoQuee(eachItemFile);

                                                }

                                                @Override
                                                public void onExtractionGoesWrong(ExtractorException e) {
                                                    // Even when extraction fails, the item is still
                                                    // offered to the queue using the URL it already has.
                                                    addNewSongtoQuee(eachItemFile);
                                                }
                                            }).Extract(eachItemFile.getMediaId());
                                        }
                                    }

                                    @Override
                                    public void onExtractionGoesWrong(ExtractorException e) {
                                    }
                                }).Extract(vids);
                            } else if (response.body() != null && response.body().getResults()!=null && response.body().getResults().size() > 0) {
                                ArrayList<MediaItem> mediaItems = new ArrayList<>();
                                for (int i = 0; i < response.body().getResults().size(); i++) {
                                    MediaItem item = response.body().getResults().get(i);
                                    item.setFastDl(true);
                                    mediaItems.add(item);
                                }

                                String[] vids = getVideoTitles(mediaItems);

                                new YMultiItemExtractor(ipResponse, new YMultiItemExtractor.ExtractorListner() {
                                    @Override
                                    public void onExtractionDone(List<MediaItem> ytFiles) {
                                        for (final MediaItem eachItemFile : ytFiles) {
                                            if (ipResponse != null) {
                                                // Performs the same URL rewrite as the larger-result
                                                // branch, applied here to each of the fewer results.
                                                if (!eachItemFile.getTrackUrl().contains(ipResponse.getURLEncoded())) {
                                                    eachItemFile.setFastDl(true);
                                                    eachItemFile.setTrackUrl(eachItemFile.getTrackUrl(ipResponse));
                                                }
                                            }
                                            new YExtractor(confApp, new YExtractor.ExtractorListner() {
                                                @Override
                                                public void onStart(boolean isFromAPI) {

                                                }

                                                @Override
                                                public void onExtractionDone(List<YMedia> ytMedius) {
                                                    for (YMedia ytMedia : ytMedius) {
                                                        eachItemFile.setFastDl(true);
                                                        eachItemFile.setTrackUrl(ytMedia.getUrl());
                                                        eachItemFile.setDownloadLinkFast(ytMedia.getUrl());
                                                    }
                                                    addNewSongtoQuee(eachItemFile);

                                                }

                                                @Override
                                                public void onExtractionGoesWrong(ExtractorException e) {
                                                    // Matches the larger-result branch: an extraction
                                                    // failure still appends the item with its existing
                                                    // URL.
                                                    addNewSongtoQuee(eachItemFile);
                                                }
                                            }).Extract(eachItemFile.getMediaId());
                                        }
                                    }

                                    @Override
                                    public void onExtractionGoesWrong(ExtractorException e) {
                                    }
                                }).Extract(vids);
                            }
                        }

                        @Override
                        public void onFailure(Call<SearchResponse> call, Throwable t) {
                        }
                    });
        }
    }

    private String[] getVideoTitles(List<MediaItem> items) {
        // Keeps item order, so titles[i] belongs to items.get(i); a null title stays null in the
        // array.
        String[] titles = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            MediaItem v = items.get(i);
            String t = v.getTitle();
            titles[i] = t;
        }

        return titles;
    }
}
