// Stand-in for the Google Play Billing 2.x API (com.android.billingclient.api.BillingClient).
// No billing service is rebuilt: the client connects, finds no purchases, gives the details of
// each product asked for and ends every billing flow unbought (USER_CANCELED). Only a test's own
// call to placePurchaseForTest(sku) makes the next billing flow for that product end bought
// (OK with a new unacknowledged purchase, owned until consumed).
// Consume and acknowledge answer OK for an owned purchase, ITEM_NOT_OWNED for any other token.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BillingClient {

    private static final Set<String> placedSkus = new HashSet<>();
    private static final List<Purchase> owned = new ArrayList<>();
    private static int orders;

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** Test hook: the next billing flow for the product sku ends bought. */
    public static synchronized void placePurchaseForTest(String sku) {
        placedSkus.add(sku);
    }

    /**
     * The context is ignored and build() never throws, while the library's builder rejects a
     * missing listener and, from 2.0, a missing enablePendingPurchases() call.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * Calls back OK at once on the caller's thread; the library connects to the Play service and
     * answers later, and it can report a lost connection, which never happens here.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
    }

    public boolean isReady() {
        return ready;
    }

    public void endConnection() {
        ready = false;
    }

    /**
     * Answers at once with a bare id-and-type entry for every id asked, known or not; the library
     * answers later, with prices and titles, and only for products it knows.
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener detailsListener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            details.add(new SkuDetails(sku, params.type));
        }
        detailsListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), details);
    }

    /** Shows the flow (OK); how it ended reaches the PurchasesUpdatedListener on the main looper. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        SkuDetails sku = params.skuDetails;
        Purchase purchase = null;
        synchronized (BillingClient.class) {
            if (placedSkus.remove(sku.getSku())) {
                orders++;
                purchase = new Purchase(sku.getType(), "GPA.test-" + orders, sku.getSku(), "token-" + orders, false);
                owned.add(purchase);
            }
        }
        List<Purchase> bought = new ArrayList<>();
        if (purchase != null) {
            bought.add(purchase);
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onPurchasesUpdated(bought.isEmpty()
                ? new BillingResult(BillingResponseCode.USER_CANCELED, "Canceled")
                : new BillingResult(BillingResponseCode.OK, ""), bought.isEmpty() ? null : bought));
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> found = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (Purchase purchase : owned) {
                if (purchase.skuType.equals(skuType)) {
                    found.add(purchase);
                }
            }
        }
        return new Purchase.PurchasesResult(found);
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener consumeListener) {
        boolean done;
        synchronized (BillingClient.class) {
            done = owned.remove(ownedWith(params.purchaseToken));
        }
        consumeListener.onConsumeResponse(result(done), params.purchaseToken);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ackListener) {
        boolean done;
        synchronized (BillingClient.class) {
            Purchase purchase = ownedWith(params.purchaseToken);
            done = purchase != null;
            if (done) {
                owned.set(owned.indexOf(purchase), new Purchase(purchase.skuType, purchase.getOrderId(),
                        purchase.getSku(), purchase.getPurchaseToken(), true));
            }
        }
        ackListener.onAcknowledgePurchaseResponse(result(done));
    }

    private static Purchase ownedWith(String token) {
        for (Purchase purchase : owned) {
            if (purchase.getPurchaseToken().equals(token)) {
                return purchase;
            }
        }
        return null;
    }

    private static BillingResult result(boolean done) {
        return done ? new BillingResult(BillingResponseCode.OK, "")
                : new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned");
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        /** No purchase is ever pending here. */
        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }
}
