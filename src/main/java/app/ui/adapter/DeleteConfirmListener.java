/*
 * Confirms deleting a downloaded track. It looks up the item's download record, removes the file
 * on disk if one exists, deletes the database entry, reloads the downloads list and reports the
 * outcome with a toast.
 */
package app.ui.adapter;

import android.content.DialogInterface;
import android.widget.Toast;

import app.data.util.DataUtils;
import com.lanlevan.musicdownloader.app.model.Download;
import com.lanlevan.musicdownloader.app.model.MediaItem;

import java.io.File;

public class DeleteConfirmListener implements DialogInterface.OnClickListener{

    private final DownloadsAdapter adapter;
    private final MediaItem item;

    public DeleteConfirmListener(DownloadsAdapter adapter, MediaItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // delete the downloaded file
        Download download = DataUtils.getDownloadByMediaId(item.getMediaId());
        // A missing record shows the single-dot error message. An exception shows the double-dot
        // one, so the two failures can be told apart.
        if(download != null) {
            try {
                File fileToDelete = new File(download.getFilePath());
                // The isFile check skips a missing path or a directory. The database entry is
                // still removed when the file is already gone.
                if (fileToDelete.isFile()){
                    fileToDelete.delete();
                }
                // Delete database entry
                DataUtils.deleteDownload(item);
                adapter.activity.loadDownloads();
                Toast.makeText(adapter.context, "File deleted", Toast.LENGTH_SHORT).show();
            } catch(Exception e){
                Toast.makeText(adapter.context, "An error occured..", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(adapter.context, "An error occured.", Toast.LENGTH_SHORT).show();
        }
    }
}
