/*
 * Switches the player screen to queue mode. It sets playMode to QUEUE, hides the lyrics scroll,
 * shows the recycler view and asks the activity to fill it with the queue.
 */
package app.callbacks;

import android.view.View;

import com.lanlevan.musicdownloader.app.activity.PlayerActivity;

public class PlayerQueueClickListener implements View.OnClickListener {
    public final PlayerActivity activity;

    public PlayerQueueClickListener(final PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.playMode = "QUEUE";

        activity.lyricScroll.setVisibility(View.GONE);
        activity.recyclerView.setVisibility(View.VISIBLE);

        // The visibility swap happens before showQueue, so it stays in effect even when showQueue
        // throws and the exception is dropped.
        try {
            activity.showQueue();
        } catch (Exception e) {

        }

    }
}
