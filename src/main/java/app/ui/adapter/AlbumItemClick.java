/*
 * Handles a tap on an album or playlist row by possibly showing an interstitial ad and then
 * opening BrowseplaylistsongsActivity for that entry. The ad step runs only when
 * AppUtils.coinFlip() returns true, the activity's confApp is present, ads are enabled, the user
 * is not premium and album/playlist interstitials are switched on. The network is chosen by
 * checking isAdTypeAdmobSecondActivity first and then the second-activity type string. Navigation
 * runs after the ad step whether or not an ad was shown.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinSdk;
import com.lanlevan.musicdownloader.app.activity.BrowseplaylistsongsActivity;
import com.lanlevan.musicdownloader.app.model.AlbumItem;
import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.ads.UnityAds;

import app.callbacks.BrowseAlbumAdClickListener;
import app.callbacks.BrowseAlbumAdDisplayListener;
import app.callbacks.BrowsealbumplaylistAdVideoListener;
import app.data.util.AppUtils;

/**
 * Created per bound row; the adapter reference gives access to the hosting activity, its ad
 * objects, the context and the parent explore item.
 */
public class AlbumItemClick implements View.OnClickListener {

    public final AlbumAdapter adapter;
    public final AlbumItem album;

    public AlbumItemClick(AlbumAdapter adapter, AlbumItem album) {
        this.adapter = adapter;
        this.album = album;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.coinFlip()) {
            // All four conditions must hold. confApp is null-checked first because every later
            // call dereferences it.
            if (adapter.activity.confApp != null && adapter.activity.confApp.isAdEnabled() && !adapter.activity
                    .confApp.isPremiumUser() && adapter.activity.confApp.isAdIntersialExploreAlbumPlaylistEnabled()) {
                if (adapter.activity.confApp.isAdTypeAdmobSecondActivity()) {
                    // A loaded AdMob interstitial is shown at once; otherwise the activity's
                    // showInterstitialAd handles it.
                    if (adapter.activity.interstitialAd.isLoaded()) {
                        adapter.activity.interstitialAd.show();
                    } else {
                        adapter.activity.showInterstitialAd();
                    }
                }else
                if (adapter.activity.confApp != null && adapter.activity.confApp.getAdTypeSecondActivity()!=null &&
                        adapter.activity.confApp.getAdTypeSecondActivity().equalsIgnoreCase("STARTAPP")){
                    StartAppAd.showAd(adapter.activity);
                }else if (adapter.activity.confApp != null && adapter.activity.confApp.getAdTypeSecondActivity()!=null &&
                        adapter.activity.confApp.getAdTypeSecondActivity().equalsIgnoreCase("UNITY")){
                    // If the "video" placement is not ready, no ad appears and the click goes
                    // straight on to navigation.
                    if (UnityAds.isReady("video")){
                        UnityAds.show(adapter.activity, "video");
                    }
                }else if (adapter.activity.confApp != null && adapter.activity.confApp.getAdTypeSecondActivity()!=null &&
                        adapter.activity.confApp.getAdTypeSecondActivity().equalsIgnoreCase("APPLOVIN")){
                    // The dialog gets display, click and video listeners bound to the activity
                    // before it renders the ad held in activity.appLovinAd.
                    AppLovinInterstitialAdDialog appLovinIntAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(adapter.activity), adapter.activity);
                    appLovinIntAd.setAdDisplayListener(new BrowseAlbumAdDisplayListener(adapter.activity));
                    appLovinIntAd.setAdClickListener(new BrowseAlbumAdClickListener(adapter.activity));
                    appLovinIntAd.setAdVideoPlaybackListener(new BrowsealbumplaylistAdVideoListener(adapter.activity));
                    appLovinIntAd.showAndRender(adapter.activity.appLovinAd);
                }
            }
        }


        // The target screen receives the adapter's exploreItem as "parentExploreItem" and the
        // tapped album as "album_playlist".
        Intent intent = new Intent(adapter.context, BrowseplaylistsongsActivity.class);
        intent.putExtra("parentExploreItem", adapter.exploreItem);
        intent.putExtra("album_playlist", album);
        adapter.context.startActivity(intent);
    }
}
