/*
 * Receives the product-details answer from the Play Billing client and, for each matching product,
 * starts a purchase flow through the activity's billingClient. A product matches if its SKU is one
 * of two fixed identifiers or, when the activity has a config, the in-app product id from that
 * config. All comparisons ignore case.
 */
package app.callbacks;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.lanlevan.musicdownloader.app.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Product-details listener; each matching product in a successful answer starts a billing flow.
 */
public class MainBillingListener implements SkuDetailsResponseListener {

    private final MainActivity mainActivity;

    public MainBillingListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> purchases) {
        int responseCode = result.getResponseCode();
        // Only response code 0 with a non-null list is processed; any other result is dropped
        // without feedback.
        if (responseCode == 0 && purchases != null) {
            for (SkuDetails purchase : purchases) {
                final String sku = purchase.getSku();
                // Each purchase gets its own one-item list.
                ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
                String price = purchase.getPrice();
                skuDetailsList.add(purchase);
                // The fixed SKUs are checked before the config, so they start a flow even when
                // mainActivity.config is null.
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

    // Builds the flow params for the SKU details and launches the purchase flow.
    private void LaunchBillingFlow(MainActivity activity, ArrayList<SkuDetails> skuDetailsList) {
        // get(0) is the only element, because each caller passes a list holding just the current
        // product.
        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
        // A flow is launched once per matching product, so an answer with two matching SKUs starts
        // two flows in turn.
        activity.billingClient.launchBillingFlow(activity, flowParams);
    }
}
