// Stand-in for the Google Play Billing 2.x API (com.android.billingclient.api.SkuDetails):
// one product that can be bought.
package com.android.billingclient.api;

public class SkuDetails {

    private final String sku;
    private final String type;

    SkuDetails(String sku, String type) {
        this.sku = sku;
        this.type = type;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }
}
