/*
 * Filters the downloads screen from its search view: every text change and every submit looks up
 * stored downloads by title and has the screen display them.
 */
package app.callbacks;

import androidx.appcompat.widget.SearchView;

import com.lanlevan.musicdownloader.app.activity.DownloadsActivity;
import app.data.util.DataUtils;

public class DownloadsQueryListener implements SearchView.OnQueryTextListener {

   public final DownloadsActivity activity;

   public DownloadsQueryListener(DownloadsActivity activity) {
      this.activity = activity;
   }

   @Override
   public boolean onQueryTextSubmit(String query) {
      activity.displayDownloads(DataUtils.getDownloadsByTitle(query));
      // Submitting also clears focus from the field; returning false leaves SearchView's default
      // submit handling in place.
      activity.searchView.clearFocus();
      return false;
   }

   @Override
   public boolean onQueryTextChange(String newText) {
      activity.displayDownloads(DataUtils.getDownloadsByTitle(newText));
      return false;
   }

}
