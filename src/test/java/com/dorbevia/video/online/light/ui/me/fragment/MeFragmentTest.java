/*
 * Tests MeFragment in a bare FragmentActivity. open() builds a fresh host and waits until the name
 * shows and no app thread runs, so both profile loads have landed before anything is read. Tests
 * shape the profile by editing meOnServer and by API calls from a second user. They then read
 * labels, visibilities and the avatar border, tap rows and check the started intents, or open the
 * id dialog. The grade test stops the server so no profile ever arrives.
 */
package com.dorbevia.video.online.light.ui.me.fragment;

import static com.dorbevia.video.online.light.AppTestSupport.await;
import static com.dorbevia.video.online.light.AppTestSupport.call;
import static com.dorbevia.video.online.light.AppTestSupport.signIn;
import static com.dorbevia.video.online.light.AppTestSupport.signUp;
import static com.dorbevia.video.online.light.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dorbevia.backend.User;
import com.dorbevia.imlib.entity.Contact;
import com.dorbevia.video.online.light.AppTestSupport;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.ui.bill.activity.BillActivity;
import com.dorbevia.video.online.light.ui.follow.activity.FollowActivity;
import com.dorbevia.video.online.light.ui.message.activity.MessageChatActivity;
import com.dorbevia.video.online.light.ui.setting.MsgManagerActivity;
import com.dorbevia.video.online.light.ui.setting.SettingActivity;
import com.dorbevia.video.online.light.ui.user.activity.UpdateUserInfoActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.torletor.mall.imitationdiamond.activiy.ImitationDiamondActivity;
import com.torletor.mall.vip.activity.NewVipActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The profile tab: the own profile from the server, its rows and the id dialog. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {
    @Rule
    public final AppTestSupport app = new AppTestSupport();
    private JsonObject me;
    private User meOnServer;
    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        me = signIn(1, 25);
        // Kept so tests can set VIP end and diamonds on the server before the fragment asks for
        // the profile.
        meOnServer = app.server.user(me.get("id").getAsLong());
    }

    private void open() throws InterruptedException {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MeFragment()).commitNow();
        // the tab loads the profile twice at start (on resume and by its first refresh): both answers land
        await(() -> text(R.id.tv_me_name).length() > 0 && !AppTestSupport.appThreadsRunning());
    }

    private String text(int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    private int avatarBorder() {
        // The border colour of the avatar's rounding is the VIP cue the tests check: yellow_ec7
        // for a member, gray_999 otherwise.
        return ((SimpleDraweeView) host.findViewById(R.id.iv_me_avatar)).getHierarchy().getRoundingParams().getBorderColor();
    }

    @Test
    public void theProfileComesFromTheServerAndAPullReloadsIt() throws Exception {
        long meId = me.get("id").getAsLong();
        JsonObject other = signUp(0, 22);
        // The other user follows me (type 1) and then views my profile, which counts as one
        // follower and one visitor. With 35 diamonds the counters read "1 0 1 35": follower,
        // following, visitor, diamond.
        call("/api/vddk/consumer/focus/" + other.get("id").getAsLong(), other, "{\"followUserId\":" + meId + ",\"type\":1}");
        call("/api/vddk/consumer/profile/" + meId, other, null);
        meOnServer.vipEnd = System.currentTimeMillis() + 86_400_000L;
        meOnServer.diamonds = 35;

        open();
        assertEquals(me.get("nickname").getAsString(), text(R.id.tv_me_name));
        assertEquals("DorbeVia ID：" + meId, text(R.id.tv_me_id));
        assertEquals("1 0 1 35", text(R.id.tv_me_num_follower) + " " + text(R.id.tv_me_num_following) + " "
                + text(R.id.tv_me_num_visitor) + " " + text(R.id.tv_me_num_diamond));
        assertEquals(View.VISIBLE, host.findViewById(R.id.iv_me_vip_logo).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.iv_me_vip_arrow).getVisibility());
        assertEquals(host.getResources().getColor(R.color.yellow_ec7), avatarBorder());

        meOnServer.vipEnd = 0;
        meOnServer.diamonds = 50;
        // A 300-pixel pull fires a reload. The answer comes asynchronously, so the test waits for
        // the new balance of 50 before checking that the VIP cues flipped.
        AppTestSupport.drag(host.findViewById(R.id.pull_to_refresh_layout), 300);
        await(() -> text(R.id.tv_me_num_diamond).equals("50"));
        assertEquals(View.GONE, host.findViewById(R.id.iv_me_vip_logo).getVisibility());
        assertEquals(View.VISIBLE, host.findViewById(R.id.iv_me_vip_arrow).getVisibility());
        assertEquals(host.getResources().getColor(R.color.gray_999), avatarBorder());
    }

    @Test
    public void theRatingButtonWaitsForTheProfile() throws Exception {
        // With the server down the profile never arrives, so the grade tap must show no dialog.
        app.server.stop();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MeFragment()).commitNow();
        tap(host.findViewById(R.id.btn_me_grade));
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void eachRowOpensItsScreen() throws Exception {
        open();
        assertEquals(View.VISIBLE, host.findViewById(R.id.ll_me_msg_manager).getVisibility());
        assertEquals("未设置", text(R.id.tv_me_msg_manager_status));
        // rows and screens pair by index: tapping rows[i] must start screens[i].
        int[] rows = {R.id.iv_me_setting, R.id.ll_me_vip, R.id.rel_me_following, R.id.rel_me_follower, R.id.rel_me_visitor,
                R.id.rel_me_info, R.id.btn_me_diamond, R.id.btn_me_bill, R.id.tv_me_msg_manager, R.id.btn_me_service};
        Class<?>[] screens = {SettingActivity.class, NewVipActivity.class, FollowActivity.class, FollowActivity.class,
                FollowActivity.class, UpdateUserInfoActivity.class, ImitationDiamondActivity.class, BillActivity.class,
                MsgManagerActivity.class, MessageChatActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tap(host.findViewById(rows[i]));
            Intent started = shadowOf(host).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // The three FollowActivity rows sit at indexes 2, 3 and 4, so their type extra is i -
            // 1: following 1, follower 2, visitor 3.
            if (screens[i] == FollowActivity.class) assertEquals(i - 1, started.getIntExtra("type", 0));
            // The service row opens a chat whose contact has other id 1.
            if (screens[i] == MessageChatActivity.class) assertEquals(1L, ((Contact) started.getSerializableExtra("data")).getOtherId());
        }
    }

    @Test
    public void theIdDialogShowsAndCopiesTheIdAndThePassword() throws Exception {
        open();
        tap(host.findViewById(R.id.iv_me_id));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(me.get("id").getAsString(), ((TextView) dialog.findViewById(R.id.tv_dialog_id)).getText().toString());
        String pwd = ((TextView) dialog.findViewById(R.id.tv_dialog_pwd)).getText().toString();
        assertEquals(me.get("initPwd").getAsString(), pwd);

        // Copying puts the shown password on the clipboard, toasts "Copied" and dismisses the
        // dialog.
        tap(dialog.findViewById(R.id.tv_copy_pwd));
        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(pwd, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }
}
