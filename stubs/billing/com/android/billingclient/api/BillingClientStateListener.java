// Stand-in for Google Play Billing's BillingClientStateListener (com.android.billingclient.api),
// which is not served. The stand-in never disconnects, so only the setup callback is declared.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);
}
