/*
 * Receives BillingManager results: a completed purchase, and a finished consume or acknowledge
 * together with its payload.
 */
package com.torletor.mall.payment.googlepay;

import com.android.billingclient.api.Purchase;

public interface VDBillingListener {

    void onBillingSuccess(Purchase purchase);

    void onAcknowledgedSuccess(Purchase purchase, String type);

}
