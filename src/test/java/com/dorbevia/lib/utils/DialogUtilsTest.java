/*
 * Drives DialogUtils' VIP plan sheet and LoadingDialogUtils on a bare Robolectric activity. The
 * first test stores a signed-up user and opens the sheet, then waits for the plan rows to arrive
 * from the server and checks how they render. It forwards a tap to the listener and closes the
 * sheet, then stops the server and opens the sheet again to show the plans are kept from the first
 * fetch. The second test checks that a later loading dialog leaves the earlier one closed.
 */
package com.dorbevia.lib.utils;

import static com.dorbevia.video.online.light.AppTestSupport.await;
import static com.dorbevia.video.online.light.AppTestSupport.signIn;
import static com.dorbevia.video.online.light.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbevia.lib.R;
import com.dorbevia.lib.entity.CommodityEntity;
import com.dorbevia.video.online.light.AppTestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The VIP sheet that screens open for a person who is not VIP. */
@RunWith(RobolectricTestRunner.class)
public class DialogUtilsTest {
    @Rule
    public final AppTestSupport app = new AppTestSupport();

    @Test
    public void theVipSheetShowsThePlansFetchedOnceAndHandsOnThePick() throws Exception {
        // Stores a new user (sex 1, age 25) in SpUtils, as the app does after sign-in.
        signIn(1, 25);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        List<CommodityEntity> picked = new ArrayList<>();
        DialogUtils.OnClickListListener listener = new DialogUtils.OnClickListListener() {
            @Override
            public void onClickListListener(int position, CommodityEntity commodityEntity) {
                picked.add(commodityEntity);
            }

            @Override
            public void onCancelClick() {
                // The sheet's cancel button reaches this listener, which dismisses it; the
                // isShowing check after the cancel click relies on this.
                DialogUtils.dismiss();
            }
        };
        DialogUtils.createDialog(screen, listener);
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView plans = sheet.findViewById(R.id.recycler);
        // Rows are filled after a reply on another thread; waiting for position 2 means all three
        // plan rows are bound before any is read.
        await(() -> plans.findViewHolderForAdapterPosition(2) != null);
        View plan = plans.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("3 Months", text(plan, R.id.vip_item_name_tv));
        assertEquals("+100", text(plan, R.id.vip_item_give_diamond_tv));
        // The row's background is checked by the drawable resource it was created from, which
        // Robolectric records on the drawable's shadow.
        assertEquals(R.drawable.register_btn_shape_cancel, shadowOf(plan.findViewById(R.id.vip_item_layout).getBackground()).getCreatedFromResId());
        View first = plans.findViewHolderForAdapterPosition(0).itemView;
        // The first plan's bonus row is INVISIBLE, not GONE, so it still takes its space in the
        // row layout.
        assertEquals(View.INVISIBLE, first.findViewById(R.id.vip_item_give_diamond_layout).getVisibility());

        first.performClick();
        // The listener gets the tapped row's CommodityEntity; the first plan from the backend has
        // id 101.
        assertEquals(101, picked.get(0).getId());
        sheet.findViewById(R.id.dialog_cancel_btn).performClick();
        assertFalse(sheet.isShowing());

        // With the server down, the second sheet can only show the three plans from the earlier
        // fetch, and it shows them at once, with no await.
        app.server.stop();
        DialogUtils.createDialog(screen, listener);
        assertEquals(3, ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recycler)).getAdapter().getItemCount());
    }

    @Test
    public void aSecondLoadingDialogWithAMessageClosesTheFirst() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // Two loading dialogs are shown in a row and cancel is called once; the first is not
        // showing afterwards only if showing the second closed it.
        Dialog first = LoadingDialogUtils.showDialogForLoading(screen, "Loading", true);
        LoadingDialogUtils.showDialogForLoading(screen, "Loading", false);
        LoadingDialogUtils.cancelDialogForLoading();
        assertFalse(first.isShowing());
    }
}
