/*
 * Covers the sign-up screen on each of its ways in: the quick sign-up from the launched app, a
 * third-party sign-up started through RegisterActivity.launch, a failed request, and the switch to
 * logging in. Each test builds the screen from the intent its caller started. It then reads the
 * outcome on three sides: what the activity finishes with or starts next, the user the server now
 * holds, and what the app stored in SpUtils and the remembered user file. Robolectric does not
 * deliver activity results on its own, so results are handed back by hand with receiveResult.
 */
package com.dorbevia.video.online.light.ui.register.activity;

import static com.dorbevia.video.online.light.AppTestSupport.await;
import static com.dorbevia.video.online.light.AppTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.dorbevia.backend.User;
import com.dorbevia.lib.utils.FileUtils;
import com.dorbevia.lib.utils.SpUtils;
import com.dorbevia.video.online.light.AppTestSupport;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.ui.login.activity.LoginActivity;
import com.dorbevia.video.online.light.ui.main.activity.MainActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    @Rule
    public final AppTestSupport app = new AppTestSupport();

    /**
     * Builds the screen from the given intent and takes it through setup, so it is resumed and
     * visible when returned.
     */
    private static RegisterActivity open(Intent intent) {
        return Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
    }

    /**
     * Returns the drawable resource the check icon was created from, which tells whether it shows
     * the gray, blue or red mark.
     */
    private static int check(Activity register, int id) {
        return shadowOf(((ImageView) register.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aQuickAccountIsMadeWithTheConfirmedGenderRememberedAndTheMainScreenOpens() throws Exception {
        Activity splash = AppTestSupport.launch();
        AppTestSupport.allow(splash);
        splash.findViewById(R.id.rel_login_quick).performClick();
        Intent intent = started(splash);
        RegisterActivity register = open(intent);
        // The boy option starts checked in blue.
        assertEquals(R.drawable.icon_check_blue, check(register, R.id.iv_register_boy_check));

        register.findViewById(R.id.btn_register_girl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing the girl turns her mark red and the boy's gray.
        assertEquals(R.drawable.icon_check_red, check(register, R.id.iv_register_girl_check));
        assertEquals(R.drawable.icon_check_gray, check(register, R.id.iv_register_boy_check));
        register.findViewById(R.id.tv_register).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Cancelling closes the dialog without finishing the screen, so a second tap on register
        // opens a new dialog whose right button confirms.
        confirm.findViewById(R.id.dialog_cancel_btn).performClick();
        assertFalse(confirm.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        register.findViewById(R.id.tv_register).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right_btn).performClick();

        await(register::isFinishing);
        // Success finishes with RESULT_OK, and the server's user, the stored token and the
        // remembered id and password all agree.
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        User me = app.server.user(SpUtils.getUid());
        assertEquals(0, me.sex);
        assertEquals(24, me.age);
        assertEquals(me.token, SpUtils.getToken());
        JSONObject remembered = new JSONObject(FileUtils.readUserFileJson());
        assertEquals(String.valueOf(me.id), remembered.getString("userId"));
        assertEquals(me.pwd, remembered.getString("pwd"));

        // Handing OK back to the splash screen makes it open the main screen and finish.
        shadowOf(splash).receiveResult(intent, Activity.RESULT_OK, null);
        assertEquals(MainActivity.class.getName(), started(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aThirdPartyAccountSignsUpWithItsOwnDataAndTheChosenGender() throws Exception {
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        RegisterActivity.launch(splash, 1002, 2, "g-1", "http://127.0.0.1/g-1.png", "Ann");
        RegisterActivity register = open(started(splash));

        // Here a single tap signs up with no confirm step, and the screen opens the main screen
        // itself instead of returning to a caller.
        register.findViewById(R.id.tv_register).performClick();
        await(register::isFinishing);
        assertEquals(MainActivity.class.getName(), started(register).getComponent().getClassName());
        User me = app.server.user(SpUtils.getUid());
        // The server keeps the id, name and picture passed to launch, and the age is 24, as in the
        // quick sign-up.
        assertEquals("g-1", me.openId);
        assertEquals(1, me.sex);
        assertEquals(24, me.age);
        assertEquals("Ann", me.nickname);
        assertEquals("http://127.0.0.1/g-1.png", me.icon);

        // The pending permission request is granted before the remembered file is read; the file
        // then records type 2 and the id under google_userId.
        AppTestSupport.allow(register);
        JSONObject remembered = new JSONObject(FileUtils.readUserFileJson());
        assertEquals(2, remembered.getInt("type"));
        assertEquals(String.valueOf(me.id), remembered.getString("google_userId"));
    }

    @Test
    public void aFailedSignUpSaysSoAndLetsThePersonTryAgain() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RegisterActivity.launch(host, 0);
        RegisterActivity register = open(started(host));
        app.server.stop();

        register.findViewById(R.id.tv_register).performClick();
        // The button turns unclickable while the request is out, so it cannot be sent twice, and
        // turns clickable again once the request fails.
        assertFalse(register.findViewById(R.id.tv_register).isClickable());
        await(() -> register.findViewById(R.id.tv_register).isClickable());
        assertNotNull(ShadowToast.getLatestToast());
        // A failure shows a toast and leaves the screen open for another try.
        assertFalse(register.isFinishing());
    }

    @Test
    public void logInOpensTheLoginScreenAndItsSuccessEndsRegistration() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RegisterActivity.launch(host, 0);
        RegisterActivity register = open(started(host));

        register.findViewById(R.id.tv_register_login).performClick();
        Intent login = started(register);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // An OK from the login screen counts as a finished sign-in: the main screen opens and
        // registration ends.
        shadowOf(register).receiveResult(login, Activity.RESULT_OK, new Intent());
        assertEquals(MainActivity.class.getName(), started(register).getComponent().getClassName());
        assertTrue(register.isFinishing());
    }
}
