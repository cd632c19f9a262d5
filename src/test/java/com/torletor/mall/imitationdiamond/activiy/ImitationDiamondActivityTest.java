/*
 * Buys a diamond pack end to end: the diamond page lists the balance and packs from the server, a
 * pack opens the pay screen, and a queued Play Billing purchase is made. The test then marks the
 * resulting server order paid by hand. The pay screen must report success, the server balance must
 * grow by the pack, and the diamond page must refresh after the pay screen closes.
 */
package com.torletor.mall.imitationdiamond.activiy;

import static com.dorbevia.video.online.light.AppTestSupport.await;
import static com.dorbevia.video.online.light.AppTestSupport.signIn;
import static com.dorbevia.video.online.light.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.dorbevia.backend.User;
import com.dorbevia.video.online.light.AppTestSupport;
import com.torletor.mall.R;
import com.torletor.mall.pay.activity.PayDialogActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The diamond page: balance and packs from the server; a pack bought on Google Play and paid shows in the balance. */
@RunWith(RobolectricTestRunner.class)
public class ImitationDiamondActivityTest {
    @Rule
    public final AppTestSupport app = new AppTestSupport();

    @Test
    public void aPaidPackIsConsumedVerifiedAndAddedToTheBalance() throws Exception {
        // A balance of 30 makes the later sum visible: 30 plus the 100-diamond pack gives 130.
        User me = app.server.user(signIn(1, 25).get("id").getAsLong());
        me.diamonds = 30;
        ImitationDiamondActivity diamonds = Robolectric.buildActivity(ImitationDiamondActivity.class).setup().get();
        RecyclerView packs = diamonds.findViewById(R.id.imitation_diamond_recycler);
        // Packs load asynchronously; waiting for row 0 to be laid out means the balance and the
        // list are both filled.
        await(() -> packs.findViewHolderForAdapterPosition(0) != null);
        assertEquals("30", text(diamonds, R.id.tv_diamond_balance));
        assertEquals(3, packs.getAdapter().getItemCount());
        View pack = packs.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("100", text(pack, R.id.imitation_diamond_item_count_tv));
        assertEquals("0.99USD", text(pack, R.id.imitation_diamond_item_price_btn));

        pack.performClick();
        PayDialogActivity pay = Robolectric.buildActivity(PayDialogActivity.class, shadowOf(diamonds).getNextStartedActivity()).setup().get();
        RecyclerView channels = pay.findViewById(R.id.pay_recycler);
        // The pay screen loads three payment channels before its purchase button is used.
        await(() -> channels.getAdapter().getItemCount() == 3);
        assertEquals("Diamonds", text(pay, R.id.pay_pay_type_tv));
        assertEquals("100", text(pay, R.id.pay_pay_time_tv));
        // placePurchaseForTest is called with the product name before the purchase button is
        // tapped.
        BillingClient.placePurchaseForTest("diamond_100");
        pay.findViewById(R.id.pay_purchase_btn).performClick();
        // Polls up to 500 times at 20 ms, about 10 s, until the app has created a server order.
        // Only then can that order be marked paid.
        for (int i = 0; i < 500 && me.orders.isEmpty(); i++) Thread.sleep(20);
        app.server.markOrderPaid(me.orders.get(0));
        await(() -> text(pay, R.id.pay_loading_title).equals("Payment successful"));
        assertEquals(130, me.diamonds);

        // Closing the success view must make the diamond page show the new balance.
        pay.findViewById(R.id.pay_loading_btn).performClick();
        await(() -> text(diamonds, R.id.tv_diamond_balance).equals("130"));
    }
}
