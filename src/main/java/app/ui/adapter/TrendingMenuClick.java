/*
 * Maps the trending popup menu's three actions to handleMediaAction on the activity, passing a
 * copy of the adapter's list, the row position and an action key.
 */
package app.ui.adapter;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.lanlevan.download.mp3juice.R;

import java.util.ArrayList;

public class TrendingMenuClick implements PopupMenu.OnMenuItemClickListener {

    public final TrendingMediaAdapter adapter;
    /**
     * The index of the row that opened the menu; the activity uses it to find the item in the
     * copied list.
     */
    public final int position;

    public TrendingMenuClick(TrendingMediaAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add_to_queue:
                // Each case copies the list so the activity receives a snapshot rather than the
                // adapter's own list.
                adapter.activity.handleMediaAction(new ArrayList<>(adapter.items), position, "add_to_queue");
                break;
            case R.id.action_favorite:
                adapter.activity.handleMediaAction(new ArrayList<>(adapter.items), position, "favorite");
                break;
            case R.id.action_playlist:
                adapter.activity.handleMediaAction(new ArrayList<>(adapter.items), position, "add_to_playlist");
                break;
            default:
                // Unknown ids return false and stay unconsumed.
                return false;
        }
        return true;
    }
}
