/*
 * When a notification is tapped, this may show an interstitial ad and then always opens a screen
 * for the notification. The ad path needs a coinFlip result and a confApp that has ads enabled, is
 * not a premium user and allows notification interstitials. An AdMob-type config shows the
 * preloaded interstitial when it is loaded, otherwise it falls back to the activity. Other configs
 * pick StartApp, Unity or AppLovin by the case-insensitive ad type string. Song notifications then
 * open BrowseplaylistsongsActivity, and all others open SearchActivity with a query.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinSdk;
import com.lanlevan.musicdownloader.app.activity.BrowseplaylistsongsActivity;
import com.lanlevan.musicdownloader.app.activity.SearchActivity;
import com.lanlevan.musicdownloader.app.model.NotificationItem;
import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.ads.UnityAds;

import app.callbacks.NotificationAdClickListener;
import app.callbacks.NotificationAdDisplayListener;
import app.callbacks.NotificationVideoPlaybackListener;
import app.data.util.AppUtils;
import app.rating.AppRateHelper;

public class NotificationClickListener implements View.OnClickListener {

    public final NotificationItem item;

    public final NotificationAdapter adapter;

    public NotificationClickListener(NotificationAdapter adapter, NotificationItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {

        if (AppUtils.coinFlip()) {
            if (adapter.activity.confApp != null && adapter.activity.confApp.isAdEnabled() && !adapter.activity.confApp.isPremiumUser() && adapter.activity.confApp.isAdIntersialNotificationEnabled()) {
                if (adapter.activity.confApp.isAdTypeAdmobSecondActivity()) {
                    if (adapter.activity.interstitialAd.isLoaded()) {
                        adapter.activity.interstitialAd.show();
                    } else {
                        // When the preloaded AdMob interstitial is not loaded, the activity's own
                        // showInterstitialAd is called, and a further coinFlip may also show the
                        // rate dialog.
                        adapter.activity.showInterstitialAd();
                        if (AppUtils.coinFlip()) {
                            AppRateHelper.showRateDialog(adapter.activity, adapter.activity.confApp);
                        }
                    }
                } else {
                    // This branch needs a second coinFlip result before any non-AdMob network is
                    // tried; an unmatched ad type string shows nothing.
                    if (AppUtils.coinFlip()) {
                        if (adapter.activity.confApp != null && adapter.activity.confApp.getAdTypeSecondActivity() != null && adapter.activity.confApp.getAdTypeSecondActivity().equalsIgnoreCase("STARTAPP")) {
                            StartAppAd.showAd(adapter.activity);
                        } else if (adapter.activity.confApp != null && adapter.activity.confApp.getAdTypeSecondActivity() != null && adapter.activity.confApp.getAdTypeSecondActivity().equalsIgnoreCase("UNITY")) {
                            // Unity shows only when the "video" placement is ready; otherwise no
                            // ad appears and the navigation below still runs.
                            if (UnityAds.isReady("video"))
                                UnityAds.show(adapter.activity, "video");
                        } else if (adapter.activity.confApp != null && adapter.activity.confApp.getAdTypeSecondActivity() != null && adapter.activity.confApp.getAdTypeSecondActivity().equalsIgnoreCase("APPLOVIN")) {
                            // The AppLovin dialog gets display, click and video playback listeners
                            // tied to the activity, then renders the ad held in applovinAd.
                            final AppLovinInterstitialAdDialog interstitialAdDialog = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(adapter.activity), adapter.activity);

                            interstitialAdDialog.setAdDisplayListener(new NotificationAdDisplayListener(adapter.activity));
                            interstitialAdDialog.setAdClickListener(new NotificationAdClickListener(adapter.activity));
                            interstitialAdDialog.setAdVideoPlaybackListener(new NotificationVideoPlaybackListener(adapter.activity));

                            interstitialAdDialog.showAndRender(adapter.activity.applovinAd);
                        }
                    }
                }
            }
        }

        // Navigation runs after the ad block whichever branch ran. The type match ignores case, so
        // "NOTIFICATION_TYPE_SONG" also opens the song screen.
        if (item.getType().equalsIgnoreCase("notification_type_song")) {
            Intent songIntent = new Intent(adapter.context, BrowseplaylistsongsActivity.class);
            songIntent.putExtra("notificationItemIntent", item);
            adapter.context.startActivity(songIntent);
        } else {
            Intent queryIntent = new Intent(adapter.context, SearchActivity.class);
            // The notification data gets " music" appended, so data "Jazz" becomes the query "Jazz
            // music".
            queryIntent.putExtra("query", item.getData() + " music");
            adapter.context.startActivity(queryIntent);
        }
    }
}
