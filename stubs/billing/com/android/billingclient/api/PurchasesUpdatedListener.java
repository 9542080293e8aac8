// Stand-in for Google Play Billing's PurchasesUpdatedListener (com.android.billingclient.api),
// which is not served. It hears how each purchase flow ended (USER_CANCELED unless a test set a
// purchase through BillingClient.setTestPurchases).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
