/*
 * Runs when the billing client finishes setup and, for a user not yet stored as ad-free, walks the
 * in-app purchases. Unacknowledged purchases go to consumePurchase. Acknowledged ones with a
 * remove-ads SKU persist the premium flag and apply premium. A test SKU under an isForUpdated
 * config triggers a version request whose answer goes to MainVersionCallback.
 */
package app.callbacks;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.lanlevan.musicdownloader.app.activity.MainActivity;
import com.lanlevan.musicdownloader.app.api.RequestAPI;
import app.data.util.DataUtils;
import com.lanlevan.musicdownloader.app.utils.JdkmdenJav;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MainPremiumBillingListener implements BillingClientStateListener {

    public final MainActivity activity;

    public MainPremiumBillingListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onBillingSetupFinished(BillingResult billingResult) {
        // Response code 0 is the billing library's OK code, so a failed setup skips the query
        // entirely, as does a user already stored as premium.
        if (billingResult.getResponseCode() == 0
                && !DataUtils.getBooleanPref("premium_user_remove_ads")) {

            // query the in-app purchases of the billing client
            // When the client is not ready the result's list is null, so the size call below
            // throws and is caught.
            Purchase.PurchasesResult purchasesResult = activity.billingClient.queryPurchases("inapp");

            try {
                if (purchasesResult.getPurchasesList().size() > 0) {
                    for (Purchase purchase: purchasesResult.getPurchasesList()) {
                        // Acknowledgement is checked first, so an unacknowledged remove-ads
                        // purchase is consumed here rather than granting premium.
                        if (!purchase.isAcknowledged()) {
                            activity.consumePurchase(purchase, 1);
                        } else if (purchase.getSku().contains("remove_ads_mp3juice_bajol")
                                || (activity.config != null
                                && purchase.getSku().contains(activity.config.getInAppPurchaseProductId()))) {
                            // Reached when the SKU contains the fixed remove-ads id or, with a
                            // non-null config, the configured product id. Because matching uses
                            // contains, a longer SKU that includes either id also qualifies.
                            DataUtils.saveBoolean("premium_user_remove_ads", true);
                            activity.applyPremium(1);

                        } else if (activity.config != null && activity.config.isForUpdated()
                                && purchase.getSku().contains("android.test.purchased")) {

                            // A fresh Retrofit client is built for this single call, with the base
                            // URL returned by JdkmdenJav.decryptKdJirj and a Gson converter for
                            // the response body.
                            Retrofit.Builder builder = new Retrofit.Builder();
                            builder.baseUrl(JdkmdenJav.decryptKdJirj());
                            builder.addConverterFactory(GsonConverterFactory.create());
                            builder.build().create(RequestAPI.class)
                                    .getVersionPs(activity.getPackageName())
                                    .enqueue(new MainVersionCallback(activity));
                        }
                    }
                }
            } catch (Exception e) { }
        }
    }
}
