/*
 * Handles a tap on an explore category in three steps: it bumps a stored counter, may show an
 * interstitial ad, then opens one of three browse screens chosen from the item's id and type. The
 * ad path is entered when AppUtils.coinFlip() returns true or when AppUtils.shouldShowLockPreview
 * approves the activity's appConfig. An ad is then shown only if ads are enabled, the user is not
 * premium and explore interstitials are on. Routing checks the id first and then the type, and
 * every branch starts exactly one activity.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinSdk;
import com.lanlevan.musicdownloader.app.activity.BrowsealbumplaylistActivity;
import com.lanlevan.musicdownloader.app.activity.BrowseplaylistActivity;
import com.lanlevan.musicdownloader.app.activity.BrowseplaylistsongsActivity;
import com.lanlevan.musicdownloader.app.ext.utils.LogUtils;
import com.lanlevan.musicdownloader.app.model.ExploreItem;
import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.ads.UnityAds;

import app.callbacks.BrowseAdClickListener;
import app.callbacks.BrowseAdDisplayListener;
import app.callbacks.BrowseVideoAdListener;
import app.data.util.AppUtils;
import app.data.util.DataUtils;

public class ExploreItemClick implements View.OnClickListener {

    public final ExploreAdapter adapter;
    public final ExploreItem item;

    public ExploreItemClick(ExploreAdapter adapter, ExploreItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Reads the "counter_menu_second" preference and stores it plus one on every tap, before
        // any ad decision. For example, a stored 4 becomes 5 even when no ad follows.
        DataUtils.saveInt("counter_menu_second", DataUtils.getIntPref("counter_menu_second")+1);
        // Because of the short-circuit ||, shouldShowLockPreview is consulted only when coinFlip
        // returns false. A null appConfig makes the second operand false.
        if (AppUtils.coinFlip() || (adapter.activity.appConfig != null && AppUtils.shouldShowLockPreview(adapter.activity.appConfig))) {
            if (adapter.activity.appConfig != null && adapter.activity.appConfig.isAdEnabled() && !adapter.activity
                    .appConfig.isPremiumUser() && adapter.activity.appConfig.isAdIntersialExploreEnabled()) {
                // AdMob is chosen with isAdTypeAdmob, while the other networks are matched against
                // getAdTypeSecondActivity.
                if (adapter.activity.appConfig.isAdTypeAdmob()) {
                    // A loaded interstitial is shown directly; otherwise the activity's
                    // showInterstitialAd takes over.
                    if (adapter.activity.interstitialAd.isLoaded()) {
                        adapter.activity.interstitialAd.show();
                    } else {
                        adapter.activity.showInterstitialAd();
                    }
                }else
                if (adapter.activity.appConfig != null && adapter.activity.appConfig.getAdTypeSecondActivity()!=null &&
                        adapter.activity.appConfig.getAdTypeSecondActivity().equalsIgnoreCase("STARTAPP")){
                    StartAppAd.showAd(adapter.activity);
                }else if (adapter.activity.appConfig != null && adapter.activity.appConfig.getAdTypeSecondActivity()!=null &&
                        adapter.activity.appConfig.getAdTypeSecondActivity().equalsIgnoreCase("UNITY")){

                    // An unready "video" placement means no ad, and routing continues.
                    if (UnityAds.isReady("video")){
                        UnityAds.show(adapter.activity, "video");
                    }
                }else if (adapter.activity.appConfig != null && adapter.activity.appConfig.getAdTypeSecondActivity()!=null &&
                        adapter.activity.appConfig.getAdTypeSecondActivity().equalsIgnoreCase("APPLOVIN")){
                    // Listeners bound to the activity are attached before the dialog renders
                    // activity.appLovinAd.
                    AppLovinInterstitialAdDialog appLovinIntAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(adapter.activity), adapter.activity);
                    appLovinIntAd.setAdDisplayListener(new BrowseAdDisplayListener(adapter.activity));
                    appLovinIntAd.setAdClickListener(new BrowseAdClickListener(adapter.activity));
                    appLovinIntAd.setAdVideoPlaybackListener(new BrowseVideoAdListener(adapter.activity));

                    appLovinIntAd.showAndRender(adapter.activity.appLovinAd);
                }

            }
            // Logged whenever the outer condition passed, even if the config checks then showed no
            // ad.
            LogUtils.log("Interstitial ads is showing..");
        } else {
            LogUtils.log("Interstitial ads is not showing..");
        }

        // getId and getType must be non-null here because equalsIgnoreCase is called on them. An
        // id of "99999" wins over any type and opens the album/playlist browser with the item
        // passed as "genre".
        if (item.getId().equalsIgnoreCase("99999")) {
            Intent intent = new Intent(adapter.context, BrowsealbumplaylistActivity.class);
            intent.putExtra("genre", item);
            adapter.context.startActivity(intent);
        } else if (item.getType().equalsIgnoreCase("jx-chart-explore")) {
            Intent intent = new Intent(adapter.context, BrowseplaylistsongsActivity.class);
            intent.putExtra("parentExploreItem", item);
            intent.putExtra("playlist", item);
            adapter.context.startActivity(intent);
        } else {
            // Only these three genre types are reported through DataUtils.notifyExploreItem; every
            // other type opens the playlist browser without that call.
            if (item.getType().equalsIgnoreCase("jx-genre-explore") || item.getType().equalsIgnoreCase("sp-genre-explore")
                    || item.getType().equalsIgnoreCase("az-genre-explore")) {
                DataUtils.notifyExploreItem(item);
            }
            Intent intent = new Intent(adapter.context, BrowseplaylistActivity.class);
            intent.putExtra("genre", item);
            adapter.context.startActivity(intent);
        }
    }
}
