/*
 * Drives PayDialogActivity under Robolectric against the in-process BackendServer and the billing
 * stub, and checks both what the sheet shows and what the server granted. setUp signs a user in
 * and keeps that user's live server record, so orders, VIP state and diamonds are read as the
 * server holds them. Each test opens a sheet with open(), which waits until its three payment
 * channels are bound, then uses pay() to tap the pay button and get the new order number. A test
 * that expects success must mark that order paid before the app's verification reaches the server,
 * because the server never settles an unpaid order.
 */
package com.torletor.mall.pay.activity;

import static com.dorbevia.video.online.light.AppTestSupport.await;
import static com.dorbevia.video.online.light.AppTestSupport.call;
import static com.dorbevia.video.online.light.AppTestSupport.signIn;
import static com.dorbevia.video.online.light.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.dorbevia.backend.User;
import com.dorbevia.lib.entity.CommodityEntity;
import com.dorbevia.lib.utils.SpUtils;
import com.dorbevia.video.online.light.AppTestSupport;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.torletor.mall.R;
import com.torletor.mall.pay.web.WebActivity;
import com.torletor.mall.vip.activity.NewVipActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The pay sheet: an order on the server, routed to Google Play, a pay page or Paytm; only a paid order is granted. */
@RunWith(RobolectricTestRunner.class)
public class PayDialogActivityTest {
    @Rule
    public final AppTestSupport app = new AppTestSupport();
    /**
     * Static because the static open() sends it with the product-list request; setUp replaces it
     * before every test.
     */
    private static JsonObject signedIn;
    /**
     * The server's own User object, not a copy taken from a reply, so assertions see orders, VIP
     * time and diamonds as the server changes them.
     */
    private User me;

    @Before
    public void setUp() throws Exception {
        signedIn = signIn(1, 25);
        me = app.server.user(signedIn.get("id").getAsLong());
    }

    /** The pay sheet for product index of the type's list, as a screen opens it, with its channels loaded. */
    private static PayDialogActivity open(Activity from, int type, int index) throws Exception {
        // Without a calling screen the test plays one: a blank activity fetches the type's product
        // list and starts the sheet with the product at index, parsed into the CommodityEntity
        // that jumpPayDialogActivity takes. With a caller given, the sheet is built from the
        // intent that caller already started.
        if (from == null) {
            from = Robolectric.buildActivity(Activity.class).setup().get();
            JsonObject product = call("/api/trade/product/" + type, signedIn, null);
            PayDialogActivity.jumpPayDialogActivity(from, type, new Gson().fromJson(
                    product.getAsJsonArray("productList").get(index), CommodityEntity.class));
        }
        // Robolectric lists every start, this plain one too, among the starts for a result: take it from there
        PayDialogActivity pay = Robolectric.buildActivity(PayDialogActivity.class, shadowOf(from).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView channels = pay.findViewById(R.id.pay_recycler);
        // Later taps on channel rows need the holder at position 2 to exist; a count of 3 alone
        // does not mean that row has been laid out yet.
        await(() -> channels.getAdapter().getItemCount() == 3 && channels.findViewHolderForAdapterPosition(2) != null);
        return pay;
    }

    /** Taps pay and, before the app hears the reply, waits for the order on the server; returns its number. */
    private String pay(PayDialogActivity pay) throws InterruptedException {
        // The server appends each new order number to this list, so the entry at index before is
        // the order this tap made.
        int before = me.orders.size();
        pay.findViewById(R.id.pay_purchase_btn).performClick();
        // Sleeps in 20 ms steps for at most 500 × 20 ms = 10 s and stops as soon as the list
        // grows.
        for (int i = 0; i < 500 && me.orders.size() == before; i++) Thread.sleep(20);
        // If no order came within that time, the index is past the end and get throws
        // IndexOutOfBoundsException, failing the test here.
        return me.orders.get(before);
    }

    @Test
    public void aVipPlanOnGooglePlayEndsUnboughtAndLeavingAsks() throws Exception {
        PayDialogActivity pay = open(null, 1, 1);
        assertEquals("VIP", text(pay, R.id.pay_pay_type_tv));
        assertEquals("3 Months", text(pay, R.id.pay_pay_time_tv));
        assertEquals("19.99USD", text(pay, R.id.pay_pay_price_tv));

        // No purchase was placed with the billing stub, so its flow ends USER_CANCELED with no
        // purchases; the sheet stays up and nothing is granted on the server or in SpUtils.
        pay(pay);
        await(() -> "Payment cancelled".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(me.vip());
        assertFalse(SpUtils.getVipStatus());
        assertEquals(View.VISIBLE, pay.findViewById(R.id.pay_layout).getVisibility());

        // Tapping the view behind the sheet asks before closing; the dialog's right button keeps
        // the sheet open.
        pay.findViewById(R.id.view).performClick();
        assertEquals("Continue with this payment?", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_content_tv));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right_btn).performClick();
        assertFalse(pay.isFinishing());
        // Back asks the same question, and the dialog's cancel button is the one that finishes the
        // sheet.
        pay.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel_btn).performClick();
        assertTrue(pay.isFinishing());
    }

    @Test
    public void aPaidStorePurchaseIsAcknowledgedVerifiedAndShownAsSuccess() throws Exception {
        // Goes through the VIP page so the sheet is the one that page started, which lets the test
        // see that success also finishes the page behind it.
        NewVipActivity vip = Robolectric.buildActivity(NewVipActivity.class).setup().get();
        RecyclerView plans = vip.findViewById(R.id.vip_recycler);
        await(() -> plans.findViewHolderForAdapterPosition(1) != null);
        plans.findViewHolderForAdapterPosition(1).itemView.performClick();
        PayDialogActivity pay = open(vip, 1, 1);

        // Placed before paying, so the stub's next flow for vip_3m ends OK with a new
        // unacknowledged purchase; the stub matches the product id exactly, so this must be the id
        // the app launches the flow with.
        BillingClient.placePurchaseForTest("vip_3m");
        // Marked paid as soon as the order exists; verifying an order that is still unpaid answers
        // "Payment not received" and settles nothing, as the next test shows.
        app.server.markOrderPaid(pay(pay));
        await(() -> text(pay, R.id.pay_loading_title).equals("Payment successful")
                && pay.findViewById(R.id.pay_layout).getVisibility() == View.GONE);
        assertTrue(pay.findViewById(R.id.pay_loading_layout).isShown());
        assertTrue(me.vip());
        // Settling a paid type-1 order extends VIP by the plan's days and adds the plan's btc as
        // diamonds, only once, because settle marks the order done.
        assertEquals(100, me.diamonds);
        assertTrue(SpUtils.getVipStatus());
        assertTrue(vip.isFinishing());

        // After success, the loading layout's button is what closes the sheet.
        pay.findViewById(R.id.pay_loading_btn).performClick();
        assertTrue(pay.isFinishing());
    }

    @Test
    public void aStorePurchaseGrantsNothingUntilThePaymentReachesTheServer() throws Exception {
        PayDialogActivity pay = open(null, 2, 0);
        BillingClient.placePurchaseForTest("diamond_100");
        // The stub's flow ends OK with a purchase, but the order is never marked paid, so
        // verification throws ApiError "Payment not received"; the app toasts that message, settle
        // never runs and diamonds stay at 0.
        pay(pay);
        await(() -> "Payment not received".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, me.diamonds);
        assertEquals("Checking your payment", text(pay, R.id.pay_loading_title));
    }

    @Test
    public void aPayUrlOpensThePayPageAndPaytmIsStartedByIntent() throws Exception {
        PayDialogActivity pay = open(null, 2, 0);
        RecyclerView channels = pay.findViewById(R.id.pay_recycler);

        // The third channel is one whose order reply carries a payUrl, which the server sends for
        // any channel mode that is neither store nor paytm.
        channels.findViewHolderForAdapterPosition(2).itemView.performClick();
        String web = pay(pay);
        await(() -> shadowOf(pay).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult page = shadowOf(pay).getNextStartedActivityForResult();
        assertEquals(PayCallBackActivity.class.getName(), page.intent.getComponent().getClassName());
        // The server writes payUrl as {host}pay/<order> and serve replaces {host} with the
        // request's base URL, so only the ending is fixed: order NO123 gives a URL ending in
        // pay/NO123.
        assertTrue(page.intent.getStringExtra("url").endsWith("pay/" + web));
        // The result delivered to this start at the end of the test is matched by this request
        // code.
        assertEquals(199, page.requestCode);

        // The second channel is Paytm: its order reply carries orderid, mid, txnToken and url, and
        // the sheet starts the Paytm app itself for a result.
        channels.findViewHolderForAdapterPosition(1).itemView.performClick();
        String paytm = pay(pay);
        await(() -> shadowOf(pay).peekNextStartedActivityForResult() != null);
        // This local named app hides the rule field, so the server is reached as this.app.server
        // below.
        ShadowActivity.IntentForResult app = shadowOf(pay).getNextStartedActivityForResult();
        assertEquals("net.one97.paytm", app.intent.getComponent().getPackageName());
        Bundle bill = app.intent.getBundleExtra("bill");
        assertEquals(paytm, bill.getString("orderid"));
        // 0.99 is this pack's price, which the server's order reply gives as amount; the delta of
        // 0 demands the exact double.
        assertEquals(0.99, bill.getDouble("nativeSdkForMerchantAmount"), 0);
        this.app.server.markOrderPaid(paytm);
        // Paytm answers RESULT_OK with a JSON response naming the order; the sheet then verifies
        // it, and because the order is now paid, settle adds the pack's 100 diamonds.
        shadowOf(pay).receiveResult(app.intent, Activity.RESULT_OK, new Intent().putExtra("response", "{\"ORDERID\":\"" + paytm + "\"}"));
        await(() -> text(pay, R.id.pay_loading_title).equals("Payment successful"));
        assertEquals(100, me.diamonds);

        // The pay page's start is answered only now, with result code 200, and that result
        // finishes the sheet.
        shadowOf(pay).receiveResult(page.intent, 200, null);
        assertTrue(pay.isFinishing());
    }

    @Test
    public void theAgreementStartsTickedPayingNeedsItAndItsPageOpens() throws Exception {
        PayDialogActivity pay = open(null, 2, 0);
        ImageView tick = pay.findViewById(R.id.pay_agreement_img);
        // The drawable's source resource tells a ticked box from an unticked one: the sheet opens
        // with the agreement ticked.
        assertEquals(R.mipmap.click_agreement, shadowOf(tick.getDrawable()).getCreatedFromResId());
        tick.performClick();
        assertEquals(R.mipmap.un_click_agreement, shadowOf(tick.getDrawable()).getCreatedFromResId());
        // With the tick removed, paying only shows a toast; the empty order list proves that no
        // order request reached the server.
        pay.findViewById(R.id.pay_purchase_btn).performClick();
        assertEquals("Please agree to the payment agreement first", ShadowToast.getTextOfLatestToast());
        assertTrue(me.orders.isEmpty());

        pay.findViewById(R.id.pay_agreement_content_tv).performClick();
        // The agreement text starts WebActivity; building it from that intent shows its title and
        // the page its WebView loads.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, shadowOf(pay).getNextStartedActivity()).setup().get();
        assertEquals("Payment agreement", text(web, R.id.title_tv));
        assertTrue(shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl().endsWith("/static/payment_agreement.html"));
    }
}
