/*
 * Logs the start and end of video playback inside an AppLovin interstitial shown over
 * DownloadsActivity.
 */
package app.callbacks;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.lanlevan.musicdownloader.app.activity.DownloadsActivity;
import com.lanlevan.musicdownloader.app.ext.utils.LogUtils;

public class DownloadsAdVideoPlaybackListener implements AppLovinAdVideoPlaybackListener {

     public final DownloadsActivity activity;

     public DownloadsAdVideoPlaybackListener(DownloadsActivity activity) {
          this.activity = activity;
     }

     @Override
     public void videoPlaybackBegan(AppLovinAd appLovinAd) {
          LogUtils.log("Applovin interstitial ads video began..");
     }

     /**
      * The two playback values the SDK passes are ignored; only a log line is written.
      */
     @Override
     public void videoPlaybackEnded(AppLovinAd appLovinAd, double v, boolean b) {
          LogUtils.log("Applovin interstitial ads video end..");
     }
}
