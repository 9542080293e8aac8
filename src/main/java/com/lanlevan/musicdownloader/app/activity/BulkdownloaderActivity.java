/*
 * Shows the media items passed in the launching intent, lets the user pick some, and downloads the
 * picked items as MP3 files into a folder named after the app on external storage. The start
 * button first checks the premium flag in ConfApp, then branches on the "source_download" extra.
 * "trending" and "search" send the selected media ids to YMultiExtractor, "explore_playlist" sends
 * the selected titles to YMultiItemExtractor, and "mixed" calls downloadItem directly for each
 * item. The extractor listeners receive this activity. selectedItems is shared state, read by
 * findMediaItem, downloadItem and dismissIfAllDownloaded. A non-cancelable progress dialog stays
 * open until every selected item has a download record, or until an error path closes it.
 */
package com.lanlevan.musicdownloader.app.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import download.RequestError;
import download.RequestListener;
import download.PauseListener;
import download.ProgressListener;
import download.StartOrResumeListener;
import download.ProgressEvent;
import download.request.DownloadRequest;
import download.request.DownloadRequestBuilder;
import com.lanlevan.download.mp3juice.R;
import com.lanlevan.musicdownloader.app.api.ConfApp;
import com.lanlevan.musicdownloader.app.api.IpResponse;
import com.lanlevan.musicdownloader.app.ext.YMultiExtractor;
import com.lanlevan.musicdownloader.app.ext.YMultiItemExtractor;
import com.lanlevan.musicdownloader.app.ext.model.YMedia;
import com.lanlevan.musicdownloader.app.ext.utils.LogUtils;
import com.lanlevan.musicdownloader.app.model.MediaItem;
import app.ui.adapter.BulkDownloadAdapter;
import app.callbacks.BulkDialogListener;
import app.callbacks.BulkDownloadExtractorListener;
import app.callbacks.BulkDownloadItemExtractorListener;
import app.data.util.AppUtils;
import app.data.util.DataUtils;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BulkdownloaderActivity extends AppCompatActivity {

    static {
        // Runs once, when the class is first loaded; if the native library cannot be found, the
        // class fails to load with UnsatisfiedLinkError.
        System.loadLibrary("realm-lib-sok");
    }

    public Toolbar toolbar;
    public RecyclerView recyclerView;
    /**
     * Replaced in onCreate by the "media_list" parcelable extra, so this initial empty list is
     * only the starting value.
     */
    public List<MediaItem> mediaList = new ArrayList<>();
    /**
     * The batch being downloaded, taken from the adapter's selection when Start is pressed;
     * dismissIfAllDownloaded, findMediaItem and downloadItem all read this list.
     */
    public List<MediaItem> selectedItems = new ArrayList<>();
    public BulkDownloadAdapter adapter;
    public ConfApp confApp;
    public ProgressDialog progressDialog;

    public MaterialButton startButton;

    /**
     * Set to false once a batch starts; it is read only in onCreate.
     */
    public boolean readyToStart = true;

    public IpResponse ipResponse;

    /**
     * Chooses the branch in the start handler; it is matched case-insensitively against
     * "trending", "explore_playlist", "search" and "mixed", and any other value makes the button
     * do nothing after the premium check.
     */
    public String sourceType = "";

    public TextView statusText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulkdownloader);
        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.recyclerView);
        statusText = findViewById(R.id.tv_status);

        Intent intent = getIntent();
        sourceType = intent.getStringExtra("source_download");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle("Bulk Downloader");

        // Only the write permission is checked here; onCreate goes on building the list either
        // way, so the screen works even while the dialog is showing.
        boolean hasFilePermission = (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
        if (!hasFilePermission) {
            showPermissionDialog();
        }


        mediaList = intent.getParcelableArrayListExtra("media_list");

        confApp = DataUtils.getConfApp();
        ipResponse = DataUtils.getIpResponse();

        startButton = findViewById(R.id.btn_start_stop_download);

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(true);
        adapter = new BulkDownloadAdapter(this, mediaList);
        recyclerView.setAdapter(adapter);

        // On a fresh instance the field initializer makes this true, so the click listener is
        // attached on every create.
        if (readyToStart) {
            startButton.setText("Start Download");
            startButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A null config counts as non-premium, so the info dialog appears before any
                    // selection check.
                    if (confApp == null || !confApp.isPremiumUser()) {
                        showInfoDialog();
                        return;
                    }

                    if (sourceType.equalsIgnoreCase("trending")) {

                        if (adapter == null || adapter.getSelectedItems().size() <= 0) {
                            Toast.makeText(BulkdownloaderActivity.this, "Please select items at the first!", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // The selection is captured before the adapter is replaced, because the
                        // new adapter is built from it; the list then shrinks to the batch being
                        // downloaded.
                        selectedItems = adapter.getSelectedItems();

                        adapter = new BulkDownloadAdapter(BulkdownloaderActivity.this, selectedItems);

                        recyclerView.setAdapter(adapter);
                        // Hiding the button keeps the same batch from being started twice while it
                        // runs.
                        readyToStart = false;
                        startButton.setVisibility(View.INVISIBLE);

                        statusText.setText("Status: Downloading..");
                        startCollecting();
                    } else if (sourceType.equalsIgnoreCase("explore_playlist")) {

                        if (adapter == null || adapter.getSelectedItems().size() <= 0) {
                            Toast.makeText(BulkdownloaderActivity.this, "Please select items at the first!", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        selectedItems = adapter.getSelectedItems();

                        adapter = new BulkDownloadAdapter(BulkdownloaderActivity.this, selectedItems);

                        recyclerView.setAdapter(adapter);
                        readyToStart = false;
                        startButton.setVisibility(View.INVISIBLE);

                        statusText.setText("Status: Downloading..");

                        // This branch opens its own dialog instead of calling startCollecting,
                        // because it sends titles rather than media ids and uses
                        // YMultiItemExtractor with ipResponse instead of the ConfApp login.
                        progressDialog = new ProgressDialog(BulkdownloaderActivity.this);
                        progressDialog.setMessage("Please wait..\nCollecting data. It may take a few minutes or less!");
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                        YMultiItemExtractor extractor = new YMultiItemExtractor(ipResponse, new BulkDownloadItemExtractorListener(BulkdownloaderActivity.this));
                        // The titles keep the order of selectedItems; for example, two selected
                        // songs give a two-element array, index 0 holding the first song's title.
                        String[] trackNames = new String[selectedItems.size()];
                        for (int i = 0; i < selectedItems.size(); i++) {
                            trackNames[i] = selectedItems.get(i).getTitle();
                        }
                        extractor.Extract(trackNames);
                    } else if (sourceType.equalsIgnoreCase("search")) {

                        if (adapter == null || adapter.getSelectedItems().size() <= 0) {
                            Toast.makeText(BulkdownloaderActivity.this, "Please select items at the first!", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        selectedItems = adapter.getSelectedItems();

                        adapter = new BulkDownloadAdapter(BulkdownloaderActivity.this, selectedItems);

                        recyclerView.setAdapter(adapter);
                        readyToStart = false;
                        startButton.setVisibility(View.INVISIBLE);

                        statusText.setText("Status: Downloading..");
                        startCollecting();
                    } else if (sourceType.equalsIgnoreCase("mixed")) {
                        if (adapter == null || adapter.getSelectedItems().size() <= 0) {
                            Toast.makeText(BulkdownloaderActivity.this, "Please select items at the first!", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        selectedItems = adapter.getSelectedItems();

                        adapter = new BulkDownloadAdapter(BulkdownloaderActivity.this, selectedItems);

                        recyclerView.setAdapter(adapter);
                        readyToStart = false;
                        startButton.setVisibility(View.INVISIBLE);

                        statusText.setText("Status: Downloading..");

                        progressDialog = new ProgressDialog(BulkdownloaderActivity.this);
                        progressDialog.setMessage("Downloading..\nIt may take a few minutes or less!");
                        progressDialog.setCancelable(false);
                        progressDialog.show();

                        // Downloads start right here, with no extraction step; each item's
                        // exception is swallowed, so one bad item does not stop the loop, and the
                        // status text ends up showing the last item started.
                        for (MediaItem songItem : selectedItems) {
                            if (songItem != null) {
                                statusText.setText("Downloading: " + songItem.getTitle());
                                try {
                                    downloadItem(songItem);
                                } catch (Exception e) {

                                }
                            }
                        }
                        // Closes the dialog at once only when every item already had a record
                        // before this batch (for example, all were downloaded earlier); otherwise
                        // the completion callbacks close it later.
                        dismissIfAllDownloaded();

                    }

                }
            });
        }

    }

    /**
     * Assigns the progressDialog field before extraction starts, so later calls to
     * dismissIfAllDownloaded and the error paths close this dialog.
     */
    private void startCollecting() {

        progressDialog = new ProgressDialog(BulkdownloaderActivity.this);
        progressDialog.setMessage("Please wait..\nCollecting data. It may take a few minutes or less!");
        progressDialog.setCancelable(false);
        progressDialog.show();
        YMultiExtractor extractor = new YMultiExtractor(confApp, new BulkDownloadExtractorListener(this));
        extractor.useDefaultLogin().Extract(getMediaIds(selectedItems));
    }

    /**
     * Returns at the first selected item that has no download record. Example: with 3 items and 2
     * records it returns at the third; after the third completes, all 3 are found and the dialog
     * closes. An empty selection closes the dialog at once.
     */
    private void dismissIfAllDownloaded() {
        for (MediaItem mediaItem : selectedItems) {
            if (DataUtils.getDownloadByMediaId(mediaItem.getMediaId()) == null)
                return;
        }
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar's up arrow behave exactly like the back button.
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }

    /**
     * The dialog cannot be dismissed by tapping outside it. OK requests the missing storage
     * permissions under code 124, and No only shows a warning toast.
     */
    public void showPermissionDialog() {


        AlertDialog.Builder dialog = new MaterialAlertDialogBuilder(this);
        dialog.setCancelable(false);
        dialog.setTitle("Enable file permission");
        dialog.setMessage("We need grant to write downloaded files to the storage. Enable file permission?");
        dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                List<String> permissionsList = new ArrayList<>();
                List<String> denyPermissions = new ArrayList<>();

                // Both permissions are always checked, and each missing one goes into
                // denyPermissions whatever the return value; the return value only controls
                // whether a label is added to permissionsList.
                if (!requestPermission(denyPermissions, Manifest.permission.READ_EXTERNAL_STORAGE))
                    permissionsList.add("Read Files");


                if (!requestPermission(denyPermissions, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                    permissionsList.add("Write Files");


                // The request is sent whenever some permission is missing.
                if (denyPermissions.size() > 0)
                    ActivityCompat.requestPermissions(BulkdownloaderActivity.this, denyPermissions.toArray(new String[denyPermissions.size()]), 124);

            }
        });
        dialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                Toast.makeText(BulkdownloaderActivity.this, "Please allow the files permission. Main features will not working properly.", Toast.LENGTH_SHORT).show();

            }
        });
        dialog.show();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 124 is the request code that showPermissionDialog passes to requestPermissions. A
        // cancelled result opens the dialog again, so the user is prompted again after each
        // cancel.
        if (requestCode == 124) {
            if (resultCode == RESULT_OK) {
                Toast.makeText(BulkdownloaderActivity.this, "Thanks. Permission granted", Toast.LENGTH_SHORT).show();
            } else if (resultCode == RESULT_CANCELED) {
                showPermissionDialog();
            } else {
                Toast.makeText(BulkdownloaderActivity.this, "Please allow the files permission. Main features will not working properly.", Toast.LENGTH_SHORT).show();
            }
        }
    }


    // Adds a missing permission to the list; false when no rationale needs to be shown
    public boolean requestPermission(List<String> denyPermissions, String permission) {
        // Example: write permission missing and no rationale required → it is added and false is
        // returned; permission already granted → nothing is added and true is returned.
        if (ContextCompat.checkSelfPermission(BulkdownloaderActivity.this, permission) != PackageManager.PERMISSION_GRANTED) {
            denyPermissions.add(permission);
            if (!ActivityCompat.shouldShowRequestPermissionRationale(BulkdownloaderActivity.this, permission))
                return false;
        }
        return true;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_select_all, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Toggles between selecting and clearing every row, then redraws all rows, since each
        // row's checked state may have changed.
        if (item.getItemId() == R.id.action_select_all) {

            if (adapter != null) {
                if (adapter.allSelected) {
                    adapter.setAllSelected(false);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.setAllSelected(true);
                    adapter.notifyDataSetChanged();
                }
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public final String[] getMediaIds(List<MediaItem> items) {

        // The result has the same length and order as items, so index i in the id array matches
        // selectedItems.get(i).
        String[] mediaIds = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            mediaIds[i] = items.get(i).getMediaId();
        }

        return mediaIds;
    }

    // Returns the last selected item whose media id matches
    public static MediaItem findMediaItem(BulkdownloaderActivity activity, YMedia media) {
        MediaItem song = null;
        for (MediaItem mediaItem : activity.selectedItems) {
            // The loop never breaks, so a later duplicate overwrites an earlier match; null is
            // returned when nothing matches.
            if (media.getMediaId().equalsIgnoreCase(mediaItem.getMediaId())) {
                song = mediaItem;
            }
        }
        return song;
    }

    public final void downloadItem(MediaItem item) {

        // Only the fast download link is used; nothing checks it before it is passed to the
        // request builder.
        final String downloadUrl = item.getDownloadLinkFast();
        // Resolves to the external storage root plus the app name plus a trailing separator; mkdir
        // creates only this last folder, and its result is ignored.
        String DIRECTORY_TO_SAVE_MUSIC = Environment.getExternalStorageDirectory() + File.separator + getResources().getString(R.string.app_name) + File.separator;
        if (!new File(DIRECTORY_TO_SAVE_MUSIC).exists()) {
            new File(DIRECTORY_TO_SAVE_MUSIC).mkdir();
        }

        // The file name is the tilde-joined title and artist with ".mp3" appended.
        final String fileName = AppUtils.joinWithTilde(item.getTitle(), item.getArtist()) + ".mp3";


        // This is the same record lookup that dismissIfAllDownloaded uses, so an item downloaded
        // earlier is skipped with a toast yet still counts as done.
        if (DataUtils.getDownloadByMediaId(item.getMediaId()) == null) {

            int downloadId = 0;
            try {
                DownloadRequestBuilder target = new DownloadRequestBuilder(downloadUrl, DIRECTORY_TO_SAVE_MUSIC, fileName);

                DownloadRequest request = target.build();
                request.setOnStartOrResumeListener(new StartOrResumeListener() {
                    @Override
                    public void onStartOrResume() {
                    }
                });

                request.setOnPauseListener(new PauseListener() {
                    @Override
                    public void onPause() {
                    }
                });

                request.setOnProgressListener(new ProgressListener() {
                    @Override
                    public void onProgress(ProgressEvent progress) {
                    }
                });

                // start returns the id right away, and the callbacks below run later when the
                // transfer ends.
                downloadId = request.start(new RequestListener() {
                    @Override
                    public void onDownloadComplete() {


                        // The record is written first, so the dismissIfAllDownloaded check below
                        // counts this item as finished.
                        DataUtils.addDownloadRecord(BulkdownloaderActivity.this, item);

                        statusText.setText("Download complete: " + item.getTitle());

                        if (adapter != null)
                            adapter.notifyDataSetChanged();

                        // The dialog closes once every selected item has a download record. Every
                        // item is checked on every completion. A failed item dismisses the dialog
                        // from the error paths instead.
                        dismissIfAllDownloaded();


                        String filePath = item.getDownload(BulkdownloaderActivity.this).getFilePath();
                        // Asks the media scanner to index the new file as audio/mpeg; the callback
                        // only logs the scanned path and content URI.
                        MediaScannerConnection.scanFile(BulkdownloaderActivity.this,
                                new String[]{filePath}, new String[]{"audio/mpeg"},
                                new MediaScannerConnection.OnScanCompletedListener() {
                                    @Override
                                    public void onScanCompleted(String path, Uri uri) {
                                        Log.i("ExternalStorage", "Scanned " + path + ":");
                                        Log.i("ExternalStorage", "-> uri=" + uri);
                                    }
                                });

                        // Adds a music row to MediaStore. DATE_ADDED is in seconds, so
                        // currentTimeMillis is divided by 1000.
                        ContentValues values = new ContentValues();

                        values.put(MediaStore.Audio.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
                        // No DATA (file path): Android 10+ refuses it from apps; the scan above records the path.
                        values.put(MediaStore.Audio.Media.IS_MUSIC, true);
                        values.put(MediaStore.MediaColumns.TITLE, item.getTitle());
                        values.put(MediaStore.Audio.AudioColumns.ARTIST, item.getArtist());
                        getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
                    }

                    @Override
                    public void onError(RequestError ex) {
                        // getConnectionException can be null for non-connection errors. In that
                        // case the error itself is described.
                        String reason = ex.getConnectionException() != null ? ex.getConnectionException().getLocalizedMessage() : "HTTP " + ex.responseCode;
                        LogUtils.log("Error downloading: " + fileName + " - " + reason);
                        Toast.makeText(BulkdownloaderActivity.this, "Failed to download: " + fileName + ". Server message: " + reason, Toast.LENGTH_SHORT).show();
                        // A single failure closes the shared dialog even while other items in the
                        // batch may still be downloading.
                        if (progressDialog != null)
                            progressDialog.dismiss();
                    }
                });

                // Looks the item up with indexOf, so it must be in selectedItems; a -1 index makes
                // get throw, and that lands in the catch below. The id is also stored on item
                // itself.
                selectedItems.get(selectedItems.indexOf(item)).setDownloadId(downloadId);
                item.setDownloadId(downloadId);

            } catch (Exception e) {
                // Any exception while building or starting the request shows this toast and closes
                // the dialog, so the batch no longer blocks the screen.
                Toast.makeText(BulkdownloaderActivity.this, "Nothing to download. = " + e.getLocalizedMessage() + ".\n Try again later, please!", Toast.LENGTH_LONG).show();
                if (progressDialog != null)
                    progressDialog.dismiss();
            }
        } else
            Toast.makeText(BulkdownloaderActivity.this, item.getTitle() + " - " + "File already downloaded.", Toast.LENGTH_LONG).show();

    }


    /**
     * Shown to non-premium users. The dialog can be cancelled, and its OK button is handled by
     * BulkDialogListener.
     */
    public void showInfoDialog() {
        AlertDialog.Builder builder = new MaterialAlertDialogBuilder(this);
        builder.setCancelable(true);
        builder.setTitle("We are Sorry \u2639");
        builder.setMessage("This feature is only for Pro user. Please upgrade to Pro on main menu!");
        builder.create();
        builder.setPositiveButton("OK", new BulkDialogListener(this));
        builder.show();
    }


}
