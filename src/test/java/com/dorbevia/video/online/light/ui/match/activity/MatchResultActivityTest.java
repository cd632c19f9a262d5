/*
 * Tests the match result screen reached as the app reaches it. setUp signs in, grants the camera,
 * hosts MatchFragment in a bare FragmentActivity, taps start and waits for the fragment to record
 * its start intent. It then builds MatchResultActivity from that same intent, so the match list in
 * its extras comes from the server's answer. video() reads the VideoView's URI through its shadow,
 * and call() taps the call button. Tests set the server record me (VIP end, diamonds) and the
 * SpUtils VIP flag before calling, then read the server's me.calls and the local contact and chat
 * stores.
 */
package com.dorbevia.video.online.light.ui.match.activity;

import static com.dorbevia.video.online.light.AppTestSupport.await;
import static com.dorbevia.video.online.light.AppTestSupport.signIn;
import static com.dorbevia.video.online.light.AppTestSupport.tap;
import static com.dorbevia.video.online.light.AppTestSupport.text;
import static com.dorbevia.video.online.light.AppTestSupport.vipSheet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.VideoView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorbevia.backend.User;
import com.dorbevia.imlib.data.ContactManager;
import com.dorbevia.imlib.data.OneChatManager;
import com.dorbevia.imlib.entity.MessageType;
import com.dorbevia.lib.utils.DialogUtils;
import com.dorbevia.lib.utils.SpUtils;
import com.dorbevia.video.online.light.AppTestSupport;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.ui.dll.VideoDllActivity;
import com.dorbevia.video.online.light.ui.match.fragment.MatchFragment;
import com.google.gson.JsonObject;
import com.torletor.mall.pay.activity.PayDialogActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

/** The match screen: a random match's video and a call to it, or the next one when the video is over. */
@RunWith(RobolectricTestRunner.class)
public class MatchResultActivityTest {
    @Rule
    public final AppTestSupport app = new AppTestSupport();
    private User me;
    private MatchResultActivity match;

    /** Starts a match from the fate tab, as a person does. */
    @Before
    public void setUp() throws Exception {
        JsonObject signedIn = signIn(1, 25);
        me = app.server.user(signedIn.get("id").getAsLong());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MatchFragment()).commitNow();
        host.findViewById(R.id.tv_match_start).performClick();
        // The fetch answers off the main thread, so the test polls until an intent is recorded;
        // peek leaves it queued for the get on the next line.
        await(() -> shadowOf(host).peekNextStartedActivity() != null);
        match = Robolectric.buildActivity(MatchResultActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    private String video() {
        return shadowOf((VideoView) match.findViewById(R.id.video_result)).getVideoURIString();
    }

    private void call() {
        tap(match.findViewById(R.id.ll_result_call));
    }

    @Test
    public void theMatchPlaysUntilItsVideoEndsThenNextPicksAgainAndBackCloses() throws Exception {
        assertTrue(video().endsWith(".mp4"));
        assertEquals("call me", text(match, R.id.tv_result_desc));

        VideoView player = match.findViewById(R.id.video_result);
        // Robolectric plays no media, so the test fires the player's completion listener itself to
        // end the video.
        shadowOf(player).getOnCompletionListener().onCompletion(null);
        assertEquals("next", text(match, R.id.tv_result_desc));
        assertEquals(View.VISIBLE, match.findViewById(R.id.video_is_left).getVisibility());
        // With the video over, the same call button picks another match instead of calling: the
        // caption returns to "call me", video_is_left hides and a new video is set.
        call();
        assertEquals("call me", text(match, R.id.tv_result_desc));
        assertEquals(View.GONE, match.findViewById(R.id.video_is_left).getVisibility());
        assertTrue(video().endsWith(".mp4"));

        match.findViewById(R.id.iv_result_back).performClick();
        assertTrue(match.isFinishing());
    }

    @Test
    public void aVipCallRingsTheMatchThroughTheServer() throws Exception {
        // One day ahead (86,400,000 ms is 24 h). With the diamonds and the local flag, this passes
        // both the app's own VIP check and the server's.
        me.vipEnd = System.currentTimeMillis() + 86_400_000L;
        me.diamonds = 100;
        SpUtils.setVipStatus(true);
        call();

        // Waits until both sides of a placed call are visible: the server has logged it, and the
        // latest dialog is the one holding download_btn. Either can appear before the other.
        await(() -> !me.calls.isEmpty() && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.download_btn) != null);
        Map<String, Object> record = me.calls.get(0);
        long other = ((Number) record.get("userId")).longValue();
        // The callee is the match on screen, since its id is part of the playing video's URI.
        assertTrue(video().contains(String.valueOf(other)));
        assertTrue(app.server.user(other).ringingUntil > System.currentTimeMillis());
        assertTrue(ContactManager.isHaveContact(other, me.id));
        assertEquals(MessageType.VIDEO_CALL.getCode(), (int) OneChatManager.queryAll(me.id, other).get(0).getMsgType());
    }

    @Test
    public void withoutVipTheCallOpensTheRingScreenAndTheServersRefusalTheVipSheet() throws Exception {
        call();
        Intent ring = shadowOf(match).getNextStartedActivity();
        assertEquals(VideoDllActivity.class.getName(), ring.getComponent().getClassName());
        assertEquals(3, ring.getIntExtra("source", 0));

        // the app still takes the user for a member whose VIP the server has ended
        SpUtils.setVipStatus(true);
        // The local flag now says VIP but the server record has none, so the server refuses. The
        // VIP sheet opens with three products and no call is logged. Its first product opens
        // PayDialogActivity with type 1 and a serializable "data" extra.
        call();
        RecyclerView products = vipSheet();
        assertEquals(3, products.getAdapter().getItemCount());
        assertTrue(me.calls.isEmpty());
        products.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent pay = shadowOf(match).getNextStartedActivity();
        assertEquals(PayDialogActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(1, pay.getIntExtra("type", 0));
        assertNotNull(pay.getSerializableExtra("data"));

        // a member whose balance is too low gets the diamond sheet
        DialogUtils.dismiss();
        // The server VIP is valid again but diamonds keep what signIn left, so the refusal now
        // brings a sheet with tv_bottom_desc hidden. Its first product opens payment with type 2.
        me.vipEnd = System.currentTimeMillis() + 86_400_000L;
        call();
        products = vipSheet();
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.tv_bottom_desc).getVisibility());
        assertTrue(me.calls.isEmpty());
        products.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(2, shadowOf(match).getNextStartedActivity().getIntExtra("type", 0));
    }

    @Test
    public void aNullEntryInTheListEndsTheScreen() {
        // A list whose only entry is null: the screen must finish during setup rather than show
        // it.
        Intent intent = new Intent(match, MatchResultActivity.class)
                .putExtra("data", new ArrayList<>(Collections.singletonList(null)));
        assertTrue(Robolectric.buildActivity(MatchResultActivity.class, intent).setup().get().isFinishing());
    }
}
