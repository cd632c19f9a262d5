// Stand-in for the Google Play Billing 2.x API (com.android.billingclient.api.Purchase):
// one bought product, with the order id, product, token and acknowledged flag, also as JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class Purchase {

    final String skuType;
    private final String orderId;
    private final String sku;
    private final String purchaseToken;
    private final boolean acknowledged;

    Purchase(String skuType, String orderId, String sku, String purchaseToken, boolean acknowledged) {
        this.skuType = skuType;
        this.orderId = orderId;
        this.sku = sku;
        this.purchaseToken = purchaseToken;
        this.acknowledged = acknowledged;
    }

    /** Every purchase made here is paid: there are no pending ones. */
    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSku() {
        return sku;
    }

    /** {"orderId", "productId", "purchaseToken", "acknowledged"} of this purchase. */
    public String getOriginalJson() {
        // The library's JSON carries more fields, such as packageName and purchaseTime.
        try {
            return new JSONObject().put("orderId", orderId).put("productId", sku)
                    .put("purchaseToken", purchaseToken).put("acknowledged", acknowledged).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Only PURCHASED is defined here; the library's PurchaseState also has UNSPECIFIED_STATE and
     * PENDING.
     */
    public interface PurchaseState {
        int PURCHASED = 1;
    }

    /** The purchases that a query found. */
    public static class PurchasesResult {
        private final List<Purchase> purchases;

        PurchasesResult(List<Purchase> purchases) {
            this.purchases = purchases;
        }

        public List<Purchase> getPurchasesList() {
            return purchases;
        }
    }
}
