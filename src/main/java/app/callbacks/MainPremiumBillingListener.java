package app.callbacks;

import android.text.TextUtils;

import com.lanlevan.musicdownloader.app.activity.MainActivity;
import com.lanlevan.musicdownloader.app.api.RequestAPI;
import app.data.util.DataUtils;
import com.lanlevan.musicdownloader.app.utils.JdkmdenJav;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Billing setup listener that restores ad-free status from existing in-app purchases.
 */
public class MainPremiumBillingListener implements e.b.a.a.e_2 {

    public final MainActivity activity;

    public MainPremiumBillingListener(MainActivity activity) {
        this.activity = activity;
    }

    public void a(e.b.a.a.g_2 billingResult) {
        // Only a response code of zero is handled, and only while the ad-free preference is not
        // yet set.
        if (billingResult.a == 0
                && !DataUtils.getBooleanPref("premium_user_remove_ads")) {

            // query the in-app purchases of the billing client
            e.b.a.a.d_2 billingClient = (e.b.a.a.d_2) activity.billingClient;
            e.b.a.a.h_2.a purchasesResult;
            // When the client check fails, a result with a null list is built, so the size call
            // below throws and is caught.
            if (!billingClient.a()) {
                purchasesResult = new e.b.a.a.h_2.a(e.b.a.a.v.l, null);
            } else if (TextUtils.isEmpty("inapp")) {
                e.h.b.b.e.e.b.b("BillingClient", "Please provide a valid SKU type.");
                purchasesResult = new e.b.a.a.h_2.a(e.b.a.a.v.g, null);
            } else {
                // The purchase query waits at most 5000 ms; a timeout or cancellation and any
                // other error each map to a different result, again with a null list.
                Future future = billingClient.a(new e.b.a.a.o(billingClient, "inapp"), 5000L, null);
                try {
                    purchasesResult = (e.b.a.a.h_2.a) future.get(5000L, TimeUnit.MILLISECONDS);
                } catch (TimeoutException | CancellationException ex) {
                    purchasesResult = new e.b.a.a.h_2.a(e.b.a.a.v.m, null);
                } catch (Exception ex) {
                    purchasesResult = new e.b.a.a.h_2.a(e.b.a.a.v.j, null);
                }
            }

            try {
                if (purchasesResult.a.size() > 0) {
                    for (e.b.a.a.h_2 purchase: purchasesResult.a) {
                        // Purchases failing this check are passed to consumePurchase instead of
                        // granting anything.
                        if (!purchase.d()) {
                            activity.consumePurchase(purchase, 1);
                        } else if (purchase.c().contains("remove_ads_mp3juice_bajol")
                                || (activity.config != null
                                && purchase.c().contains(activity.config.getInAppPurchaseProductId()))) {
                            // The preference is saved before applying premium, so later setup
                            // callbacks skip the whole query.
                            DataUtils.saveBoolean("premium_user_remove_ads", true);
                            activity.applyPremium(1);

                        } else if (activity.config != null && activity.config.isForUpdated()
                                && purchase.c().contains("android.test.purchased")) {

                            // This branch only sends a request built from the configured values;
                            // it grants nothing here.
                            j.y.b builder = new j.y.b();
                            builder.a(JdkmdenJav.decryptKdJirj());
                            builder.a(j.b0.a.a.a());
                            builder.a().a(RequestAPI.class)
                                    .getVersionPs(activity.getPackageName())
                                    .a(new MainVersionCallback(activity));
                        }
                    }
                }
            } catch (Exception e) { }
        }
    }
}
