/*
 * Switches the library screen to its history tab. It records the tab name, loads history, rebuilds
 * search setup and hides the spinner layout, in that order.
 */
package app.callbacks;

import android.view.View;

import com.lanlevan.musicdownloader.app.activity.LibraryActivity;

public class HistoryClickListener implements View.OnClickListener {

    public final LibraryActivity activity;

    public HistoryClickListener(LibraryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.currentTab = "history";
        activity.loadHistory();
        activity.setupSearch();
        activity.spinnerLayout.setVisibility(View.GONE);
    }
}
