/*
 * Opens the VIP page under Robolectric for a freshly signed-in user and checks the user card, the
 * three plans the server lists and what a plan tap does. A tap starts the pay sheet for that plan
 * and moves the check mark to the tapped row. The last step rebinds a row to check that a plan
 * with a diamond bonus shows the bonus again in a row that last held a plan without one.
 */
package com.torletor.mall.vip.activity;

import static com.dorbevia.video.online.light.AppTestSupport.await;
import static com.dorbevia.video.online.light.AppTestSupport.signIn;
import static com.dorbevia.video.online.light.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dorbevia.lib.entity.CommodityEntity;
import com.dorbevia.video.online.light.AppTestSupport;
import com.google.gson.JsonObject;
import com.torletor.mall.R;
import com.torletor.mall.pay.activity.PayDialogActivity;
import com.torletor.mall.vip.adapter.VipAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The VIP page: the user card, the plans from the server, and a plan tap that opens the pay sheet. */
@RunWith(RobolectricTestRunner.class)
public class NewVipActivityTest {
    @Rule
    public final AppTestSupport app = new AppTestSupport();

    @Test
    public void showsTheUserAndThePlansAndATapOpensThePaySheet() throws Exception {
        JsonObject me = signIn(1, 25);
        NewVipActivity vip = Robolectric.buildActivity(NewVipActivity.class).setup().get();
        RecyclerView plans = vip.findViewById(R.id.vip_recycler);
        // The plans and the profile arrive by separate requests, so the test waits for both before
        // reading the card.
        await(() -> plans.getAdapter().getItemCount() == 3 && text(vip, R.id.tv_vip_name).length() > 0);

        View card = vip.getWindow().getDecorView();
        assertEquals(me.get("nickname").getAsString(), text(card, R.id.tv_vip_name));
        assertEquals("ID：" + me.get("id").getAsLong(), text(card, R.id.tv_vip_id));
        // The server gives a user who never bought VIP a null vipEndTime, and the card shows a
        // dash for it.
        assertEquals("VIP：-", text(card, R.id.tv_vip_time));
        // Runs pending main-looper work so that the row at position 1 is laid out and bound before
        // its texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        View plan = plans.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("3 Months", text(plan, R.id.name_tv));
        assertEquals("Free:50%", text(plan, R.id.discounts_tv));
        assertEquals("19.99 USD", text(plan, R.id.price_tv));
        assertEquals("+100", text(plan, R.id.give_diamond_tv));
        // Plan 1 starts as the selected plan: its check mark shows, along with its hot tag and its
        // +100 bonus.
        assertEquals(View.VISIBLE, plan.findViewById(R.id.hot_tag).getVisibility());
        assertEquals(View.VISIBLE, plan.findViewById(R.id.view_check).getVisibility());

        // Tapping plan 0 starts the pay sheet at once, with type 1 and the tapped plan, id 101, as
        // the serialized CommodityEntity.
        plans.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent pay = shadowOf(vip).getNextStartedActivity();
        assertEquals(PayDialogActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(1, pay.getIntExtra("type", 0));
        assertEquals(101, ((CommodityEntity) pay.getSerializableExtra("data")).getId());
        // The tap also moves the selection and redraws the rows; reading them before the next
        // layout would show the old state.
        await(() -> !plans.isLayoutRequested());
        View first = plans.findViewHolderForAdapterPosition(0).itemView;
        plan = plans.findViewHolderForAdapterPosition(1).itemView;
        // Only plan 0 now has the check mark, and it has no hot tag or bonus layout, while plan 1
        // keeps its bonus.
        assertEquals(View.VISIBLE, first.findViewById(R.id.view_check).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.hot_tag).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.give_diamond_layout).getVisibility());
        assertEquals(View.GONE, plan.findViewById(R.id.view_check).getVisibility());
        assertEquals(View.VISIBLE, plan.findViewById(R.id.give_diamond_layout).getVisibility());

        // a row recycled for a plan with a bonus shows the bonus
        VipAdapter adapter = (VipAdapter) plans.getAdapter();
        BaseViewHolder row = (BaseViewHolder) plans.findViewHolderForAdapterPosition(0);
        // Binding row 0's holder, whose bonus layout is GONE, to position 1 shows the bonus only
        // if binding sets that layout back to VISIBLE as well as hiding it for plans without a
        // bonus.
        adapter.bindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.give_diamond_layout).getVisibility());
    }
}
