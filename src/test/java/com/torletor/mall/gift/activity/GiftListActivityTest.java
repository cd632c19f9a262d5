/*
 * Tests the gift grid of the chat, signed in as one user and sending to a freshly signed-up second
 * user. The server's User records are edited to grant VIP time or diamonds and read back to check
 * what a send changed. open() starts the grid from a plain host activity exactly as the chat
 * would, cell finds a gift by its caption, and latestDialog exposes the newest dialog's views. One
 * test holds the grid's startup requests on a TestScheduler to see the empty-selection toast, then
 * releases them.
 */
package com.torletor.mall.gift.activity;

import static com.dorbevia.video.online.light.AppTestSupport.await;
import static com.dorbevia.video.online.light.AppTestSupport.signIn;
import static com.dorbevia.video.online.light.AppTestSupport.signUp;
import static com.dorbevia.video.online.light.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbevia.backend.User;
import com.dorbevia.imlib.data.OneChatManager;
import com.dorbevia.imlib.entity.Message;
import com.dorbevia.lib.entity.CommodityEntity;
import com.dorbevia.video.online.light.AppTestSupport;
import com.torletor.mall.R;
import com.torletor.mall.pay.activity.PayDialogActivity;
import com.torletor.mall.vip.activity.NewVipActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The gift grid: a chosen gift is paid in diamonds on the server and kept in the chat; no VIP or too few diamonds offer them. */
@RunWith(RobolectricTestRunner.class)
public class GiftListActivityTest {
    @Rule
    public final AppTestSupport app = new AppTestSupport();
    private User me;
    private long other;

    @Before
    public void setUp() throws Exception {
        // The sender's server record, kept so tests can set VIP and diamonds and check spending.
        me = app.server.user(signIn(1, 25).get("id").getAsLong());
        // The receiver's id, passed to the grid and used to read the receiver's gift counts and
        // the chat.
        other = signUp(0, 22).get("id").getAsLong();
    }

    private GiftListActivity open() {
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        GiftListActivity.jumpGiftListActivity(chat, other, "", "Ann");
        return Robolectric.buildActivity(GiftListActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
    }

    /** The grid cell that shows the gift's name. */
    private static View cell(Activity activity, String name) throws InterruptedException {
        // findViewsWithText with FIND_VIEWS_WITH_TEXT matches captions containing name, ignoring
        // case. The search repeats until the grid has loaded, and the first match's parent is
        // taken as the clickable cell.
        ArrayList<View> found = new ArrayList<>();
        await(() -> {
            activity.getWindow().getDecorView().findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        return (View) found.get(0).getParent();
    }

    private static View latestDialog() {
        // The decor view, so lookups cover the whole newest dialog window.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void aChosenGiftIsPaidInDiamondsAndKeptInTheChat() throws Exception {
        // VIP runs one day past now, and 100 diamonds are available.
        me.vipEnd = System.currentTimeMillis() + 86_400_000L;
        me.diamonds = 100;
        TestScheduler network = new TestScheduler();
        // While the grid opens, work it schedules on the new-thread scheduler is queued on the
        // TestScheduler, so no gift is loaded yet and sending shows "Please choose a gift". The
        // finally block restores the default schedulers even if opening fails.
        RxJavaPlugins.setNewThreadSchedulerHandler(scheduler -> network);
        GiftListActivity gifts;
        try {
            gifts = open();
            gifts.findViewById(R.id.tv_gift_seed).performClick();
            assertEquals("Please choose a gift", ShadowToast.getTextOfLatestToast());
        } finally {
            RxJavaPlugins.reset();
        }
        // Runs the held requests, loading the gifts.
        network.triggerActions();

        cell(gifts, "Kiss").performClick();
        // The balance shows the seeded 100 before sending.
        assertEquals("100", text(gifts, R.id.balance_tv));
        gifts.findViewById(R.id.tv_gift_seed).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && latestDialog().findViewById(R.id.download_btn) != null);
        // Trace: 100 diamonds less Kiss leaves 50. The receiver's count under key 2 becomes 1, and
        // one outgoing message of type 14 is stored in the local chat.
        assertEquals(50, me.diamonds);
        assertEquals(Integer.valueOf(1), app.server.user(other).gifts.get(2));
        List<Message> chat = OneChatManager.queryAll(me.id, other);
        assertEquals(1, chat.size());
        assertEquals(14, chat.get(0).getMsgType());
        assertTrue(chat.get(0).getIsMe());
    }

    @Test
    public void withoutVipItOffersVipAndWithTooFewDiamondsItOffersDiamonds() throws Exception {
        GiftListActivity gifts = open();
        cell(gifts, "Rose");
        gifts.findViewById(R.id.tv_gift_seed).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && latestDialog().findViewById(R.id.dialog_title_tv) != null);
        latestDialog().findViewById(R.id.dialog_right_btn).performClick();
        assertEquals(NewVipActivity.class.getName(), shadowOf(gifts).getNextStartedActivity().getComponent().getClassName());

        // With VIP but no diamonds, sending raises the diamond-pack dialog. The wait requires row
        // 2 to be laid out, so rows 0 to 2 can be read.
        me.vipEnd = System.currentTimeMillis() + 86_400_000L;
        gifts.findViewById(R.id.tv_gift_seed).performClick();
        await(() -> latestDialog().findViewById(R.id.iv_title_bg) != null
                && ((RecyclerView) latestDialog().findViewById(R.id.recycler)).findViewHolderForAdapterPosition(2) != null);
        RecyclerView packs = latestDialog().findViewById(R.id.recycler);
        View pack = packs.findViewHolderForAdapterPosition(1).itemView;
        // Row 1 is the 550-diamond pack at 4.99USD with the register_btn_shape_cancel background.
        // Clicking it starts the pay screen with type 2 and commodity 202, and no diamonds are
        // spent.
        assertEquals("550 Diamonds", text(pack, R.id.vip_item_name_tv));
        assertEquals("4.99USD", text(pack, R.id.vip_item_price_tv));
        assertEquals(R.drawable.register_btn_shape_cancel, shadowOf(pack.findViewById(R.id.vip_item_layout).getBackground()).getCreatedFromResId());
        pack.performClick();
        Intent pay = shadowOf(gifts).getNextStartedActivity();
        assertEquals(PayDialogActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(2, pay.getIntExtra("type", 0));
        assertEquals(202, ((CommodityEntity) pay.getSerializableExtra("data")).getId());
        assertEquals(0, me.diamonds);
    }
}
