// Stand-in for the Google Play Billing 2.x API (com.android.billingclient.api.ConsumeResponseListener):
// told whether a purchase was consumed.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
