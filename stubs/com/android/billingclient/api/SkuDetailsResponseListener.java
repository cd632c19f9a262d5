// Stand-in for the Google Play Billing 2.x API (com.android.billingclient.api.SkuDetailsResponseListener):
// gets the product details of a query.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
