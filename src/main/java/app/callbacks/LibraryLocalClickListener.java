/*
 * Switches the library screen to its local tab. When storage permission is granted, it rebuilds
 * the activity's localItems list from the media store's music rows, ordered by title. It then
 * shows a count or an empty message in noDataText, attaches a new LibraryAdapter built over the
 * list, and runs setupSearch again. Without permission it shows a prompt and asks the activity to
 * request permission. The spinner is hidden on both paths.
 */
package app.callbacks;

import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.data.util.AppUtils;
import app.ui.adapter.LibraryAdapter;

import com.lanlevan.musicdownloader.app.activity.LibraryActivity;
import com.lanlevan.musicdownloader.app.model.MediaItem;

public class LibraryLocalClickListener implements View.OnClickListener {

    public final LibraryActivity activity;

    public LibraryLocalClickListener(LibraryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // This is set before the permission check, so the tab is recorded as local even when
        // loading is refused.
        this.activity.currentTab = "local";
        boolean hasPermission = true;
        // hasPermission starts true and is cleared only when the check does not return
        // PERMISSION_GRANTED.
        if (!(ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED)) {
            hasPermission = false;
        }

        if (hasPermission) {
            // The list is cleared first, so repeated clicks replace its contents instead of
            // appending duplicates.
            this.activity.localItems.clear();
            ContentResolver musicResolver = this.activity.getContentResolver();
            Uri musicUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            // The selection keeps only rows whose is_music column is non-zero, and the rows come
            // back sorted by title in ascending order.
            Cursor musicCursor = musicResolver.query(musicUri, (String[]) null, "is_music!= 0", (String[]) null, "title ASC");
            if (musicCursor != null && musicCursor.getCount() > 0) {
                while (musicCursor.moveToNext()) {
                    // Column indexes are looked up by name on each row; _data supplies the file
                    // path stored in the MediaItem.
                    String filePath = musicCursor.getString(musicCursor.getColumnIndex("_data"));
                    String title = musicCursor.getString(musicCursor.getColumnIndex("title"));
                    String album = musicCursor.getString(musicCursor.getColumnIndex("album"));
                    String artist = musicCursor.getString(musicCursor.getColumnIndex("artist"));
                    // Each track becomes an item marked offline; its third argument is built by
                    // AppUtils.joinWithTilde from the title and artist.
                    MediaItem mediaItem = new MediaItem(artist, "offline", AppUtils.joinWithTilde(title, artist), title, filePath, false, null);
                    this.activity.localItems.add(mediaItem);
                }
            }

            // A null cursor skips both the loop and the close; a cursor with zero rows is still
            // closed.
            if (musicCursor != null) {
                musicCursor.close();
            }
            // noDataText is made visible in both branches because it also serves as the count
            // label; for example, 12 tracks give "Found: 12 items".
            if (this.activity.localItems.size() > 0) {
                this.activity.noDataText.setVisibility(View.VISIBLE);
                TextView noDataText = this.activity.noDataText;
                StringBuilder builder = new StringBuilder("Found: ");
                noDataText.setText(builder.append(this.activity.localItems.size()).append(" items").toString());
            } else {
                this.activity.noDataText.setVisibility(View.VISIBLE);
                this.activity.noDataText.setText("Currently, there is no data on Local Songs. \uD83D\uDE25");
            }

            // A new adapter is built on every click over the same localItems list, and setupSearch
            // runs only after that adapter is attached.
            this.activity.adapter = new LibraryAdapter(this.activity, this.activity.localItems);
            this.activity.recyclerView.setAdapter(this.activity.adapter);
            this.activity.setupSearch();
        } else {
            this.activity.noDataText.setVisibility(View.VISIBLE);
            this.activity.noDataText.setText("Enable file permission at the first. Then, you can refresh the data.");
            // After the request, the user has to refresh again; nothing here reloads the list once
            // permission is granted.
            this.activity.requestFilePermission();
        }

        // Runs after either branch, so the spinner never stays visible after a click.
        this.activity.spinnerLayout.setVisibility(View.GONE);
    }
}
