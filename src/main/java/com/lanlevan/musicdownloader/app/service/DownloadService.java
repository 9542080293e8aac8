/*
 * A bound Android service that downloads audio files when it receives two in-app broadcasts, one
 * for a single track and one for bulk downloads. onCreate registers both receivers, and onDestroy
 * unregisters them. Each receiver first checks the storage write permission and then reads a
 * MediaItem extra. It builds a file name inside a folder named after the app on external storage
 * and skips items that already have a download record. Otherwise it posts a notification and
 * starts a DownloadRequest. The request's callbacks update the notification, broadcast success or
 * failure back with the item, record the download, scan the file and insert a MediaStore row.
 * Single downloads use each item's own notification id, while bulk downloads share one fixed id
 * and the newest builder.
 */
package com.lanlevan.musicdownloader.app.service;

import android.Manifest;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.lanlevan.download.mp3juice.R;
import com.lanlevan.musicdownloader.app.model.Download;
import com.lanlevan.musicdownloader.app.model.MediaItem;
import app.data.util.AppUtils;
import app.data.util.DataUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import download.PauseListener;
import download.ProgressEvent;
import download.ProgressListener;
import download.RequestError;
import download.RequestListener;
import download.StartOrResumeListener;
import download.request.DownloadRequest;
import download.request.DownloadRequestBuilder;

import java.io.File;

public class DownloadService extends Service {
    /**
     * Extra key on the result broadcast. Its value is BROADCAST_MESSAGE_SUCCESS or
     * BROADCAST_MESSAGE_FAILED.
     */
    public static final String BROADCAST_MESSAGE = "message_mp3juice_bajol";
    public static final String BROADCAST_MESSAGE_SUCCESS = "success_mp3juice_bajol";
    public static final String BROADCAST_MESSAGE_FAILED = "failed_mp3juice_bajol";

    /**
     * A fixed id, so every bulk item posts to one notification and each new item overwrites the
     * previous item's text and progress.
     */
    public static final int BULKDOWNLOADER_NOTIFICATION_ID = 119822;
 
    /**
     * Shared by every download; a single download keeps its own reference to the builder it was
     * given, while bulk downloads use the newest one.
     */
    public NotificationCompat.Builder builder;
    /**
     * Reassigned by both addNotification methods. Progress and result callbacks post through it.
     */
    public NotificationManagerCompat notificationManager;

    public static final String BROADCAST_START_DOWNLOAD_FILE = "start_download_file_mp3downloader_mp3juice_bajol";
    /**
     * Action of the result broadcast, which carries the item under MEDIA_ITEM and the outcome
     * under BROADCAST_MESSAGE.
     */
    public static final String BROADCAST_RECEIVE_DOWNLOAD_FILE = "receive_download_file_mp3downloader_mp3juice_bajol";
    public static final String BROADCAST_START_BULK_DOWNLOAD_FILE = "start_bulk_download_file_mp3downloader_mp3juice_bajol";


    /**
     * Extra key for the parcelable MediaItem, in both the incoming request and the outgoing
     * result.
     */
    public static final String MEDIA_ITEM = "media_item";
    /**
     * Also shared; it holds the most recently requested item.
     */
    public MediaItem currentMediaItem;
    /**
     * Returned from onBind, so a bound client can call getService and reach this instance
     * directly.
     */
    public final IBinder mBinder = new MyBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // --- register events receivers
        register_startDownloadFile();
        // The receivers are the only entry point, since onStartCommand does nothing. They stay
        // registered for as long as the service lives.
        register_startBulkDownloadFile();
    }

    private void addNotificationProgress(MediaItem mediaItem) {
        // A new builder is created on every call. Requests started earlier keep using whatever
        // builder instance they captured.
        builder = new NotificationCompat.Builder(this, "music_downloader_mp3juice_bajol");

        builder.setSmallIcon(R.drawable.ic_notification_music);
        builder.setContentTitle("Downloading");
        builder.setContentText(mediaItem.getTitle());
        // Priority 0 is the default priority, while bulk uses -1 (low). A defaults value of 4 is
        // the DEFAULT_LIGHTS flag, so only lights follow the system defaults.
        builder.setPriority(0);
        builder.setDefaults(4);
        // Without setOnlyAlertOnce, every progress update re-posting the same id would alert the
        // user again.
        builder.setOnlyAlertOnce(true);
        builder.setAutoCancel(true);
        // The one-entry pattern of zero length means no vibration plays.
        builder.setVibrate(new long[]{0});

        notificationManager = NotificationManagerCompat.from(this);
        // Each single download posts under its item's own id, so several downloads show as
        // separate notifications.
        notificationManager.notify(mediaItem.getNotificationId(), builder.build());
    }

    private void addNotificationProgressBulk(MediaItem mediaItem) {
        builder = new NotificationCompat.Builder(this, "music_downloader_mp3juice_bajol");

        builder.setSmallIcon(R.drawable.ic_notification_music);
        builder.setContentTitle("Bulk Downloading");
        builder.setContentText(mediaItem.getTitle());
        builder.setPriority(-1);
        builder.setDefaults(4);
        builder.setOnlyAlertOnce(true);
        builder.setAutoCancel(true);
        builder.setVibrate(new long[]{0});

        notificationManager = NotificationManagerCompat.from(this);
        // A bulk item posts over whatever bulk notification is already showing.
        notificationManager.notify(BULKDOWNLOADER_NOTIFICATION_ID, builder.build());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // --- unregister your event handlers
        try {
            unregisterReceiver(startDownloadFile);
        }catch (Exception e) {
        }

        try {
            unregisterReceiver(startBulkDownloadFile);
        }catch (Exception e) {
        }
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The service is not recreated after the system kills it. Work arrives only through the
        // broadcasts, not through start intents.
        return Service.START_NOT_STICKY;
    }

    private void register_startDownloadFile() {
        // A failure here is silent, and the service then never reacts to single-download requests.
        try {
            IntentFilter filter = new IntentFilter(BROADCAST_START_DOWNLOAD_FILE);
            registerAppReceiver((startDownloadFile), filter);
        }catch (Exception e) {
        }

    }

    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // From Android 13 the export flag can be passed. RECEIVER_NOT_EXPORTED limits delivery to
        // broadcasts sent from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }
    private void register_startBulkDownloadFile() {
        try {
            IntentFilter filter = new IntentFilter(BROADCAST_START_BULK_DOWNLOAD_FILE);
            registerAppReceiver((startBulkDownloadFile), filter);
        }catch (Exception e) {
        }

    }

    public BroadcastReceiver startDownloadFile = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Only WRITE_EXTERNAL_STORAGE is checked. Without it the receiver shows a toast and
            // returns before reading the intent.
            if (!checkPermission()) {
                Toast.makeText(context, "Please allow the " + "files" + " permission. Download operation require file permission.", Toast.LENGTH_SHORT).show();
                return;
            }

            // The item must be present. A null extra fails at getTrackUrl, before the try block
            // below is reached.
            MediaItem mediaItem = intent.getParcelableExtra(MEDIA_ITEM);
            currentMediaItem = mediaItem;

            String urlPath = currentMediaItem.getTrackUrl();
            // For example, with external storage at /storage/emulated/0 and app_name "Music",
            // dirPath is "/storage/emulated/0/Music/".
            String dirPath = Environment.getExternalStorageDirectory() + File.separator + getResources().getString(R.string.app_name) + File.separator;
            File file1 = new File(dirPath);
            // mkdir creates only the last folder level, and its result is ignored. A failure shows
            // up later as a download error.
            if (!file1.exists())
                new File(dirPath).mkdir();
            // The single path names the file with cleanAndJoin, while the bulk path uses
            // joinWithTilde. The same item can therefore get different file names depending on
            // which broadcast asked for it.
            String fileName = AppUtils.cleanAndJoin(mediaItem.getTitle(), mediaItem.getArtist()) + ".mp3";

            // Any existing record for the media id counts as already downloaded, whatever happened
            // to the file itself.
            Download download = DataUtils.getDownloadByMediaId(mediaItem.getMediaId());


            if (download == null) {

                try {
                    
                    addNotificationProgress(currentMediaItem);
                    // The builder must be captured right after addNotificationProgress, before
                    // another broadcast can replace the shared field. This request's callbacks
                    // then keep editing its own notification.
                    final NotificationCompat.Builder itemBuilder = builder;

                    DownloadRequestBuilder downloadTarget = new DownloadRequestBuilder(urlPath, dirPath, fileName);
                    final DownloadRequest request = new DownloadRequest(downloadTarget);
                    request.startListener = new StartOrResumeListener() {
                        @Override
                        public void onStartOrResume() {
                        }
                    };

                    request.pauseListener = new PauseListener() {
                        @Override
                        public void onPause() {
                        }
                    };

                    // cancel callback, never attached to the request
                    new Object() {
                        public void onCancel() {
                        }
                    };

                    request.progressListener = new ProgressListener() {
                        @Override
                        public void onProgress(ProgressEvent progressEvent) {
                            if (builder != null) {

                                // The sizes are cast from long to int for setProgress. For
                                // example, 1,250,000 of 5,000,000 bytes shows a quarter-full bar.
                                // Sizes above 2,147,483,647 bytes wrap when cast.
                                itemBuilder.setProgress((int) progressEvent.totalBytes, (int)  progressEvent.currentBytes, false);

                                itemBuilder.setSmallIcon(R.drawable.ic_notification_music);

                                // Re-posting under the same per-item id updates the existing
                                // notification in place.
                                notificationManager.notify(mediaItem.getNotificationId(), itemBuilder.build());
                            }

                        }
                    };


                    // start returns the request id, which is stored on the item once the request
                    // has been set up.
                    int requestId = request.start(new RequestListener() {
                        @Override
                        public void onDownloadComplete() {
                            sendBroadcast(mediaItem, BROADCAST_MESSAGE_SUCCESS);

                            itemBuilder.setContentTitle("Download successfull");
                            // Titles longer than 21 characters are cut to their first 20 plus
                            // "..". A 30-character title becomes 22 characters, while a
                            // 21-character title is kept whole.
                            itemBuilder.setContentText(mediaItem.getTitle().length() > 21 ? mediaItem.getTitle().substring(0, 20) + ".." : mediaItem.getTitle());
                            itemBuilder.setSmallIcon(R.drawable.ic_notification_music);

                            notificationManager.notify(mediaItem.getNotificationId(), itemBuilder.build());

                            // The completed item is recorded (not the shared current item, which a later
                            // request may have replaced), before its file path is read back through getDownload.
                            DataUtils.addDownloadRecord(DownloadService.this, mediaItem);
                            MediaScannerConnection.scanFile(context, new String[]{mediaItem.getDownload(context).getFilePath()}, new String[]{"audio/mpeg"}, new MediaScannerConnection.OnScanCompletedListener() {
                                public void onScanCompleted(String path, Uri uri)
                                {
                                    Log.i("ExternalStorage", "Scanned " + path + ":");
                                    Log.i("ExternalStorage", "-> uri=" + uri);
                                }
                            });

                            // This MediaStore row is separate from the scan above and carries only
                            // the added time, the music flag, the title and the artist.
                            ContentValues values = new ContentValues();

                            // DATE_ADDED holds a number of seconds.
                            values.put(MediaStore.Audio.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
                            // No DATA (file path): Android 10+ refuses it from apps; the scan above records the path.
                            values.put(MediaStore.Audio.Media.IS_MUSIC, true);
                            values.put(MediaStore.MediaColumns.TITLE, mediaItem.getTitle());
                            values.put(MediaStore.Audio.AudioColumns.ARTIST, mediaItem.getArtist());

                            // The row is inserted into the shared external audio collection.
                            getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
                        }

                        @Override
                        public void onError(RequestError error) {
                            // On failure, listeners get the same item with
                            // BROADCAST_MESSAGE_FAILED. No download record is written, so a later
                            // request will try again.
                            sendBroadcast(mediaItem, BROADCAST_MESSAGE_FAILED);

                            itemBuilder.setContentTitle("Download failed. Try again please.");
                            itemBuilder.setContentText(mediaItem.getTitle().length() > 21 ? mediaItem.getTitle().substring(0, 20) + ".." : mediaItem.getTitle());
                            itemBuilder.setSmallIcon(R.drawable.ic_notification_music);

                            notificationManager.notify(mediaItem.getNotificationId(), itemBuilder.build());
                        }

                    });

                    
                    // The receiver runs to the end on the main thread before the next broadcast is
                    // delivered, so currentMediaItem is still this call's item here.
                    currentMediaItem.setDownloadId(requestId);

                } catch (Exception e) {
                    // Any exception thrown while building or starting the request ends up here,
                    // with its message shown in a long toast.
                    Toast.makeText(DownloadService.this, "Nothing to download. = " + e.getLocalizedMessage() + ".\n Try again later, please!", Toast.LENGTH_LONG).show();
                }
            } else {
                // An item that is already recorded only produces this toast. No notification or
                // request is created.
                Toast.makeText(DownloadService.this, mediaItem.getTitle() + " - File already downloaded.", Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * Reports the outcome of one download to any receiver of BROADCAST_RECEIVE_DOWNLOAD_FILE.
     */
    private void sendBroadcast(MediaItem mediaItem, String message) {
        Intent intent = new Intent();
        
        intent.setAction(BROADCAST_RECEIVE_DOWNLOAD_FILE);
        intent.putExtra(MEDIA_ITEM, mediaItem);
        intent.putExtra(BROADCAST_MESSAGE, message);
        sendBroadcast(intent);
    }

    public boolean checkPermission() {
        return ContextCompat.checkSelfPermission(DownloadService.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Follows the same flow as startDownloadFile, with three differences. The file name comes from
     * joinWithTilde. The bulk notification is posted before the already-downloaded check. Every
     * callback writes through the shared builder to the fixed bulk id.
     */
    public BroadcastReceiver startBulkDownloadFile = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (!checkPermission()) {
                Toast.makeText(context, "Please allow the " + "files" + " permission. Download operation require file permission.", Toast.LENGTH_SHORT).show();
                return;
            }

            MediaItem mediaItem = intent.getParcelableExtra(MEDIA_ITEM);
            
            
            currentMediaItem = mediaItem;

            String urlPath = currentMediaItem.getTrackUrl();
            String dirPath = Environment.getExternalStorageDirectory() + File.separator + getResources().getString(R.string.app_name) + File.separator;
            File file1 = new File(dirPath);
            if (!file1.exists())
                new File(dirPath).mkdir();
            String fileName = AppUtils.joinWithTilde(mediaItem.getTitle(), mediaItem.getArtist()) + ".mp3";

            Download download = DataUtils.getDownloadByMediaId(mediaItem.getMediaId());

            // Because this runs before the record check, an item that is already downloaded still
            // replaces the bulk notification's text.
            addNotificationProgressBulk(currentMediaItem);

            if (download == null) {

                try {
                    DownloadRequestBuilder downloadTarget = new DownloadRequestBuilder(urlPath, dirPath, fileName);
                    final DownloadRequest request = new DownloadRequest(downloadTarget);
                    request.startListener = new StartOrResumeListener() {
                        @Override
                        public void onStartOrResume() {
                        }
                    };

                    request.pauseListener = new PauseListener() {
                        @Override
                        public void onPause() {
                        }
                    };

                    // cancel callback, never attached to the request
                    new Object() {
                        public void onCancel() {
                        }
                    };

                    request.progressListener = new ProgressListener() {
                        @Override
                        public void onProgress(ProgressEvent progressEvent) {
                            if (builder != null) {

                                // The callback reads the builder field on every update, so
                                // whichever bulk item started last owns the builder it writes
                                // into.
                                builder.setProgress((int) progressEvent.totalBytes, (int)  progressEvent.currentBytes, false);

                                builder.setSmallIcon(R.drawable.ic_notification_music);

                                notificationManager.notify(BULKDOWNLOADER_NOTIFICATION_ID, builder.build());
                            }

                        }
                    };


                    // As in the single path, start's id is stored on the item afterwards. The
                    // result callbacks report through the shared builder and the bulk id.
                    int requestId = request.start(new RequestListener() {
                        @Override
                        public void onDownloadComplete() {
                            sendBroadcast(mediaItem, BROADCAST_MESSAGE_SUCCESS);

                            builder.setContentTitle("Download successfull");
                            builder.setContentText(mediaItem.getTitle().length() > 21 ? mediaItem.getTitle().substring(0, 20) + ".." : mediaItem.getTitle());
                            builder.setSmallIcon(R.drawable.ic_notification_music);

                            notificationManager.notify(BULKDOWNLOADER_NOTIFICATION_ID, builder.build());

                            // The record must be added before getDownload is called on the next
                            // line, which reads the file path back from it.
                            DataUtils.addDownloadRecord(DownloadService.this, mediaItem);
                            MediaScannerConnection.scanFile(context, new String[]{mediaItem.getDownload(context).getFilePath()}, new String[]{"audio/mpeg"}, new MediaScannerConnection.OnScanCompletedListener() {
                                public void onScanCompleted(String path, Uri uri)
                                {
                                    Log.i("ExternalStorage", "Scanned " + path + ":");
                                    Log.i("ExternalStorage", "-> uri=" + uri);
                                }
                            });

                            ContentValues values = new ContentValues();

                            values.put(MediaStore.Audio.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
                            // No DATA (file path): Android 10+ refuses it from apps; the scan above records the path.
                            values.put(MediaStore.Audio.Media.IS_MUSIC, true);
                            values.put(MediaStore.MediaColumns.TITLE, mediaItem.getTitle());
                            values.put(MediaStore.Audio.AudioColumns.ARTIST, mediaItem.getArtist());

                            getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
                        }

                        @Override
                        public void onError(RequestError error) {
                            sendBroadcast(mediaItem, BROADCAST_MESSAGE_FAILED);

                            builder.setContentTitle("Download failed. Try again please.");
                            builder.setContentText(mediaItem.getTitle().length() > 21 ? mediaItem.getTitle().substring(0, 20) + ".." : mediaItem.getTitle());
                            builder.setSmallIcon(R.drawable.ic_notification_music);

                            notificationManager.notify(BULKDOWNLOADER_NOTIFICATION_ID, builder.build());
                        }

                    });
                    currentMediaItem.setDownloadId(requestId);

                } catch (Exception e) {
                    Toast.makeText(DownloadService.this, "Nothing to download. = " + e.getLocalizedMessage() + ".\n Try again later, please!", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(DownloadService.this, mediaItem.getTitle() + " - File already downloaded.", Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * Gives bound clients in the same process a direct reference to the service.
     */
    public class MyBinder extends Binder {
        public DownloadService getService() {
            return DownloadService.this;
        }
    }



}
