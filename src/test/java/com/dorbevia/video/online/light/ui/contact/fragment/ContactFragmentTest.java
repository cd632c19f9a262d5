/*
 * Exercises ContactFragment hosted in a bare FragmentActivity; setUp signs the user in online, and
 * other users are made through the fake server. Messages reach the local contact store either
 * through server endpoints (greetings) or as raw JSON fed to MessageHandler. Each test polls the
 * store or the adapter with await before reading rows, because both are updated asynchronously.
 * open() is called only after the data exists, and row() idles the main looper before every lookup
 * so freshly bound rows are found.
 */
package com.dorbevia.video.online.light.ui.contact.fragment;

import static com.dorbevia.video.online.light.AppTestSupport.await;
import static com.dorbevia.video.online.light.AppTestSupport.call;
import static com.dorbevia.video.online.light.AppTestSupport.signInOnline;
import static com.dorbevia.video.online.light.AppTestSupport.signUp;
import static com.dorbevia.video.online.light.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorbevia.imlib.data.ContactManager;
import com.dorbevia.imlib.data.MessageHandler;
import com.dorbevia.imlib.entity.Contact;
import com.dorbevia.lib.utils.SpUtils;
import com.dorbevia.video.online.light.AppTestSupport;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.ui.homepage.activity.OtherHomePageActivity;
import com.dorbevia.video.online.light.ui.message.activity.MessageChatActivity;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The chat tab: stored chats newest first with unread counts, the VIP call records, clearing. */
@RunWith(RobolectricTestRunner.class)
public class ContactFragmentTest {
    @Rule
    public final AppTestSupport app = new AppTestSupport();
    private JsonObject me;
    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        me = signInOnline(1, 25);
    }

    private void open() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views can be found as soon as open
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ContactFragment()).commitNow();
    }

    private RecyclerView list() {
        return host.findViewById(R.id.contact_recycler);
    }

    private View row(int position) {
        // Idles the main looper first so that pending adapter changes are laid out; otherwise the
        // lookup can return null or a stale row.
        shadowOf(Looper.getMainLooper()).idle();
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        View view = row.findViewById(id);
        // Returns the text only when the view and its direct parent are both VISIBLE, and an empty
        // string otherwise, so a hidden unread badge reads as "" rather than its last value. Only
        // the immediate parent is checked, not higher ancestors.
        return view.getVisibility() == View.VISIBLE && view.getParent() instanceof View
                && ((View) view.getParent()).getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : "";
    }

    /** The user says hi to me through the server; returns once my store holds it. */
    private void greetingFrom(JsonObject user, int count) throws Exception {
        // The wave is sent with the other user's token to my id. The wait polls my stored unread
        // count from that sender until it equals count, so count is the running total: 1 after the
        // first greeting, 2 after the second.
        call("/api/vddk/art/wave/" + me.get("id").getAsLong(), user, null);
        await(() -> ContactManager.queryUnReadNum(user.get("id").getAsLong(), me.get("id").getAsLong()) == count);
    }

    @Test
    public void chatsShowNewestFirstWithUnreadCountsLiveAndOpenOnATap() throws Exception {
        JsonObject ann = signUp(0, 22);
        JsonObject bea = signUp(0, 23);
        greetingFrom(ann, 1);
        greetingFrom(bea, 1);
        // A message from id 1 with msgType 10 is handed straight to the handler; the list is still
        // expected to hold only the two greeting chats afterwards.
        MessageHandler.getInstance().handleMessage("{\"_id\":\"cs\",\"from\":1,\"to\":" + me.get("id") + ",\"msgType\":10,\"msg\":\"Welcome\",\"nickname\":\"Service\",\"icon\":\"\"}");
        open();
        await(() -> list().getAdapter().getItemCount() == 2);

        // No VIP status is set in this test, and the call-records button stays hidden; the VIP
        // test below sets the status and can tap it.
        assertEquals(View.GONE, host.findViewById(R.id.call_btn).getVisibility());
        // bea greeted last, so bea's chat is row 0 with an unread count of 1.
        assertEquals(bea.get("nickname").getAsString(), text(row(0), R.id.name));
        assertEquals("1", text(row(0), R.id.un_read_message_count));

        // A second greeting from ann moves that chat to the top with count 2 without reopening the
        // fragment, so the list follows the store live.
        greetingFrom(ann, 2);
        await(() -> text(row(0), R.id.name).equals(ann.get("nickname").getAsString()));
        assertEquals("2", text(row(0), R.id.un_read_message_count));

        SmartRefreshLayout refresh = host.findViewById(R.id.refresh_layout);
        // autoRefresh starts a pull-to-refresh, and the wait for RefreshState.None means it has
        // finished; the taps below then show that ann's chat is still row 0.
        refresh.autoRefresh();
        await(() -> refresh.getState() == RefreshState.None);

        // Tapping the whole row opens the chat with the Contact as the serializable "data" extra;
        // tapping only the avatar of row 1 opens that user's home page, with the id passed as
        // "otherId".
        row(0).performClick();
        Intent chat = shadowOf(host).getNextStartedActivity();
        assertEquals(MessageChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(ann.get("id").getAsLong(), ((Contact) chat.getSerializableExtra("data")).getOtherId());
        row(1).findViewById(R.id.icon).performClick();
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(OtherHomePageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(bea.get("id").getAsLong(), page.getLongExtra("otherId", 0));
    }

    @Test
    public void aVipSeesCallRecordsAndCallsBackFromOne() throws Exception {
        long meId = me.get("id").getAsLong();
        JsonObject caller = signUp(0, 22);
        for (long id : new long[]{meId, caller.get("id").getAsLong()}) {
            app.server.user(id).vipEnd = System.currentTimeMillis() + 86_400_000L;
            app.server.user(id).diamonds = 100;
        }
        SpUtils.setVipStatus(true);
        // The caller places a type 1 call to me through the server; after that the chat list holds
        // exactly one row.
        call("/api/vddk/deal/cvv/call?to=" + meId + "&type=1&source=0", caller, null);
        open();
        await(() -> list().getAdapter().getItemCount() == 1);

        // Switches the list to call records; the visible video button shows that the rows have
        // been rebound in record form, where the chat layout and the voice button are hidden.
        tap(host.findViewById(R.id.call_btn));
        await(() -> row(0).findViewById(R.id.call_video_btn).getVisibility() == View.VISIBLE);
        View record = row(0);
        assertEquals(caller.get("nickname").getAsString(), text(record, R.id.name));
        assertTrue(text(record, R.id.lase_message).contains("incoming"));
        assertEquals(View.GONE, record.findViewById(R.id.chat_layout).getVisibility());
        assertEquals(View.GONE, record.findViewById(R.id.call_voice_btn).getVisibility());

        // The wait for two calls on my server record shows that the call-back reached the server;
        // only then is the call dialog checked for the video_call title.
        record.findViewById(R.id.call_video_btn).performClick();
        await(() -> app.server.user(meId).calls.size() == 2);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.download_btn) != null);
        assertEquals(host.getString(R.string.video_call),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title_tv)).getText().toString());
    }

    @Test
    public void clearingAllEmptiesTheListAndTheStore() throws Exception {
        greetingFrom(signUp(0, 22), 1);
        open();
        await(() -> list().getAdapter().getItemCount() == 1);

        // Clearing asks for confirmation first; pressing the dialog's dialog_cancel_btn is what
        // empties both the adapter and ContactManager's store here.
        tap(host.findViewById(R.id.delete_contact_btn));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel_btn).performClick();
        await(() -> list().getAdapter().getItemCount() == 0);
        assertTrue(ContactManager.queryAll(me.get("id").getAsLong()).isEmpty());
    }
}
