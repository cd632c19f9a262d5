/*
 * Checks the bill screen against the fake server kept by the AppTestSupport rule. One test buys a
 * product and gives a gift through the server API, then reads the rows BillActivity shows for
 * them. The other test checks that pausing, stopping and restarting the screen keeps the same
 * presenter object. In each test the user is signed in and the records are created before the
 * activity is built.
 */
package com.dorbevia.video.online.light.ui.bill.activity;

import static com.dorbevia.video.online.light.AppTestSupport.await;
import static com.dorbevia.video.online.light.AppTestSupport.call;
import static com.dorbevia.video.online.light.AppTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbevia.lib.base.BaseActivity;
import com.dorbevia.video.online.light.AppTestSupport;
import com.dorbevia.video.online.light.R;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/** The bill: the wallet's records from the server, income green with "+", spending red. */
@RunWith(RobolectricTestRunner.class)
public class BillActivityTest {
    @Rule
    public final AppTestSupport app = new AppTestSupport();

    @Test
    public void aPurchaseAndAGiftShowAsIncomeAndSpending() throws Exception {
        JsonObject me = signIn(0, 23);
        // The order is created, marked paid directly on the fake server, and only then verified,
        // so the verification call sees an order that is already paid.
        String order = call("/api/vddk/deal/order", me, "{\"orderType\":2,\"productId\":201,\"payType\":3}").get("orderNum").getAsString();
        app.server.markOrderPaid(order);
        call("/api/vddk/deal/order/" + order + "/verification", me, "{}");
        call("/api/trade/gift/give", me, "{\"id\":1,\"toUser\":10001}");

        BillActivity bill = Robolectric.buildActivity(BillActivity.class).setup().get();
        RecyclerView recycler = bill.findViewById(R.id.recycler_bill);
        // Waits until the adapter reports both records, then idles the main looper so the
        // RecyclerView lays out the rows; findViewHolderForAdapterPosition returns null for a row
        // that has not been laid out.
        await(() -> recycler.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        // Newest first: the gift, given last, is row 0 and shows "-10" in red, while the purchase
        // is row 1 and shows "+100" in green. Colours are compared as resolved ints through
        // getColor.
        String[][] expected = {{"Rose", "-10"}, {"100 Diamonds", "+100"}};
        int[] colours = {R.color.red_f37, R.color.green_4ea};
        for (int i = 0; i < expected.length; i++) {
            View row = recycler.findViewHolderForAdapterPosition(i).itemView;
            TextView count = row.findViewById(R.id.tv_bill_count);
            assertEquals(expected[i][0], ((TextView) row.findViewById(R.id.tv_bill_name)).getText().toString());
            assertEquals(expected[i][1], count.getText().toString());
            assertEquals(bill.getColor(colours[i]), count.getCurrentTextColor());
        }
    }

    @Test
    public void comingBackToTheBillKeepsItsPresenter() throws Exception {
        signIn(0, 23);
        ActivityController<BillActivity> bill = Robolectric.buildActivity(BillActivity.class).setup();
        // Reads BaseActivity's private presenter field by reflection; assertSame then checks that
        // the same instance survives the lifecycle round trip, not merely an equal one.
        Field presenter = BaseActivity.class.getDeclaredField("presenter");
        presenter.setAccessible(true);
        Object first = presenter.get(bill.get());
        bill.pause().stop().restart().start().resume();
        assertSame(first, presenter.get(bill.get()));
    }
}
