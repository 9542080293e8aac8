/*
 * Lists the songs stored in Realm, shows a player bound to a background audio service, and reacts
 * to download results broadcast back to it. onCreate finds the views, registers the download
 * receiver and loads the list, and onStart binds the download service and starts and binds the
 * audio service. When the audio service connects, onServiceConnected takes its player, wires the
 * shared listener and saved shuffle and repeat options, and fills the title and thumbnail.
 * playQueue plays through the bound service or, while unbound, parks the request in the pending
 * fields that onServiceConnected later replays. A dialog asks for storage permissions when write
 * access is missing.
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
import android.widget.ImageView;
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

import com.lanlevan.download.mp3juice.R;
import com.lanlevan.musicdownloader.app.api.ConfApp;
import com.lanlevan.musicdownloader.app.model.MediaItem;
import com.lanlevan.musicdownloader.app.service.AudioPlayerService;
import com.lanlevan.musicdownloader.app.service.DownloadService;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.util.Util;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import app.callbacks.PlayerDefaultEventListener;
import app.callbacks.PlayerSecondStateRefreshListener;
import app.callbacks.PlayerStateRefreshClickListener;
import app.data.util.DataUtils;
import app.ui.adapter.PlayerAdapter;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is itself the ServiceConnection for AudioPlayerService, while the download service
 * uses the separate downloadConnection field, so each binding has its own callbacks.
 */
public class PlayerDefaultActivity extends AppCompatActivity implements ServiceConnection {
   public PlayerAdapter adapter;
   public ConfApp confApp;
   public AudioPlayerService audioPlayerService;
   /**
    * Set true only in onServiceConnected and false in onServiceDisconnected; playQueue uses it to
    * choose between playing now and deferring.
    */
   public boolean isBound = false;
   /**
    * pendingPlay, pendingQueue and pendingIndex together hold one playback request made while
    * unbound, and a newer request overwrites an older one.
    */
   public boolean pendingPlay = false;
   /**
    * One listener instance is kept so it can be removed before adding, which stops repeated wiring
    * from registering it twice on the same player.
    */
   private final PlayerDefaultEventListener playerListener = new PlayerDefaultEventListener(this);
   public ArrayList<MediaItem> pendingQueue = new ArrayList<>();
   public int pendingIndex = 0;
   public Toolbar toolbar;
   public RecyclerView recyclerView;
   public TextView textViewNoData;
   /**
    * This same list object is passed to PlayerAdapter and cleared and refilled in place by
    * loadSongs.
    */
   public List<MediaItem> songs = new ArrayList<>();
   public PlayerView playerView;
   /**
    * Taken from the service and may be null until the service has a player to hand back.
    */
   public SimpleExoPlayer player;
   public TextView textViewSongTitle;
   public ImageView thumbnail;

   /**
    * Example: playQueue(queue of 5, 2) while unbound starts the service and stores queue and index
    * 2; once onServiceConnected runs, isBound is true and it calls playQueue again with the same
    * arguments, which now takes the first branch.
    */
   public void playQueue(ArrayList<MediaItem> queue, int index) {
      if (this.isBound) {
         this.playerView.setVisibility(View.VISIBLE);
         // The service returns the player for this queue starting at index, and the view and
         // listener are then moved onto that instance.
         SimpleExoPlayer newPlayer = this.audioPlayerService.getplayerInstance(queue, index, "ysupport");
         this.player = newPlayer;
         this.playerView.setPlayer(newPlayer);
         this.player.removeListener(this.playerListener);
         this.player.addListener(this.playerListener);
         // Shuffle and repeat are re-read from saved preferences each time so a newly handed
         // player matches the stored options.
         this.player.setShuffleModeEnabled(DataUtils.getBooleanPref("player_options_shuffle"));
         this.player.setRepeatMode(DataUtils.getIntPref("player_options_repeat"));
      } else {
         // Not bound yet: start the service and play once it connects
         this.startAudioService();
         this.pendingPlay = true;
         this.pendingQueue = queue;
         this.pendingIndex = index;
      }

   }

   /**
    * Any exception, such as a null service, a null thumbnail view or a window index outside the
    * service's current list, is swallowed and leaves the screen as it was.
    */
   public void updatePlayerState(int state) {
      try {
         // State 2 prefixes the title with "Buffering..", state 3 shows the plain title, state 1
         // shows the idle message and every other value shows "Player stopped.".
         if (state == 2) {
            this.textViewSongTitle.setText("Buffering.. " + this.audioPlayerService.getTitleSongNowPlaying());
            // The thumbnail comes from the song at the player's current window index in the
            // service's current list, cropped to a circle with a 100 ms cross-fade.
            Glide.with(this)
                  .load(((MediaItem)this.audioPlayerService.currentSongList().get(this.player.getCurrentWindowIndex())).getImageUrl())
                  .placeholder(R.drawable.ic_musical_note).transform(new CircleCrop()).transition(DrawableTransitionOptions.withCrossFade(100)).into(this.thumbnail);
         } else if (state == 3) {
            this.showNowPlayingTitle(this.audioPlayerService.getTitleSongNowPlaying());
            Glide.with(this)
                  .load(((MediaItem)this.audioPlayerService.currentSongList().get(this.player.getCurrentWindowIndex())).getImageUrl())
                  .placeholder(R.drawable.ic_musical_note).transform(new CircleCrop()).transition(DrawableTransitionOptions.withCrossFade(100)).into(this.thumbnail);
         } else if (state == 1) {
            // The title view is only found in onServiceConnected, so it is null until the audio
            // service first connects.
            TextView title = this.textViewSongTitle;
            if (title != null) {
               title.setText("Player is idle. Try to play a song!");
            }
         } else {
            TextView title = this.textViewSongTitle;
            if (title != null) {
               title.setText("Player stopped.");
            }
         }
      } catch (Exception e) {
      }

   }

   // Adds the permission to the list if it is missing; false when no rationale should be shown
   public boolean checkStoragePermissions(List<String> permissions, String permission) {
      // A result of 0 means granted, in which case nothing is added and true is returned; a denied
      // permission that still warrants a rationale is added and also returns true.
      if (ContextCompat.checkSelfPermission(this, permission) != 0) {
         permissions.add(permission);
         if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            return false;
         }
      }
      return true;
   }

   @Override
   public boolean onSupportNavigateUp() {
      // Up navigation sends the whole task to the background instead of finishing, so the activity
      // and its bindings stay alive.
      this.moveTaskToBack(true);
      return true;
   }

   public final void loadSongs() {
      this.songs.clear();
      Realm realm = null;
      RealmList<MediaItem> storedSongs;
      // Query all stored MediaItem rows from Realm
      try {
         // The query runs inside try so the Realm instance is closed in finally even when the
         // query throws.
         realm = Realm.getDefaultInstance();
         RealmResults<MediaItem> results = realm.where(MediaItem.class).findAll();
         storedSongs = new RealmList<>();
         // subList(0, size) takes every result; with no rows it adds nothing and storedSongs stays
         // empty.
         storedSongs.addAll(results.subList(0, results.size()));
      } finally {
         if (realm != null) {
            realm.close();
         }

      }

      if (storedSongs.size() > 0) {
         this.songs.addAll(storedSongs);
      }

      // The text view stays visible in both branches as a status line, e.g. 12 stored rows show
      // "Found: 12 songs".
      if (this.songs.size() <= 0) {
         this.textViewNoData.setVisibility(View.VISIBLE);
         this.textViewNoData.setText("Currently, there is no data. \uD83D\uDE25");
      } else {
         this.textViewNoData.setVisibility(View.VISIBLE);
         TextView noData = this.textViewNoData;
         StringBuilder builder = new StringBuilder("Found: ");
         builder.append(this.songs.size());
         builder.append(" songs");
         noData.setText(builder.toString());
      }

      // A new adapter is built on each call, so a refresh from the menu rebuilds the whole list.
      this.adapter = new PlayerAdapter(this, this.songs);
      this.recyclerView.setAdapter(this.adapter);
      boolean granted;
      // Only the write permission is checked here; a result other than 0 means not granted and
      // opens the permission dialog.
      if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
         granted = true;
      } else {
         granted = false;
      }

      if (!granted) {
         this.requestFilePermission();
      }

   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // 124 is the same request code that requestFilePermission passes; -1 is RESULT_OK, 0 is
      // RESULT_CANCELED which asks again, and any other code only shows a toast.
      if (requestCode == 124) {
         if (resultCode == -1) {
            Toast.makeText(this, "Thanks. Permission granted", Toast.LENGTH_SHORT).show();
         } else if (resultCode == 0) {
            this.requestFilePermission();
         } else {
            Toast.makeText(this, "Please allow the files permission. Main features will not working properly.", Toast.LENGTH_SHORT).show();
         }
      }

   }

   @Override
   public void onBackPressed() {
      // Back behaves like Up and keeps the task running in the background.
      this.moveTaskToBack(true);
   }

   /**
    * Registered in onCreate and onResume and unregistered in onPause and onDestroy; the try/catch
    * absorbs the exception Android throws when unregistering a receiver that is not registered, as
    * when onDestroy follows onPause.
    */
   public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
         MediaItem item = (MediaItem)intent.getParcelableExtra("media_item");
         String message = intent.getStringExtra("message_mp3juice_bajol");
         // The list is refreshed on every broadcast before any dialog, so a finished download
         // shows up even when the message does not match.
         RecyclerView.Adapter listAdapter = PlayerDefaultActivity.this.adapter;
         if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
         }

         AlertDialog.Builder builder = new MaterialAlertDialogBuilder(PlayerDefaultActivity.this);
         // The match ignores case. With any other message, or a missing item, builder.show() still
         // runs and shows a dialog with nothing set on it.
         if (message != null && item != null && message.equalsIgnoreCase("success_mp3juice_bajol")) {
            builder.setIcon(R.drawable.ic_check_black_24dp);
            builder.setTitle("Download Success");
            builder.setCancelable(false);
            builder.setMessage(item.getTitle() + " downloaded successfully.");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialog, int which) {
               }
            });
            builder.setNegativeButton("Rate", new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialog, int which) {
                  PlayerDefaultActivity activity = PlayerDefaultActivity.this;
                  // The rate helper receives the configuration loaded in onCreate, which is null
                  // if that load returned nothing.
                  AppRateHelper.rateApp(activity, activity.confApp);
               }
            });
            StringBuilder toastText = new StringBuilder("Download is successful.\n");
            toastText.append(item.getTitle());
            Toast.makeText(PlayerDefaultActivity.this, toastText.toString(), Toast.LENGTH_LONG).show();
         } else if (message != null && item != null && message.equalsIgnoreCase("failed_mp3juice_bajol")) {
            builder.setIcon(R.drawable.ic_error_outline_black_24dp);
            builder.setTitle("Download Failed");
            String title = item.getTitle();
            builder.setMessage(title);
            builder.setPositiveButton("Try again", new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialog, int which) {
                  // Retrying broadcasts the same item under a start action that this activity's
                  // receiver does not listen to, so the retry is left to whatever handles that
                  // action.
                  Intent retryIntent = new Intent("start_download_file_mp3downloader_mp3juice_bajol");
                  retryIntent.putExtra("media_item", item);
                  PlayerDefaultActivity.this.sendBroadcast(retryIntent);
               }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialog, int which) {
               }
            });
            StringBuilder toastText = new StringBuilder("Download is failed. Try again until success, please!\n");
            toastText.append(item.getTitle());
            Toast.makeText(PlayerDefaultActivity.this, toastText.toString(), Toast.LENGTH_LONG).show();
         }

         builder.show();
      }
   };
   public DownloadService downloadService;
   /**
    * Bound in onStart; downloadService is set on connect and cleared on disconnect, so it is null
    * until the first connection arrives.
    */
   public ServiceConnection downloadConnection = new ServiceConnection() {
      @Override
      public void onServiceConnected(ComponentName name, IBinder binder) {
         PlayerDefaultActivity.this.downloadService = ((DownloadService.MyBinder)binder).getService();
      }

      @Override
      public void onServiceDisconnected(ComponentName name) {
         PlayerDefaultActivity.this.downloadService = null;
      }
   };

   public void requestFilePermission() {
      AlertDialog.Builder builder = new MaterialAlertDialogBuilder(this);
      // The dialog cannot be dismissed by tapping outside, so the user must pick OK or No.
      builder.setCancelable(false);
      builder.setTitle("Enable file permission");
      builder.setMessage("We need grant to write downloaded files to the storage. Enable file permission?");
      builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
         @Override
         public void onClick(DialogInterface dialog, int which) {
            PlayerDefaultActivity activity = PlayerDefaultActivity.this;
            ArrayList<String> missingNames = new ArrayList<>();
            ArrayList<String> permissions = new ArrayList<>();
            // Both read and write are checked so every missing one goes into a single system
            // request.
            if (!activity.checkStoragePermissions(permissions, "android.permission.READ_EXTERNAL_STORAGE")) {
               missingNames.add("Read Files");
            }
            if (!activity.checkStoragePermissions(permissions, "android.permission.WRITE_EXTERNAL_STORAGE")) {
               missingNames.add("Write Files");
            }
            // The request is sent whenever at least one permission is missing.
            if (permissions.size() > 0) {
               // The request code 124 matches the one onActivityResult checks.
               ActivityCompat.requestPermissions(activity, permissions.toArray(new String[permissions.size()]), 124);
            }
         }
      });
      builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
         @Override
         public void onClick(DialogInterface dialog, int which) {
            Toast.makeText(PlayerDefaultActivity.this, "Please allow the files permission. Main features will not working properly.", Toast.LENGTH_SHORT).show();
         }
      });
      builder.show();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The title and thumbnail views are not looked up here but in onServiceConnected.
      this.setContentView(R.layout.activity_player_default);
      this.toolbar = (Toolbar)this.findViewById(R.id.toolbar);
      this.recyclerView = (RecyclerView)this.findViewById(R.id.recyclerView);
      this.textViewNoData = (TextView)this.findViewById(R.id.textViewNoData);
      this.playerView = (PlayerView)this.findViewById(R.id.playerView);
      // The toolbar must be set as the action bar before getSupportActionBar() returns a non-null bar.
      this.setSupportActionBar(this.toolbar);
      this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      this.getSupportActionBar().setDisplayShowHomeEnabled(true);
      this.getSupportActionBar().setDisplayShowTitleEnabled(false);
      this.toolbar.setTitle("Music Downloader");

      try {
         String versionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
         this.getPackageName();
      } catch (Exception e) {
      }

      // Kept for the Rate button in the download success dialog.
      this.confApp = DataUtils.getConfApp();
      DataUtils.getIpResponse();

      try {
         this.registerReceiver(this.downloadReceiver, new IntentFilter("receive_download_file_mp3downloader_mp3juice_bajol"));
      } catch (Exception e) {
      }

      this.recyclerView.setHasFixedSize(true);
      // Orientation 1 is vertical, not reversed.
      LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
      this.recyclerView.setLayoutManager(layoutManager);
      this.recyclerView.setNestedScrollingEnabled(true);
      this.textViewNoData.setVisibility(View.VISIBLE);
      // Placeholder text that loadSongs replaces at the end of onCreate.
      this.textViewNoData.setText("Please wait..");
      this.loadSongs();
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      this.getMenuInflater().inflate(R.menu.menu_refresh, menu);
      return true;
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // The player can still be null if the service never provided one.
      if (this.player != null) {
         this.player.removeListener(this.playerListener);
      }

      try {
         this.unregisterReceiver(this.downloadReceiver);
      } catch (Exception e) {
      }

      // A started and bound service runs until it is both stopped and unbound, so both calls are
      // made here.
      Intent serviceIntent = new Intent(this, AudioPlayerService.class);
      this.stopService(serviceIntent);
      this.unbindService(this);
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      // Refresh re-reads all rows from Realm and rebuilds the adapter.
      if (item.getItemId() == R.id.action_refresh) {
         this.loadSongs();
         return true;
      } else {
         return super.onOptionsItemSelected(item);
      }
   }

   @Override
   public void onPause() {
      super.onPause();

      try {
         this.unregisterReceiver(this.downloadReceiver);
      } catch (Exception e) {
      }

   }

   @Override
   public void onResume() {
      super.onResume();

      try {
         this.registerReceiver(this.downloadReceiver, new IntentFilter("receive_download_file_mp3downloader_mp3juice_bajol"));
      } catch (Exception e) {
      }

   }

   @Override
   public void onServiceConnected(ComponentName name, IBinder binder) {
      // The binder is cast to the service's own binder type to reach the service instance.
      AudioPlayerService service = ((AudioPlayerService.MyBinder)binder).getService();
      this.audioPlayerService = service;
      this.isBound = true;
      this.player = service.getPlayer();
      // The controller is forced on, shown at once, auto-shown and kept visible on touch.
      this.playerView.setUseController(true);
      this.playerView.showController();
      this.playerView.setControllerAutoShow(true);
      this.playerView.setControllerHideOnTouch(false);
      this.playerView.setPlayer(this.player);
      // With no player the view is hidden, and the listener and player options below are skipped.
      if (this.player == null) {
         this.playerView.setVisibility(View.GONE);
      } else {
         this.playerView.setVisibility(View.VISIBLE);
      }

      // Found here rather than in onCreate, so title updates before the first connection do
      // nothing.
      TextView title = (TextView)this.findViewById(R.id.textViewSongTitle);
      this.textViewSongTitle = title;
      title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
      this.textViewSongTitle.setSelected(true);
      this.textViewSongTitle.setSingleLine(true);
      this.textViewSongTitle.setOnClickListener(new PlayerStateRefreshClickListener(this));
      // The title is set again after the thumbnail lookup and once more when the player is
      // present; showNowPlayingTitle ignores a null title each time.
      this.showNowPlayingTitle(this.audioPlayerService.getTitleSongNowPlaying());
      ImageView image = (ImageView)this.findViewById(R.id.iv_thumbnail_playnow);
      this.thumbnail = image;
      image.setOnClickListener(new PlayerSecondStateRefreshListener(this));
      this.showNowPlayingTitle(this.audioPlayerService.getTitleSongNowPlaying());
      // The current song's image is only used when there is a player and a non-empty list;
      // otherwise a fixed icon is shown, and Glide errors in either branch are ignored.
      if (this.player != null && this.audioPlayerService.currentSongList() != null && this.audioPlayerService.currentSongList().size() > 0) {
         try {
            Glide.with(this)
                  .load(((MediaItem)this.audioPlayerService.currentSongList().get(this.player.getCurrentWindowIndex())).getImageUrl())
                  .placeholder(R.drawable.ic_musical_note).transform(new CircleCrop()).transition(DrawableTransitionOptions.withCrossFade(100)).into(this.thumbnail);
         } catch (Exception e) {
         }
      } else {
         try {
            Glide.with(this).load(Integer.valueOf(R.drawable.iconmusic)).placeholder(R.drawable.ic_musical_note)
                  .transform(new CircleCrop()).transition(DrawableTransitionOptions.withCrossFade(100)).into(this.thumbnail);
         } catch (Exception e) {
         }
      }

      if (this.player != null) {
         this.player.removeListener(this.playerListener);
         this.player.addListener(this.playerListener);
         this.showNowPlayingTitle(this.audioPlayerService.getTitleSongNowPlaying());
         this.player.setShuffleModeEnabled(DataUtils.getBooleanPref("player_options_shuffle"));
         this.player.setRepeatMode(DataUtils.getIntPref("player_options_repeat"));
      }
      // pendingPlay is cleared before replaying, so a later reconnect does not replay the same queue.
      if (this.pendingPlay && this.pendingQueue.size() > 0) {
         this.pendingPlay = false;
         this.playQueue(this.pendingQueue, this.pendingIndex);
      }

   }

   @Override
   public void onServiceDisconnected(ComponentName name) {
      this.isBound = false;
      this.audioPlayerService = null;
   }

   @Override
   public void onStart() {
      super.onStart();
      // Flag 1 is BIND_AUTO_CREATE, so binding creates the download service if it is not running.
      this.bindService(new Intent(this, DownloadService.class), this.downloadConnection, 1);
      // Called on every start, so returning to the activity rebinds to the audio service and
      // onServiceConnected wires the player again.
      this.startAudioService();
   }

   /**
    * Skips the update when the title view has not been found yet or the text is null.
    */
   public final void showNowPlayingTitle(String text) {
      TextView title = this.textViewSongTitle;
      if (title != null && text != null) {
         title.setText(text);
      }

   }

   public final void startAudioService() {
      try {
         Intent serviceIntent = new Intent(this, AudioPlayerService.class);
         // Util.startForegroundService uses the foreground start on newer Android versions and a
         // plain start on older ones, then the bind delivers onServiceConnected later, not during
         // this call.
         Util.startForegroundService(this, serviceIntent);
         this.bindService(serviceIntent, this, 1);
      } catch (Exception e) {
         // Any failure to start or bind only shows a toast, and isBound stays false.
         Toast.makeText(this, "An error occured while running a service", Toast.LENGTH_SHORT).show();
      }

   }
}
