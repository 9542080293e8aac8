package app.callbacks;

import android.view.View;

import com.lanlevan.download.mp3juice.R;
import com.lanlevan.musicdownloader.app.activity.PlayerActivity;
import com.lanlevan.musicdownloader.app.model.LyricResponse;
import com.lanlevan.musicdownloader.app.model.MediaItem;

import app.data.util.SaveMediaItemTransaction;
import j.Call;
import j.Callback;
import j.Response;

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
          if (response.b != null && response.b.getLyric() != null) {
               activity.unavailableText = response.b.getLyric();
               activity.lastLyric = item.getTitle();
               item.setLyric(activity.unavailableText);
               // Save lyric to Realm
               f.a.y realm = null;
               try {
                    realm = f.a.y.o();
                    realm.a(new SaveMediaItemTransaction(item));
               } finally {
                    if (realm != null) {
                         realm.close();
                    }
               }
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
