/*
 * Handles the lyric request for one media item on PlayerActivity. Either outcome hides the loading
 * spinner. A body with lyric text stores it on the activity and the item, saves the item to Realm
 * and shows the text; a missing lyric or a failed call shows the unavailable message instead.
 */
package app.callbacks;

import android.view.View;

import com.lanlevan.download.mp3juice.R;
import com.lanlevan.musicdownloader.app.activity.PlayerActivity;
import com.lanlevan.musicdownloader.app.model.LyricResponse;
import com.lanlevan.musicdownloader.app.model.MediaItem;

import app.data.util.SaveMediaItemTransaction;
import io.realm.Realm;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlayerLyricCallback implements Callback<LyricResponse> {
     public final PlayerActivity activity;
     public final MediaItem item;

     public PlayerLyricCallback(PlayerActivity activity, MediaItem item) {
          this.activity = activity;
          this.item = item;
     }

     @Override
     public void onResponse(Call<LyricResponse> call, Response<LyricResponse> response) {
          activity.progressLoading.setVisibility(View.GONE);
          if (response.body() != null && response.body().getLyric() != null) {
               activity.unavailableText = response.body().getLyric();
               // Records which title the shown lyric belongs to.
               activity.lastLyric = item.getTitle();
               item.setLyric(activity.unavailableText);
               // Save lyric to Realm
               Realm realm = null;
               // A default Realm instance is opened just for this save and closed in finally, so
               // it is released even if the transaction throws.
               try {
                    realm = Realm.getDefaultInstance();
                    realm.executeTransaction(new SaveMediaItemTransaction(item));
               } finally {
                    if (realm != null) {
                         realm.close();
                    }
               }
               // The text is set after the save, so a failing write leaves the old text on screen.
               activity.tvLyric.setText(activity.unavailableText);
          } else {
               activity.tvLyric.setText(activity.getResources().getString(R.string.lyric_is_unavailable));
          }
     }

     @Override
     public void onFailure(Call<LyricResponse> call, Throwable t) {
          activity.progressLoading.setVisibility(View.GONE);
          activity.tvLyric.setText(activity.getResources().getString(R.string.lyric_is_unavailable));
     }
}
