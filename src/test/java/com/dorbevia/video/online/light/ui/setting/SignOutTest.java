/*
 * Tests the two ways of leaving an account from settings, and what the main screen does when no
 * session exists. Log out clears the token, uid, stored password, user file and IM connection but
 * keeps the device headers, then finishes both main and settings and opens registration. A second
 * test signs in another account by id and password after logging out, exits, and checks that quick
 * login on the splash restores that later account. The last test shows MainActivity with no
 * session sending the user to the splash screen, which shows its login buttons without asking for
 * permission.
 */
package com.dorbevia.video.online.light.ui.setting;

import static com.dorbevia.video.online.light.AppTestSupport.await;
import static com.dorbevia.video.online.light.AppTestSupport.signIn;
import static com.dorbevia.video.online.light.AppTestSupport.signUp;
import static com.dorbevia.video.online.light.AppTestSupport.started;
import static com.dorbevia.video.online.light.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dorbevia.lib.utils.FileUtils;
import com.dorbevia.lib.utils.SpUtils;
import com.dorbevia.video.online.light.AppTestSupport;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.ui.login.activity.LoginActivity;
import com.dorbevia.video.online.light.ui.main.activity.MainActivity;
import com.dorbevia.video.online.light.ui.register.activity.RegisterActivity;
import com.dorbevia.video.online.light.ui.splash.acitivity.SplashActivity;
import com.dorbevia.video.online.light.view.CommonEditText;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.rong.imlib.ImHub;

/**
 * Settings' "log out" and "exit", the account that quick login brings back after them, and the main
 * screen's return to the login buttons once the session is gone.
 */
@RunWith(RobolectricTestRunner.class)
public class SignOutTest {
    @Rule
    public final AppTestSupport app = new AppTestSupport();

    @Test
    public void signingOutEndsTheSessionKeepsTheDeviceHeadersAndOpensRegistration() throws Exception {
        long id = signIn(1, 25).get("id").getAsLong();
        Activity splash = AppTestSupport.launch();
        AppTestSupport.allow(splash);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started(splash)).setup().get();
        // The main screen connects IM asynchronously; waiting here makes sure the later routing
        // failure comes from logging out.
        await(() -> ImHub.route(id, "{}"));
        // The user file exists before logging out, so its absence afterwards is caused by the
        // logout.
        assertTrue(FileUtils.isUserFileExist());
        SettingActivity.launch(main);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, started(main)).setup().get();
        SpUtils prefs = SpUtils.getInstance(setting);
        // The device id is read before logging out so it can be checked afterwards; it must
        // survive, unlike the session fields.
        String deviceId = (String) prefs.get("deviceId", "");

        setting.findViewById(R.id.log_out).performClick();
        assertEquals("", SpUtils.getToken());
        assertEquals(0, SpUtils.getUid());
        assertEquals("", prefs.get("psw", ""));
        assertEquals(deviceId, prefs.get("deviceId", ""));
        // The version and appId headers written at launch are kept as well; only session data is
        // cleared.
        assertEquals("1.0.6", prefs.get("version", ""));
        assertEquals(140000, prefs.get("appId", 0));
        assertFalse(FileUtils.isUserFileExist());
        assertFalse(ImHub.route(id, "{}"));
        assertTrue(main.isFinishing());
        assertTrue(setting.isFinishing());
        Intent register = started(setting);
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        // After log out, registration is opened with data 0, while the splash's quick login with
        // no stored account uses 1002.
        assertEquals(0, register.getIntExtra("data", -1));
    }

    @Test
    public void anIdAndPasswordSignInAfterLogOutIsWhatQuickLoginBringsBackAfterExit() throws Exception {
        signIn(1, 25);
        // Built with no intent, because the account is already in prefs from signIn.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(setting.findViewById(R.id.log_out));
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, started(setting)).setup().get();
        tap(register.findViewById(R.id.tv_register_login));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started(register)).setup().get();
        // The second account is created only after logging out, so the account restored later can
        // only be the one typed into login.
        JsonObject other = signUp(0, 22);
        ((CommonEditText) login.findViewById(R.id.edit_login_id)).setText(other.get("id").getAsString());
        ((CommonEditText) login.findViewById(R.id.edit_login_pwd)).setText(other.get("initPwd").getAsString());
        tap(login.findViewById(R.id.tv_login_press));
        // After the server accepts the login, a permission is requested; the test waits for the
        // request and grants it so that login can finish.
        await(() -> shadowOf(login).getLastRequestedPermission() != null);
        AppTestSupport.allow(login);
        await(login::isFinishing);

        // A fresh settings screen is used for exit, because the first one finished on logout.
        tap(Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.tv_setting_exit));
        assertEquals(0, SpUtils.getUid());
        Activity splash = AppTestSupport.launch();
        AppTestSupport.allow(splash);
        tap(splash.findViewById(R.id.rel_login_quick));
        // Quick login lands on the main screen with the id typed at login, not the first account's
        // id, so the remembered account is the last one signed in.
        assertEquals(MainActivity.class.getName(), started(splash).getComponent().getClassName());
        assertEquals(other.get("id").getAsLong(), SpUtils.getUid());
    }

    @Test
    public void theMainScreenSendsAUserWithoutATokenBackToTheLoginButtons() throws Exception {
        // No account is signed in for this test, so the main screen starts without a token.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent back = started(main);
        assertEquals(SplashActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(main.isFinishing());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, back).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ll_login).getVisibility());
        // No permission is requested on this return, unlike a first launch, where the splash waits
        // for allow.
        assertNull(shadowOf(splash).getLastRequestedPermission());
    }
}
