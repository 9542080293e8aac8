/*
 * Handles a tap on a browse-screen playlist. It increments a tap counter, may show an
 * interstitial, and then opens ArtistActivity for artist items or BrowseplaylistsongsActivity for
 * the rest. An ad is considered when AppUtils.coinFlip returns true or
 * AppUtils.shouldShowLockPreview approves the config. It is shown only if ads are on, the user is
 * not premium, the explore-playlist interstitial flag is set and the genre is not the artist
 * explore type. The config picks the network: AdMob first, otherwise StartApp, Unity or AppLovin
 * by name.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinSdk;
import com.lanlevan.musicdownloader.app.activity.ArtistActivity;
import com.lanlevan.musicdownloader.app.activity.BrowseplaylistActivity;
import com.lanlevan.musicdownloader.app.activity.BrowseplaylistsongsActivity;
import com.lanlevan.musicdownloader.app.api.ConfApp;
import app.callbacks.BrowsePlaylistAdClickListener;
import app.callbacks.BrowsePlaylistAdDisplayListener;
import app.callbacks.BrowsePlaylistAdVideoPlaybackListener;
import com.lanlevan.musicdownloader.app.ext.utils.LogUtils;
import com.lanlevan.musicdownloader.app.model.ExploreItem;
import app.data.util.AppUtils;
import app.data.util.DataUtils;
import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.ads.UnityAds;

public class PlaylistClickListener implements View.OnClickListener {

    public final PlaylistAdapter adapter;
    public final ExploreItem exploreItem;

    public PlaylistClickListener(PlaylistAdapter playlistAdapter, ExploreItem e) {
        adapter = playlistAdapter;
        exploreItem = e;
    }

    @Override public void onClick(View v) {
        // The counter goes up on every tap, before the ad decision and whether or not an ad
        // appears.
        DataUtils.saveInt("counter_menu_second", DataUtils.getIntPref("counter_menu_second") + 1);
        // The || short-circuits: when coinFlip returns true, shouldShowLockPreview is not called
        // at all.
        if (AppUtils.coinFlip() || (adapter.activity.config != null && AppUtils.shouldShowLockPreview(
                adapter.activity.config))) {
            BrowseplaylistActivity activity = adapter.activity;
            ConfApp c = activity.config;
            // Screens whose genre is jx-artist-explore never get an interstitial here, even when
            // every flag allows one.
            if (c != null && c.isAdEnabled()
                    && !c.isPremiumUser()
                    && c.isAdIntersialExplorePlaylistEnabled()
                    && !activity.genre.getType().equalsIgnoreCase("jx-artist-explore")) {
                // AdMob takes priority. adTypeSecondActivity is read only when isAdTypeAdmob is
                // false, and a null or unmatched name shows no ad.
                if (c.isAdTypeAdmob()) {
                    // If the AdMob interstitial has not loaded, it is not shown;
                    // activity.showInterstitialAd is called instead.
                    if (activity.interstitialAd.isLoaded()) {
                        activity.interstitialAd.show();
                    } else {
                        activity.showInterstitialAd();
                    }
                } else if (c != null
                        && c.getAdTypeSecondActivity() != null
                        && c.getAdTypeSecondActivity().equalsIgnoreCase("STARTAPP")) {
                    StartAppAd.showAd(activity);
                } else if (c != null
                        && c.getAdTypeSecondActivity() != null
                        && c.getAdTypeSecondActivity().equalsIgnoreCase("UNITY")) {
                    // The Unity ad is shown only when the video placement is ready; otherwise the
                    // tap continues without an ad.
                    if (UnityAds.isReady("video")) UnityAds.show(activity, "video");
                } else if (c != null
                        && c.getAdTypeSecondActivity() != null
                        && c.getAdTypeSecondActivity().equalsIgnoreCase("APPLOVIN")) {
                    // A new AppLovin dialog is built on each tap, with display, click and video
                    // listeners bound to the activity, and it renders the ad stored in
                    // activity.appLovinAd.
                    AppLovinInterstitialAdDialog interstitialAd =
                            AppLovinInterstitialAd.create(AppLovinSdk.getInstance(activity), activity);
                    interstitialAd.setAdDisplayListener(new BrowsePlaylistAdDisplayListener(activity));
                    interstitialAd.setAdClickListener(new BrowsePlaylistAdClickListener(
                            activity));
                    interstitialAd.setAdVideoPlaybackListener(new BrowsePlaylistAdVideoPlaybackListener(
                            activity));
                    interstitialAd.showAndRender(activity.appLovinAd);
                }
            }
            // This log line is written whenever the ad branch was entered, even if no ad was
            // actually shown.
            LogUtils.log("Interstitial ads is showing..");
        } else {
            LogUtils.log("Interstitial ads is not showing..");
        }

        // Navigation runs after the ad code in every case, so an interstitial and the next screen
        // are both started by the same tap.
        if (exploreItem.getType().equalsIgnoreCase("jx-artist-explore")) {
            // Only artist items are passed to notifyExploreItem before navigating.
            DataUtils.notifyExploreItem(exploreItem);
            Intent showArtist = new Intent(adapter.context, ArtistActivity.class);
            // The artist screen gets this value under key parentExploreIntent, while the songs
            // screen below gets the same value under parentExploreItem.
            showArtist.putExtra("parentExploreIntent", adapter.exploreItem);
            showArtist.putExtra("artist", exploreItem);
            adapter.context.startActivity(showArtist);
        } else {
            Intent in = new Intent(adapter.context, BrowseplaylistsongsActivity.class);
            in.putExtra("parentExploreItem", adapter.exploreItem);
            in.putExtra("playlist", exploreItem);
            adapter.context.startActivity(in);
        }
    }
}
