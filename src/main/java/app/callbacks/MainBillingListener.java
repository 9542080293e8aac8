package app.callbacks;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.ProxyBillingActivity;
import com.lanlevan.musicdownloader.app.activity.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Purchase-update listener; each matching purchase in a successful update starts another billing
 * flow.
 */
public class MainBillingListener implements e.b.a.a.k {

    private final MainActivity mainActivity;

    public MainBillingListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void a(e.b.a.a.g_2 result, List<e.b.a.a.j_2> purchases) {
        int responseCode = result.a;
        // A response code of 0 with a non-null list is the only case handled; every other result
        // is ignored.
        if (responseCode == 0 && purchases != null) {
            for (e.b.a.a.j_2 purchase : purchases) {
                final String sku = purchase.a();
                // Each purchase gets its own one-item list, so the multi-item checks in the flow
                // never run from here.
                ArrayList<e.b.a.a.j_2> skuDetailsList = new ArrayList<>();
                String price = purchase.b.optString("price");
                skuDetailsList.add(purchase);
                if ("remove_ads_mp3juice_bajol".equalsIgnoreCase(sku)) {
                    LaunchBillingFlow(mainActivity, skuDetailsList);
                } else if ("android.test.purchased".equalsIgnoreCase(sku)) {
                    LaunchBillingFlow(mainActivity, skuDetailsList);
                } else if (mainActivity.config != null) {
                    final String iap_product_id = mainActivity.config.getInAppPurchaseProductId();
                    if (iap_product_id.equalsIgnoreCase(sku)) {
                        LaunchBillingFlow(mainActivity, skuDetailsList);
                    }
                }
            }
        }
    }

    // Validates the SKU details, builds the flow params and launches the purchase flow.
    private void LaunchBillingFlow(MainActivity activity, ArrayList<e.b.a.a.j_2> skuDetailsList) {
        // The list must be non-empty and free of nulls before any type or package checks, which
        // read every element.
        if (skuDetailsList.isEmpty()) {
            throw new IllegalArgumentException("SkuDetails must be provided.");
        }
        for (e.b.a.a.j_2 item : skuDetailsList) {
            if (item == null) {
                throw new IllegalArgumentException("SKU cannot be null.");
            }
        }
        // With several items, all must share the first item's type and package name; an empty
        // first name requires every name to be empty.
        if (skuDetailsList.size() > 1) {
            e.b.a.a.j_2 firstSkuDetails = skuDetailsList.get(0);
            String firstType = firstSkuDetails.b();
            for (e.b.a.a.j_2 item : skuDetailsList) {
                if (!firstType.equals(item.b())) {
                    throw new IllegalArgumentException("SKUs should have the same type.");
                }
            }
            String firstPackageName = firstSkuDetails.c();
            if (TextUtils.isEmpty(firstPackageName)) {
                for (e.b.a.a.j_2 item : skuDetailsList) {
                    if (!TextUtils.isEmpty(item.c())) {
                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                    }
                }
            } else {
                for (e.b.a.a.j_2 item : skuDetailsList) {
                    if (!firstPackageName.equals(item.c())) {
                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                    }
                }
            }
        }

        // All optional params are cleared, so only the item list decides what the request carries.
        e.b.a.a.f_2 flowParams = new e.b.a.a.f_2(null);
        flowParams.a = null;
        flowParams.b = null;
        flowParams.e = null;
        flowParams.c = null;
        flowParams.d = null;
        flowParams.f = 0;
        flowParams.g = skuDetailsList;
        flowParams.h = false;

        e.b.a.a.d_2 billingClient = (e.b.a.a.d_2) activity.billingClient;
        // When the client is not ready the result is reported through the client and the flow
        // stops.
        if (!billingClient.a()) {
            billingClient.a(e.b.a.a.v.l);
            return;
        }

        ArrayList<e.b.a.a.j_2> skuList = new ArrayList<>();
        skuList.addAll(flowParams.g);
        e.b.a.a.j_2 skuDetails = skuList.get(0);
        String skuType = skuDetails.b();
        // Subscriptions need client support; other types skip this check.
        if (skuType.equals("subs") && !billingClient.h) {
            e.h.b.b.e.e.b.b("BillingClient", "Current client doesn't support subscriptions.");
            billingClient.a(e.b.a.a.v.n);
            return;
        }

        // Always false here because the replace-sku field was just set to null.
        boolean isSkuUpdate = flowParams.c != null;
        if (isSkuUpdate && !billingClient.i) {
            e.h.b.b.e.e.b.b("BillingClient", "Current client doesn't support subscriptions update.");
            billingClient.a(e.b.a.a.v.o);
            return;
        }

        // This flag becomes true when every item has a package name, which alone can demand
        // extra-param support.
        boolean allHavePackageName = true;
        for (e.b.a.a.j_2 item : flowParams.g) {
            if (item.c().isEmpty()) {
                allHavePackageName = false;
                break;
            }
        }
        // Any of these settings needs extra-param support, otherwise the flow is reported
        // unsupported and stops.
        boolean hasExtraParams = flowParams.h || flowParams.b != null || flowParams.a != null
                || flowParams.e != null || flowParams.f != 0 || allHavePackageName;
        if (hasExtraParams && !billingClient.j) {
            e.h.b.b.e.e.b.b("BillingClient", "Current client doesn't support extra params for buy intent.");
            billingClient.a(e.b.a.a.v.h);
            return;
        }

        String skusText = "";
        // Joins the items with ", " for logging, e.g. three items give "a, b, c".
        for (int i = 0; i < skuList.size(); i++) {
            skusText = skusText + skuList.get(i);
            if (i < skuList.size() - 1) {
                skusText = skusText + ", ";
            }
        }
        e.h.b.b.e.e.b.a("BillingClient", "Constructing buy intent for " + skusText + ", item type: " + skuType);

        Future future;
        // With extra-param support every optional value goes into a Bundle; otherwise a simpler
        // request is used.
        if (billingClient.j) {
            Bundle extraParams = new Bundle();
            extraParams.putString("playBillingLibraryVersion", billingClient.b_3);
            if (flowParams.f != 0) {
                extraParams.putInt("prorationMode", flowParams.f);
            }
            if (!TextUtils.isEmpty(flowParams.b)) {
                extraParams.putString("accountId", flowParams.b);
            }
            if (!TextUtils.isEmpty(flowParams.e)) {
                extraParams.putString("obfuscatedProfileId", flowParams.e);
            }
            if (flowParams.h) {
                extraParams.putBoolean("vr", true);
            }
            if (!TextUtils.isEmpty(flowParams.c)) {
                extraParams.putStringArrayList("skusToReplace",
                        new ArrayList<>(Arrays.asList(new String[]{flowParams.c})));
            }
            if (!TextUtils.isEmpty(flowParams.d)) {
                extraParams.putString("oldSkuPurchaseToken", flowParams.d);
            }
            // Pending purchases are only flagged when both client flags are set.
            if (billingClient.l && billingClient.p) {
                extraParams.putBoolean("enablePendingPurchases", true);
            }
            if (!skuDetails.b.optString("skuDetailsToken").isEmpty()) {
                extraParams.putString("skuDetailsToken", skuDetails.b.optString("skuDetailsToken"));
            }
            if (!TextUtils.isEmpty(skuDetails.c())) {
                extraParams.putString("skuPackageName", skuDetails.c());
            }
            if (!TextUtils.isEmpty(billingClient.r)) {
                extraParams.putString("accountName", billingClient.r);
            }
            // The first item is the main SKU; only the rest are sent as additional SKUs, e.g. 3
            // items give 2.
            if (skuList.size() > 1) {
                ArrayList<String> additionalSkus = new ArrayList<>(skuList.size() - 1);
                for (int i = 1; i < skuList.size(); i++) {
                    additionalSkus.add(skuList.get(i).a());
                }
                extraParams.putStringArrayList("additionalSkus", additionalSkus);
            }
            // Chooses 9 when that client flag is set, else 7 when the vr flag is on, else 6.
            int apiVersion = billingClient.l ? 9 : flowParams.h ? 7 : 6;
            future = billingClient.a(new e.b.a.a.n(billingClient, apiVersion, skuDetails, skuType, flowParams, extraParams),
                    5000L, null);
        } else if (isSkuUpdate) {
            future = billingClient.a(new e.b.a.a.m(billingClient, flowParams, skuDetails), 5000L, null);
        } else {
            future = billingClient.a(new e.b.a.a.p(billingClient, skuDetails, skuType), 5000L, null);
        }

        try {
            // Waits at most 5000 ms for the buy intent; a timeout or cancel is reported separately
            // from other errors.
            Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
            int buyResponseCode = e.h.b.b.e.e.b.a(buyIntentBundle, "BillingClient");
            String debugMessage = e.h.b.b.e.e.b.b(buyIntentBundle, "BillingClient");
            // A non-zero code is passed back through the purchase-update path with a null list,
            // and no UI is started.
            if (buyResponseCode != 0) {
                e.h.b.b.e.e.b.b("BillingClient", "Unable to buy item, Error response code: " + buyResponseCode);
                e.b.a.a.g_2.a resultBuilder = e.b.a.a.g_2.a();
                resultBuilder.a = buyResponseCode;
                resultBuilder.b = debugMessage;
                e.b.a.a.g_2 billingResult = resultBuilder.a();
                billingClient.d.b.a.a(billingResult, null);
                return;
            }
            // The proxy activity receives the client's result receiver so the purchase outcome
            // returns to the client.
            Intent intent = new Intent(activity, ProxyBillingActivity.class);
            intent.putExtra("result_receiver", billingClient.s);
            intent.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
            activity.startActivity(intent);
        } catch (TimeoutException | CancellationException ex) {
            e.h.b.b.e.e.b.b("BillingClient",
                    "Time out while launching billing flow: ; for sku: " + skusText + "; try to reconnect");
            billingClient.a(e.b.a.a.v.m);
        } catch (Exception ex) {
            e.h.b.b.e.e.b.b("BillingClient",
                    "Exception while launching billing flow: ; for sku: " + skusText + "; try to reconnect");
            billingClient.a(e.b.a.a.v.l);
        }
    }
}
