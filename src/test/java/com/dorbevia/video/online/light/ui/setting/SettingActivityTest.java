/*
 * Tests the settings screen under Robolectric, with an account signed in before each test. Every
 * test opens the screen through open(), which first runs the splash screen so that its device
 * headers, the app version among them, are written, and then builds SettingActivity from the
 * intent the splash started. The tests cover the version row, which offers a store update for an
 * older install or a toast for a current one, and the rows that open other screens. They also
 * cover the hidden developer controls revealed by quick taps, and exit, which closes the IM
 * connection and clears the uid.
 */
package com.dorbevia.video.online.light.ui.setting;

import static com.dorbevia.video.online.light.AppTestSupport.await;
import static com.dorbevia.video.online.light.AppTestSupport.signIn;
import static com.dorbevia.video.online.light.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorbevia.imlib.entity.Contact;
import com.dorbevia.imlib.rongcloud.RongProxy;
import com.dorbevia.lib.utils.SpUtils;
import com.dorbevia.video.online.light.AppTestSupport;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.ui.homepage.activity.OtherHomePageActivity;
import com.dorbevia.video.online.light.ui.language.activity.ChangeAppLangActivity;
import com.dorbevia.video.online.light.ui.message.activity.MessageChatActivity;
import com.dorbevia.video.online.light.ui.pwd.UpdatePwdActivity;
import com.dorbevia.video.online.light.ui.test.TestActivity;
import com.google.gson.JsonObject;

import io.rong.imlib.ImHub;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The settings screen: version, its rows, exit and the hidden developer controls. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Rule
    public final AppTestSupport app = new AppTestSupport();
    private JsonObject me;

    @Before
    public void setUp() throws Exception {
        me = signIn(0, 24);
    }

    /** The settings screen opened over the splash screen, which wrote the device headers (version...). */
    private static SettingActivity open() throws Exception {
        Activity splash = AppTestSupport.launch();
        SettingActivity.launch(splash);
        Intent intent = shadowOf(splash).getNextStartedActivity();
        // The settings intent has already been taken, so clearing discards only the other intents
        // the splash started.
        shadowOf(splash).clearNextStartedActivities(); // the splash screen's permission prompt
        return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    }

    private static String startedClass(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Returns null when nothing was started, which lets a test assert that a tap opened no
        // screen.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void anOlderAppIsOfferedTheStorePageOfTheNewVersion() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // The installed version is changed before open, so the splash writes 1.0.5 into the
        // headers and the version check reports 1.0.6 as newer.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(pkg).versionName = "1.0.5";
        SettingActivity settings = open();
        assertEquals("v1.0.5", ((TextView) settings.findViewById(R.id.tv_setting_version)).getText().toString());

        tap(settings.findViewById(R.id.rel_setting_version));
        // The update dialog appears only after the version check returns, so the wait asks for a
        // dialog that has the update button, not just any dialog.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.upload_btn) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("v1.0.5", ((TextView) dialog.findViewById(R.id.new_version_tv)).getText().toString());
        TextView update = dialog.findViewById(R.id.upload_btn);
        assertEquals(settings.getString(R.string.update) + " 1.0.6", update.getText().toString());

        tap(update);
        Intent store = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store is opened with a market link built from the app's own package name.
        assertEquals("market://details?id=" + pkg, store.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theLatestVersionIsToldSoAndTheRowsOpenTheirScreens() throws Exception {
        SettingActivity settings = open();
        tap(settings.findViewById(R.id.rel_setting_version));
        // With a current version, the answer comes as a toast holding the version string, and the
        // last dialog shown must be closed by then.
        await(() -> settings.getString(R.string.version).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        tap(settings.findViewById(R.id.tv_setting_pwd));
        assertEquals(UpdatePwdActivity.class.getName(), startedClass(settings));
        tap(settings.findViewById(R.id.tv_setting_lang));
        assertEquals(ChangeAppLangActivity.class.getName(), startedClass(settings));
    }

    @Test
    public void sevenQuickTapsShowTheDeveloperControls() throws Exception {
        // Moves the main looper's clock forward before the screen opens, so the taps below are
        // timed from a non-zero uptime.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)); // a device has been up a while
        SettingActivity settings = open();
        View corner = settings.findViewById(R.id.show_dev_layout);
        EditText id = settings.findViewById(R.id.edit_setting_id);
        // Six taps still leave the controls hidden and the seventh reveals them, so the threshold
        // is exactly seven.
        for (int i = 0; i < 6; i++) tap(corner);
        assertEquals(View.GONE, id.getVisibility());
        tap(corner);
        for (int view : new int[]{R.id.edit_setting_id, R.id.tv_setting_home, R.id.tv_setting_chat, R.id.tv_setting_test}) {
            assertEquals(View.VISIBLE, settings.findViewById(view).getVisibility());
        }

        // An id of 1234 starts no screen while 10001 does, so the typed id is checked before any
        // navigation.
        id.setText("1234");
        tap(settings.findViewById(R.id.tv_setting_home));
        assertNull(startedClass(settings));
        id.setText("10001");
        tap(settings.findViewById(R.id.tv_setting_home));
        Intent home = shadowOf(settings).getNextStartedActivity();
        assertEquals(OtherHomePageActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(10001L, home.getLongExtra("otherId", 0));
        tap(settings.findViewById(R.id.tv_setting_chat));
        Intent chat = shadowOf(settings).getNextStartedActivity();
        assertEquals(MessageChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat screen gets a serializable Contact under "data" rather than a bare id, and its
        // otherId must match the typed one.
        assertEquals(10001L, ((Contact) chat.getSerializableExtra("data")).getOtherId());

        tap(settings.findViewById(R.id.tv_setting_test));
        Intent test = shadowOf(settings).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), test.getComponent().getClassName());
        // Building TestActivity from the started intent checks that the developer test screen sets
        // up without throwing.
        Robolectric.buildActivity(TestActivity.class, test).setup();
    }

    @Test
    public void exitLogsOutOfTheImChannelAndForgetsTheSession() throws Exception {
        long uid = me.get("id").getAsLong();
        // Connects IM with the account's token so that ImHub routes messages for this uid; the
        // assertTrue confirms this before exit.
        RongProxy.connectRong(me.get("rcToken").getAsString());
        assertTrue(ImHub.route(uid, "{}"));
        SettingActivity settings = open();

        tap(settings.findViewById(R.id.tv_setting_exit));
        // Routing now fails for the same uid, which shows that exit closed the IM connection.
        assertFalse(ImHub.route(uid, "{}"));
        assertEquals(0, SpUtils.getUid());
        assertTrue(settings.isFinishing());
    }
}
