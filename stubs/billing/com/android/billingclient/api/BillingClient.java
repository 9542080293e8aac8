// Stand-in for Google Play Billing's BillingClient (com.android.billingclient.api), which is not
// served. It connects at once and answers "unpaid": queryPurchases finds no purchase, a details
// query describes each asked product, and every purchase flow ends USER_CANCELED with no purchase.
// Only a test may make purchases exist, through setTestPurchases.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BillingClient {

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private SkuType() {
        }
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    private static final List<Purchase> testPurchases = new ArrayList<>();

    /**
     * Test hook, not part of Play Billing: only tests call this. Sets the purchases that every
     * client then owns (queryPurchases lists them, a purchase flow for one of their products ends
     * OK with it); no purchases, or none at all, restores the unpaid default.
     */
    public static void setTestPurchases(Purchase... purchases) {
        synchronized (testPurchases) {
            testPurchases.clear();
            if (purchases != null) {
                testPurchases.addAll(Arrays.asList(purchases));
            }
        }
    }

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean connected;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Unlike Play Billing, whose build also fails without a context or without
         * enablePendingPurchases, this stub checks only the listener and ignores both.
         */
        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }

    private static BillingResult result(int responseCode) {
        return BillingResult.newBuilder().setResponseCode(responseCode).build();
    }

    /**
     * The listener is called at once on the calling thread, always with OK, while Play Billing
     * binds to the Play Store service and answers later.
     */
    public void startConnection(BillingClientStateListener listener) {
        connected = true;
        listener.onBillingSetupFinished(result(BillingResponseCode.OK));
    }

    public void endConnection() {
        connected = false;
    }

    public boolean isReady() {
        return connected;
    }

    /**
     * The product type is ignored, so every test purchase is listed for both INAPP and SUBS.
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!connected) {
            return new Purchase.PurchasesResult(result(BillingResponseCode.SERVICE_DISCONNECTED), null);
        }
        synchronized (testPurchases) {
            return new Purchase.PurchasesResult(result(BillingResponseCode.OK), new ArrayList<>(testPurchases));
        }
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (!connected) {
            listener.onSkuDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), null);
            return;
        }
        List<SkuDetails> details = new ArrayList<>();
        try {
            for (String sku : params.getSkusList()) {
                details.add(new SkuDetails(new JSONObject().put("productId", sku)
                        .put("type", params.getSkuType()).toString()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        listener.onSkuDetailsResponse(result(BillingResponseCode.OK), details);
    }

    /**
     * No purchase screen opens and the activity is unused; the listener hears the outcome before
     * this returns, while in Play Billing it hears it when the flow ends.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult flowResult;
        List<Purchase> bought = new ArrayList<>();
        if (!connected) {
            flowResult = result(BillingResponseCode.SERVICE_DISCONNECTED);
        } else {
            synchronized (testPurchases) {
                for (Purchase purchase : testPurchases) {
                    if (purchase.getSku().equals(params.getSku())) {
                        bought.add(purchase);
                    }
                }
            }
            flowResult = result(bought.isEmpty() ? BillingResponseCode.USER_CANCELED : BillingResponseCode.OK);
        }
        purchasesUpdatedListener.onPurchasesUpdated(flowResult, bought.isEmpty() ? null : bought);
        return flowResult;
    }

    /**
     * Neither this nor acknowledgePurchase checks the connection, whereas Play Billing answers
     * SERVICE_DISCONNECTED when not ready.
     */
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        boolean owned = false;
        synchronized (testPurchases) {
            for (int i = testPurchases.size() - 1; i >= 0; i--) {
                if (testPurchases.get(i).getPurchaseToken().equals(params.getPurchaseToken())) {
                    testPurchases.remove(i);
                    owned = true;
                }
            }
        }
        listener.onConsumeResponse(result(owned ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED),
                params.getPurchaseToken());
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        boolean owned = false;
        synchronized (testPurchases) {
            for (Purchase purchase : testPurchases) {
                owned |= purchase.getPurchaseToken().equals(params.getPurchaseToken());
            }
        }
        listener.onAcknowledgePurchaseResponse(result(owned ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED));
    }
}
