// Stand-in for the Google Play Billing 2.x API (com.android.billingclient.api.AcknowledgePurchaseResponseListener):
// told whether a purchase was acknowledged.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
