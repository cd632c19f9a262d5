// Stand-in for the Google Play Billing 2.x API (com.android.billingclient.api.PurchasesUpdatedListener):
// told how each billing flow ended.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
