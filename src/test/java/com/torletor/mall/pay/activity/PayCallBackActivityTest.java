/*
 * Tests the web pay page: it loads the order's pay URL in a WebView and takes the page script's
 * report through the JavaScript bridge named "noni". Robolectric loads no real page, so open()
 * fires onPageFinished by hand and checks that the loading dialog closed. script() then calls the
 * bridge from its own thread. The test checks that the result code follows the order's server
 * state rather than the success flag the script passes, and that the title's back button and the
 * script's back() both close the page.
 */
package com.torletor.mall.pay.activity;

import static com.dorbevia.video.online.light.AppTestSupport.await;
import static com.dorbevia.video.online.light.AppTestSupport.call;
import static com.dorbevia.video.online.light.AppTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.dorbevia.video.online.light.AppTestSupport;
import com.google.gson.JsonObject;
import com.torletor.mall.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The web pay page: its script reports a result, which the app checks with the server before returning it. */
@RunWith(RobolectricTestRunner.class)
public class PayCallBackActivityTest {
    @Rule
    public final AppTestSupport app = new AppTestSupport();

    /** The pay page for url, once the WebView has loaded it. */
    private static PayCallBackActivity open(String url) {
        // The page is started for a result from a plain host, as the pay sheet would do, so result
        // codes can be read afterwards.
        Activity sheet = Robolectric.buildActivity(Activity.class).setup().get();
        PayCallBackActivity.jumpPayCallBackActivity(sheet, url);
        PayCallBackActivity page = Robolectric.buildActivity(PayCallBackActivity.class, shadowOf(sheet).getNextStartedActivityForResult().intent).setup().get();
        WebView web = page.findViewById(R.id.pay_callback_web_view);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return page;
    }

    /** The page's script calls the bridge on the WebView's own thread: payCallBack(success, order), or back() if order is null. */
    private static void script(PayCallBackActivity page, boolean success, String order) throws InterruptedException {
        WebView web = page.findViewById(R.id.pay_callback_web_view);
        // The object the activity registered under "noni" is the activity itself, so its bridge
        // methods act on that page.
        PayCallBackActivity noni = (PayCallBackActivity) shadowOf(web).getJavascriptInterface("noni");
        // Bridge calls come off the main thread, as a real WebView delivers them; join makes the
        // call finish before waiting for the page to close.
        Thread bridge = new Thread(() -> {
            if (order == null) noni.back();
            else noni.payCallBack(success, order);
        });
        bridge.start();
        bridge.join();
        await(page::isFinishing);
    }

    @Test
    public void theReportedResultIsTheOrderStateOnTheServer() throws Exception {
        JsonObject me = signIn(1, 25);
        // Creates a real order for product 202 on the server; its number and pay URL drive the
        // rest of the test.
        JsonObject order = call("/api/vddk/deal/order", me, "{\"orderType\":2,\"productId\":202,\"payType\":3,\"sourceId\":0}");
        String no = order.get("orderNum").getAsString();
        PayCallBackActivity page = open(order.get("payUrl").getAsString());

        // The script claims success, but the order is unpaid, so the result is 500 and no diamonds
        // are credited.
        script(page, true, no);
        assertEquals(500, shadowOf(page).getResultCode());
        assertEquals(0, app.server.user(me.get("id").getAsLong()).diamonds);

        // Once the server marks the order paid, the same report yields 200, and the 202 pack
        // credits 550 diamonds.
        app.server.markOrderPaid(no);
        PayCallBackActivity paid = open(order.get("payUrl").getAsString());
        script(paid, true, no);
        assertEquals(200, shadowOf(paid).getResultCode());
        assertEquals(550, app.server.user(me.get("id").getAsLong()).diamonds);

        PayCallBackActivity back = open(order.get("payUrl").getAsString());
        // Leaving by the title's back button finishes with 500.
        back.findViewById(R.id.title_return_btn).performClick();
        assertEquals(500, shadowOf(back).getResultCode());
        assertTrue(back.isFinishing());
        // A script calling back() must also close the page.
        script(open(order.get("payUrl").getAsString()), false, null);
    }
}
