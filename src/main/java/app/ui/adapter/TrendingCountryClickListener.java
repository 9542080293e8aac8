/*
 * Handles a tap on a trending country card. It may first show an interstitial ad, then always
 * opens the country detail screen with the country as an extra. An ad depends on a coin flip and
 * on the activity's confApp, which must enable ads and the trending interstitial for a non-premium
 * user. confApp then chooses between the activity's interstitialAd and a second network named by
 * getAdTypeSecondActivity.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinSdk;
import com.lanlevan.musicdownloader.app.activity.TrendingdetailActivity;
import app.callbacks.TrendingAdClickListener;
import app.callbacks.TrendingAdDisplayListener;
import app.callbacks.TrendingVideoPlaybackListener;
import app.data.util.AppUtils;
import com.lanlevan.musicdownloader.app.model.Country;
import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.ads.UnityAds;

public class TrendingCountryClickListener implements View.OnClickListener{

    private final TrendingAdapter adapter;
    private final Country country;

    public TrendingCountryClickListener(TrendingAdapter adapter, Country country) {
        this.adapter = adapter;
        this.country = country;
    }

    @Override
    public void onClick(View view) {

        // When coinFlip returns false, no ad logic runs and the detail screen opens straight away.
        if (AppUtils.coinFlip()) {
            if (adapter.activity.confApp != null
                    && adapter.activity.confApp.isAdEnabled()
                    && !adapter.activity.confApp.isPremiumUser()
                    && adapter.activity.confApp.isAdIntersialTrendingEnabled()) {
                if (adapter.activity.confApp.isAdTypeAdmob()) {
                    // A loaded interstitial is shown at once; otherwise the activity's
                    // showInterstitialAd is called instead.
                    if (adapter.activity.interstitialAd.isLoaded()) {
                        adapter.activity.interstitialAd.show();
                    } else {
                        adapter.activity.showInterstitialAd();
                    }
                } else {
                    // The second network name is matched case-insensitively against STARTAPP,
                    // UNITY and APPLOVIN. A null or any other value shows no ad.
                    if (adapter.activity.confApp != null
                            && adapter.activity.confApp.getAdTypeSecondActivity() != null
                            && adapter.activity.confApp.getAdTypeSecondActivity().equalsIgnoreCase("STARTAPP")){
                        StartAppAd.showAd(adapter.activity);
                    } else if(adapter.activity.confApp != null
                            && adapter.activity.confApp.getAdTypeSecondActivity() != null
                            && adapter.activity.confApp.getAdTypeSecondActivity().equalsIgnoreCase("UNITY")){
                        // Unity Ads shows the video placement only when it is ready; otherwise no
                        // ad appears and the tap continues.
                        if (UnityAds.isReady("video")) {
                            UnityAds.show(adapter.activity, "video");
                        }
                    } else if(adapter.activity.confApp != null
                            && adapter.activity.confApp.getAdTypeSecondActivity() != null
                            && adapter.activity.confApp.getAdTypeSecondActivity().equalsIgnoreCase("APPLOVIN")){
                        final AppLovinInterstitialAdDialog interstitialAdDialog = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(adapter.activity), adapter.activity);

                        // The display, click and video-playback listeners are each built around
                        // the activity.
                        interstitialAdDialog.setAdDisplayListener(new TrendingAdDisplayListener(adapter.activity));
                        interstitialAdDialog.setAdClickListener(new TrendingAdClickListener(adapter.activity));
                        interstitialAdDialog.setAdVideoPlaybackListener(new TrendingVideoPlaybackListener(adapter.activity));

                        // Renders the ad held in the activity's appLovinAd field.
                        interstitialAdDialog.showAndRender(adapter.activity.appLovinAd);
                    }

                }
            }
        }

        // This runs after the ad branch in every case, so the detail screen opens whether or not
        // an ad was shown.
        Intent intent = new Intent(adapter.context, TrendingdetailActivity.class);
        intent.putExtra("trending_country", country);
        adapter.context.startActivity(intent);
    }
}
