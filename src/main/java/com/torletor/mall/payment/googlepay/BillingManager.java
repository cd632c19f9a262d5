/*
 * Wraps the Play Billing client in one shared instance tied to the Application. Every
 * BillingClient it builds reports purchase results to the same UpdateListener. connect opens the
 * service connection and, once setup finishes, consumes each owned one-time purchase and
 * acknowledges each subscription, without notifying the listener. startPayFlow looks up one SKU
 * and opens the purchase screen, and results come back through onPurchasesUpdated, which passes
 * purchased items to the registered VDBillingListener. Calls that need a ready client call connect
 * and return instead of waiting, so the caller must call again once connected.
 */
package com.torletor.mall.payment.googlepay;

import android.app.Activity;
import android.app.Application;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.torletor.mall.R;
import com.dorbevia.lib.utils.L;

import java.util.ArrayList;
import java.util.List;

/**
 * 谷歌支付接入封装
 */
public class BillingManager {

    private static final String TAG = "BillingManager";

    /**
     * volatile is needed for the double-checked locking in getManager, so another thread never
     * sees a partly built instance.
     */
    private static volatile BillingManager manager;

    /**
     * Set through setBillingListener. While it is null, success and acknowledge results are
     * dropped.
     */
    private VDBillingListener billingListener;

    /**
     * Holds the Application rather than an Activity, so the shared instance does not keep a screen
     * alive; it is also used to show toasts.
     */
    private Application context;

    /**
     * Becomes null after destroy; connect rebuilds it before reconnecting.
     */
    private BillingClient billingClient;

    /**
     * One instance is kept and attached to every rebuilt client, so purchase updates keep reaching
     * the same handler after destroy and connect.
     */
    private UpdateListener updateListener;

    /**
     * The argument is used only on the first call; later calls return the existing instance and
     * ignore it.
     */
    public static BillingManager getManager(Application context) {
        if (manager == null) {
            synchronized (BillingManager.class) {
                if (manager == null) {
                    manager = new BillingManager(context);
                }
            }
        }
        return manager;
    }

    private BillingManager(Application context) {
        this.context = context;
        updateListener = new UpdateListener();

        // Pending purchases are enabled, so a purchase may arrive in the PENDING state;
        // handlePurchases does not pass such a purchase on.
        billingClient = BillingClient.newBuilder(context)
                .enablePendingPurchases()
                .setListener(updateListener).build();
    }

    public void connect() {

        // Rebuilds the client with the same listener when destroy has nulled it.
        if (billingClient == null) {
            // 连接已销毁，需要重新创建
            billingClient = BillingClient.newBuilder(context)
                    .enablePendingPurchases()
                    .setListener(updateListener).build();
        }

        // 连接谷歌支付服务
        billingClient.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Both queries run whatever the response code is. Each one first checks isReady,
                // so a failed setup turns them into no-ops.
                Log.i(TAG, "onBillingSetupFinished()" + billingResult.getResponseCode() + " :: " + billingResult.getDebugMessage());
                // 已经联接到谷歌服务

                queryPurchasedInapps();

                queryPurchasedSubs();

            }

            // Nothing reconnects here. The next startPayFlow or querySkuDetail call sees a client
            // that is not ready and calls connect.
            @Override
            public void onBillingServiceDisconnected() {
                // 和谷歌服务断开连接
                Log.i(TAG, "onBillingServiceDisconnected()");
            }
        });
    }


    public void destroy() {
        // The client is ended and nulled only when it is ready. A client that is not ready is kept
        // and reused by the next connect.
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
            billingClient = null;
        }
    }


    /**
     * If the client is not ready, this starts a connection and returns without querying. Only a
     * failed query is reported, as a toast and a log line.
     */
    private void querySkuDetail(List<String> skuList, final String billingType) {
        if (billingClient == null || !billingClient.isReady()) {
            connect();
            return;
        }
        SkuDetailsParams.Builder skuDetailsParams = SkuDetailsParams.newBuilder();
        skuDetailsParams.setSkusList(skuList).setType(billingType);

        billingClient.querySkuDetailsAsync(skuDetailsParams.build(), (billingResult, skuDetailsList) -> {
            if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                Toast.makeText(context,billingResult.getDebugMessage(),Toast.LENGTH_SHORT).show();
                Log.i(TAG, String.format("querySkuDetail>> billingResult code = %1$s, message :" + billingResult.getDebugMessage(), billingResult.getResponseCode()));
            }
        });

    }


    /**
     * Starts a purchase of one SKU of the given type. If the client is not ready, it only calls
     * connect and returns, so the caller has to call again after setup finishes.
     */
    public void startPayFlow(Activity activity, String sku, final String billingType) {
        if (billingClient == null || !billingClient.isReady()) {
            connect();
            return;
        }
        List<String> skuList = new ArrayList<>();
        skuList.add(sku);
        SkuDetailsParams.Builder skuDetailsParams = SkuDetailsParams.newBuilder();
        L.i(BillingManager.class, "billingType is : " + billingType);
        skuDetailsParams.setSkusList(skuList).setType(billingType);
        billingClient.querySkuDetailsAsync(skuDetailsParams.build(), (billingResult, skuDetailsList) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                Log.i(TAG, String.format("startPayFlow>> billingResult.getResponseCode()==0 "));
                if (skuDetailsList != null && skuDetailsList.size() > 0) {
                    // Only the first detail is used, because the request names a single SKU.
                    BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                    BillingResult launchResult = billingClient.launchBillingFlow(activity, flowParams);
                    int responseCode = launchResult.getResponseCode();
                    // OK here means only that the purchase screen opened. The outcome of the
                    // purchase arrives later in UpdateListener.onPurchasesUpdated.
                    if (responseCode == BillingClient.BillingResponseCode.OK) {
                        Log.i(TAG, String.format("startPayFlow>> 购买成功,回调 onPurchasesUpdated方法 "));
                    } else {
                        Toast.makeText(context, launchResult.getDebugMessage(), Toast.LENGTH_SHORT).show();
                        Log.i(TAG, String.format("startPayFlow>> launchResult code = %1$s, message :" + launchResult.getDebugMessage(), launchResult.getResponseCode()));
                    }

                } else {
                    Toast.makeText(context, billingResult.getDebugMessage(), Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "startPayFlow>>onSkuDetailsResponse skuDetailsList is null or size is 0");
                }
            } else {
                Toast.makeText(context, billingResult.getDebugMessage(), Toast.LENGTH_SHORT).show();

                Log.i(TAG, String.format("querySkuDetail>> billingResult code = %1$s, message :" + billingResult.getDebugMessage(), billingResult.getResponseCode()));
            }
        });
    }


    /**
     * Only a non-null purchase in the PURCHASED state reaches the listener. PENDING or unspecified
     * states are only logged.
     */
    private void handlePurchases(final Purchase purchase) {
        if (purchase != null && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            //查询销售商品接口返回PURCHASED时，该订单已付款成功
            if (billingListener != null) {
                billingListener.onBillingSuccess(purchase);
            }
        } else {
            Log.i(TAG, String.format("handlePurchases>> Purchase.PurchaseState  = %1$s", Purchase.PurchaseState.PURCHASED));
        }
    }


    /**
     * Consumes a one-time purchase so that it can be bought again. purchase must be non-null. The
     * method does nothing if the client is null or the purchase is already acknowledged. When
     * isCallback is false, as in the startup cleanup, success is not reported. devPayload is set
     * on the request and passed back as the second argument of onAcknowledgedSuccess.
     */
    public void consumeInapp(final Purchase purchase, final String devPayload, final boolean isCallback) {
        if (billingClient == null || purchase.isAcknowledged()) {
            return;
        }
        final ConsumeParams consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .setDeveloperPayload(devPayload).build();
        billingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String outToken) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Handle the success of the consume operation.

                    if (isCallback && billingListener != null) {
                        billingListener.onAcknowledgedSuccess(purchase, devPayload);
                    }
                } else {
                    Log.i(TAG, String.format("consumeInapp>> billingResult code = %1$s, message :" + billingResult.getDebugMessage(), billingResult.getResponseCode()));
                }
            }
        });
    }


    /**
     * Acknowledges a subscription purchase. Unlike consumeInapp, it does not skip purchases that
     * are already acknowledged, so startup sends an acknowledge for every owned subscription.
     * isCallback and devPayload work as they do in consumeInapp.
     */
    public void acknowledgeSubapp(final Purchase purchase, final String devPayload, final boolean isCallback) {
        if (billingClient == null) {
            return;
        }
        AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken()).setDeveloperPayload(devPayload)
                .build();
        billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Handle the success of the acknowledge operation.
                    if (isCallback && billingListener != null) {
                        billingListener.onAcknowledgedSuccess(purchase, devPayload);
                    }
                } else {
                    Log.i(TAG, String.format("acknowledgeSubapp>> billingResult code = %1$s, message :" + billingResult.getDebugMessage(), billingResult.getResponseCode()));
                }
            }
        });
    }

    /**
     * Reads the owned one-time purchases synchronously and consumes each one with no callback. An
     * empty or null result does nothing.
     */
    private void queryPurchasedInapps() {
        if (billingClient == null || !billingClient.isReady()) {
            return;
        }
        Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
        if (purchasesResult == null || purchasesResult.getPurchasesList() == null || purchasesResult.getPurchasesList().isEmpty()) {
            return;
        }
        for (Purchase purchase : purchasesResult.getPurchasesList()) {
            consumeInapp(purchase, null, false);
        }

    }

    /**
     * Reads the owned subscriptions synchronously, logs the order id and SKU of each, and
     * acknowledges each one with no callback.
     */
    private void queryPurchasedSubs() {
        if (billingClient == null || !billingClient.isReady()) {
            return;
        }

        Purchase.PurchasesResult subsResult = billingClient.queryPurchases(BillingClient.SkuType.SUBS);
        if (subsResult == null || subsResult.getPurchasesList() == null || subsResult.getPurchasesList().isEmpty()) {
            return;
        }
        for (Purchase purchase : subsResult.getPurchasesList()) {
            L.e("BillingManager", "ORDER_ID：" + purchase.getOrderId() + "--" + purchase.getSku());
            acknowledgeSubapp(purchase, null, false);
        }
    }


    /**
     * Replaces any earlier listener. Because the manager is shared, the last caller to set a
     * listener receives all results.
     */
    public void setBillingListener(VDBillingListener billingListener) {
        this.billingListener = billingListener;
    }


    /**
     * Maps each purchase result code to handling. Successful purchases go to handlePurchases, and
     * cancel, error and other codes become toasts.
     */
    private class UpdateListener implements PurchasesUpdatedListener {

        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            Log.i(TAG,
                    String.format("onPurchasesUpdated >> billingResult code = %1$s , message = " + billingResult.getDebugMessage(), billingResult.getResponseCode()) +
                            (purchases != null)
            );
            // OK with a null list does not match here or any later code check, so it falls to the
            // final branch and shows the debug message as a toast.
            if ((billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) && purchases != null) {
                //支付成功
                Log.i(TAG, "支付成功处理订单");
                for (Purchase purchase : purchases) {
                    handlePurchases(purchase);
                }
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                //用户取消
                Toast.makeText(context, R.string.payment_cancel, Toast.LENGTH_SHORT).show();
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ERROR) {
                //支付错误
                Toast.makeText(context, R.string.payment_error, Toast.LENGTH_SHORT).show();
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                //已经持有，针对于无consumable属性的商品，重复支付会出现此情况
                if (purchases != null && purchases.size() > 0) {
                    // An already-owned item is handled like a new purchase, so the listener is
                    // told of success again for it.
                    for (Purchase purchase : purchases) {
                        handlePurchases(purchase);
                    }
                }
            } else {
                // Any other code, for example SERVICE_UNAVAILABLE, shows the library's debug
                // message and logs the code.
                Toast.makeText(context, billingResult.getDebugMessage(), Toast.LENGTH_SHORT).show();
                Log.i(TAG, String.format("onPurchasesUpdated>> billingResult code = %1$s, message :" + billingResult.getDebugMessage(), billingResult.getResponseCode()));
            }
        }
    }

}
