/*
 * Exercises the login screen reached the way a user gets there, from registration's log-in link,
 * so the tests also cover the result handed back to registration. The helpers type into the two
 * CommonEditText fields and tap each field's right-hand button. They also check that the pressable
 * login frame and the plain label stay mutually exclusive. The tests cover a successful sign-in
 * that stores uid and token, the six-to-twelve character rule for enabling login, and the password
 * eye toggle. They also cover the local checks and the server refusal that keep the screen open.
 */
package com.dorbevia.video.online.light.ui.login.activity;

import static com.dorbevia.video.online.light.AppTestSupport.await;
import static com.dorbevia.video.online.light.AppTestSupport.signUp;
import static com.dorbevia.video.online.light.AppTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.dorbevia.lib.utils.SpUtils;
import com.dorbevia.video.online.light.AppTestSupport;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.ui.register.activity.RegisterActivity;
import com.dorbevia.video.online.light.view.CommonEditText;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public final AppTestSupport app = new AppTestSupport();
    private RegisterActivity register;
    private Intent opened;
    private LoginActivity login;

    /** The login screen as a person reaches it: registration's "log in". */
    @Before
    public void setUp() throws Exception {
        // A plain activity serves as the caller, so RegisterActivity.launch has something to start
        // from with request code 1002.
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        RegisterActivity.launch(splash, 1002);
        register = Robolectric.buildActivity(RegisterActivity.class, started(splash)).setup().get();
        register.findViewById(R.id.tv_register_login).performClick();
        // The intent that opened login is kept so the success test can feed login's result back to
        // registration under it.
        opened = started(register);
        login = Robolectric.buildActivity(LoginActivity.class, opened).setup().get();
    }

    private CommonEditText field(int id) {
        return login.findViewById(id);
    }

    private void type(String id, String password) {
        field(R.id.edit_login_id).setText(id);
        field(R.id.edit_login_pwd).setText(password);
    }

    /**
     * my_del_btn is the button on a field's right side: on the id field it clears the text, and on
     * the password field it toggles between hidden and shown.
     */
    private void tapRightButton(int field) {
        field(field).findViewById(R.id.my_del_btn).performClick();
    }

    /**
     * The pressable frame and the plain label are asserted to flip together, so every call also
     * checks that they are never both shown or both hidden.
     */
    private boolean loginShown() {
        boolean shown = login.findViewById(R.id.frame_login_press).getVisibility() == View.VISIBLE;
        assertEquals(shown, login.findViewById(R.id.tv_login_normal).getVisibility() == View.GONE);
        return shown;
    }

    private void pressLogin() {
        // Idling the main looper first runs any work the text changes posted, so the click sees
        // the screen's current state.
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.tv_login_press).performClick();
    }

    @Test
    public void anIdAndPasswordSignInAndRegistrationPassesTheResultOn() throws Exception {
        JsonObject me = signUp(1, 25);
        type(me.get("id").getAsString(), me.get("initPwd").getAsString());
        pressLogin();

        // Login finishes only after the server answers, hence the wait on isFinishing before the
        // result and the stored uid and token are read.
        await(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(me.get("id").getAsLong(), SpUtils.getUid());
        assertEquals(app.server.user(me.get("id").getAsLong()).token, SpUtils.getToken());
        // Feeding login's result to registration under the opening intent shows that registration
        // passes RESULT_OK on and closes itself.
        shadowOf(register).receiveResult(opened, Activity.RESULT_OK, shadowOf(login).getResultIntent());
        assertTrue(register.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
    }

    @Test
    public void loginShowsForSixToTwelveCharactersWithAnIdAndThePasswordCanBeShown() {
        // Lengths 5, 6, 12 and 13 probe both edges: only 6 and 12 enable login.
        String[] passwords = {"12345", "123456", "123456789012", "1234567890123"};
        boolean[] shown = {false, true, true, false};
        for (int i = 0; i < passwords.length; i++) {
            type("100001", passwords[i]);
            assertEquals(passwords[i], shown[i], loginShown());
        }
        // Clearing the id keeps login hidden even after a valid six-character password is typed,
        // so both fields are required.
        tapRightButton(R.id.edit_login_id);
        assertEquals("", field(R.id.edit_login_id).getText());
        field(R.id.edit_login_pwd).setText("123456");
        assertFalse(loginShown());

        EditText password = field(R.id.edit_login_pwd).getMy_edit();
        ImageView eye = field(R.id.edit_login_pwd).findViewById(R.id.my_del_btn);
        // The password starts masked; each tap of the eye swaps the transformation and the icon,
        // checked through the drawable resource it was created from.
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        tapRightButton(R.id.edit_login_pwd);
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        assertEquals(R.drawable.icon_pwd_show, shadowOf(eye.getDrawable()).getCreatedFromResId());
        tapRightButton(R.id.edit_login_pwd);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(R.drawable.icon_pwd_hide, shadowOf(eye.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theChecksAndTheServerTurnAwayBadSignInsAndLoginComesBack() throws Exception {
        // A non-numeric id is refused locally with the illegal-operation toast.
        type("abc", "123456");
        pressLogin();
        assertEquals(login.getString(R.string.illegal_operation), ShadowToast.getTextOfLatestToast());

        type("100001", "123456");
        // The id is cleared after the press state was reached, so login still shows and the click
        // reaches the empty-id check.
        tapRightButton(R.id.edit_login_id);
        assertTrue(loginShown());
        pressLogin();
        assertEquals(login.getString(R.string.user_id_hint), ShadowToast.getTextOfLatestToast());

        type("100001", "");
        pressLogin();
        assertEquals(login.getString(R.string.pwd_hint), ShadowToast.getTextOfLatestToast());

        JsonObject me = signUp(1, 25);
        type(me.get("id").getAsString(), "wrong1");
        pressLogin();
        // While the request is in flight the press button is not clickable; it becomes clickable
        // again once the server's refusal arrives, and the screen stays open with no uid saved.
        assertFalse(login.findViewById(R.id.tv_login_press).isClickable());
        await(() -> login.findViewById(R.id.tv_login_press).isClickable());
        assertEquals("Wrong ID or password", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertEquals(0, SpUtils.getUid());
    }
}
